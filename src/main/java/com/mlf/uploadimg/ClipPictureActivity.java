package com.mlf.uploadimg;

import java.io.FileOutputStream;
import java.io.IOException;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

// 将图片原地裁剪为居中正方形（无界面）
public class ClipPictureActivity extends Activity
{
	public static void startActivity(Activity activity, int requestCode, String path)
	{
		activity.startActivityForResult(new Intent(activity, ClipPictureActivity.class).putExtra("path", path), requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		String path = getIntent().getStringExtra("path");
		Bitmap b = BitmapFactory.decodeFile(path);
		int result = RESULT_CANCELED;
		if (b != null)
		{
			int w = b.getWidth(), h = b.getHeight(), s = Math.min(w, h);
			b = Bitmap.createBitmap(b, (w - s) / 2, (h - s) / 2, s, s);
			try
			{
				FileOutputStream out = new FileOutputStream(path);
				b.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
				result = RESULT_OK;
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		setResult(result);
		finish();
	}
}
