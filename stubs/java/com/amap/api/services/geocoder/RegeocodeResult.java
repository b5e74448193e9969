// Stand-in for the AMap geocoding SDK's reverse result (not served; never produced).
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
