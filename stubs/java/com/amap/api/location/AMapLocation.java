// Stand-in for the AMap location SDK's fix (not served): a platform Location with an address.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
	private String address;

	AMapLocation(Location l, String address) {
		super(l);
		this.address = address;
	}

	public String getAddress() {
		return address;
	}
}
