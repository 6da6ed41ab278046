/*
 * Supplies the user-guide pager with one full-size image page for each entry in the activity's
 * resoursImage array. A page's view and decoded bitmap are made the first time the page is asked
 * for, kept at the same index in two parallel lists, and reused after that. destroyItem only
 * detaches the view, and recycleBitmaps frees the bitmaps.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralnevio.zhihuijia.base.BaseApplication;

import java.util.ArrayList;

class UserGuidePagerAdapter extends PagerAdapter {

    private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
    private ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
    private LayoutInflater inflater;
    private Context context;

    final UserGuideActivity activity;

    UserGuidePagerAdapter(UserGuideActivity owner, Context context) {
        activity = owner;
        this.context = context;
        inflater = activity.getLayoutInflater();
    }

    /**
     * Each view's image is cleared before its bitmap is recycled so no view draws a recycled
     * bitmap; already recycled bitmaps are skipped, so calling this again does nothing more.
     */
    public void recycleBitmaps() {
        if (!imageViews.isEmpty()) {
            for (int i = 0; i < imageViews.size(); i++) {
                imageViews.get(i).setImageBitmap(null);
                Bitmap bp = bitmaps.get(i);
                if (bp != null && !bp.isRecycled()) {
                    bp.recycle();
                }
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void finishUpdate(View view) {
    }

    @Override
    public int getCount() {
        return activity.resoursImage.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A page is built only when the cache has no entry for it yet, and it is appended, so the
        // index matches position when pages are first asked for in order.
        if (imageViews.size() <= position) {
            ImageView imageView = new ImageView(BaseApplication.getInstance());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Bitmap bp = BitmapFactory.decodeResource(activity.getResources(),
                    activity.resoursImage[position]);
            imageView.setImageBitmap(bp);
            imageViews.add(imageView);
            bitmaps.add(bp);
            // Each page sends its clicks to the activity.
            imageView.setOnClickListener(activity);
        }
        container.addView(imageViews.get(position));
        return imageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough.
        return view == object;
    }

}
