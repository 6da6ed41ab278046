/*
 * Feeds a grid of picture vote choices. setChoices replaces the list and the placeholder flag,
 * then refreshes the grid. Each cell is a square thumbnail of the size given to the constructor,
 * with a label giving that choice's vote count. Cells are inflated once, and their views are kept
 * in a ForumVoteImgViewHolder tag for reuse.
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
import com.ralnevio.zhihuijia.data.forum.ForumVoteChoicesEntity;

import java.util.List;

public class ForumVoteImgAdapter extends BaseAdapter {
    private List<ForumVoteChoicesEntity> choices;
    private Context context;
    private ImageLoader imageLoader = new ImageLoader();
    private boolean showDefault;
    private int size;

    public ForumVoteImgAdapter(Context ctx,int size) {
        this.context = ctx;
        this.size = size;
    }

    public void setChoices(List<ForumVoteChoicesEntity> list, boolean showDefault) {
        choices = list;
        this.showDefault = showDefault;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null choice list, as before setChoices is first called, gives an empty grid.
        return choices == null ? 0 : choices.size();
    }

    @Override
    public Object getItem(int position) {
        return choices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ForumVoteImgViewHolder holder;
        if (convertView == null) {
            holder = new ForumVoteImgViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_forum_post_vote_img,
                    parent, false);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.forum_img_iv);
            // The size is set only when a cell is first inflated; recycled cells keep it.
            holder.image.getLayoutParams().width = size;
            holder.image.getLayoutParams().height = size;
            holder.countText = (TextView) convertView.findViewById(R.id.forum_all_img_tv);
            convertView.setTag(holder);
        } else {
            holder = (ForumVoteImgViewHolder) convertView.getTag();
        }

        ForumVoteChoicesEntity info = choices.get(position);
        // showDefault decides whether the default picture is passed to the loader as a
        // placeholder.
        if (showDefault) {
            imageLoader.display(holder.image, info.getThbpic(), R.drawable.cs_pub_default_pic);
        } else {
            imageLoader.display(holder.image, info.getThbpic());
        }

        // Example: a choice with count 12 shows 12人投票. The label is set on every bind, so a
        // recycled cell shows its own choice's count.
        holder.countText.setText(info.getCount()+"人投票");
        return convertView;
    }

}
