/*
 * Lists filter type names and shows a check icon beside the selected one; setSelectedIndex moves
 * the check and refreshes the list.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.utils.ViewUtils;

public class ScreenTypeAdapter extends BaseAdapter {
    private String[] items;
    /**
     * Index into items; a value outside 0 to length minus 1 leaves every row unchecked.
     */
    private int selectedIndex;

    public ScreenTypeAdapter(String[] items, int selectedIndex) {
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, rather than the label.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_item_screen_type_item, parent,
                    false);
        }
        TextView text = ViewUtils.findView(convertView, R.id.screen_type_name_tv);
        ImageView icon = ViewUtils.findView(convertView, R.id.type_select_iv);
        text.setText(items[position]);
        // Visibility is set in both branches so a recycled row drops a check mark left over from
        // another row.
        if (selectedIndex == position) {
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        return convertView;
    }
}
