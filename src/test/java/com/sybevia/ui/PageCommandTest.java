package com.sybevia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.JavascriptInterface;

import com.mlf.toolkit.Common;
import com.sybevia.ui.activity.MainActivity;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 6, 9 to 11, 19 to 22: what pages ask of the app. */
public class PageCommandTest extends AppCase
{
	@Test
	public void indexPageGetsDeviceIdAndAppTypeAndLogsInOnce()
	{
		start(null);
		finished(Common.IP);
		assertEquals("javascript:CheckLogin()", loaded());
		finished(Common.IP);
		assertEquals("javascript:SetAppType('2')", loaded());
	}

	@Test
	public void cacheSizeInMegabytesAndClearing() throws Exception
	{
		start(null);
		File file = new File(activity.getCacheDir(), "page.bin");
		RandomAccessFile raf = new RandomAccessFile(file, "rw");
		raf.setLength(1536 * 1024);
		raf.close();
		assertEquals("javascript:SetCache('1.50')", go("mlf;GetCache"));
		assertEquals("javascript:CacheSuccess()", go("mlf;ClearCache"));
		assertFalse(file.exists());
		assertEquals("javascript:SetCache('0.00')", go("mlf;GetCache"));
	}

	@Test
	public void dialCopyAboutAndErrorHandle()
	{
		start(null);
		go("mlf;DialNo;10086");
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:10086", call.getDataString());
		assertEquals("javascript:alert('分享链接已复制到剪贴板abc')", go("mlf;CopyText;abc"));
		ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("abc", clip.getPrimaryClip().getItemAt(0).getText());
		assertEquals("javascript:ShowAppBbh('1.0')", go("mlf;aboutus"));
		assertEquals(Common.loginUrl, go("mlf;errorhandle"));
		assertTrue(shadowOf(web).wasClearCacheCalled());
	}

	@Test
	public void javascriptInterfaceLoadsPagesAndShowsProgress() throws Exception
	{
		start(null);
		assertSame(activity, shadowOf(web).getJavascriptInterface("mlf"));
		// From target 17 the bridge offers only annotated methods
		assertTrue(activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1);
		String[][] calls = { { "jpush", Common.BBIP }, { "Message", Common.CCIP }, { "hyk", Common.HHIP }, { "jldd", Common.FFIP },
				{ "GoTojl", Common.GGIP }, { "txsb", Common.DDIP }, { "ddqx", Common.EEIP }, { "jsdd", Common.FFIP } };
		for (String[] call : calls)
		{
			Method method = MainActivity.class.getMethod(call[0]);
			assertTrue(method.isAnnotationPresent(JavascriptInterface.class));
			method.invoke(activity);
			assertEquals(call[1], loaded());
		}
		activity.showDialog("正在加载");
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		activity.dismissDialog();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void downloadLinkGoesToTheSystem()
	{
		start(null);
		shadowOf(web).getDownloadListener().onDownloadStart("http://sport.example.com/a.zip", "", "", "application/zip", 9);
		assertEquals("http://sport.example.com/a.zip", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
