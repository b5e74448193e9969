// Stand-in for ShareSDK (not served; the social apps can't be had here): a platform is a name and its app's package.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	static Context ctx;

	public static void initSDK(Context c) {
		ctx = c.getApplicationContext();
	}

	/**
	 * Every name not starting with Wechat maps to QQ's app in this stub.
	 */
	public static Platform getPlatform(String name) {
		return new Platform(name.startsWith("Wechat") ? "com.tencent.mm" : "com.tencent.mobileqq");
	}
}
