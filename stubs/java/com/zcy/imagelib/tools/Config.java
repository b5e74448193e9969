// Stand-in for the zcy imagelib picker settings (not served): built by ConfigBuilder, read by PictureSelectedUtil.
package com.zcy.imagelib.tools;

import android.app.Activity;

public class Config
{
	public enum PhotoType { TYPE_SINGLE, TYPE_MULTIPLE }

	public enum ClipType { CLIP_SQUARE }

	Activity activity;
	PhotoType type;
	int requestCode, limit = 1, width;
	boolean crop, compress;

	public static class ConfigBuilder
	{
		private Config c = new Config();

		public ConfigBuilder(Activity activity, PhotoType type, int requestCode)
		{
			c.activity = activity;
			c.type = type;
			c.requestCode = requestCode;
		}

		public ConfigBuilder limit(int limit) { c.limit = limit; return this; }

		// square is the only clip type
		public ConfigBuilder clipType(ClipType clipType) { return this; }

		public ConfigBuilder isCrop(boolean crop) { c.crop = crop; return this; }

		public ConfigBuilder isCompress(boolean compress) { c.compress = compress; return this; }

		public ConfigBuilder width(int width) { c.width = width; return this; }

		public Config build() { return c; }
	}
}
