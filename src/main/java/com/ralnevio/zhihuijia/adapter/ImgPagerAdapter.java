/*
 * Gives an image viewer pager one ImgShowFragment per SelpicImageItem. getItem writes the page
 * index into the item's position field and hands the item to the fragment as a serializable
 * argument under "imgurl". As a FragmentStatePagerAdapter, the superclass destroys off-screen
 * fragments after saving their state and calls getItem again when a page is needed anew. The
 * overrides other than getItem and getCount only call the superclass.
 */
package com.ralnevio.zhihuijia.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ralnevio.zhihuijia.activity.fragment.ImgShowFragment;
import com.ralnevio.zhihuijia.data.forum.SelpicImageItem;

import java.util.List;

// 图片详情 ImageView 的 适配器
public class ImgPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Held by reference; getCount is its size, and getDatesList returns the same list.
     */
    private List<SelpicImageItem> datesList;

    public List<SelpicImageItem> getDatesList() {
        return datesList;
    }

    public ImgPagerAdapter(FragmentManager fm, List<SelpicImageItem> datesList) {
        super(fm);
        this.datesList = datesList;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new ImgShowFragment();
        Bundle bundle = new Bundle();
        SelpicImageItem imagbean = datesList.get(position);
        // The item in the list itself is changed, so once getItem has run for it, it records its
        // own index.
        imagbean.position = position;
        bundle.putSerializable("imgurl", imagbean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return super.isViewFromObject(view, object);
    }


    @Override
    public int getCount() {
        return datesList.size();
    }
}
