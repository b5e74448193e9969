package com.sybevia.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mlf.toolkit.Common;
import com.sybevia.ui.activity.MainActivity;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** Plays the host: launches MainActivity, acts as its pages, waits for answers from worker threads. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase
{
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;
	protected WebView web;

	@Before
	public void server() throws Exception
	{
		StubServer.start();
		Common.TOKEN = "";
		Common.NOWURL = "";
		Common.sfzcts = 0;
		Common.LOGINNOW = true;
	}

	protected void start(Intent intent)
	{
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		activity = controller.get();
		web = (WebView) activity.findViewById(R.id.mwbview);
	}

	protected WebViewClient client()
	{
		return shadowOf(web).getWebViewClient();
	}

	/** A page navigating to url; returns what the app loaded back. */
	protected String go(String url)
	{
		client().shouldOverrideUrlLoading(web, url);
		idle();
		return loaded();
	}

	protected void finished(String url)
	{
		client().onPageFinished(web, url);
		idle();
	}

	protected String loaded()
	{
		return shadowOf(web).getLastLoadedUrl();
	}

	protected boolean shows(int id)
	{
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	protected static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for an answer from a worker thread to reach the main thread. */
	protected static void waitFor(Callable<Boolean> done) throws Exception
	{
		for (int i = 0; i < 100 && !done.call(); i++)
		{
			Thread.sleep(50);
			idle();
		}
		assertTrue(done.call());
	}

	protected void waitForLoad(final String prefix) throws Exception
	{
		waitFor(new Callable<Boolean>()
		{
			public Boolean call()
			{
				return loaded().startsWith(prefix);
			}
		});
	}
}
