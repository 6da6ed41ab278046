/*
 * Pages a map of IGridView views keyed by page index. instantiateItem adds the view for a position
 * to the container and returns that same view as the page key; isViewFromObject matches by
 * identity, and destroyItem removes it. Keys must run from 0 to size minus 1, because getCount is
 * the map size: keys 0, 1 and 2 give three pages.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ralnevio.zhihuijia.view.IGridView;

import java.util.Map;

public class ForumViewpagerAdapter extends PagerAdapter {

    private Map<Integer, IGridView> map;

    public ForumViewpagerAdapter(Context context, Map<Integer, IGridView> map) {
        this.map = map;
    }

    @Override
    public int getCount() {
        return map == null ? 0 : map.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(map.get(position));
        return map.get(position);
    }
}
