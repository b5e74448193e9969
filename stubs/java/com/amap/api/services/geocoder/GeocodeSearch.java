// Stand-in for the AMap geocoding SDK (not served): answers from stubs/data/amap.json.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AmapData;
import com.amap.api.cloud.model.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeocodeSearch {
	public interface OnGeocodeSearchListener {
		void onGeocodeSearched(GeocodeResult result, int rCode);

		void onRegeocodeSearched(RegeocodeResult result, int rCode);
	}

	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener l) {
		listener = l;
	}

	// Places whose name contains the query.
	public void getFromLocationNameAsyn(final GeocodeQuery query) {
		// Matches place names in the bundled amap.json by substring instead of asking AMap's
		// geocoding service.
		AmapData.post(new Runnable() {
			public void run() {
				List<GeocodeAddress> list = new ArrayList<GeocodeAddress>();
				try {
					JSONArray places = AmapData.load().getJSONArray("places");
					for (int i = 0; i < places.length(); i++) {
						JSONObject p = places.getJSONObject(i);
						if (p.getString("name").contains(query.name))
							list.add(new GeocodeAddress(new LatLonPoint(p.getDouble("lat"), p.getDouble("lon"))));
					}
				} catch (JSONException e) {
					throw new RuntimeException(e);
				}
				listener.onGeocodeSearched(new GeocodeResult(list), 1000);
			}
		});
	}
}
