/* Stand-in for the AMap search SDK (com.amap.api.services): a plain stand-in written for this app. There is no
 * search service: a reverse-geocode request answers with a non-zero error code and no POIs. */
package com.amap.api.services.core;

/**
 * 兴趣点
 */
public class PoiItem {

    private final String mId;
    private final LatLonPoint mPoint;
    private final String mTitle;
    private final String mSnippet;

    public PoiItem(String id, LatLonPoint point, String title, String snippet) {
        mId = id;
        mPoint = point;
        mTitle = title;
        mSnippet = snippet;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSnippet() {
        return mSnippet;
    }
}
