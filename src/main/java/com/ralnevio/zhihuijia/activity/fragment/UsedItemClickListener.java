/*
 * Opens UsedDetailActivity for the tapped row of CollectUsedFragment and passes that row's id
 * under "intent.detailId".
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.activity.UsedDetailActivity;
import com.ralnevio.zhihuijia.data.used.UsedListItemBean;

class UsedItemClickListener implements AdapterView.OnItemClickListener {

    final CollectUsedFragment usedFragment;

    UsedItemClickListener(CollectUsedFragment fragment) {
        usedFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
        intent = new Intent(usedFragment.mContext, UsedDetailActivity.class);
        // The click position indexes mDataList directly, so the list view must have no header rows
        // that would offset positions.
        intent.putExtra("intent.detailId", ((UsedListItemBean) usedFragment.mDataList.get(position)).getId());
        usedFragment.mContext.startActivity(intent);
    }
}
