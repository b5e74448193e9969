package com.mlf.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.mlf.toolkit.Common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// Downloads the chosen map app's apk and opens the installer.
public class DownloadService extends Service
{
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		Common.IS_DOWNLOAD = true;
		new Thread()
		{
			public void run()
			{
				download();
			}
		}.start();
		return START_NOT_STICKY;
	}

	private void download()
	{
		String url = Common.GD_OR_BD ? Common.BDDownUrl : Common.GDDownUrl;
		File dir = getExternalCacheDir();
		File file = new File(dir != null ? dir : getCacheDir(), url.substring(url.lastIndexOf('/') + 1));
		try
		{
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0)
			{
				out.write(buf, 0, n);
			}
			out.close();
			in.close();
			Common.IS_DOWNLOAD = false;
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(install);
		}
		catch (IOException e)
		{
			Common.IS_DOWNLOAD = false;
		}
		stopSelf();
	}
}
