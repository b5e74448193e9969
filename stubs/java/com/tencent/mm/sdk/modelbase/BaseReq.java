// Stand-in for the old WeChat SDK's request base (not served in this package).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public abstract int getType();
}
