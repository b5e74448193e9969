// Stand-in for the AMap location SDK's options (not served): the stand-in always locates once.
package com.amap.api.location;

public class AMapLocationClientOption {
	public enum AMapLocationMode {
		Hight_Accuracy
	}

	/**
	 * Every setter in this stub is empty.
	 */
	public void setLocationMode(AMapLocationMode mode) {
	}

	public void setNeedAddress(boolean b) {
	}

	public void setOnceLocation(boolean b) {
	}

	public void setWifiActiveScan(boolean b) {
	}

	public void setMockEnable(boolean b) {
	}

	public void setInterval(long ms) {
	}
}
