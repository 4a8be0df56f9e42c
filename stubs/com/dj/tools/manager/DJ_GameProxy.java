// Stand-in for the channel SDK's DJ_GameProxy. Not the channel's service: sign-in is a plain dialog
// that gives a guest account kept on the device, and billing answers unpaid unless a test's own
// call to setNextPayPaid says otherwise.
package com.dj.tools.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.dj.tools.utils.DJ_Log;

import java.util.Map;
import java.util.UUID;

public class DJ_GameProxy {

	private static final DJ_GameProxy INSTANCE = new DJ_GameProxy();
	private boolean applicationStarted;
	private boolean nextPayPaid;
	private DJ_UserListener userListener;
	private DJ_User user;

	public static DJ_GameProxy getInstance() { return INSTANCE; }

	public void onApplicationCreate() { applicationStarted = true; }

	public void appInit(Activity activity, boolean option, DJ_InitCallback callback) {
		DJ_Log.d("appInit " + option);
		if (applicationStarted) {
			callback.onSuccess("init success");
		} else {
			callback.onFailed(1, "DJ_Application has not started");
		}
	}

	public void onCreate(Bundle savedInstanceState) { DJ_Log.d("onCreate"); }
	public void onStart(Activity activity) { DJ_Log.d("onStart"); }
	public void onRestart(Activity activity) { DJ_Log.d("onRestart"); }
	public void onResume(Activity activity) { DJ_Log.d("onResume"); }
	public void onPause(Activity activity) { DJ_Log.d("onPause"); }
	public void onStop(Activity activity) { DJ_Log.d("onStop"); }
	public void onDestroy(Activity activity) { DJ_Log.d("onDestroy"); }
	public void onNewIntent(Intent intent) { DJ_Log.d("onNewIntent"); }
	public void onSaveInstanceState(Bundle outState) { DJ_Log.d("onSaveInstanceState"); }
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) { DJ_Log.d("onActivityResult " + requestCode + " " + resultCode); }

	public void setUserListener(Activity activity, DJ_UserListener listener) { userListener = listener; }

	public void login(final Activity activity, final DJ_LoginCallBack callback) {
		new AlertDialog.Builder(activity)
				.setTitle("Sign in")
				.setMessage("Sign in as a guest?")
				.setPositiveButton("Sign in", (dialog, which) -> {
					user = new DJ_User(guestId(activity), UUID.randomUUID().toString(), "guest", "");
					callback.onLoginSuccess(user);
				})
				.setNegativeButton("Cancel", (dialog, which) -> callback.onLoginFailed(2, "login cancelled"))
				.show();
	}

	private static String guestId(Activity activity) {
		SharedPreferences preferences = activity.getSharedPreferences("dj_guest", Activity.MODE_PRIVATE);
		String id = preferences.getString("id", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			preferences.edit().putString("id", id).apply();
		}
		return id;
	}

	public void setNextPayPaid(boolean paid) { nextPayPaid = paid; }

	public void startPay(Activity activity, DJ_PayParams params, DJ_PayCallBack callback) {
		DJ_Log.d("startPay " + params.appOrderId + " " + params.productId + " amount=" + params.amount);
		boolean paid = nextPayPaid;
		nextPayPaid = false;
		if (paid) {
			callback.onPayCallback(0, "paid");
		} else {
			callback.onPayCallback(2, "not paid");
		}
	}

	public void setRoleData(Activity activity, Map<String, String> roleData) { DJ_Log.d("setRoleData " + roleData); }

	public void logout(Activity activity, String msg) {
		if (user != null) {
			user = null;
			userListener.onLogout(0, msg);
		} else {
			userListener.onLogout(1, msg);
		}
	}

	public void exit(Activity activity, DJ_ExitCallback callback) { callback.onGameExit(); }
}
