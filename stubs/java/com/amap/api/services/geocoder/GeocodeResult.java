/* Stand-in for the AMap search SDK (com.amap.api.services): a plain stand-in written for this app. There is no
 * search service: a reverse-geocode request answers with a non-zero error code and no POIs. */
package com.amap.api.services.geocoder;

/**
 * 地理编码结果（本替身不会产生）
 */
public class GeocodeResult {
}
