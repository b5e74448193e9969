// Stand-in helper for the AMap stand-ins: reads stubs/data/amap.json, measures distances.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

public class AmapData {
	public static JSONObject load() {
		try {
			return new JSONObject(new Scanner(AmapData.class.getResourceAsStream("/amap.json"), "UTF-8").useDelimiter("\\A").next());
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	// Haversine distance in metres.
	public static int dist(double lat1, double lon1, double lat2, double lon2) {
		double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
		return (int) Math.round(12742000 * Math.asin(Math.sqrt(a)));
	}

	public static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
