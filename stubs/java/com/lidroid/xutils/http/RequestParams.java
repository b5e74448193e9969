// Stand-in for xUtils 2's RequestParams (not served): body parameters, form-encoded by toString().
package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RequestParams {
	private StringBuilder body = new StringBuilder();

	/**
	 * Body parameters only; xUtils also takes headers, query parameters and files.
	 */
	public void addBodyParameter(String name, String value) {
		try {
			body.append(body.length() > 0 ? "&" : "").append(URLEncoder.encode(name, "UTF-8")).append('=')
					.append(URLEncoder.encode(value, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public String toString() {
		return body.toString();
	}
}
