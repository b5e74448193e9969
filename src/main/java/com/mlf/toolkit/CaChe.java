package com.mlf.toolkit;

import android.content.Context;

import java.io.File;

/**
 * 应用缓存的大小与清除
 */
public class CaChe
{
	// 缓存大小，单位 KB
	public static String getTotalCacheSize(Context context)
	{
		long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
		return String.valueOf(size / 1024.0);
	}

	public static void clearAllCache(Context context)
	{
		deleteDir(context.getCacheDir());
		deleteDir(context.getExternalCacheDir());
	}

	private static long getFolderSize(File file)
	{
		long size = 0;
		File[] files = file == null ? null : file.listFiles();
		if (files != null)
		{
			for (File f : files)
			{
				size += f.isDirectory() ? getFolderSize(f) : f.length();
			}
		}
		return size;
	}

	// 删除目录下的内容，目录本身保留
	private static void deleteDir(File dir)
	{
		File[] files = dir == null ? null : dir.listFiles();
		if (files != null)
		{
			for (File f : files)
			{
				deleteDir(f);
				f.delete();
			}
		}
	}
}
