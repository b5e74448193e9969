// Stand-in for ShareSDK's QZone platform (not served): holds its name.
package cn.sharesdk.tencent.qzone;

/**
 * Only a name in this stub; ShareSDK's QZone is a Platform.
 */
public class QZone {
	public static final String NAME = "QZone";
}
