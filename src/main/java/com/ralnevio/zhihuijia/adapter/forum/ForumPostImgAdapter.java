/*
 * Feeds a post's thumbnail grid. setImages replaces the image list, the total picture count and
 * the placeholder flag, then refreshes the grid. Each cell is a square whose side is the size
 * given to the constructor, and its views are kept in a ForumImgViewHolder tag for reuse. The
 * total count is kept apart from the list length, and only the third cell shows it.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.forum.ForumBBsImagsEntity;

import java.util.List;

public class ForumPostImgAdapter extends BaseAdapter {
    private List<ForumBBsImagsEntity> images;
    private Context context;
    private ImageLoader imageLoader = new ImageLoader();
    /**
     * Total number of pictures in the post, kept separate from the number of cells.
     */
    private int count = 0;
    private int size;
    private boolean showDefault;

    public ForumPostImgAdapter(Context ctx, int size) {
        this.context = ctx;
        this.size = size;
    }

    public void setImages(List<ForumBBsImagsEntity> list, int count, boolean showDefault) {
        images = list;
        this.count = count;
        this.showDefault = showDefault;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, as before setImages is first called, gives an empty grid.
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ForumImgViewHolder holder;
        if (convertView == null) {
            holder = new ForumImgViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_forum_post_theme_img,
                    parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.forum_img_iv);
            holder.countText = (TextView) convertView.findViewById(R.id.forum_all_img_tv);
            // The side length is applied only when a cell is first inflated; recycled cells keep
            // the size they were built with.
            holder.image.getLayoutParams().width = size;
            holder.image.getLayoutParams().height = size;
            convertView.setTag(holder);
        } else {
            holder = (ForumImgViewHolder) convertView.getTag();
        }

        ForumBBsImagsEntity info = images.get(position);
        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // With showDefault the loader gets a placeholder drawable; otherwise it gets only the URL.
        if (showDefault) {
            imageLoader.display(holder.image, info.thbpic,R.drawable.cs_pub_default_pic);
        }else{
            imageLoader.display(holder.image, info.thbpic);
        }

        // Example: with count 7 the third cell (position 2) shows 共7张. With a count of 3 or less,
        // or on any other cell, the label is hidden, which also clears it on recycled cells.
        if (position == 2&&count>3) {
            holder.countText.setVisibility(View.VISIBLE);
            holder.countText.setText("共" + count +"张");
        } else {
            holder.countText.setVisibility(View.GONE);
        }
        return convertView;
    }

}
