/*
 * Pages through a list of prepared views, using each view itself as its page key and adding it to
 * or removing it from the ViewPager container. Only the first eight views are paged, so a list of
 * ten gives eight pages and the views at indexes 8 and 9 are never shown.
 */
package com.ralnevio.zhihuijia.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class HomeViewPagerAdapter extends PagerAdapter {
    List<View> viewLists ;

    public HomeViewPagerAdapter(List<View> viewLists) {
        this.viewLists = viewLists;
    }

    // at most 8 pages are shown
    @Override
    public int getCount() {
        return viewLists.size()<=8?viewLists.size():8;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o ;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(viewLists.get(position));

    }

    @Override
    public Object instantiateItem(View container, int position) {
        // A null entry is not added, but it is still returned as the page key.
        View view = viewLists.get(position);
        if(view != null){
            ((ViewPager)container).addView(view);
        }
        return view;
    }


}
