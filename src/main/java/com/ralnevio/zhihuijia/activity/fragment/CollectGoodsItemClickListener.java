/*
 * Tapping a collected goods row opens ProdDetailsActivity for that product, passing its id under
 * prod_id_key and, for some rows, setting come_in to jifen_come.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.activity.ProdDetailsActivity;
import com.ralnevio.zhihuijia.data.find.FindProdListBean;

/**
 * desc: 条目点击
 */
class CollectGoodsItemClickListener implements AdapterView.OnItemClickListener {

    private final CollectGoodsFragment fragment;

    CollectGoodsItemClickListener(CollectGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        FindProdListBean bean = fragment.mDataList.get(position);

        Intent intent = new Intent(fragment.mContext, ProdDetailsActivity.class);
        // The come_in extra is set when shopid is empty, or when shopid is "0" and jfbuy_type is
        // 1; e.g. shopid "0" with jfbuy_type 2 gets no extra, and neither does shopid "12".
        if (bean.shopid.isEmpty() || (bean.shopid.equals("0") && bean.jfbuy_type == 1)) {
            intent.putExtra("come_in", "jifen_come");
        }
        intent.putExtra("prod_id_key", bean.id);
        fragment.mContext.startActivity(intent);
    }
}
