/*
 * Adapter that shows StringListDialog's items as plain text rows. It reads the dialog's list live,
 * so a null list shows as empty.
 */
package com.ralnevio.zhihuijia.view.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.utils.ViewUtils;

class StringListAdapter extends BaseAdapter
{
    final StringListDialog dialog;

    StringListAdapter(StringListDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public int getCount()
    {
        return dialog.items == null ?0 :dialog.items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return dialog.items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Rows are recycled without a holder; the label is looked up through ViewUtils.findView on
        // every bind instead of being kept in a tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(dialog.context).inflate(
                    R.layout.item_host_search, parent, false);
        }

        TextView tw = (TextView) ViewUtils.findView(convertView, R.id.tv_host_searchname);
        // When the dialog was opened with selectedIndex 1, the first row is wrapped in an
        // immediate-delivery label, e.g. an item "12:30" reads 立即送达(大约12:30送到). All other rows,
        // and any other selectedIndex, show the string unchanged.
        if(dialog.selectedIndex == 1 && position == 0)
            tw.setText("立即送达" + "(大约"+dialog.items.get(position)+"送到)");
        else
            tw.setText(dialog.items.get(position));

        return convertView;
    }
}
