/* Stand-in for the AMap search SDK (com.amap.api.services): a plain stand-in written for this app. There is no
 * search service: a reverse-geocode request answers with a non-zero error code and no POIs. */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 逆地理编码得到的地址
 */
public class RegeocodeAddress {

    private final List<PoiItem> mPois = new ArrayList<PoiItem>();

    public List<PoiItem> getPois() {
        return mPois;
    }
}
