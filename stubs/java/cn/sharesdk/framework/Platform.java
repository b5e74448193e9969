// Stand-in for ShareSDK's platform (not served): shares by ACTION_SEND to the platform's app.
package cn.sharesdk.framework;

import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.HashMap;

public class Platform {
	public static final int SHARE_WEBPAGE = 4;
	private final String pkg;
	private PlatformActionListener listener;

	Platform(String pkg) {
		this.pkg = pkg;
	}

	public boolean isClientValid() {
		try {
			ShareSDK.ctx.getPackageManager().getPackageInfo(pkg, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public void setPlatformActionListener(PlatformActionListener l) {
		listener = l;
	}

	/**
	 * Unlike ShareSDK, which shares through the platform's own SDK, this stub only starts an
	 * ACTION_SEND intent and reports completion at once.
	 */
	public void share(ShareParams sp) {
		if (!isClientValid()) {
			listener.onError(this, 9, new Exception(pkg + " not installed"));
			return;
		}
		ShareSDK.ctx.startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(pkg)
				.putExtra(Intent.EXTRA_SUBJECT, sp.title).putExtra(Intent.EXTRA_TEXT, sp.text + " " + (sp.url != null ? sp.url : sp.titleUrl))
				.putExtra("imageUrl", sp.imageUrl).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		listener.onComplete(this, 9, new HashMap<String, Object>());
	}

	public static class ShareParams {
		String url, titleUrl, imageUrl, text, title;

		public void setUrl(String s) {
			url = s;
		}

		public void setTitleUrl(String s) {
			titleUrl = s;
		}

		public void setImageUrl(String s) {
			imageUrl = s;
		}

		public void setText(String s) {
			text = s;
		}

		public void setTitle(String s) {
			title = s;
		}

		public void setShareType(int t) {
			// a web page is the only type shared here
		}
	}
}
