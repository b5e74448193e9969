/*
 * Turns WebView page events and custom "mlf;" links into numbered messages for the Handler passed
 * in by the host screen. While a page loads, network images are blocked, and they are allowed
 * again when it finishes. When a page finishes, the client records in Common.nowUrl whether it is
 * the login or index page, copies the mlftokeninfo cookie value into Common.TOKEN, and may post
 * message 15. shouldOverrideUrlLoading keeps the previous link in Common.NOWURL, so it compares
 * against NOWURL before overwriting it. Links that match an mlf command return true, so the
 * WebView never navigates to them.
 */
package com.sybevia.ui.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mlf.toolkit.Common;

public class MyWebViewClient extends WebViewClient {
	private Handler mHandler = null;
	public MyWebViewClient(Handler h) {
		mHandler = h;
	}

	/**
	 * 证书错误时取消加载，不信任无效证书
	 */
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		handler.cancel();
	}

	@Override
	public void onLoadResource(WebView webView, String url) {
		super.onLoadResource(webView, url);
	}

	/**
	 * 当开始加载时调用，先暂停图片加载
	 */
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Images stay off until onPageFinished turns both flags back on, so these two settings
		// must change together in both methods.
		if (view.getSettings().getLoadsImagesAutomatically()) {
			view.getSettings().setLoadsImagesAutomatically(false);
		}
		view.getSettings().setBlockNetworkImage(true);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {//失败
		// Message 14 carries the failing URL as its obj, so the handler can tell which load
		// failed.
		mHandler.sendMessage(Message.obtain(mHandler, 14, failingUrl));
		super.onReceivedError(webView, errorCode, description, failingUrl);
	}
	/**
	 * 在页面加载结束时调用
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		// Message 1 goes out for every finished page, before any of the URL checks below.
		mHandler.sendEmptyMessage(1);
		if (!view.getSettings().getLoadsImagesAutomatically()) {
			view.getSettings().setLoadsImagesAutomatically(true);
		}
		view.getSettings().setBlockNetworkImage(false);
		// contains is a substring test, so "index.html" anywhere in the URL, query string
		// included, also matches.
		if (url.contains("index.html")) {
			mHandler.sendEmptyMessage(3);
		}
        if (url.contains("loginnew.html")) {
        	mHandler.sendEmptyMessage(13);
		}
        // For example, ".../loginnew.html" sets true, ".../loginnew.html?from=back" sets false,
        // and any index.html URL sets true; shouldOverrideUrlLoading applies the same rule.
        if ((url.contains("loginnew.html") && !url.contains("back")) || url.contains("index.html")) {
			Common.nowUrl = true;
		}else {
			Common.nowUrl = false;
		}
        CookieManager cookieManager = CookieManager.getInstance(); 
        // getCookie returns a header-style string such as "a=1; b=2", so null and empty are both
        // checked before splitting.
        String cookies = cookieManager.getCookie(url); 
        String[] cookiePairs;
        String[] nameValue;
		if (!"".equals(cookies) && cookies != null) {
			// After splitting on ";", each name keeps its leading space; the contains test below
			// still matches it.
			cookiePairs = cookies.split(";");
			for (String cookiePair : cookiePairs) {
				if (cookiePair.contains("mlftokeninfo")) {
					// A limit of 2 keeps any '=' inside the value, so "mlftokeninfo=a=b" gives
					// "a=b"; a pair with no '=' gives length 1 and clears the token, and if
					// several pairs match, the last one wins.
					nameValue = cookiePair.split("=", 2);
					if (nameValue.length<=1) {
						Common.TOKEN = "";
					}else {
						Common.TOKEN = nameValue[1];
					}
				}
			}
		}
		if (Common.TOKEN != "" && Common.sfzcts == 0) {
			mHandler.sendMessage(Message.obtain(mHandler, 15, ""));
		}
		super.onPageFinished(view, url);
	}

	/**
	 * 在网页立即点击加载新页面时触发这个动作。返回true则表示webView拦截了该链接，它会自己进行相应的处理，返回false，则表示没有拦截。
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean res = false;
		// NOWURL still holds the previous link here, so messages 17 and 41 go out only when moving
		// onto the login page from another page.
		if (!Common.NOWURL.contains("loginnew.html") && url.contains("loginnew.html")) {
			mHandler.sendEmptyMessage(17);
			mHandler.sendEmptyMessage(41);
		}
		if (Common.NOWURL.contains("loginnew.html")) {//上次链接跳转之前的链接
			mHandler.sendMessage(Message.obtain(mHandler, 15, ""));
		}
		// This must stay after the two checks above; otherwise they would compare the new URL with
		// itself.
		Common.NOWURL = url;//获取当前跳转的链接
        if ((url.contains("loginnew.html") && !url.contains("back")) || url.contains("index.html")) {
			Common.nowUrl = true;
		}else {
			Common.nowUrl = false;
		}
        // This check sits outside the chain below, so message 45 is sent and the page still loads
        // unless the URL also matches a branch.
        if (url.contains("gjlb.html")) {
			mHandler.sendEmptyMessage(45);
		}
		// The chain depends on order: the first matching substring wins, and mlf;Push is swallowed
		// without any message.
		if (url.contains("mlf;Push")) {
			res = true;
		}else if (url.contains("mlf;aboutus")) { //关于我们
			mHandler.sendEmptyMessage(19);
			res = true;
		}else if(url.contains("mlf;ClearPush")){
			mHandler.sendEmptyMessage(17);
			res = true;
		}else if (url.contains("mlf;GetCache")) { //获取缓存
			mHandler.sendEmptyMessage(4);
			res = true;
		} else if (url.contains("mlf;ClearCache")) { // 清除缓存
			mHandler.sendEmptyMessage(5);
			res = true;
		} else if (url.contains("mlf;DialNo")) { // 拨打电话
			mHandler.sendMessage(Message.obtain(mHandler, 6, url));
			res = true;
		} else if(url.contains("mlf;CopyText")){ //复制文本内容
			mHandler.sendMessage(Message.obtain(mHandler, 49, url));
			res = true;
		}else if (url.contains("mlf;UPayment")) {
			mHandler.sendMessage(Message.obtain(mHandler, 7, url));
			res = true;
		}else if (url.contains("mlf;WxAppPayment")) { // 微信支付
			mHandler.sendMessage(Message.obtain(mHandler, 8, url));
			res = true;
		}else if (url.contains("mlf;Navi")) {//导航
			mHandler.sendMessage(Message.obtain(mHandler, 2, url));
			res = true;
		}else if (url.contains("dqcs.html")) {
			res = true;
		}else if (url.contains("mlf;ShareUrl")) { // 分享
			mHandler.sendMessage(Message.obtain(mHandler, 20, url));
			res = true;
		}else if (url.contains("mlf;Camera;0")) {
			mHandler.sendEmptyMessage(23);
			res = true;
		}else if (url.contains("mlf;Camera;1")) {
			mHandler.sendEmptyMessage(23);
			res = true;
		}else if (url.contains("mlf;Camera;3")) {
			mHandler.sendEmptyMessage(42);
			res = true;
		}else if (url.contains("mlf;Camera;4")) {
			mHandler.sendEmptyMessage(42);
			res = true;
		}else if (url.contains("mlf;Camera;2")) {
			mHandler.sendEmptyMessage(44);
			res = true;
		}else if (url.contains("mlf;DialNo")) {
			String[] dh = url.split(";");
			if (dh.length == 3) {
				String no = dh[2];
				mHandler.sendMessage(Message.obtain(mHandler, 40, no));
			}
			res = true;
		}else if (url.contains("mlf;video")) {
			mHandler.sendEmptyMessage(47);
			res = true;
		}else if (url.contains("mlf;errorhandle")) {
			mHandler.sendEmptyMessage(48);
			res = true;
		}
		else if (url.contains("mlf;PosiTioning")) {//定位
			mHandler.sendEmptyMessage(38);
			res = true;
		}
		// false lets the WebView load any URL that matched no branch.
		return res;
	}
}
