// Stand-in for the zcy imagelib picker screen (not served): picks from the system gallery, scales/crops, answers JPEG paths.
package com.zcy.imagelib.tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

public class PictureSelectActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null)
		{
			Intent i = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
					.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra("limit", 1) > 1);
			startActivityForResult(i, 1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Intent in = getIntent();
		int limit = in.getIntExtra("limit", 1), width = in.getIntExtra("width", 0);
		ArrayList<Uri> uris = new ArrayList<Uri>();
		if (resultCode == RESULT_OK && data != null)
		{
			ClipData clip = data.getClipData();
			if (clip != null)
				for (int i = 0; i < clip.getItemCount(); i++)
					uris.add(clip.getItemAt(i).getUri());
			else if (data.getData() != null)
				uris.add(data.getData());
		}
		ArrayList<String> paths = new ArrayList<String>();
		for (Uri uri : uris)
		{
			if (paths.size() == limit)
				break;
			try
			{
				InputStream is = getContentResolver().openInputStream(uri);
				Bitmap b = BitmapFactory.decodeStream(is);
				is.close();
				if (b == null)
					continue;
				int w = b.getWidth(), h = b.getHeight();
				if (width > 0 && w > width)
				{
					h = h * width / w;
					w = width;
					b = Bitmap.createScaledBitmap(b, w, h, true);
				}
				if (in.getBooleanExtra("crop", false))
				{
					int s = Math.min(w, h);
					b = Bitmap.createBitmap(b, (w - s) / 2, (h - s) / 2, s, s);
				}
				File f = File.createTempFile("pick", ".jpg", getCacheDir());
				FileOutputStream out = new FileOutputStream(f);
				b.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
				paths.add(f.getPath());
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		if (paths.isEmpty())
			setResult(RESULT_CANCELED);
		else if (in.getBooleanExtra("single", false))
			setResult(RESULT_OK, new Intent().putExtra("bitmap", paths.get(0)));
		else
			setResult(RESULT_OK, new Intent().putExtra("imagesPath", paths));
		finish();
	}
}
