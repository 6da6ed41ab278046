/*
 * Adapts the activity's mImageDescList into full-width image rows, each sized to keep its source
 * aspect ratio. Row views are recycled through a ProdGraphicViewHolder stored as the view tag.
 * Each image is loaded by the activity's mImageLoader at the computed size.
 */
package com.ralnevio.zhihuijia.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralnevio.zhihuijia.R;

class ProdGraphicAdapter extends BaseAdapter {
	final ProdGraphicDetailsActivity activity;
	private LayoutInflater inflater;

	public ProdGraphicAdapter(ProdGraphicDetailsActivity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity.mContext);
	}

	@Override
	public int getCount() {
		return activity.mImageDescList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the list element.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProdGraphicViewHolder viewHolder = null;
		// Only a newly inflated view is set up and tagged; a recycled convertView already carries
		// its holder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.csl_prods_comment_picture,
					parent, false);
			viewHolder = new ProdGraphicViewHolder(this);
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.prod_comment_img);
			viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			convertView.setTag(viewHolder);
			Log.d("test", "view=" + viewHolder.imageView.toString());
		} else {
			viewHolder = (ProdGraphicViewHolder) convertView.getTag();
		}

		// Height is screenWidth times the image height over its width, e.g. a 1080 pixel screen
		// and an 800 by 600 image give 1080*600/800 = 810.
		int screenWidth = activity.mAppcation.screenWidth;
		int height = (int) (screenWidth * Float.valueOf(activity.mImageDescList
				.get(position).getHeight()) / (Float.valueOf(activity.mImageDescList
				.get(position).getWidth())));
		// Layout params are set on every bind because a recycled view may still carry an earlier
		// row's size.
		viewHolder.imageView.getLayoutParams().width = screenWidth;
		viewHolder.imageView.getLayoutParams().height = height;
		activity.mImageLoader.display(viewHolder.imageView,
				activity.mImageDescList.get(position).getImage(),
				screenWidth, height);
		return convertView;
	}

}
