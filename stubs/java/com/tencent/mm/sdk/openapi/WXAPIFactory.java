// Stand-in for the old WeChat SDK (not served in this package): "WeChat" answers a request by starting the app's WXPayEntryActivity.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
	private static int answer = -2;

	// Only tests call this: the errCode WeChat answers (-2 = cancelled, unpaid).
	public static void setAnswer(int errCode) {
		answer = errCode;
	}

	// ctx is read only in the methods: callers may pass an activity not attached yet.
	public static IWXAPI createWXAPI(final Context ctx, String appId) {
		return new IWXAPI() {
			public boolean registerApp(String id) {
				return true;
			}

			public boolean isWXAppInstalled() {
				try {
					ctx.getPackageManager().getPackageInfo("com.tencent.mm", 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			public boolean isWXAppSupportAPI() {
				return isWXAppInstalled();
			}

			public boolean sendReq(BaseReq req) {
				ctx.startActivity(new Intent().setClassName(ctx, ctx.getPackageName() + ".wxapi.WXPayEntryActivity")
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("wx_type", req.getType()).putExtra("wx_errcode", answer));
				return true;
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (!intent.hasExtra("wx_errcode")) {
					return false;
				}
				PayResp resp = new PayResp();
				resp.errCode = intent.getIntExtra("wx_errcode", -1);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
