/*
 * Grid adapter for images chosen for a post: each item is an image URL shown through ImageLoader,
 * except the marker string "addimg", which shows the add-picture drawable. A null list becomes an
 * empty one, and getItems returns the live list, so changes made through it need
 * notifyDataSetChanged to show.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class PublishImageAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<String> items;
	private ImageLoader imageLoader = new ImageLoader();
    private ImageSize imageSize;


	public PublishImageAdapter(Context context, List<String> items, ImageSize imageSize) {
		super();
        this.context = context;
		inflater = LayoutInflater.from(this.context);
        this.imageSize = imageSize;
		this.items = items;
		if (this.items == null) this.items = new ArrayList<String>();
	}

	public List<String> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int paramInt) {
		return items == null ? null : items.get(paramInt);
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		if(view == null){
			view =  inflater.inflate(
					R.layout.csl_forum_publish_gridview_item, null);

		}
		ImageView imgImage = (ImageView) ViewUtils.findView(view, R.id.forum_grid_item_img);
        // A given ImageSize overrides the image's layout width and height on every bind; with null
        // the layout's own size is kept.
        if (imageSize != null) {
            imgImage.getLayoutParams().width = imageSize.getWidth();
            imgImage.getLayoutParams().height = imageSize.getHeight();
        }
		// Items must not be null, since equals is called on each.
		String url = items.get(position);
		if(url.equals("addimg")){
			imgImage.setImageResource(R.drawable.cs_forum_publish_post_addpic);
		}else{
			imageLoader.display(imgImage, url);
		}
		
		return view;
	}

}
