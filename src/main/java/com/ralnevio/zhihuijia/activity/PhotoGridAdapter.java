/*
 * Grid of one album folder's images, using a view holder per cell. Selection state comes from
 * ImageSelectionCache.SelectedImages, keyed by image path: selected cells get the dark mask and
 * the checked icon. Each bind attaches a fresh SelPhotoItemClickListener with that cell's holder
 * and path.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.data.forum.SelpicImageItem;
import com.ralnevio.zhihuijia.utils.ImageSelectionCache;

/**
 * 选图网格：一个相册文件夹里的图片，已选的加遮罩；图片由滚动停止时统一加载
 */
class PhotoGridAdapter extends BaseAdapter {

    /** 选中时的遮罩颜色 */
    static final int MASK_COLOR = 0x88000000;

    final SelPhotoActivity activity;

    PhotoGridAdapter(SelPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.dataList == null ? 0 : activity.dataList.size();
    }

    @Override
    public SelpicImageItem getItem(int position) {
        return activity.dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.csl_forum_selphoto_item, parent, false);
            holder = new PhotoViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            holder.maskView = convertView.findViewById(R.id.selphoto_mask);
            holder.selectView = (ImageView) convertView.findViewById(R.id.selphoto_check);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }
        SelpicImageItem item = getItem(position);
        // The old bitmap is cleared only when a recycled cell held a different path, so rebinding
        // the same image does not blank it. The path tag is then updated for the loader.
        if (!item.imagePath.equals(holder.imageView.getTag())) {
            holder.imageView.setImageBitmap(null);
        }
        holder.imageView.setTag(item.imagePath);
        boolean selected = ImageSelectionCache.SelectedImages.contains(item.imagePath);
        // Unselected cells get a fully transparent mask, so no overlay shows.
        holder.maskView.setBackgroundColor(selected ? MASK_COLOR : 0x00000000);
        // The check icon is hidden when isSelIcon() returns true.
        holder.selectView.setVisibility(activity.isSelIcon() ? View.GONE : View.VISIBLE);
        holder.selectView.setImageResource(selected ? R.drawable.cs_icon_data_select
                : R.drawable.cs_icon_data_unselect);
        convertView.setOnClickListener(new SelPhotoItemClickListener(activity, holder, item.imagePath));
        return convertView;
    }
}
