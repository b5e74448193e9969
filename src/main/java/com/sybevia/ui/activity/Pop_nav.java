/*
 * Full-screen, dimmed popup that offers two map apps and shows itself as soon as it is built.
 * statu checks the installed packages: for a missing app it shows that app's download button,
 * wires it to the caller's listener and hides its radio button; for an installed app it puts the
 * listener on the whole row instead. The caller can then tick rows with rb_bd and rb_gd, and mark
 * a download as running with bdbt and gdbt. Releasing a touch above pop_layout dismisses the
 * popup.
 */
package com.sybevia.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.sybevia.ui.R;

import java.util.ArrayList;
import java.util.List;

public class Pop_nav extends PopupWindow{
	private View mMenuView,parent;
	private RadioButton rb_bd,rb_gd;
	private RelativeLayout layout_bd,layout_gd;
	private Button bt_uploadbd,bt_uploadgd;
	private Context context;
	private View.OnClickListener itemsOnClick;
	public Pop_nav(Activity context,View.OnClickListener itemsOnClick,View parent) {
		super(context);
		this.context = context;
		this.itemsOnClick = itemsOnClick;
		this.parent = parent;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.pop_nav, null);
		bt_uploadbd = (Button) mMenuView.findViewById(R.id.bt_bd);
		bt_uploadgd = (Button) mMenuView.findViewById(R.id.bt_gd);
		rb_bd = (RadioButton) mMenuView.findViewById(R.id.rb_bd);
		rb_gd = (RadioButton) mMenuView.findViewById(R.id.rb_gd);
		layout_bd = (RelativeLayout) mMenuView.findViewById(R.id.Relatbd);
		layout_gd = (RelativeLayout) mMenuView.findViewById(R.id.Relatgd);
		// statu needs the views found above and the listener stored earlier, so it must run after
		// them and before the popup is shown.
		statu();
		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);  
		// Alpha 0xb0 is 176 of 255, so the black backdrop is about 69 percent opaque.
		ColorDrawable dw = new ColorDrawable(0xb0000000);  
		this.setBackgroundDrawable(dw);  
		// Called from the constructor, so parent must already be attached to a window.
		show();
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The popup closes only when a touch is released above the top edge of pop_layout;
				// returning true consumes every event that reaches mMenuView.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
	}
	public void show(){
		// Each show resets both radio buttons to unchecked, so a popup shown again starts with
		// nothing selected.
		showAtLocation(parent, Gravity.CENTER, 0, 0);
		rb_bd.setChecked(false);
		rb_gd.setChecked(false); 
	}
	public void rb_bd(boolean statu){
		rb_bd.setChecked(statu);
	}
	public void rb_gd(boolean statu){
		rb_gd.setChecked(statu);
	}
	public void gdbt(){
		// Only the label and focusability change; the click listener attached in statu stays in
		// place.
		bt_uploadgd.setText("下载中");
		bt_uploadgd.setFocusable(false);
	}
	public void bdbt(){
		bt_uploadbd.setText("下载中");
		bt_uploadbd.setFocusable(false);
	}
	public void statu(){
		if (!isAppInstalled(context, "com.autonavi.minimap")) {
			bt_uploadgd.setVisibility(View.VISIBLE);
			rb_gd.setVisibility(View.GONE);
			bt_uploadgd.setOnClickListener(itemsOnClick);
		}else {
			layout_gd.setOnClickListener(itemsOnClick);
		}
		if (!isAppInstalled(context, "com.baidu.BaiduMap")) {
			bt_uploadbd.setVisibility(View.VISIBLE);
			bt_uploadbd.setOnClickListener(itemsOnClick);
			rb_bd.setVisibility(View.GONE);
		}else {
			layout_bd.setOnClickListener(itemsOnClick);
		}
	}
	//用于判断手机中是否存在指定包名的程序
	public static boolean isAppInstalled(Context context, String packagename){
		// Every installed package name is collected and searched; if the list is null, the result
		// is false.
		List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
		List<String> pName = new ArrayList<String>();
		if(pinfo != null){
			for(int i = 0; i < pinfo.size(); i++){
				pName.add(pinfo.get(i).packageName);
			}
		}
		return pName.contains(packagename);
	}
}
