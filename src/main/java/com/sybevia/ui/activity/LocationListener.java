package com.sybevia.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

// Passes each location fix to the activity as msg 110.
public class LocationListener implements AMapLocationListener
{
	private Handler handler;

	public LocationListener(Handler handler)
	{
		this.handler = handler;
	}

	@Override
	public void onLocationChanged(AMapLocation location)
	{
		handler.sendMessage(Message.obtain(handler, 110, location));
	}
}
