/*
 * Opens the forum detail screen when a row of the fragment's collected-posts list is tapped,
 * passing that row's id as the "forumId" extra.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.activity.ForumDetailActivity;

class CollectBbsItemClickListener implements AdapterView.OnItemClickListener {

    final CollectBbsFragment fragment;

    CollectBbsItemClickListener(final CollectBbsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.mContext, ForumDetailActivity.class);
        // Position indexes entityList directly, so that list must match the adapter's row order;
        // the id is sent as a String.
        intent.putExtra("forumId", String.valueOf(fragment.entityList.get(position).id));
        fragment.startActivity(intent);
    }
}
