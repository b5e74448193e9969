package com.sybevia.ui.activity;

import android.webkit.WebChromeClient;

/**
 * 网页的提示框由 WebView 自己显示
 */
public class MyWebChromeClient extends WebChromeClient
{
}
