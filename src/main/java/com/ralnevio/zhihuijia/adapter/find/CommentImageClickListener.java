/*
 * Opens ShowImageActivity when a comment picture is tapped. It passes the adapter's showUrls array
 * under "imageUrls" and the tapped position under "image_position". It reads both the context and
 * the array from the adapter at click time.
 */
package com.ralnevio.zhihuijia.adapter.find;

import android.content.Intent;
import android.view.View;

import com.ralnevio.zhihuijia.activity.ShowImageActivity;

class CommentImageClickListener implements View.OnClickListener {
	final CommentPictureAdapter adapter;
	private int position;
	public CommentImageClickListener(CommentPictureAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.context, ShowImageActivity.class);
		intent.putExtra("imageUrls", adapter.showUrls);
		intent.putExtra("image_position", position);
		adapter.context.startActivity(intent);
	}

}
