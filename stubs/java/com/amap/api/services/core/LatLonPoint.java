// Stand-in for the AMap services SDK's LatLonPoint (not served).
package com.amap.api.services.core;

public class LatLonPoint {
	private double lat, lon;

	public LatLonPoint(double lat, double lon) {
		this.lat = lat;
		this.lon = lon;
	}

	public double getLatitude() {
		return lat;
	}

	public double getLongitude() {
		return lon;
	}
}
