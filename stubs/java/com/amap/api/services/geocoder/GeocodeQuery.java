// Stand-in for the AMap geocoding SDK's query (not served).
package com.amap.api.services.geocoder;

public class GeocodeQuery {
	String name;

	/**
	 * City is ignored here.
	 */
	public GeocodeQuery(String locationName, String city) {
		name = locationName;
	}
}
