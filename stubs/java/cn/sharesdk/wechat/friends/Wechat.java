// Stand-in for ShareSDK's WeChat platform (not served): holds its name.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

/**
 * Only a name and params in this stub; ShareSDK's Wechat is a Platform.
 */
public class Wechat {
	public static final String NAME = "Wechat";

	public static class ShareParams extends Platform.ShareParams {
	}
}
