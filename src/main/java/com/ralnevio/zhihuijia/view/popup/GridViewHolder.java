/*
 * Caches one grid cell's label and container so recycled cells skip findViewById.
 */
package com.ralnevio.zhihuijia.view.popup;

import android.widget.LinearLayout;
import android.widget.TextView;

final class GridViewHolder {
    public TextView label;
    public LinearLayout container;

    final MarketTypeAdapter owner;

    GridViewHolder(MarketTypeAdapter adapter) {
        owner = adapter;
    }
}
