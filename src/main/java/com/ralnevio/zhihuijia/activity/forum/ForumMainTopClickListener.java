/*
 * Opens the detail screen for a pinned top post, whose entity is stored as the clicked view's tag.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.view.View;

import com.ralnevio.zhihuijia.activity.ForumDetailActivity;
import com.ralnevio.zhihuijia.data.forum.ForumTopBBsEntity;

class ForumMainTopClickListener implements View.OnClickListener {
    final ForumMainFragment fragment;

    ForumMainTopClickListener(ForumMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ForumTopBBsEntity entity = (ForumTopBBsEntity) v.getTag();
        // The type argument is fixed at 0 here, unlike list taps, which pass the post's own
        // type_id.
        ForumDetailActivity.launcher(fragment.mContext, entity.id, 0);
    }
}
