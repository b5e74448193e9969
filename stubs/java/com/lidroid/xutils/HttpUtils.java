// Stand-in for xUtils 2's HttpUtils (not served): one request on a thread, the answer on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class HttpUtils {
	/**
	 * Unlike xUtils, this returns no handler and never calls onStart or onLoading; exactly one
	 * onSuccess or onFailure is posted to the main thread.
	 */
	public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<String> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread() {
			public void run() {
				Runnable answer;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod(method.name());
					if (params != null) {
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
						OutputStream out = conn.getOutputStream();
						out.write(params.toString().getBytes("UTF-8"));
						out.close();
					}
					final int code = conn.getResponseCode();
					InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
					Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
					final String body = scanner.hasNext() ? scanner.next() : "";
					scanner.close();
					answer = new Runnable() {
						public void run() {
							if (code < 300) {
								callBack.onSuccess(new ResponseInfo<String>(body));
							} else {
								callBack.onFailure(new HttpException(code + ""), body);
							}
						}
					};
				} catch (final IOException e) {
					answer = new Runnable() {
						public void run() {
							callBack.onFailure(new HttpException(e.toString()), e.getMessage());
						}
					};
				}
				main.post(answer);
			}
		}.start();
	}
}
