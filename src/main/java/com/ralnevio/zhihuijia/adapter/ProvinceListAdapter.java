/*
 * Shows each ProviceBean's full name in a single-text row of csl_citys_listview_item and keeps the
 * row's image hidden. A null list shows no rows, and item ids are the positions.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.data.ProviceBean;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.List;

/** 省份列表适配器 */
public class ProvinceListAdapter extends BaseAdapter {

    private Context mContext;
    private List<ProviceBean> mProvinces;
    private LayoutInflater mInflater;

    public ProvinceListAdapter(Context context, List<ProviceBean> provinces) {
        mContext = context;
        mProvinces = provinces;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mProvinces == null ? 0 : mProvinces.size();
    }

    @Override
    public Object getItem(int position) {
        // position must be below getCount(); no range check is made here.
        return mProvinces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when there is no view to reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.csl_citys_listview_item, parent, false);
        }
        TextView itemName = ViewUtils.findView(convertView, R.id.tv_my_listview_item);
        ImageView imgView = ViewUtils.findView(convertView, R.id.imv_my_listview_item);
        // The image is hidden on every bind, so a reused row never shows it, whatever state the
        // row had before.
        imgView.setVisibility(View.GONE);
        itemName.setText(mProvinces.get(position).getFullname());
        return convertView;
    }
}
