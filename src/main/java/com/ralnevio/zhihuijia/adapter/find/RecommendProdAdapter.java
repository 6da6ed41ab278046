/*
 * Shows recommended product ads as one wide rounded image per row. Each image is sized width - 20
 * by height with 10-pixel left and right margins, so it spans the given width; for example, a
 * width of 720 gives a 700-pixel image. While the list scrolls, the image loads with the default
 * picture as placeholder; otherwise it loads without one.
 */
package com.ralnevio.zhihuijia.adapter.find;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.find.RecommendProdEntity;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.roundimage.RoundedImageView;

import java.util.List;

public class RecommendProdAdapter extends BaseListAdapter<RecommendProdEntity> {
    private int width;
    private int height;// 显示图片 高度
    /**
     * Holds the same target size, width - 20 by height, computed once in the constructor.
     */
    private ImageSize sizeConfig;
    private final ImageLoader imageLoader = new ImageLoader();

    public RecommendProdAdapter(AbsListView listView,
                                List<RecommendProdEntity> data, int width, int height) {
        super(listView, data, R.layout.csl_find_recommend_ad_item);
        this.width = width;
        this.height = height;
        sizeConfig = new ImageSize();
        sizeConfig.setHeight(height);
        sizeConfig.setWidth(this.width - 20);
    }

    @Override
    public void convert(ListViewHolder holder, RecommendProdEntity item,
                        boolean isScrolling) {
        RoundedImageView adImg = holder.getView(R.id.recomm_ad_img);
        EmptyLayout placeholder = holder.getView(R.id.empty_layout);
        // Each bind hides the empty placeholder and shows the image, so a row is reset whatever
        // state it was left in.
        placeholder.setVisibility(View.GONE);
        adImg.setVisibility(View.VISIBLE);

        // New layout params are built on every bind, so recycled rows also get the current size
        // and margins.
        LinearLayout.LayoutParams imgAdLp = new LinearLayout.LayoutParams(width - 20, height);
        imgAdLp.leftMargin = 10;
        imgAdLp.rightMargin = 10;
        adImg.setLayoutParams(imgAdLp);
        adImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (isScrolling) {
            imageLoader.display(adImg, item.image, R.drawable.cs_pub_default_pic);
        } else {
            imageLoader.display(adImg, item.image);
        }
    }

}
