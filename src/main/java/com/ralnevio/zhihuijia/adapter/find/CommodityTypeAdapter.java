/*
 * Binds product sub-categories to list rows that show only each entry's title in a gray text view.
 * A row is inflated once, its child views are stored in a CommodityTypeViewHolder kept as the
 * view's tag, and recycled rows take that holder back instead of searching again. The head and
 * arrow images are hidden when the row is created.
 */
package com.ralnevio.zhihuijia.adapter.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.data.home.AppFindProductCategotyEntity;

import java.util.List;

/**
 * @Description: 商品类别Adapter
 */

public class CommodityTypeAdapter extends BaseAdapter {
    private Context context;
    private List<AppFindProductCategotyEntity.ProductCategotySub> items;
    private LayoutInflater inflater;

    public CommodityTypeAdapter(Context context, List<AppFindProductCategotyEntity.ProductCategotySub> items) {
        this.context = context;
        // The caller's list reference is kept, not copied, so changes to that list appear after
        // notifyDataSetChanged.
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommodityTypeViewHolder holder = null;
        // A holder is built only for a newly inflated row; a recycled convertView already carries
        // one in its tag.
        if(convertView == null) {
            holder = new CommodityTypeViewHolder();
            convertView = inflater.inflate(R.layout.csl_find_commodity_type_item, parent, false);
            holder.headImage = (ImageView) convertView.findViewById(R.id.type_head_1);
            holder.nameText = (TextView) convertView.findViewById(R.id.type_name_1);
            holder.arrowImage = (ImageView) convertView.findViewById(R.id.type_arrow_1);
            // Both images are hidden only at inflation; nothing later makes them visible, so
            // recycled rows stay the same.
            holder.headImage.setVisibility(View.GONE);
            holder.arrowImage.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (CommodityTypeViewHolder) convertView.getTag();
        }
        // The colour is set again on every bind, so recycled rows get it as well.
        holder.nameText.setTextColor(context.getResources().getColor(R.color.gray_56));
        holder.nameText.setText(this.items.get(position).title);
        return convertView;
    }
}
