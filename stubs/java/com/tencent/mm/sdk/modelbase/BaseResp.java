// Stand-in for the old WeChat SDK's response base (not served in this package).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	public int errCode;

	public abstract int getType();
}
