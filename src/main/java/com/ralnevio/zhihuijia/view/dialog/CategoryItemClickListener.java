/*
 * Passes a tapped row's position to the dialog's IndexSelectListener, if one is set, and then
 * closes the dialog in every case.
 */
package com.ralnevio.zhihuijia.view.dialog;

import android.view.View;
import android.widget.AdapterView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener
{
    final CategoryDialog dialog;

    CategoryItemClickListener(CategoryDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (dialog.listener != null)
            dialog.listener.onIndexSelected(position);

        dialog.dismiss();
    }
}
