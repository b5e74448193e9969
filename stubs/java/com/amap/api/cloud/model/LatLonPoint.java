// Stand-in for AMap's LatLonPoint (not served): used by the cloud search and geocoding stand-ins.
package com.amap.api.cloud.model;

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
