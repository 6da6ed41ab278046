/*
 * Passes the tapped string and its position to the dialog's StringSelectListener. Unlike the other
 * pickers it never dismisses the dialog, so the listener decides when it closes.
 */
package com.ralnevio.zhihuijia.view.dialog;

import android.view.View;
import android.widget.AdapterView;

class StringItemClickListener implements AdapterView.OnItemClickListener
{
    final StringListDialog dialog;

    StringItemClickListener(StringListDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(dialog.listener != null)
            dialog.listener.onSelected(dialog.items.get(position),position);
    }
}
