// Stand-in for the AMap geocoding SDK's address (not served).
package com.amap.api.services.geocoder;

import com.amap.api.cloud.model.LatLonPoint;

public class GeocodeAddress {
	private LatLonPoint point;

	GeocodeAddress(LatLonPoint point) {
		this.point = point;
	}

	public LatLonPoint getLatLonPoint() {
		return point;
	}
}
