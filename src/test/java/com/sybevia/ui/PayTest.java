/*
 * Runs the page's UnionPay and WeChat payment commands through full screen round trips and checks
 * the toasts, dialogs and JavaScript calls that follow. launch() comes first in each test. up()
 * and wx() each start the screen a command asks for, let that screen answer and hand the answer
 * back to the main activity. The static answers that pick each outcome are put back at the end of
 * a test.
 */
package com.sybevia.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.sybevia.ui.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends AppCase
{
	static final String WX = "mlf;WxAppPayment;%7Bappid:1,partnerid:2,prepayid:3,package:4,noncestr:5,timestamp:6,sign:7%7D";
	void launch() throws Exception
	{
		start(null);
		waitFor(new Callable<Boolean>()
		{
			public Boolean call()
			{
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
	}

	String up()
	{
		go("mlf;UPayment;TN1");
		// UnionPay must be started under request code 10, and PayActivity's result is handed back
		// to the main activity under that request.
		ShadowActivity.IntentForResult r = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(10, r.requestCode);
		Activity pay = Robolectric.buildActivity(PayActivity.class, r.intent).setup().get();
		shadowOf(activity).receiveResult(r.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
		return ShadowToast.getTextOfLatestToast();
	}

	String wx(String title)
	{
		go(WX);
		Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(d).getTitle());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// Pausing and resuming stand for coming back to the main screen before loaded() is read.
		controller.pause().resume();
		return loaded();
	}

	@Test
	public void unionPay() throws Exception
	{
		launch();
		// With answer at its starting value the payment is cancelled, which gives the
		// user-cancelled toast; fail gives the payment-failed toast.
		assertEquals("用户取消了支付", up());
		UPPayAssistEx.answer = "fail";
		assertEquals("支付失败！", up());
		UPPayAssistEx.answer = "success";
		// Success shows no toast but a please-wait dialog, and CheckOrder('TN1') is loaded only
		// after ten seconds of main-looper time close that dialog.
		up();
		// Restored for later tests; the dialog checked below was raised by the call before.
		UPPayAssistEx.answer = "cancel";
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("支付成功，请稍候...", shadowOf(d).getTitle());
		assertFalse(loaded().contains("CheckOrder"));
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertFalse(d.isShowing());
		assertEquals("javascript:CheckOrder('TN1')", loaded());
	}

	@Test
	public void weChatPay() throws Exception
	{
		launch();
		go(WX);
		// Without the com.tencent.mm package, the only result is a please-install-WeChat toast and
		// no screen starts.
		assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		PackageInfo info = new PackageInfo();
		info.packageName = "com.tencent.mm";
		info.applicationInfo = new ApplicationInfo();
		shadowOf(activity.getPackageManager()).installPackage(info);
		// The starting answer -2 gives the cancelled title and WxPaymentCompleted('-2'); -1 and 0
		// map the same way to failure and completion.
		assertEquals("javascript:WxPaymentCompleted('-2')", wx("您已取消支付"));
		WXAPIFactory.setAnswer(-1);
		assertEquals("javascript:WxPaymentCompleted('-1')", wx("支付失败"));
		WXAPIFactory.setAnswer(0);
		assertEquals("javascript:WxPaymentCompleted('0')", wx("支付完成"));
		WXAPIFactory.setAnswer(-2);
	}
}
