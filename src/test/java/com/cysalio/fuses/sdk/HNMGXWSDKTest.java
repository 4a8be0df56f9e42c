/*
 * Robolectric tests drive the HNMGXWSDK singleton through the calls a game makes and check two log
 * tags: HNMGSDK, where each answer to the game appears as one line, and DJ_Log, where the calls
 * reaching DJ_GameProxy appear. HNMGXWSDK and DJ_GameProxy are singletons, so resetSingletons
 * restores their fields by reflection before every test. Most tests call start first, which
 * attaches the application hook, runs initSDK and then HNMGSDK.onCreate. The login helper clears
 * the log after signing in, so later assertions see only what followed, and disconnect removes the
 * network to test the offline answers.
 */
package com.cysalio.fuses.sdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dj.tools.manager.DJ_GameProxy;
import com.mgkj.hn.sdk.HNMGSDK;
import com.mgkj.hn.sdk.bean.CHPayParamsBean;
import com.mgkj.hn.sdk.bean.UserExtraBean;
import com.mgkj.hn.sdk.utils.LogUtils;
import com.mgkj.hn.sdk.verify.CHSYSParams;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HNMGXWSDKTest {

	private final HNMGXWSDK sdk = HNMGXWSDK.getInstance();
	private Activity activity;

	@Before
	public void resetSingletons() throws Exception {
		// Both singletons can carry state over from an earlier test. Without this reset, a
		// previous login would leave StateLogined and a channel user, and a set applicationStarted
		// flag would let the no-hook test initialise. firstOne goes back to 1.
		sdk.state = HNMGXWSDK.SDKState.StateDefault;
		set(HNMGXWSDK.class, "firstOne", 1);
		set(DJ_GameProxy.getInstance(), "applicationStarted", false);
		set(DJ_GameProxy.getInstance(), "user", null);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Passing a Class means a static field, and Field.set then ignores the owner argument.
	 * getDeclaredField sees only fields declared on that exact class, so a name inherited from a
	 * superclass throws NoSuchFieldException.
	 */
	private static void set(Object owner, String name, Object value) throws Exception {
		Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(owner, value);
	}

	/**
	 * Reads the arguments as key, value pairs, so params("a", "1", "b", "2") gives two settings;
	 * an odd count throws ArrayIndexOutOfBoundsException at the missing value.
	 */
	private static CHSYSParams params(String... keysAndValues) {
		Properties properties = new Properties();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			properties.setProperty(keysAndValues[i], keysAndValues[i + 1]);
		}
		return new CHSYSParams(properties);
	}

	private void start() {
		HNMGZZZApplication hook = new HNMGZZZApplication();
		hook.onAppAttachBaseContext(RuntimeEnvironment.getApplication());
		hook.onAppCreate();
		sdk.initSDK(params("DEBUG_MODES", "true", "HAOJI_IsLandscape", "true", "hnmg_yinsizhengce", "https://privacy.test", "hnmg_yonghuxieyi", "https://service.test"));
		HNMGSDK.getInstance().onCreate(activity);
	}

	private static List<String> log(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	private static List<String> answers() { return log(HNMGSDK.TAG); }

	/** Presses a button of the latest alert dialog and runs what the click posts. */
	private static AlertDialog press(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	/**
	 * Needs start first. The first press agrees to consent and the second signs in on the
	 * channel's dialog; clearing the log leaves only what follows login.
	 */
	private void login() {
		sdk.login();
		press(AlertDialog.BUTTON_POSITIVE);
		press(AlertDialog.BUTTON_POSITIVE);
		ShadowLog.clear();
	}

	private void disconnect() {
		// With no active network info, CHSYSTools.isNetworkAvailable returns false, because it
		// needs info to be non-null and connected.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void initFailsWithoutTheApplicationHook() {
		// applicationStarted stays false from the reset because no hook ran, and the only answer
		// expected is code 2.
		sdk.initSDK(params("DEBUG_MODES", "false", "HAOJI_IsLandscape", "false", "hnmg_yinsizhengce", "p", "hnmg_yonghuxieyi", "s"));
		HNMGSDK.getInstance().onCreate(activity);
		assertEquals(asList("onResult 2 初始化失败"), answers());
	}

	@Test
	public void initReadsSettingsAndSucceedsOnCreate() {
		start();
		assertEquals(asList("onResult 1 初始化成功"), answers());
		assertEquals("初始化资源成功", ShadowToast.getTextOfLatestToast());
		assertTrue(LogUtils.DEBUG_MODES);
		assertTrue(sdk.haoji_isLandscape);
		assertEquals(asList("https://privacy.test", "https://service.test"), asList(sdk.privacyURL, sdk.userURL));

		// These settings lack HAOJI_IsLandscape. The debug flag follows the new value, while
		// landscape and both URLs are expected to keep their first values even though new URLs are
		// given.
		sdk.initSDK(params("DEBUG_MODES", "false", "hnmg_yinsizhengce", "p", "hnmg_yonghuxieyi", "s"));
		assertFalse(LogUtils.DEBUG_MODES);
		assertTrue(sdk.haoji_isLandscape);
		assertEquals(asList("https://privacy.test", "https://service.test"), asList(sdk.privacyURL, sdk.userURL));
	}

	@Test
	public void activityLifecycleReachesTheChannel() {
		start();
		HNMGSDK host = HNMGSDK.getInstance();
		ShadowLog.clear();
		host.onStart();
		host.onRestart();
		host.onResume();
		host.onPause();
		host.onStop();
		host.onNewIntent(new Intent());
		host.onSaveInstanceState(new Bundle());
		host.onActivityResult(7, 1, null);
		host.onDestroy();
		assertEquals(asList("onStart", "onRestart", "onResume", "onPause", "onStop", "onNewIntent", "onSaveInstanceState", "onActivityResult 7 1", "onDestroy"), log("DJ_Log"));
	}

	@Test
	public void loginAsksConsentThenSignsInOnTheChannel() throws Exception {
		start();
		sdk.login();
		// The consent dialog's first child is a TextView whose text carries URLSpan links; the
		// service URL is expected before the privacy URL.
		TextView text = (TextView) ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(0);
		URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
		assertEquals(asList("https://service.test", "https://privacy.test"), asList(links[0].getURL(), links[1].getURL()));
		AlertDialog consent = press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(asList("onResult 1 初始化成功"), answers());
		sdk.login();
		// press returns the dialog it clicked, and the second login is expected to show a new
		// consent dialog, not the declined one.
		assertNotSame(consent, press(AlertDialog.BUTTON_POSITIVE));
		press(AlertDialog.BUTTON_POSITIVE);
		// Index 0 is the init answer, 1 the login result and 2 the onLoginResult JSON; substring
		// skips that 14-character prefix.
		assertEquals("onResult 4 登录成功", answers().get(1));
		JSONObject json = new JSONObject(answers().get(2).substring("onLoginResult ".length()));
		assertEquals(json.getString("ChannelUserId"), json.getString("UserId"));
		assertEquals(json.getString("ChannelToken"), json.getString("Token"));

		ShadowLog.clear();
		// Once consent is given, a later login goes straight to the Sign in dialog, and cancelling
		// it answers code 5.
		sdk.login();
		assertEquals("Sign in", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(asList("onResult 5 登录失败"), answers());
		login();
		assertEquals(HNMGXWSDK.SDKState.StateLogined, sdk.state);
	}

	@Test
	public void loginBeforeInitWaitsForInitAndNeedsNetwork() {
		// Before init, login shows no dialog. After start the consent dialog is already showing,
		// so the held login goes on without a second call.
		sdk.login();
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		start();
		press(AlertDialog.BUTTON_POSITIVE);
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(asList("onResult 1 初始化成功", "onResult 4 登录成功"), answers().subList(0, 2));

		ShadowLog.clear();
		disconnect();
		sdk.login();
		assertEquals(asList("onResult 0 The network now is unavailable"), answers());
	}

	@Test
	public void payNeedsLoginAndNetworkAndReportsTheChannelAnswer() {
		start();
		CHPayParamsBean order = new CHPayParamsBean();
		order.setPrice(6);
		order.setOrderID("order-1");
		sdk.pay(order);
		assertEquals("onResult 2 The sdk is not inited.", answers().get(1));
		login();
		// The first pay comes back unpaid (code 11). setNextPayPaid(true) covers only the next
		// startPay, which answers code 10. The channel sees price 6 as amount=600, and productId
		// as null because it was never set.
		sdk.pay(order);
		DJ_GameProxy.getInstance().setNextPayPaid(true);
		sdk.pay(order);
		assertEquals(asList("onResult 11 失败", "onResult 10 成功"), answers());
		assertTrue(log("DJ_Log").contains("startPay order-1 null amount=600"));

		ShadowLog.clear();
		disconnect();
		sdk.pay(order);
		assertEquals(asList("onResult 0 The network now is unavailable"), answers());
	}

	@Test
	public void roleDataReachesTheChannelWithTypeIdAndVip() {
		start();
		for (int type = 1; type <= 4; type++) {
			UserExtraBean role = new UserExtraBean();
			role.setDataType(type);
			role.setRoleVIP(type == 1 ? "5" : "");
			sdk.submitExtraData(role);
		}
		sdk.submitExtraData(null);
		List<String> sent = new ArrayList<String>();
		for (String line : log("DJ_Log")) {
			if (line.startsWith("setRoleData")) {
				// Each setRoleData line becomes two characters: the first after TypeId=, or - when
				// it is absent, then the first after Vip=. Type 2 gives "11", and type 1 has no
				// TypeId and keeps VIP 5, giving "-5".
				sent.add((line.contains("TypeId=") ? line.split("TypeId=")[1].substring(0, 1) : "-") + line.split("Vip=")[1].substring(0, 1));
			}
		}
		assertEquals(asList("-5", "11", "01", "21"), sent);
	}

	@Test
	public void switchAccountLogsOutOnTheChannel() {
		start();
		sdk.switchLogin();
		login();
		// While signed in, switching is expected to answer onSwitchAccount. Offline, the answer is
		// code 0 with a WARNING: prefix, unlike the offline login and pay answers.
		sdk.switchLogin();
		disconnect();
		sdk.switchLogin();
		assertEquals(asList("onSwitchAccount", "onResult 0 WARNING:The network now is unavailable"), answers());
	}

	@Test
	public void exitAsksThePlayerAndCancelKeepsTheGame() {
		start();
		sdk.exit();
		// GameExitDialog is a plain Dialog, so ShadowDialog finds it, and its cancel button is
		// android.R.id.button2.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(android.R.id.button2).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("onCancelQuit", answers().get(1));
	}
}
