/*
 * Receives WeChat SDK callbacks and shows the payment outcome in a dialog. When the user confirms,
 * it stores the error code under "resp" in the "top_cate" preferences and closes. Both onCreate
 * and onNewIntent pass their intent to handleIntent, which delivers the response to onResp.
 */
package com.sybevia.ui.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.sybevia.ui.R;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI api;
	private SharedPreferences preferences = null;
	private SharedPreferences.Editor editor = null;
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        preferences = getSharedPreferences("top_cate", MODE_PRIVATE);
        editor = preferences.edit();
    	// onNewIntent uses api as well, so it must be created here before any later intent
    	// arrives.
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
        
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(final BaseResp resp) {
        String result = "";  
		// 0 means success and -1 means failure; any other code, for example -2, is shown as
		// cancelled.
		if (resp.errCode == 0) {
			result = "支付完成"; 
		}else if (resp.errCode == -1) {
			result = "支付失败";
		}else {
			result = "您已取消支付";
		}
        // 5: 微信支付结果
        if (resp.getType() == 5) {   
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(result);
            builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The code is saved only when the button is tapped; commit writes it
					// synchronously before finish.
					editor.putInt("resp", resp.errCode);
					editor.commit();
					finish();
				}
			});
			// Because the dialog cannot be cancelled, the button is the only way out, so the
			// result is always saved before the activity closes.
			builder.setCancelable(false);
			builder.show();
        }  
	}
}
