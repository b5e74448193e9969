// Stand-in for the JPush client (none is served): keeps alias and stopped flag in the app's "jpush" preferences.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {
	public static void setDebugMode(boolean debug) {
	}

	/**
	 * Empty in this stub, while JPush's init starts its push service.
	 */
	public static void init(Context c) {
	}

	public static void onResume(Context c) {
	}

	public static void onPause(Context c) {
	}

	private static SharedPreferences prefs(Context c) {
		return c.getSharedPreferences("jpush", Context.MODE_PRIVATE);
	}

	public static void stopPush(Context c) {
		prefs(c).edit().putBoolean("stopped", true).commit();
	}

	public static void resumePush(Context c) {
		prefs(c).edit().putBoolean("stopped", false).commit();
	}

	public static boolean isPushStopped(Context c) {
		return prefs(c).getBoolean("stopped", false);
	}

	/**
	 * No server is asked in this stub: the alias is stored and the callback always gets code 0.
	 */
	public static void setAliasAndTags(Context c, final String alias, final Set<String> tags, final TagAliasCallback cb) {
		prefs(c).edit().putString("alias", alias).commit();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				cb.gotResult(0, alias, tags);
			}
		});
	}

	public static void clearAllNotifications(Context c) {
		((NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
	}
}
