/*
 * Fills a grid of hot-search keywords: each cell shows the keyword field of one
 * TakeAwayHotSerachBean from the list passed in. A recycled cell keeps its TextView in the view
 * tag, so the TextView is looked up only when a cell is inflated.
 */
package com.ralnevio.zhihuijia.adapter.takeaway;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayHotSerachBean;

import java.util.List;

/** 热门搜索词网格适配器 */
public class SearchHostAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list is kept, not copied, so changes to it appear after notifyDataSetChanged; a
     * null list fails on the first getCount.
     */
    private List<TakeAwayHotSerachBean> mKeywords;

    public SearchHostAdapter(Context context, List<TakeAwayHotSerachBean> keywords) {
        mContext = context;
        mKeywords = keywords;
    }

    @Override
    public int getCount() {
        return mKeywords.size();
    }

    @Override
    public Object getItem(int position) {
        return mKeywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView keywordText;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_host_search, parent, false);
            keywordText = (TextView) convertView.findViewById(R.id.tv_host_searchname);
            // Centering is set only on a freshly inflated view; recycled views already carry it.
            keywordText.setGravity(Gravity.CENTER);
            // The tag holds the TextView itself, which the else branch casts back.
            convertView.setTag(keywordText);
        } else {
            keywordText = (TextView) convertView.getTag();
        }
        keywordText.setText(mKeywords.get(position).keyword);
        return convertView;
    }
}
