// Stand-in for the AMap cloud SDK's search result (not served).
package com.amap.api.cloud.search;

import com.amap.api.cloud.model.CloudItem;

import java.util.ArrayList;

public class CloudResult {
	private CloudSearch.Query query;
	private ArrayList<CloudItem> clouds;

	CloudResult(CloudSearch.Query query, ArrayList<CloudItem> clouds) {
		this.query = query;
		this.clouds = clouds;
	}

	public CloudSearch.Query getQuery() {
		return query;
	}

	public ArrayList<CloudItem> getClouds() {
		return clouds;
	}
}
