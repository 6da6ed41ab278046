/*
 * Handles a tap on one photo in the picker grid. In avatar mode the photo goes straight to
 * cropping. Otherwise the tap adds or removes the path in the shared
 * ImageSelectionCache.SelectedImages set. A selection also updates activity.selectTotal,
 * activity.curListStr, the cell's mask and tick icon, and the title bar counter.
 */
package com.ralnevio.zhihuijia.activity;

import android.net.Uri;
import android.view.View;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.location.CounterDefaults;
import com.ralnevio.zhihuijia.utils.ImageSelectionCache;
import com.ralnevio.zhihuijia.utils.ResourceStrings;

import java.io.File;

/**
 * 点击选图网格的一项：选头像时裁剪该图；否则选中/取消选中，最多选 CounterDefaults.defaultIndex 张
 */
class SelPhotoItemClickListener implements View.OnClickListener {

    final SelPhotoActivity activity;
    final PhotoViewHolder holder;
    final String path;

    SelPhotoItemClickListener(SelPhotoActivity activity, PhotoViewHolder holder, String path) {
        this.activity = activity;
        this.holder = holder;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        if (activity.isSelIcon()) {
            // In avatar mode, cropping starts immediately and the selection set and counters stay
            // untouched.
            activity.startPhotoZoom(Uri.fromFile(new File(path)));
            return;
        }
        // Membership in the shared cache, not the cell's look, decides whether a tap deselects.
        // Undoing the counters and list is left to activity.noSel.
        if (ImageSelectionCache.SelectedImages.contains(path)) {
            activity.noSel(holder, path);
            holder.selectView.setImageResource(R.drawable.cs_icon_data_unselect);
            return;
        }
        // The limit is checked before counting up. With a limit of 3 and selectTotal already 3, a
        // further tap only shows the toast.
        if (activity.selectTotal >= CounterDefaults.defaultIndex) {
            ViewInject.toast(ResourceStrings.getFormattedString(activity, R.string.toast_selphoto_max,
                    CounterDefaults.defaultIndex));
            return;
        }
        // The count is raised before the title text is built, so the title shows a total that
        // includes this photo.
        activity.selectTotal++;
        activity.curListStr.add(path);
        ImageSelectionCache.SelectedImages.add(path);
        // The mask and tick icon are set directly on this holder, so the cell changes without
        // rebinding the grid.
        holder.maskView.setBackgroundColor(PhotoGridAdapter.MASK_COLOR);
        holder.selectView.setImageResource(R.drawable.cs_icon_data_select);
        activity.mTitleBar.setRightText(ResourceStrings.getFormattedString(activity,
                R.string.forum_public_select_pic_title, activity.selectTotal, CounterDefaults.defaultIndex));
        activity.mTitleBar.apply();
    }
}
