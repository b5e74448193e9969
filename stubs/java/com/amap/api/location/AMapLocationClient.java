// Stand-in for the AMap location SDK (not served): one fix from the platform's last known location.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.amap.api.services.core.AmapData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AMapLocationClient {
	private Context context;
	private AMapLocationListener listener;

	public AMapLocationClient(Context context) {
		this.context = context;
	}

	public void setLocationOption(AMapLocationClientOption option) {
	}

	public void setLocationListener(AMapLocationListener l) {
		listener = l;
	}

	/**
	 * Options are ignored in this stub: at most one fix is sent, taken from the last known GPS
	 * location or else the network one, and none arrives if neither exists, rather than locating
	 * afresh as AMap does.
	 */
	public void startLocation() {
		AmapData.post(new Runnable() {
			public void run() {
				LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
				Location l = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if (l == null)
					l = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				if (l == null || listener == null)
					return;
				// The address is the nearest named place.
				String name = "";
				int min = Integer.MAX_VALUE;
				try {
					JSONArray places = AmapData.load().getJSONArray("places");
					for (int i = 0; i < places.length(); i++) {
						JSONObject p = places.getJSONObject(i);
						int d = AmapData.dist(l.getLatitude(), l.getLongitude(), p.getDouble("lat"), p.getDouble("lon"));
						if (d < min) {
							min = d;
							name = p.getString("name");
						}
					}
				} catch (JSONException e) {
					throw new RuntimeException(e);
				}
				listener.onLocationChanged(new AMapLocation(l, name));
			}
		});
	}

	// Releases the client: a fix still posted is not delivered.
	public void onDestroy() {
		listener = null;
	}
}
