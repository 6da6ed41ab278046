/*
 * Pages through shop ad images and creates one FindShopAdItemFragment for each image URL. Each
 * fragment gets its own URL under "find_ad_imgs", the whole array under "find_ads" and its index
 * under "ads_position".
 */
package com.ralnevio.zhihuijia.adapter.find;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.ralnevio.zhihuijia.activity.fragment.FindShopAdItemFragment;

public class FindShopsDetailsAdapter extends FragmentStatePagerAdapter {

    private String[] mImages;

    public FindShopsDetailsAdapter(FragmentManager fm, String[] images) {
        super(fm);
        this.mImages=images;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return mImages.length;
    }

    /**
     * A FragmentStatePagerAdapter may destroy pages and rebuild them later through this method, so
     * everything a page needs goes into its arguments.
     */
    @Override
    public Fragment getItem(int position) {
        FindShopAdItemFragment fragment = new FindShopAdItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("find_ad_imgs",mImages[position]);
        bundle.putStringArray("find_ads",mImages);
        bundle.putInt("ads_position",position);
        fragment.setArguments(bundle);
        return fragment;
    }
}
