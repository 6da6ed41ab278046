/*
 * Opens the product detail screen for a tapped row of the ended list, passing that item's id and
 * term_id as extras.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class EndItemClickListener implements AdapterView.OnItemClickListener {
    final OneShoppingEndActivity activity;

    EndItemClickListener(OneShoppingEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.mContext, OneShoppingDetailActivity.class);
        // Both extras come from the same oneEndList entry, picked by the row position as given.
        intent.putExtra("id", activity.oneEndList.get(position).getId());
        intent.putExtra("term_id", activity.oneEndList.get(position).getTerm_id());
        activity.startActivity(intent);
    }
}
