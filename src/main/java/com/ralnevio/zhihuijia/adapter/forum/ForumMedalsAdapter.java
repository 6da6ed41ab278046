/*
 * Shows a user's medals as square images of a caller-given size, loading each picture through
 * ImageLoader. A medal whose pic is the text "NULL" and whose name is "暂无勋章" shows a bundled
 * default icon instead. Rows cache their ImageView in a MedalViewHolder.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.forum.FourmUserInfoBean;

import java.util.List;

public class ForumMedalsAdapter extends BaseAdapter {
    private List<FourmUserInfoBean.MedalsEntity> medals;
    private ImageLoader imageLoader = new ImageLoader();
    /**
     * Used as both width and height of each medal image's layout params, so it is in pixels like
     * those params.
     */
    private int size;

    public ForumMedalsAdapter(List<FourmUserInfoBean.MedalsEntity> medals, int size) {
        this.medals = medals;
        this.size = size;
    }

    @Override
    public int getCount() {
        return medals == null ? 0 : medals.size();
    }

    @Override
    public Object getItem(int position) {
        return medals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        MedalViewHolder holder;

        if (view == null) {
            holder = new MedalViewHolder(this);
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_item_self_info, parent, false);
            holder.medalImage = (ImageView) view.findViewById(R.id.medic_level_img);
            // The size is set only when a row is inflated, since recycled rows already carry it.
            holder.medalImage.getLayoutParams().width = size;
            holder.medalImage.getLayoutParams().height = size;
            view.setTag(holder);
        } else {
            holder = (MedalViewHolder) view.getTag();
        }
        // Both conditions must hold. Any other medal goes to the loader, even one whose pic alone
        // is "NULL".
        if (medals.get(position).pic.equals("NULL") && medals.get(position).name.equals("暂无勋章")) {
            holder.medalImage.setImageResource(R.drawable.ic_forum_medal_default);
        } else {
            imageLoader.display(holder.medalImage, medals.get(position).pic);
        }
        return view;
    }
}
