package com.mlf.video;

import java.io.File;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

// 调用系统相机录像，返回视频文件路径（extra "path"）
public class VideoActivity extends Activity
{
	private File file;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		File dir = getExternalCacheDir();
		file = new File(dir != null ? dir : getCacheDir(), "video.mp4");
		if (savedInstanceState == null)
		{
			Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			startActivityForResult(intent, 1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == RESULT_OK)
		{
			setResult(RESULT_OK, new Intent().putExtra("path", file.getPath()));
		}
		else
		{
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
