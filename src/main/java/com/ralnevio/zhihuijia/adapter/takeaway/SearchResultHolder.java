/*
 * Keeps the view references of one search result row, filled in by SearchResultAdapter.getView,
 * together with the adapter that created it.
 */
package com.ralnevio.zhihuijia.adapter.takeaway;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

final class SearchResultHolder {

    final SearchResultAdapter adapter;

    ImageView headIcon;

    TextView nameView;

    TextView salesView;

    TextView priceView;

    ImageView addIcon;

    EditText countEdit;

    ImageView reduceIcon;

    SearchResultHolder(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

}
