// Stand-in for the UnionPay payment SDK (not served): starts its PayActivity for request 10.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {
	// The pay_result PayActivity answers; only tests change it.
	public static String answer = "cancel";

	public static int startPay(Context ctx, String spId, String sysProvider, String tn, String mode) {
		((Activity) ctx).startActivityForResult(new Intent(ctx, PayActivity.class), 10);
		return 0;
	}
}
