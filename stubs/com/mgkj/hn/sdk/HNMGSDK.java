// Stand-in for the aggregator SDK's HNMGSDK: the game hands it its activity and lifecycle, and it
// passes each answer to the game by writing it to android.util.Log under TAG.
package com.mgkj.hn.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.mgkj.hn.sdk.facilitators.ActivityCallbackAdapter;

public class HNMGSDK {

	public static final String TAG = "HNMGSDK";
	private static final HNMGSDK INSTANCE = new HNMGSDK();
	private Activity activity;
	private ActivityCallbackAdapter callback = new ActivityCallbackAdapter();

	public static HNMGSDK getInstance() { return INSTANCE; }

	public void setActivityCallback(ActivityCallbackAdapter callback) { this.callback = callback; }

	public Activity getActivity() { return activity; }

	public void runOnMainThread(Runnable runnable) { activity.runOnUiThread(runnable); }

	public void onCreate(Activity activity) {
		this.activity = activity;
		callback.onCreate();
	}

	public void onStart() { callback.onStart(); }
	public void onRestart() { callback.onRestart(); }
	public void onResume() { callback.onResume(); }
	public void onPause() { callback.onPause(); }
	public void onStop() { callback.onStop(); }
	public void onDestroy() { callback.onDestroy(); }
	public void onNewIntent(Intent intent) { callback.onNewIntent(intent); }
	public void onSaveInstanceState(Bundle outState) { callback.onSaveInstanceState(outState); }
	public void onActivityResult(int requestCode, int resultCode, Intent data) { callback.onActivityResult(requestCode, resultCode, data); }

	public void onResult(int code, String msg) { Log.i(TAG, "onResult " + code + " " + msg); }
	public void onLoginResult(String json) { Log.i(TAG, "onLoginResult " + json); }
	public void onSwitchAccount() { Log.i(TAG, "onSwitchAccount"); }
	public void onAffirmQuit() { Log.i(TAG, "onAffirmQuit"); }
	public void onCancelQuit() { Log.i(TAG, "onCancelQuit"); }
}
