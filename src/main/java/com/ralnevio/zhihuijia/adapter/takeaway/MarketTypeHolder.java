/*
 * Holds the views of one market type row and forces the row container to the width given by the
 * adapter. A tap on the name is reported to the ChangeCallback with the holder's current adapter
 * position.
 */
package com.ralnevio.zhihuijia.adapter.takeaway;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.listener.ChangeCallback;

public class MarketTypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    TextView typeNameView;

    View selectedIndicator;

    private RelativeLayout container;
    private ChangeCallback listener;

    public MarketTypeHolder(View itemView, int itemWidth, ChangeCallback listener) {
        super(itemView);

        this.listener = listener;

        typeNameView = (TextView) itemView.findViewById(R.id.market_shop_type_name);
        selectedIndicator = itemView.findViewById(R.id.market_select_type_view);

        container = (RelativeLayout) itemView.findViewById(R.id.rlayout_marekt_type);
        // The container's existing layout params are changed in place. This relies on them being
        // non-null, which holds when the row is inflated with a parent.
        container.getLayoutParams().width = itemWidth;

        typeNameView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item is being
            // removed or its position is pending, and that value is passed on unchanged.
            listener.accept(getAdapterPosition());
        }
    }
}
