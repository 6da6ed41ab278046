/*
 * Builds the home page recommended-shops block in one of two layouts and binds up to three (style
 * 1) or five (style 2) shop logos. addRecommendView inflates the layout for the current style,
 * attaches it to the parent and calls bindShopItems. For each slot, bindShopItems finds the logo
 * ImageView by a resource id built from a name prefix, shows a default picture, loads the logo and
 * sets a click listener carrying the shop id. update swaps in new data and style and rebuilds the
 * block in place.
 */
package com.ralnevio.zhihuijia.activity.item.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.fragment.IndexHomeFragment;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.HomeResultBean;
import com.ralnevio.zhihuijia.utils.ResourceIds;

/**
 * activity 首页 推荐店铺
 * 
 * 
 */
public class HomeRecommendShopView {
    Context context;

    IndexHomeFragment fragment;

    private LayoutInflater inflater;
    private HomeResultBean resultBean;
    private ViewGroup parentView;
    private LinearLayout moreButton;
    // 默认为样式1
    private int style = 1;
    /**
     * Logo view ids are looked up by this prefix plus a 1-based position, for example
     * Business_img_1.
     */
    private String logoPrefix = "Business_img_";
    private ImageLoader imageLoader = new ImageLoader();
    public ViewGroup recommendView;

    public HomeRecommendShopView(Context context, ViewGroup parentView,
                                 int style, HomeResultBean resultBean) {
        this.context = context;
        this.style = style; //推荐商铺的style
        this.resultBean = resultBean;
        this.parentView = parentView;
        fragment = IndexHomeFragment
                .getInstance();
        inflater = LayoutInflater.from(this.context);
        addRecommendView(-1);
    }

    /**
     * 添加推荐店铺view
     */
    private void addRecommendView(int index) {
        // Without a parent or a non-empty shop list nothing is inflated and recommendView stays
        // null.
        if (null == parentView
                || (null == resultBean)
                || (resultBean.getmRecommendedShopLists() == null || (resultBean
                .getmRecommendedShopLists().size() <= 0)))
            return;
        // Style 2 picks csl_item_tab_home_br1; any other value falls back to csl_item_tab_home_br.
        if (this.style == 2) {
            recommendView = (ViewGroup) inflater.inflate(
                    R.layout.csl_item_tab_home_br1, null);
        } else {
            recommendView = (ViewGroup) inflater.inflate(
                    R.layout.csl_item_tab_home_br, null);
        }
        // The extra view is appended only on the first build; a rebuild reinserts just the block
        // at its old index.
        if (index < 0) {
            View tag = (View) inflater.inflate(
                    R.layout.csl_item_activity_home_view, null);
            parentView.addView(recommendView, parentView.getChildCount());
            parentView.addView(tag, parentView.getChildCount());
        } else {
            parentView.addView(recommendView, index);
        }
        bindShopItems(style);
    }

    /**
     * 给推荐店铺位填充数据
     */
    private void bindShopItems(int style) {
        ImageView iv;
        int shopId;
        int childViewId;
        moreButton = (LinearLayout) recommendView.findViewById(R.id.more_btn);
        moreButton.setOnClickListener(new HomeRecommendMoreClickListener(
                this));
        // For a style other than 1 or 2 no logos are bound, though the more button is still wired.
        switch (style) {
            case 1:
                for (int i = 0; i < 3; i++) {
                    // Slots beyond the list size are skipped, so with 2 shops only Business_img_1
                    // and Business_img_2 are filled and the third is left untouched.
                    if (resultBean.getmRecommendedShopLists().size() > i) {
                        shopId = resultBean.getmRecommendedShopLists().get(i)
                                .getShopid();
                        // The id comes from ResourceIds by name, so the inflated layout must
                        // contain a view with this name for each slot.
                        childViewId = ResourceIds.getResourceId(context,
                                logoPrefix + (i + 1));
                        iv = (ImageView) recommendView.findViewById(childViewId);
                        // The default picture is set first so the slot shows something until the
                        // loader displays the logo.
                        iv.setImageResource(R.drawable.cs_pub_default_pic);

                        imageLoader.display(iv, resultBean.getmRecommendedShopLists().get(i)
                                .getLogoImage());
                        iv.setOnClickListener(new HomeShopItemClickListener(this,
                                shopId));
                    }

                }
                break;
            case 2:

                for (int i = 0; i < 5; i++) {
                    if (resultBean.getmRecommendedShopLists().size() > i) {
                        shopId = resultBean.getmRecommendedShopLists().get(i)
                                .getShopid();
                        childViewId = ResourceIds.getResourceId(context,
                                logoPrefix + (i + 1));
                        iv = (ImageView) recommendView.findViewById(childViewId);
                        iv.setImageResource(R.drawable.cs_pub_default_pic);
                        imageLoader.display(iv, resultBean.getmRecommendedShopLists().get(i)
                                .getLogoImage());
                        // Style 2 slots use HomeShopItemClickListener2, whose shown behaviour
                        // matches the style 1 listener.
                        iv.setOnClickListener(new HomeShopItemClickListener2(this,
                                shopId));
                    }

                }
        }
    }

    /**
     * 更新数据
     */
    public void update(HomeResultBean result, int style) {
        resultBean = result;
        this.style = style;
        // When the first build bailed out the block is appended fresh; otherwise the old block is
        // removed and rebuilt at its previous index with the new style.
        if (recommendView == null) {
            addRecommendView(-1);
        } else {
            int index = parentView.indexOfChild(recommendView);
            parentView.removeViewInLayout(recommendView);
            addRecommendView(index);
        }
    }
}
