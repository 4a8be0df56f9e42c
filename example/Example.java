// The start: plays the game's and the aggregator's part under Robolectric, against the stand-ins,
// and prints every answer the game gets (HNMGSDK lines). Run with: mvn -q test -Dtest=Example
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.cysalio.fuses.sdk.HNMGXWSDK;
import com.cysalio.fuses.sdk.HNMGZZZApplication;
import com.mgkj.hn.sdk.HNMGSDK;
import com.mgkj.hn.sdk.bean.CHPayParamsBean;
import com.mgkj.hn.sdk.bean.UserExtraBean;
import com.mgkj.hn.sdk.verify.CHSYSParams;

import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void run() {
		// Copies each android.util.Log line to standard output, so the HNMGSDK answers print while
		// the run goes on.
		ShadowLog.stream = System.out;
		// The hook is attached and created before initSDK; HNMGXWSDKTest expects init to answer
		// code 2 when these two calls are skipped.
		HNMGZZZApplication hook = new HNMGZZZApplication();
		hook.onAppAttachBaseContext(RuntimeEnvironment.getApplication());
		hook.onAppCreate();

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Properties settings = new Properties();
		settings.setProperty("DEBUG_MODES", "false");
		settings.setProperty("HAOJI_IsLandscape", "true");
		settings.setProperty("hnmg_yinsizhengce", "https://example.com/privacy");
		settings.setProperty("hnmg_yonghuxieyi", "https://example.com/service");
		HNMGXWSDK sdk = HNMGXWSDK.getInstance();
		sdk.initSDK(new CHSYSParams(settings));
		// The tests expect the init answer, code 1 on success, once initSDK and this onCreate have
		// both run.
		HNMGSDK.getInstance().onCreate(activity);
		HNMGSDK.getInstance().onResume();

		// Login shows a consent dialog, and only once consent is given the channel's Sign in
		// dialog, so the two presses keep this order.
		sdk.login();
		press(AlertDialog.BUTTON_POSITIVE); // agree on the consent dialog
		press(AlertDialog.BUTTON_POSITIVE); // sign in on the channel's dialog

		CHPayParamsBean order = new CHPayParamsBean();
		order.setOrderID("order-1");
		order.setProductId("gems-60");
		order.setProductName("60 gems");
		// Price is in yuan: the channel gets amount=600, and it answers code 11, unpaid, because
		// no paid result was arranged.
		order.setPrice(6);
		sdk.pay(order);

		UserExtraBean role = new UserExtraBean();
		role.setDataType(3);
		role.setRoleID("r1");
		role.setRoleName("Hero");
		role.setRoleLevel("1");
		role.setServerID("s1");
		role.setServerName("Server 1");
		sdk.submitExtraData(role);

		sdk.switchLogin();
		// Exit opens a plain Dialog, not an AlertDialog, so its cancel button is found by id; the
		// expected answer is onCancelQuit.
		sdk.exit();
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick(); // cancel
	}

	/**
	 * Clicks a button of the newest alert dialog, then idles the main looper so what the click
	 * posted runs before the next press looks for a dialog.
	 */
	private static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
