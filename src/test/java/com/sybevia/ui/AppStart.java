package com.sybevia.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): launches MainActivity from the manifest's launcher intent, or a deep link given as -Dlink=...,
 * plays the WebView's part for the first page and prints what shows. Not part of the default test run.
 */
public class AppStart extends AppCase
{
	@Test
	public void start()
	{
		String link = System.getProperty("link");
		Intent intent = link == null
				? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.sybevia.ui")
				: new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		start(intent);
		String url = loaded();
		if (url != null)
		{
			finished(url);
		}
		System.out.println("loaded: " + url);
		System.out.println("splash: " + shows(R.id.img) + ", webview: " + shows(R.id.mwbview) + ", error panel: " + shows(R.id.error));
	}
}
