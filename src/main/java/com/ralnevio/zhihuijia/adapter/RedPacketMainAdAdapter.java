/*
 * Builds one RedPacketAdFragment per RedPlannedEntity, passing the entity as a serializable
 * "planned" argument and the constructor's activity to the fragment's constructor. The page count
 * is the size of the plan list. Because getItemPosition returns POSITION_NONE, a
 * notifyDataSetChanged call after the list changes rebuilds every page through getItem instead of
 * keeping existing fragments.
 */
package com.ralnevio.zhihuijia.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.ralnevio.zhihuijia.activity.RedPacketMainActivity;
import com.ralnevio.zhihuijia.activity.fragment.RedPacketAdFragment;
import com.ralnevio.zhihuijia.data.red.RedPlannedEntity;

import java.util.List;

public class RedPacketMainAdAdapter extends FragmentStatePagerAdapter {

    /**
     * Not copied; the caller's list is read on each getCount and getItem, so changes to it show up
     * after notifyDataSetChanged.
     */
    private List<RedPlannedEntity> mPlannedList;

    private RedPacketMainActivity mActivity;

    public RedPacketMainAdAdapter(FragmentManager fm, List<RedPlannedEntity> plans,
                                  RedPacketMainActivity activity) {
        super(fm);
        mPlannedList = plans;
        mActivity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        RedPacketAdFragment fragment = new RedPacketAdFragment(mActivity);
        Bundle bundle = new Bundle();
        bundle.putSerializable("planned", mPlannedList.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    // always recreate pages when the data set changes
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mPlannedList.size();
    }
}
