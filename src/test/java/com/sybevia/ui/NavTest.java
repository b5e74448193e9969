package com.sybevia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.Button;

import com.mlf.service.DownloadService;
import com.mlf.toolkit.Common;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class NavTest extends AppCase
{
	final Application app = RuntimeEnvironment.getApplication();

	View nav(String place)
	{
		start(null);
		go("mlf;Navi;" + place);
		return shadowOf(app).getLatestPopupWindow().getContentView();
	}

	Intent started() throws Exception
	{
		waitFor(new Callable<Boolean>()
		{
			public Boolean call()
			{
				return shadowOf(app).peekNextStartedActivity() != null;
			}
		});
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void navigatesWithAmapOrBaidu() throws Exception
	{
		for (String p : new String[] {"com.autonavi.minimap", "com.baidu.BaiduMap"})
		{
			PackageInfo info = new PackageInfo();
			info.packageName = p;
			info.applicationInfo = new ApplicationInfo();
			shadowOf(app.getPackageManager()).installPackage(info);
		}
		nav("%E5%9B%BD%E5%AE%B6%E4%BD%93%E8%82%B2%E5%9C%BA").findViewById(R.id.Relatgd).performClick();
		Intent i = started();
		assertEquals("com.autonavi.minimap", i.getPackage());
		assertTrue(i.getDataString().contains("&dlat=39.9929&dlon=116.3965&dname=国家体育场"));
		assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
		go("mlf;Navi;国家体育场");
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.Relatbd).performClick();
		i = started();
		assertEquals("com.baidu.BaiduMap", i.getPackage());
		assertTrue(Common.dlat > 39.999 && Common.dlon > 116.402);
		assertTrue(i.getDataString().contains("destination=latlng:" + Common.dlat + "," + Common.dlon + "|name:国家体育场"));
	}

	@Test
	public void missingMapAppDownloadsUnknownAddressFails() throws Exception
	{
		View v = nav("体育场");
		assertFalse(v.findViewById(R.id.Relatbd).hasOnClickListeners());
		Button b = (Button) v.findViewById(R.id.bt_bd);
		b.performClick();
		assertEquals("下载中", b.getText().toString());
		Intent s = shadowOf(activity).getNextStartedService();
		assertEquals(DownloadService.class.getName(), s.getComponent().getClassName());
		Robolectric.buildService(DownloadService.class, s).create().startCommand(0, 1);
		Intent i = started();
		assertEquals("application/vnd.android.package-archive", i.getType());
		assertTrue(i.getData().getPath().endsWith("BaiduMap.apk"));
		assertFalse(Common.IS_DOWNLOAD);
		go("mlf;Navi;%E9%95%BF%E5%9F%8E");
		assertEquals("查询失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void storeSearchAroundLastFix()
	{
		start(null);
		Common.slat = 39.9929;
		Common.slon = 116.3965;
		assertEquals("javascript:PosiTioning('102')", go("mlf;PosiTioning"));
		Common.slat = 39.9974;
		assertEquals("javascript:PosiTioning('102')", go("mlf;PosiTioning"));
		Common.slat = 0;
		assertEquals("javascript:PosiTioning('')", go("mlf;PosiTioning"));
	}
}
