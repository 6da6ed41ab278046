/*
 * Pager for full-size image viewing with one page per URL. Each page shows the activity's default
 * bitmap until its image loads, and PageLoadCallback then hides that placeholder. Loading goes
 * through the activity's image loader. Removed pages have their image view tagged with
 * imgview_cancel and their bitmap cleared.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.callback.TaskCallback;

/**
 * 查看大图的分页：每页一张网络图片，加载完成前显示默认图
 */
class ImagePagerAdapter extends PagerAdapter {

    private final Context mContext;
    private final String[] mImageUrls;
    final ShowImageActivity activity;

    ImagePagerAdapter(Context context, String[] imageUrls, ShowImageActivity activity) {
        mContext = context;
        // A null URL array becomes empty, so the pager shows zero pages.
        mImageUrls = imageUrls == null ? new String[0] : imageUrls;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return mImageUrls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated without attaching it and then added explicitly. The returned page
        // is the key that isViewFromObject compares by identity.
        View page = LayoutInflater.from(mContext).inflate(R.layout.csl_show_image_item, container, false);
        ImageView imageView = (ImageView) page.findViewById(R.id.image);
        ImageView defaultView = (ImageView) page.findViewById(R.id.default_img);
        defaultView.setImageBitmap(activity.defaultLoadBitmap);
        defaultView.setVisibility(View.VISIBLE);
        // The placeholder stays visible if the load fails, because only onLoadSuccess hides it.
        activity.mImageLoader.displayImage(imageView, mImageUrls[position], new PageLoadCallback(defaultView));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View page = (View) object;
        ImageView imageView = (ImageView) page.findViewById(R.id.image);
        // Before the page is removed, its image view is marked with the imgview_cancel tag and its
        // bitmap is released.
        imageView.setTag(R.id.imgview_cancel, true);
        imageView.setImageBitmap(null);
        container.removeView(page);
    }

    /** 图片加载成功后隐藏默认图 */
    static class PageLoadCallback extends TaskCallback {

        final View defaultView;

        PageLoadCallback(View defaultView) {
            this.defaultView = defaultView;
        }

        @Override
        public void onLoadSuccess(Bitmap bitmap) {
            defaultView.setVisibility(View.GONE);
        }
    }
}
