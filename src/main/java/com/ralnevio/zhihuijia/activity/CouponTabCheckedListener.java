/*
 * Swaps the coupon list shown in the fragment_content container when a tab of the coupon
 * RadioGroup is checked. It reuses the four fragment instances held by MineCouponActivity instead
 * of creating new ones.
 */
package com.ralnevio.zhihuijia.activity;

import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.ralnevio.zhihuijia.R;

/**
 * 优惠券切换监听
 */
class CouponTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final MineCouponActivity activity;

    CouponTabCheckedListener(MineCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Replace removes whatever fragment is in the container and adds the chosen one. An id
        // outside the four cases leaves the transaction empty, and committing it changes nothing.
        switch (checkedId) {
            case R.id.rd_coupon_get:
                transaction.replace(R.id.fragment_content, activity.mGetFragment);
                break;
            case R.id.rd_coupon_used:
                transaction.replace(R.id.fragment_content, activity.mUsedFragment);
                break;
            case R.id.rd_coupon_past:
                transaction.replace(R.id.fragment_content, activity.mPastFragment);
                break;
            case R.id.rd_coupon_toused:
                transaction.replace(R.id.fragment_content, activity.mToUseFragment);
                break;
        }
        transaction.commit();
    }
}
