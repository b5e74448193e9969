package com.mlf.toolkit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONObject;

/**
 * 检查新版本：服务器版本号高于本机时提示更新
 */
public class UpdateManager
{
	private Context mContext;
	private Handler mHandler;

	public UpdateManager(Context context, Handler handler)
	{
		mContext = context;
		mHandler = handler;
	}

	public void checkUpdate()
	{
		new HttpUtils().send(HttpRequest.HttpMethod.GET, Common.UpdateUrl, null, new RequestCallBack<String>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo)
			{
				try
				{
					JSONObject json = new JSONObject(responseInfo.result);
					int code = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
					if (json.getInt("versionCode") > code)
					{
						showNoticeDialog(json.getString("url"));
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
			}
		});
	}

	private void showNoticeDialog(final String apkUrl)
	{
		mHandler.post(new Runnable()
		{
			public void run()
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setTitle("发现新版本");
				builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// 交给系统下载安装包
						mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
					}
				});
				builder.setNegativeButton("以后再说", null);
				builder.show();
			}
		});
	}
}
