// Stand-in for UnionPay's payment screen (not served): answers at once with UPPayAssistEx.answer.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unionpay.UPPayAssistEx;

public class PayActivity extends Activity {
	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		setResult(RESULT_OK, new Intent().putExtra("pay_result", UPPayAssistEx.answer));
		finish();
	}
}
