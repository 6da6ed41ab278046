/*
 * Switches the category screen between its newest, hottest and featured fragments as the radio
 * selection changes. Each switch gets a fresh transaction from the support fragment manager.
 */
package com.ralnevio.zhihuijia.activity;

import android.widget.RadioGroup;

import com.ralnevio.zhihuijia.R;

class ForumSortCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final ForumSortActivity activity;

    ForumSortCheckedListener(ForumSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A new transaction is begun for each change because a committed FragmentTransaction
        // cannot be committed again. Any checked id other than the three buttons changes nothing.
        switch (checkedId) {
            case R.id.forum_sort_rb_left:// 最新
                activity.switchFragment(activity.mNewestFragment, activity
                        .getSupportFragmentManager().beginTransaction());
                break;
            case R.id.forum_sort_rb_middle:// 最热
                activity.switchFragment(activity.mHotestFragment, activity
                        .getSupportFragmentManager().beginTransaction());
                break;
            case R.id.forum_sort_rb_right:// 精华
                activity.switchFragment(activity.mElitestFragment, activity
                        .getSupportFragmentManager().beginTransaction());
                break;
        }
    }
}
