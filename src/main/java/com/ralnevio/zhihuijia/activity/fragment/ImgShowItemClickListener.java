/*
 * Toggles the selection of one shown image. It flips the item's flag, swaps the edit icon between
 * the selected and unselected drawables, and reports the new state and the item's position to the
 * hosting ShowImagesActivity.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.view.View;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.ShowImagesActivity;
import com.ralnevio.zhihuijia.data.forum.SelpicImageItem;

class ImgShowItemClickListener implements View.OnClickListener {

    final ImgShowFragment fragment;

    final SelpicImageItem item;

    ImgShowItemClickListener(final ImgShowFragment fragment, final SelpicImageItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Flipping the flag first means both the icon and the report show the new state.
        item.isSelected = !item.isSelected;
        if (item.isSelected) {
            fragment.editView.setImageResource(R.drawable.cs_icon_data_select);
        } else {
            fragment.editView.setImageResource(R.drawable.cs_icon_data_unselect);
        }
        ((ShowImagesActivity) fragment.mContext).setEdit(item.isSelected, item.position);
    }
}
