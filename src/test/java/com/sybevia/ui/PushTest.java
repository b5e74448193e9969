/*
 * Checks that a login token cookie leads to a push alias and resumed push, and that an unknown
 * token sets nothing. Also checks that the login and gjlb pages stop push, drop cookies and clear
 * notifications. Results are read from the "jpush" preferences, which the JPushInterface stub
 * writes.
 */
package com.sybevia.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;

import cn.jpush.android.api.JPushInterface;
import com.mlf.toolkit.Common;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PushTest extends AppCase
{
	static final String PAGE = "http://sport.example.com/sport/mobile/my.html";
	Context app = RuntimeEnvironment.getApplication();
	SharedPreferences jpush = app.getSharedPreferences("jpush", 0);

	void login(String token)
	{
		// Push is stopped first so that a later resume shows up in isPushStopped.
		JPushInterface.stopPush(app);
		CookieManager.getInstance().setCookie(PAGE, "mlftokeninfo=" + token);
		start(null);
		finished(PAGE);
	}

	@Test
	public void tokenCookieRegistersUserIdAsAliasAndResumesPush() throws Exception
	{
		login("bGk=");
		// For this token the expected alias is 10002, and Common.sfzcts must reach 1 before it is
		// checked.
		waitFor(new Callable<Boolean>()
		{
			public Boolean call()
			{
				return Common.sfzcts == 1;
			}
		});
		assertEquals("10002", jpush.getString("alias", null));
		assertFalse(JPushInterface.isPushStopped(app));
	}

	@Test
	public void unknownTokenSetsNoAlias() throws Exception
	{
		login("tok-none");
		// The real-time sleep lets any request on another thread finish, and idle() then runs
		// whatever it posted to the main looper.
		Thread.sleep(1000);
		idle();
		assertNull(jpush.getString("alias", null));
		assertEquals(0, Common.sfzcts);
	}

	@Test
	public void loginPageStopsPushAndClearsCookiesGjlbClearsNotifications()
	{
		start(null);
		CookieManager.getInstance().setCookie(PAGE, "mlftokeninfo=tok-li");
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The gjlb page must remove this notification.
		nm.notify(1, new Notification());
		go("http://sport.example.com/sport/mobile/loginnew.html");
		assertTrue(JPushInterface.isPushStopped(app));
		assertNull(CookieManager.getInstance().getCookie(PAGE));
		go("http://sport.example.com/sport/mobile/gjlb.html");
		assertEquals(0, shadowOf(nm).size());
	}
}
