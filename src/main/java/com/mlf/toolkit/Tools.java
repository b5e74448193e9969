package com.mlf.toolkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Window;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 常用工具
 */
public class Tools
{
	public static void windowNoTitle(Activity activity)
	{
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	// 是否有已连接的网络
	public static boolean isConnect(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	// 设备号，取不到时用 ANDROID_ID
	public static String gainImei(Context context)
	{
		String imei = null;
		try
		{
			imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		}
		catch (SecurityException e)
		{
		}
		if (imei == null || "".equals(imei))
		{
			imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return imei;
	}

	public static String decode(String s)
	{
		try
		{
			return URLDecoder.decode(s, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			return s;
		}
	}

	// url 形如 ...mlf;DialNo;号码
	public static void CallPhone(String url, Activity activity)
	{
		String[] dh = url.split(";");
		if (dh.length == 3)
		{
			activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + dh[2])));
		}
	}

	// 大图缩到 800 像素以内再上传
	public static Bitmap comp(Bitmap image)
	{
		float scale = 800f / Math.max(image.getWidth(), image.getHeight());
		if (scale >= 1)
		{
			return image;
		}
		return Bitmap.createScaledBitmap(image, Math.round(image.getWidth() * scale), Math.round(image.getHeight() * scale), true);
	}

	public static void saveBitmap(Bitmap bitmap, String path)
	{
		try
		{
			FileOutputStream out = new FileOutputStream(path);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
