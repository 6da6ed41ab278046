/*
 * Opens the post list for a category tapped in the grid backed by categoryThreeList.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ForumMainCategoryClickListener implements AdapterView.OnItemClickListener {
    final ForumMainFragment fragment;

    ForumMainCategoryClickListener(ForumMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Builds the Intent by hand and starts it from mContext, unlike the all-categories screen,
        // which goes through showActivity; both use the extra key post_introduce.
        Intent intent = new Intent(fragment.mContext, ForumPostMainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("post_introduce", (Serializable) fragment.categoryThreeList.get(position));
        intent.putExtras(bundle);
        fragment.mContext.startActivity(intent);
    }
}
