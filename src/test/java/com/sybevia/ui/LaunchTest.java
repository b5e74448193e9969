package com.sybevia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mlf.toolkit.Common;
import com.sybevia.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 to 5: launch, deep links, offline panel, url change, back key. */
public class LaunchTest extends AppCase
{
	private static final String INDEX = "http://sport.example.com/sport/mobile/index.html";

	@Test
	public void launchShowsSplashUntilFirstPageThenChecksUpdateAndLocates() throws Exception
	{
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(39.9928);
		here.setLongitude(116.3966);
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		start(null);
		assertEquals(INDEX, loaded());
		assertTrue(shows(R.id.img));
		finished(loaded());
		assertFalse(shows(R.id.img));
		assertTrue(shows(R.id.mwbview));
		assertEquals("国家体育场", Common.sname);
		waitFor(new Callable<Boolean>()
		{
			public Boolean call()
			{
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				return dialog != null && "发现新版本".equals(shadowOf(dialog).getTitle().toString());
			}
		});
	}

	@Test
	public void deepLinkOpensAppUrlsOnlyAtLaunchAndWhileRunning()
	{
		start(new Intent(Intent.ACTION_VIEW, Uri.parse("mlf://mySport.com/http://evil.example.org/x.html")));
		assertEquals(INDEX, loaded());
		String page = "http://sport.example.com/sport/mobile/hyk.html?id=3";
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("mlf://mySport.com/" + page)));
		assertEquals(page, loaded());
	}

	@Test
	public void offlinePanelReloadsTheFailedUrlOnceConnected()
	{
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		start(null);
		assertTrue(shows(R.id.error));
		assertFalse(shows(R.id.mwbview));
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals("再按一次退出示例运动", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.bt_sx).performClick();
		assertNull(loaded());
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, true));
		activity.findViewById(R.id.bt_sx).performClick();
		assertEquals(INDEX, loaded());
		assertFalse(shows(R.id.error));
		client().onReceivedError(web, -2, "offline", Common.HHIP);
		idle();
		assertTrue(shows(R.id.error));
		activity.findViewById(R.id.bt_sx).performClick();
		assertEquals(Common.HHIP, loaded());
	}

	@Test
	public void longPressChangesTheServerUrlForThisAndLaterLaunches()
	{
		start(null);
		shadowOf(web).getOnLongClickListener().onLongClick(web);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String url = "http://test.example.com/sport/mobile/index.html";
		ArrayList<View> label = new ArrayList<View>();
		dialog.getWindow().getDecorView().findViewsWithText(label, "url:", View.FIND_VIEWS_WITH_TEXT);
		((EditText) ((ViewGroup) label.get(0).getParent()).getChildAt(1)).setText(url);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(url, loaded());
		start(null);
		assertEquals(url, loaded());
	}

	@Test
	public void backKeyExitsOnSecondPressOnIndexElseAsksThePageExitDialogCancels()
	{
		start(null);
		MainActivity.showExitDialog();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertFalse(activity.isFinishing());
		web.loadUrl(Common.HHIP);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals("javascript:AppBack()", loaded());
		web.loadUrl("https://mapi.alipay.com/pay.htm");
		shadowOf(web).setCanGoBack(true);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		web.loadUrl(INDEX);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals("再按一次退出示例运动", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(activity.isFinishing());
	}
}
