/*
 * Feeds the picture grid of a post being published. Each item either holds a local picture path,
 * shown as a thumbnail with a delete control, or has an empty path and is drawn as the add-picture
 * cell with its delete control hidden. The list is held by reference and returned by getImages, so
 * changes made through that list show once the adapter is refreshed.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.forum.ForumPublishContentImgsItem;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class PublishImgAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<ForumPublishContentImgsItem> images;
    private ImageSize itemSize;
    private View.OnClickListener deleteListener;
    private AbsListView.LayoutParams itemParams;
    private ImageLoader imageLoader = new ImageLoader();

    public PublishImgAdapter(Context context, List<ForumPublishContentImgsItem> images, ImageSize itemSize) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.itemSize = itemSize;
        this.images = images;
        // A null list is replaced with an empty one, and the field is not reassigned later, so
        // getImages does not return null.
        if (this.images == null) {
            this.images = new ArrayList<ForumPublishContentImgsItem>();
        }
        // Every cell shares one layout params object sized from itemSize, which must therefore be
        // non-null when the adapter is built.
        this.itemParams = new AbsListView.LayoutParams(itemSize.getWidth(), itemSize.getHeight());
    }

    public List<ForumPublishContentImgsItem> getImages() {
        return this.images;
    }

    public void setDeleteListener(View.OnClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int arg0) {
        return images == null ? null : images.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ForumPublishContentImgsItem item = images.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.forum_activity_publish_imggridview_item, null);
        }

        ImageView imageview = ViewUtils.findView(convertView, R.id.forum_grid_item_img);
        ImageView deleteview = ViewUtils.findView(convertView, R.id.forum_grid_item_delete);
        // The item is stored under the selected_view key, so the delete listener has to read it
        // with getTag of that id.
        deleteview.setTag(R.id.selected_view, item);
        deleteview.setOnClickListener(this.deleteListener);

        convertView.setLayoutParams(this.itemParams);
        // Resetting to the default picture first keeps a recycled cell from showing its previous
        // picture while the new one loads.
        imageview.setImageResource(R.drawable.cs_pub_default_pic);
        // An empty local path marks the add-picture cell.
        if (StringUtils.isEmpty(item.getLocalPic())) {
            imageview.setImageResource(R.drawable.cs_forum_publish_post_addpic);
            deleteview.setVisibility(View.GONE);
        } else {
            deleteview.setVisibility(View.VISIBLE);
            // When itemSize is present, the loader is asked for the picture at the cell's width
            // and height.
            if (this.itemSize != null) {
                imageLoader.display(imageview, item.getLocalPic(), this.itemSize.getWidth(), this.itemSize.getHeight());
            } else {
                imageLoader.display(imageview, item.getLocalPic());
            }
        }
        return convertView;
    }

}
