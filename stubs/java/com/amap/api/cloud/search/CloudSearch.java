// Stand-in for the AMap cloud search SDK (not served): tables come from stubs/data/amap.json.
package com.amap.api.cloud.search;

import android.content.Context;

import com.amap.api.cloud.model.AMapCloudException;
import com.amap.api.cloud.model.CloudItem;
import com.amap.api.cloud.model.CloudItemDetail;
import com.amap.api.cloud.model.LatLonPoint;
import com.amap.api.services.core.AmapData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudSearch {
	public interface OnCloudSearchListener {
		void onCloudSearched(CloudResult result, int rCode);

		void onCloudItemDetailSearched(CloudItemDetail detail, int rCode);
	}

	public static class SearchBound {
		LatLonPoint center;
		int radius;

		public SearchBound(LatLonPoint center, int radius) {
			this.center = center;
			this.radius = radius;
		}
	}

	public static class Query {
		JSONArray rows;
		SearchBound bound;
		int pageSize = 20;

		/**
		 * The query text is ignored in this stub, so every table row within the bound matches,
		 * unlike AMap's keyword search.
		 */
		public Query(String tableid, String query, SearchBound bound) throws AMapCloudException {
			rows = AmapData.load().optJSONObject("tables").optJSONArray(tableid);
			if (rows == null)
				throw new AMapCloudException("unknown table " + tableid);
			this.bound = bound;
		}

		public void setPageSize(int size) {
			pageSize = size;
		}
	}

	private OnCloudSearchListener listener;

	public CloudSearch(Context context) {
	}

	public void setOnCloudSearchListener(OnCloudSearchListener l) {
		listener = l;
	}

	// Rows within the bound's radius, at most a page.
	public void searchCloudAsyn(final Query q) {
		// Rows come from the bundled amap.json rather than from AMap's cloud service.
		AmapData.post(new Runnable() {
			public void run() {
				ArrayList<CloudItem> items = new ArrayList<CloudItem>();
				try {
					for (int i = 0; i < q.rows.length() && items.size() < q.pageSize; i++) {
						JSONObject r = q.rows.getJSONObject(i);
						LatLonPoint c = q.bound.center;
						int d = AmapData.dist(c.getLatitude(), c.getLongitude(), r.getDouble("lat"), r.getDouble("lon"));
						if (d > q.bound.radius)
							continue;
						HashMap<String, String> f = new HashMap<String, String>();
						for (Iterator<String> k = r.keys(); k.hasNext();) {
							String key = k.next();
							if (!key.equals("lat") && !key.equals("lon"))
								f.put(key, r.getString(key));
						}
						items.add(new CloudItem(d, f));
					}
				} catch (JSONException e) {
					throw new RuntimeException(e);
				}
				listener.onCloudSearched(new CloudResult(q, items), 1000);
			}
		});
	}
}
