/*
 * Opens the post list of a category tapped on the all-categories screen.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ForumMainAllTypeClickListener implements AdapterView.OnItemClickListener {
    final ForumMainAllTypeActivity activity;

    ForumMainAllTypeClickListener(ForumMainAllTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The position indexes categoryList directly, so the adapter rows must follow that list's
        // order; the item is sent under the key post_introduce.
        bundle.putSerializable("post_introduce", (Serializable) activity.categoryList.get(position));
        activity.showActivity(activity, ForumPostMainActivity.class, bundle);
    }
}
