package com.mlf.toolkit;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

// GET a JSON text; the body goes to the handler as msg 12.
public class HttpReq
{
	public void getJson(Context context, String url, final Handler handler)
	{
		new HttpUtils().send(HttpRequest.HttpMethod.GET, url, null, new RequestCallBack<String>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> info)
			{
				handler.sendMessage(Message.obtain(handler, 12, info.result));
			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
			}
		});
	}
}
