/*
 * Builds the home screen's recommended-products block. addRecommendView inflates a grid or list
 * layout into the container, updateProducts takes the product list from the result, and
 * bindAdapter attaches a RecommendProductAdapter with a listener that opens product details. Later
 * calls can rebuild the block in place, append products through the adapter, notify it of changes,
 * or clear images in the visible rows.
 */
package com.ralnevio.zhihuijia.activity.item.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.fragment.IndexHomeFragment;
import com.ralnevio.zhihuijia.adapter.RecommendProductAdapter;
import com.ralnevio.zhihuijia.data.HomeResultBean;
import com.ralnevio.zhihuijia.data.home.AppRecommendProductEntity;

import java.util.ArrayList;
import java.util.List;

public class RecommendProductView {

    private LayoutInflater inflater;

    Context context;
    IndexHomeFragment fragment;
    /**
     * At most one of listView and gridView is set, matching the type bound in bindAdapter.
     */
    private ListView listView;

    private GridView gridView;

    public ViewGroup rootView;

    private ViewGroup container;

    private HomeResultBean result;

    private int type = 1;

    private RecommendProductAdapter adapter;

    /**
     * Read by the click listeners to map a tapped position to a product.
     */
    List<AppRecommendProductEntity> products;

    /**
     * @param type      1:2列显示；2:1列显示
     */
    public RecommendProductView(Context context, ViewGroup container, int type,
                                HomeResultBean result) {
        this.result = result;
        this.context = context;
        this.type = type;
        this.container = container;
        fragment = IndexHomeFragment.getInstance();
        inflater = LayoutInflater.from(this.context);
        addRecommendView(-1);
    }

    /**
     * 添加推荐商道
     */
    private void addRecommendView(int index) {
        // Nothing is built when the container, the result or the recommendation list is null or
        // empty.
        if (container != null && result != null
                && result.getmRecommendProductList() != null && result.getmRecommendProductList().size() > 0) {
            if (type == 2)
                rootView = (ViewGroup) inflater.inflate(
                        R.layout.csl_item_activity_home_recommend1, null);
            else
                rootView = (ViewGroup) inflater.inflate(
                        R.layout.csl_item_activity_home_recommend, null);
            // The first insertion appends a title, the block, and a bottom view with its first
            // child removed. Later insertions by refresh reinsert only the block, so the title and
            // bottom view stay where they were.
            if (index < 0) {
                View title = inflater.inflate(
                        R.layout.csl_item1_tab_home_surmise_fav_title, null);
                container.addView(title, container.getChildCount());
                container.addView(rootView, container.getChildCount());
                ViewGroup tptalBottom = (ViewGroup) inflater.inflate(
                        R.layout.csl_item_activity_home_view, null);
                tptalBottom.removeView(tptalBottom.getChildAt(0));
                container.addView(tptalBottom, container.getChildCount());
            } else {
                container.addView(rootView, index);
            }
            // Products must be set before bindAdapter, which builds the adapter from that list.
            updateProducts();
            bindAdapter(type);
        }

    }

    /**
     * 绑定适配器
     */
    private void bindAdapter(int type) {
        // A type other than 1 or 2 inflates the grid layout but binds no adapter.
        switch (type) {
            case 1:
                gridView = (GridView) rootView
                        .findViewById(R.id.recommend_gridView);
                adapter = new RecommendProductAdapter(context, products, type);
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new RecommendGridItemClickListener(this));
                break;
            case 2:
                listView = (ListView) rootView.findViewById(R.id.recommend_listView);
                adapter = new RecommendProductAdapter(context, products, type);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new RecommendListItemClickListener(this));
                break;

            default:
                break;
        }
    }

    /**
     * 更新商道列表信息
     */
    private void updateProducts() {
        // Any existing adapter is notified before products is pointed at the result's list; on the
        // first call adapter is null, so only the reassignment matters.
        products = new ArrayList<AppRecommendProductEntity>();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        products = result.getmRecommendProductList();

    }

    /**
     * 释放图片资源
     */
    public void recycleImages() {

        // getChildCount covers only rows currently attached, so off-screen rows are untouched;
        // every row must contain a recommend_img view.
        if (gridView != null) {
            for (int i = 0; i < gridView.getChildCount(); i++) {
                ImageView imageView = (ImageView) gridView.getChildAt(i)
                        .findViewById(R.id.recommend_img);
                imageView.setImageBitmap(null);
            }
        }

        if (listView != null) {
            for (int i = 0; i < listView.getChildCount(); i++) {
                ImageView imageView = (ImageView) listView.getChildAt(i)
                        .findViewById(R.id.recommend_img);
                imageView.setImageBitmap(null);
            }
        }
    }

    /**
     * 刷新视图内容
     */
    public void refresh(HomeResultBean result, int type) {

        this.result = result;
        this.type = type;
        if (rootView == null) {
            addRecommendView(-1);

        } else {
            // The block is rebuilt at its old index. If the new data is empty, nothing is added,
            // so the old block is put back hidden at that index.
            int index = container.indexOfChild(rootView);
            container.removeViewInLayout(rootView);
            addRecommendView(index);
            if (container.indexOfChild(rootView) < 0) {
                rootView.setVisibility(View.GONE);
                container.addView(rootView, index);
            }
        }
    }

    /**
     * 追加添加商道信息
     */
    public void setProducts(List<AppRecommendProductEntity> products) {
        // Requires an adapter, which exists only after a type 1 or type 2 block was built.
        adapter.addProducts(products);
    }

    /**
     * 数据改变后更新
     */
    public void notifyDataChanged() {
        // Does nothing when no adapter was bound.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }
}
