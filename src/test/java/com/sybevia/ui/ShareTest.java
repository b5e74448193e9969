/*
 * Runs the page's ShareUrl command against the ShareSDK stubs. With QQ installed, the title, text
 * and link leave in an ACTION_SEND intent. With the needed app missing, or too few fields, only a
 * toast appears.
 */
package com.sybevia.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ShareTest extends AppCase
{
	Application app = RuntimeEnvironment.getApplication();

	@Test
	public void shareSendsToInstalledApp()
	{
		// Installing this package makes the stub's isClientValid pass.
		PackageInfo p = new PackageInfo();
		p.packageName = "com.tencent.mobileqq";
		p.applicationInfo = new ApplicationInfo();
		p.applicationInfo.packageName = p.packageName;
		shadowOf(app.getPackageManager()).installPackage(p);
		start(null);
		// The number 1 selects QQ's package; the sent text is the text field, a space, then the
		// link.
		go("mlf;ShareUrl#http://s.example.com/a#Title#1#http://s.example.com/i.png#Text");
		Intent send = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("com.tencent.mobileqq", send.getPackage());
		assertEquals("Title", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Text http://s.example.com/a", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void missingAppOrWrongCountToasts()
	{
		start(null);
		// 3 asks for WeChat Moments, whose app is missing, so the share-failed toast appears and
		// nothing starts.
		go("mlf;ShareUrl#http://s.example.com/a#Title#3#i#Text");
		assertEquals("亲，您没有安装微信，分享到朋友圈失败！！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());
		// With only four fields the command gives a parameter-error toast.
		go("mlf;ShareUrl#http://s.example.com/a#Title#0");
		assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
	}
}
