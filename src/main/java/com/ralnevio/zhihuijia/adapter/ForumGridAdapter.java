/*
 * Feeds a grid of image URLs, showing only the first three unless showAll is set, with each cell
 * loaded at the fixed ImageSize given to the constructor. A tap on a cell opens the full-screen
 * viewer through ForumImageClickListener. That listener reads context and selectedUrls from this
 * adapter, so setSelectedUrls must be called before a cell is tapped.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ForumGridAdapter extends BaseAdapter {

    private List<String> imageUrls;
    private boolean showAll;
    private ImageSize imageSize;
    private final ImageLoader imageLoader = new ImageLoader();
    Context context;

    List<String> selectedUrls;

    public ForumGridAdapter(Context context,List<String> imageUrls,boolean showAll, ImageSize imageSize){
        this.context = context;
        this.imageUrls = imageUrls;
        this.showAll = showAll;
        this.imageSize = imageSize;

        if(imageUrls == null){
            List<String> imageUrls1 = new ArrayList<>();
        }
    }



    /**
     * Only stores the list; notifyDataSetChanged is not called here, so the caller must call it
     * for the grid to refresh.
     */
    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setSelectedUrls(List<String> urls) {
        selectedUrls = urls;
    }

    // unless showAll is set, at most 3 images are shown
    @Override
    public int getCount() {
        // For example, five URLs give 3 cells when showAll is false and 5 when it is true; a null
        // list gives 0.
        if(!showAll && imageUrls != null){
            if(imageUrls.size() > 3 ){
                return 3;
            }else {
                return imageUrls == null? 0 : imageUrls.size();
            }
        }else {
            return imageUrls == null? 0 : imageUrls.size();
        }
    }

    @Override
    public Object getItem(int i) {
        return imageUrls == null? null : imageUrls.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.csl_forum_gridview_item, null);
        }

        ImageView imageView = (ImageView) ViewUtils.findView(convertView, R.id.forum_grid_item_img);
        // The image is requested and its view is sized to the same width and height, so every cell
        // has the ImageSize dimensions whatever the source image is.
        imageLoader.display(imageView, imageUrls.get(position), imageSize.getWidth(), imageSize.getHeight());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize.getWidth(), imageSize.getHeight());
        imageView.setLayoutParams(params);

        // A new listener holding this position is set on each bind, so a recycled cell opens the
        // image it now shows.
        convertView.setOnClickListener(new ForumImageClickListener(this,position));
        return convertView;
    }
}
