// Stand-in for the AMap cloud SDK's row detail (not served; never produced).
package com.amap.api.cloud.model;

public class CloudItemDetail {
}
