/*
 * Lists the photo album folders of SelPicDictionaryActivity, showing each folder's name, image
 * count and a cover taken from its first image. Covers load through the activity's image cache,
 * and DictCallback checks the view tag before showing a result.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.data.forum.ImageBucket;
import com.ralnevio.zhihuijia.data.forum.SelpicImageItem;

/**
 * 相册文件夹列表：封面（第一张图）、名称和图片数
 */
class BucketListAdapter extends BaseAdapter {

    final SelPicDictionaryActivity activity;

    BucketListAdapter(SelPicDictionaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null data list shows as empty instead of failing.
        return activity.dataList == null ? 0 : activity.dataList.size();
    }

    @Override
    public ImageBucket getItem(int position) {
        return activity.dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows are reused as they are; child views are looked up again on every bind.
            convertView = LayoutInflater.from(activity).inflate(R.layout.csl_forum_selpic_bucket_item, parent, false);
        }
        ImageView pic = (ImageView) convertView.findViewById(R.id.pic);
        TextView name = (TextView) convertView.findViewById(R.id.selpic_bucket_name);
        TextView count = (TextView) convertView.findViewById(R.id.selpic_bucket_count);
        ImageBucket bucket = getItem(position);
        name.setText(bucket.bucketName);
        count.setText(String.valueOf(bucket.count));
        if (bucket.imageList != null && !bucket.imageList.isEmpty()) {
            SelpicImageItem item = bucket.imageList.get(0);
            // The tag is set to the cover's path before loading starts, so a late result for a row
            // that has since been reused for another folder can be rejected by path.
            pic.setTag(item.imagePath);
            activity.cache.display(pic, item.thumbnailPath, item.imagePath, activity.callback);
        } else {
            // Clearing the tag for an empty folder stops any pending load from overwriting the
            // default image.
            pic.setTag(null);
            pic.setImageBitmap(SelPicDictionaryActivity.bimap);
        }
        return convertView;
    }
}
