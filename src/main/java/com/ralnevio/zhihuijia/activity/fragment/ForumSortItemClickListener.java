/*
 * Opens the forum detail screen for a tapped row of the sorted forum list and asks for a result
 * back.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.activity.ForumDetailActivity;

class ForumSortItemClickListener implements AdapterView.OnItemClickListener {

    final ForumSortFragment fragment;

    ForumSortItemClickListener(final ForumSortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Intent intent = new Intent(fragment.mContext, ForumDetailActivity.class);
        // The position is stored on the fragment before the lookup, so it stays set after the
        // detail screen returns.
        fragment.mCurrentSelectedPosition = position;
        intent.putExtra("forumId", fragment.forumListItems.get(fragment.mCurrentSelectedPosition).getId());
        intent.putExtra("intent.jumptoback", true);
        // Starting with request code 900 lets the reply be told apart from other requests;
        // "intent.jumptoback" is set to true for the detail screen.
        fragment.startActivityForResult(intent, 900);
    }
}
