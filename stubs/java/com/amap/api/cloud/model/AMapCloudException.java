// Stand-in for the AMap cloud SDK's exception (not served).
package com.amap.api.cloud.model;

public class AMapCloudException extends Exception {
	public AMapCloudException(String msg) {
		super(msg);
	}
}
