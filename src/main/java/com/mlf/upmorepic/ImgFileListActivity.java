package com.mlf.upmorepic;

import java.util.ArrayList;

import org.json.JSONArray;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

// 多选本机图片，确定后以 JSON 数组存入 top_cate 的 json，由 MainActivity.onResume 上传
public class ImgFileListActivity extends Activity
{
	private ListView list;
	private ArrayList<String> paths = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (c != null)
		{
			while (c.moveToNext())
			{
				paths.add(c.getString(0));
			}
			c.close();
		}
		list = new ListView(this);
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, paths));
		Button ok = new Button(this);
		ok.setText("确定");
		ok.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				JSONArray json = new JSONArray();
				SparseBooleanArray checked = list.getCheckedItemPositions();
				for (int i = 0; i < paths.size(); i++)
				{
					if (checked.get(i))
					{
						json.put(paths.get(i));
					}
				}
				getSharedPreferences("top_cate", MODE_PRIVATE).edit().putString("json", json.toString()).commit();
				finish();
			}
		});
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		layout.addView(ok);
		setContentView(layout);
	}
}
