// Stand-in for the AMap cloud SDK's table row (not served).
package com.amap.api.cloud.model;

import java.util.HashMap;

public class CloudItem {
	private int distance;
	private HashMap<String, String> fields;

	public CloudItem(int distance, HashMap<String, String> fields) {
		this.distance = distance;
		this.fields = fields;
	}

	public int getDistance() {
		return distance;
	}

	public HashMap<String, String> getCustomfield() {
		return fields;
	}
}
