/*
 * Drives MainActivity under Robolectric against the GPApi and UnityPlayer classes of this build,
 * and checks the toasts, dialogs and log lines produced by login, real-name queries, data upload,
 * payment and exit. What reaches the game is read back from the lines that
 * UnityPlayer.UnitySendMessage logs. The GPApiFactory setters change GPApi state that the next
 * login clears. The pay code is the exception: it is cleared by the next buy made while logged in.
 */
package com.evmelor.gzyxj.guopan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.flamingo.sdk.access.GPApiFactory;
import com.umeng.analytics.c.g;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * A well-formed JSON order that onPay accepts; the pay test contrasts it with an empty string
	 * and non-JSON text, which show no toast.
	 */
	private static final String ORDER = "{\"productName\":\"元宝\",\"productDesc\":\"60元宝\",\"itemId\":\"1\",\"price\":6}";
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Sets the device ID before the activity is built; the upload test expects 86001 back as both
	 * player ID and nickname.
	 */
	private MainActivity start() {
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("86001");
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Prefix match over Robolectric's captured log lines for one tag, so trailing text after the
	 * expected start is ignored.
	 */
	private static boolean logged(String tag, String start) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(start)) return true;
		}
		return false;
	}

	/**
	 * Matches the line UnityPlayer.UnitySendMessage logs, "AllScene.method: message", for example
	 * "AllScene.onSDKPayResult: 0" after a successful payment.
	 */
	private static boolean gameGot(String method, String message) {
		return logged("UnityPlayer", "AllScene." + method + ": " + message);
	}

	/**
	 * Idling the main looper runs whatever the click posted, so callbacks and new dialogs exist
	 * before the caller asserts; the returned dialog is the one clicked, not one it opened.
	 */
	private static AlertDialog click(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void startLogsInAndStopsTheUncertifiedPlayerAtTheExitDialog() {
		assertTrue(start().isInitedSDK);
		assertTrue(ShadowToast.showedToast("初始化成功！"));
		assertTrue(ShadowToast.showedToast("登陆成功"));
		assertTrue(ShadowToast.showedToast("取消实名认证"));
		assertEquals("退出游戏", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// With no age certified after login, the game must not get a login callback while the exit
		// dialog waits.
		assertFalse(logged("UnityPlayer", "AllScene.OnSDKLoginCallBack"));
	}

	@Test
	public void certifyingFromTheExitDialogSendsTheAgeToTheGame() {
		start();
		// Certifying only sets the age in GPApi; 18 reaches the game only after the exit dialog's
		// positive button is clicked.
		GPApiFactory.certify(18);
		click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(gameGot("OnSDKLoginCallBack", "18"));
	}

	@Test
	public void recordedGameDataIsUploadedWithTheDeviceId() {
		start().OnRecordGameData("12");
		// Expected line: device ID 86001 as both player ID and nickname, the level passed in, and
		// server ID 35.
		assertTrue(logged("Unity", "上报数据回调:成功:mPlayerId:86001mPlayerNickName:86001mGameLevel:12mServerId:35"));
	}

	@Test
	public void failedLoginLeavesNobodyLoggedInUntilContinue() {
		// With the next login failing, uin stays null, so GPApi answers the cert query, upload and
		// buy with the non-zero codes 1, 1 and -1.
		GPApiFactory.failNextLogin();
		MainActivity activity = start();
		assertTrue(ShadowToast.showedToast("登录失败.."));
		activity.QueryCertInfo();
		assertTrue(gameGot("OnSDKLoginCallBack", "0"));
		activity.OnRecordGameData("12");
		assertTrue(logged("Unity", "上报数据回调:失败"));
		activity.onPay(ORDER);
		assertTrue(ShadowToast.showedToast("无登陆"));
		// The positive button on the login-failure dialog logs in again; the failed login cleared
		// the flag, so this attempt succeeds.
		assertEquals("登录失败", shadowOf(click(AlertDialog.BUTTON_POSITIVE)).getTitle());
		assertTrue(ShadowToast.showedToast("登陆成功"));
	}

	@Test
	public void payAnswersEachResultAndBuysNothingOnBadData() {
		MainActivity activity = start();
		activity.onPay(ORDER);
		assertTrue(ShadowToast.showedToast("用户取消"));
		assertFalse(logged("UnityPlayer", "AllScene.onSDKPayResult"));
		// GPApi uses a set code for one logged-in buy and then falls back to 4, the code the first
		// call above received.
		GPApiFactory.setNextPayCode(0);
		activity.onPay(ORDER);
		assertTrue(ShadowToast.showedToast("充值成功"));
		assertTrue(gameGot("onSDKPayResult", "0"));
		// Cleared so that the check after code 7 cannot pass on the log line left by code 0.
		ShadowLog.clear();
		GPApiFactory.setNextPayCode(7);
		activity.onPay(ORDER);
		assertTrue(ShadowToast.showedToast("后台购买成功"));
		assertTrue(gameGot("onSDKPayResult", "0"));
		// Counting toasts before the bad orders proves that neither empty nor non-JSON data shows
		// one, beyond the log lines checked.
		int toasts = ShadowToast.shownToastCount();
		activity.onPay("");
		assertTrue(logged("Unity", "datas is F"));
		activity.onPay("not json");
		assertTrue(logged("unity", "pay parse:false"));
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	@Test
	public void exitReachesTheGame() {
		MainActivity activity = start();
		assertTrue(activity.hasExitWindow());
		activity.onExitGame("");
		assertTrue(gameGot("OnExitCallBack", "======onExit"));
	}

	@Test
	public void analyticsReadsTheDeviceIdOnlyWithThePhonePermission() {
		// No activity here: g is built directly, and f gives null until READ_PHONE_STATE is
		// granted, then the ID set on the TelephonyManager.
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("86001");
		assertNull(new g(app).f());
		shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
		assertEquals("86001", new g(app).f());
	}
}
