/*
 * Opens ProdDetailsActivity for the tapped row of the one-column recommendation list, passing the
 * product id as a string along with an entry-mode marker.
 */
package com.ralnevio.zhihuijia.activity.item.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.activity.ProdDetailsActivity;

class RecommendListItemClickListener implements AdapterView.OnItemClickListener {
    final RecommendProductView owner;

    RecommendListItemClickListener(RecommendProductView recommendProductView) {
        owner = recommendProductView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // 商道详情
        if (owner.fragment != null && owner.fragment.isNetwork()) {
            Intent intent = new Intent(owner.context, ProdDetailsActivity.class);
            // position indexes owner.products, the same list handed to the list's adapter, so the
            // tapped row and the product id line up; taps without a fragment or network are
            // ignored.
            intent.putExtra("prod_id_key", ""
                    + owner.products.get(position).getId());
            // 正常进入
            intent.putExtra("come_in", "normal_come");
            owner.context.startActivity(intent);
        }
    }
}
