/*
 * Backs the editable list of vote choices on the publish screen. Each row binds one
 * ForumPublishVoteChoicesItem to an optional picture, a description EditText and a delete icon.
 * VoteDescFocusListener writes an edited description back to the item when the field loses focus.
 * Taps on the delete icon and on an empty picture slot go to one shared click listener, which
 * finds the item under the R.id.selected_view tag, and picMode decides whether pictures are shown
 * at all.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.forum.ForumPublishVoteChoicesItem;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.List;

public class ForumVoteChoicesAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private ImageLoader imageLoader = new ImageLoader();
    private ImageSize sizeProvider;
    /**
     * A value of 1 shows the picture slot, and any other value hides it. setPicMode refreshes the
     * list after changing it.
     */
    private int picMode = 1;
    private List<ForumPublishVoteChoicesItem> items;
    public void setPicMode(int picMode){
        this.picMode=picMode;
        notifyDataSetChanged();
    }
    public ForumVoteChoicesAdapter(Context context,List<ForumPublishVoteChoicesItem> items,ImageSize sizeProvider) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.sizeProvider=sizeProvider;
        this.items=items;

    }
    private View.OnClickListener itemClickListener;

    public void setItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null?null:items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ForumPublishVoteChoicesItem item = items.get(position);
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.forum_publish_vote_choices_item, null);
        }
        ImageView img = (ImageView) ViewUtils.findView(view, R.id.forum_publish_vote_choics_item_img);
        EditText desc = (EditText) ViewUtils.findView(view, R.id.forum_publish_choics_vote_item_desc);
        ImageView delete = (ImageView) ViewUtils.findView(view, R.id.forum_publish_choics_vote_item_delete);
        // When a sizeProvider is given, it fixes the image's dimensions on every bind, for new and
        // recycled rows alike.
        if(sizeProvider!=null){
            img.getLayoutParams().width = sizeProvider.getWidth();
            img.getLayoutParams().height = sizeProvider.getHeight();
        }

        // The tag is set before the listener, so a later focus loss writes into the item this row
        // now shows rather than into an earlier item from a recycled view.
        desc.setTag(item);
        desc.setOnFocusChangeListener(new VoteDescFocusListener(this));
        desc.setText(item.getDesc());
        delete.setTag(R.id.selected_view, item);
        delete.setOnClickListener(itemClickListener);

        img.setImageResource(R.drawable.cs_pub_default_pic);
        if (picMode == 1) {
            img.setVisibility(View.VISIBLE);
            img.setTag(R.id.selected_view, item);
            img.setImageResource(R.drawable.cs_forum_publish_post_addpic);
            // With no local picture, the add-picture image stays and a tap goes to the listener to
            // choose one. With a local picture, the loader replaces the image and clicks are
            // removed, so the slot is no longer tappable.
            if (StringUtils.isEmpty(item.getLocalPic())) {
                img.setOnClickListener(itemClickListener);
            } else {
                imageLoader.display(img, item.getLocalPic());
                img.setOnClickListener(null);
            }
        } else {
            img.setVisibility(View.GONE);
        }
        return view;
    }
}
