/*
 * Shows a comment's pictures as square thumbnails, one for each entry of imageUrls, each sized
 * imageSize by imageSize pixels. A tap on a thumbnail opens the image viewer through
 * CommentImageClickListener, which reads context and showUrls from this adapter. The tapped
 * position therefore indexes showUrls in the same way it indexes imageUrls.
 */
package com.ralnevio.zhihuijia.adapter.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;

public class CommentPictureAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater;
	/**
	 * Thumbnail URLs; its length sets the cell count, so it must not be null.
	 */
	private String[] imageUrls;
	private int imageSize;
	private ImageLoader imageLoader = new ImageLoader();
	/**
	 * When true, thumbnails load with cs_pub_default_pic as placeholder. The setter does not
	 * notify the view, so set it before the grid first binds.
	 */
	private boolean showDefaultPlaceholder = false;
	String[] showUrls;

	public CommentPictureAdapter(Context context, String[] imageUrls,String[] showUrls,
			int imageSize) {
		this.context = context;
		this.imageUrls = imageUrls;
		this.showUrls = showUrls;
		this.imageSize = imageSize;
		inflater = LayoutInflater.from(context);
	}

	public void setShowDefaultPlaceholder(boolean showDefaultPlaceholder) {
		this.showDefaultPlaceholder = showDefaultPlaceholder;
	}

	@Override
	public int getCount() {
		return imageUrls.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.csl_prods_comment_picture, parent, false);
			holder = new ImageHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.prod_comment_img);
			// The size is applied only when a cell is first inflated, and recycled cells keep it.
			holder.imageView.setLayoutParams(new LinearLayout.LayoutParams(imageSize, imageSize));
			convertView.setTag(holder);
		} else {
			holder = (ImageHolder) convertView.getTag();
		}

		if (showDefaultPlaceholder) {
			imageLoader.display(holder.imageView, imageUrls[position], R.drawable.cs_pub_default_pic);
		} else {
			imageLoader.display(holder.imageView, imageUrls[position]);
		}
		// A new listener is created on every bind so that a recycled view opens the image at its
		// current position.
		holder.imageView.setOnClickListener(new CommentImageClickListener(this, position));
		return convertView;
	}

}
