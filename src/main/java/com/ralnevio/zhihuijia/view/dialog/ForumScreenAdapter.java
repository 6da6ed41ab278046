/*
 * Adapter that shows the labels from ForumScreenType.getFilterLabels() as rows in
 * ForumScreenDialog.
 */
package com.ralnevio.zhihuijia.view.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.enums.ForumScreenType;

class ForumScreenAdapter extends BaseAdapter {
    final ForumScreenDialog dialog;
    /**
     * The array reference is taken once, when the adapter is built, and is not fetched again.
     */
    private String[] options = ForumScreenType.getFilterLabels();

    public ForumScreenAdapter(ForumScreenDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        return options == null ? 0 : options.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the label, so a caller that needs the text must index
        // the options array or the dialog's getOptions().
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ForumScreenViewHolder viewHolder;

        // Uses the same pattern as the category list: the holder goes in the tag, and the 20dp
        // vertical padding is set only on newly inflated rows.
        if (convertView == null) {
            viewHolder = new ForumScreenViewHolder(this);
            convertView = LayoutInflater.from(dialog.context).inflate(R.layout.item_host_search, parent, false);
            viewHolder.label = (TextView) convertView.findViewById(R.id.tv_host_searchname);
            viewHolder.label.setPadding(0, DensityUtils.dpToPx(dialog.context, 20), 0,
                    DensityUtils.dpToPx(dialog.context, 20));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ForumScreenViewHolder) convertView.getTag();
        }

        viewHolder.label.setText(options[position]);

        return convertView;
    }
}
