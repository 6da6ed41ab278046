/*
 * Adapter that shows the title of each AppForumCategoryEntity in the owning CategoryDialog's
 * categories list, one row per entry. It reads the dialog's list directly, so changes to that list
 * appear after notifyDataSetChanged.
 */
package com.ralnevio.zhihuijia.view.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.data.home.AppForumCategoryEntity;

class CategoryAdapter extends BaseAdapter
{
    final CategoryDialog dialog;

    CategoryAdapter(CategoryDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        // A null categories list shows as an empty list instead of failing here.
        return dialog.categories == null ?0 :dialog.categories.size();
    }

    @Override
    public Object getItem(int position) {
        return dialog.categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CategoryViewHolder viewHolder ;

        // Rows are inflated once and then recycled. The holder kept in the view's tag avoids a
        // findViewById on each reuse, and the 20dp top and bottom padding is set only when a row
        // is first inflated.
        if (convertView == null)
        {
            viewHolder = new CategoryViewHolder(this);
            convertView = LayoutInflater.from(dialog.context).inflate(R.layout.item_host_search, parent, false);
            viewHolder.label = (TextView) convertView.findViewById(R.id.tv_host_searchname);
            viewHolder.label.setPadding(0, DensityUtils.dpToPx(dialog.context, 20), 0,
                    DensityUtils.dpToPx(dialog.context, 20));
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (CategoryViewHolder) convertView.getTag();
        }

        AppForumCategoryEntity entity = (AppForumCategoryEntity) dialog.categories.get(position);
        viewHolder.label.setText(entity.title);

        return convertView;
    }
}
