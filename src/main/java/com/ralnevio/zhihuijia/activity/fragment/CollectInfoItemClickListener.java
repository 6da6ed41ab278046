/*
 * Opens the news detail screen for a tapped information favourite. It sends the item's id under
 * values and the whole item under news.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.activity.NewsdetailsActivity;
import com.ralnevio.zhihuijia.data.NewsBean;

import java.io.Serializable;

/**
 * 收藏-信息item点击监听器
 */
class CollectInfoItemClickListener implements AdapterView.OnItemClickListener {

    private final CollectInfoFragment fragment;

    CollectInfoItemClickListener(CollectInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(fragment.mContext,NewsdetailsActivity.class);
        // The id and the object are both read from the same position in the fragment's list, which
        // must match the rows shown.
        intent.putExtra("values", ((NewsBean) fragment.mDataList.get(position)).getId());
        // The entry must implement Serializable, or this cast throws ClassCastException at the
        // moment of the tap.
        intent.putExtra("news", (Serializable) fragment.mDataList.get(position));
        fragment.mContext.startActivity(intent);
    }

}
