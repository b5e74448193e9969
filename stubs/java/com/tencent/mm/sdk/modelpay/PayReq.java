// Stand-in for the old WeChat SDK's pay request (not served in this package).
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
	public String appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign;

	public int getType() {
		return 5;
	}
}
