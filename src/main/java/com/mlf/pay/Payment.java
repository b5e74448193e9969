package com.mlf.pay;

import android.app.Activity;

import com.mlf.toolkit.Tools;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.unionpay.UPPayAssistEx;

import org.json.JSONException;
import org.json.JSONObject;

// 银联支付与微信支付
public class Payment
{
	public void UPayment(String tn, Activity activity)
	{
		UPPayAssistEx.startPay(activity, null, null, tn, "00");
	}

	public void pay(String json, IWXAPI api)
	{
		PayReq req = new PayReq();
		try
		{
			JSONObject o = new JSONObject(Tools.decode(json));
			req.appId = o.getString("appid");
			req.partnerId = o.getString("partnerid");
			req.prepayId = o.getString("prepayid");
			req.packageValue = o.getString("package");
			req.nonceStr = o.getString("noncestr");
			req.timeStamp = o.getString("timestamp");
			req.sign = o.getString("sign");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			return;
		}
		api.sendReq(req);
	}
}
