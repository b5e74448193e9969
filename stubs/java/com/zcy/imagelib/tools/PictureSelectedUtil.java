// Stand-in for the zcy imagelib picker entry (not served): starts PictureSelectActivity with the config's settings.
package com.zcy.imagelib.tools;

import android.content.Intent;

public class PictureSelectedUtil
{
	public static void selectPicture(Config c)
	{
		Intent i = new Intent(c.activity, PictureSelectActivity.class)
				.putExtra("single", c.type == Config.PhotoType.TYPE_SINGLE).putExtra("limit", c.limit)
				.putExtra("crop", c.crop).putExtra("width", c.compress ? c.width : 0);
		c.activity.startActivityForResult(i, c.requestCode);
	}
}
