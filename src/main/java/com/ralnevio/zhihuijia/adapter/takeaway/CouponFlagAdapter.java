/*
 * Turns each TakeAwayTypeFlagEntity in a list into a row that shows an icon, a label and a minus
 * amount in yuan. getView reuses a recycled row when one is given, looks up its two text views,
 * and then lets item.type pick the icon and label. Type 0 builds a spend-threshold text from
 * enoughMoney and subtractMoney, while types 2 and 3 use fixed texts. In each of these three cases
 * the right-hand amount is subtractMoney passed through NumberUtils.roundTo2.
 */
package com.ralnevio.zhihuijia.adapter.takeaway;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayTypeFlagEntity;
import com.ralnevio.zhihuijia.utils.NumberUtils;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.List;

public class CouponFlagAdapter extends BaseAdapter {

    private Context context;

    /**
     * getCount reads this list without a null check, so it must be non-null. Positions index it
     * directly.
     */
    private List<TakeAwayTypeFlagEntity> flags;

    public CouponFlagAdapter(Context context, List<TakeAwayTypeFlagEntity> flags) {
        this.context = context;
        this.flags = flags;
    }

    @Override
    public int getCount() {
        return flags.size();
    }

    @Override
    public Object getItem(int position) {
        return flags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an item's id changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no row to recycle, so a new one is inflated without
        // attaching it to parent. Otherwise the old row's icon and texts are overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                .inflate(R.layout.item_takeaway_type_flag, parent, false);
        }

        TextView typeView = (TextView) ViewUtils.findView(convertView, R.id.tv_coupon_type);
        TextView tvmoney = (TextView) ViewUtils.findView(convertView, R.id.tv_coupon_money);

        TakeAwayTypeFlagEntity item = flags.get(position);
        Drawable temp;

        // A type other than 0, 2 or 3 matches no case. A recycled row then keeps the icon and
        // texts it last showed, and a fresh row keeps its layout defaults.
        switch (item.type) {
            // 满减
            case 0:
                temp = context.getResources().getDrawable(R.drawable.takeaway_reduce_flag_ic);
                // setCompoundDrawables draws a drawable only within its bounds, so the bounds are
                // set to its minimum size before it is attached.
                temp.setBounds(0, 0, temp.getMinimumWidth(), temp.getMinimumHeight());

                typeView.setCompoundDrawables(temp, null, null, null);
                typeView.setCompoundDrawablePadding(DensityUtils.dpToPx(context, 10));

                typeView.setText("满" + NumberUtils.trimTrailingZero(item.enoughMoney + "")
                    + "元减" + NumberUtils.trimTrailingZero(item.subtractMoney + "") + "元优惠");

                // The minus sign and the 元 suffix go around whatever roundTo2 returns. All three
                // cases show the same subtractMoney field here.
                tvmoney.setText("-" + NumberUtils.roundTo2(item.subtractMoney) + "元");
                break;
            // 优惠券
            case 2:
                temp = context.getResources().getDrawable(R.drawable.takeaway_coupon_flag_ic);
                temp.setBounds(0, 0, temp.getMinimumWidth(), temp.getMinimumHeight());

                typeView.setCompoundDrawables(temp, null, null, null);
                typeView.setCompoundDrawablePadding(DensityUtils.dpToPx(context, 10));

                typeView.setText("使用优惠券");

                tvmoney.setText("-" + NumberUtils.roundTo2(item.subtractMoney) + "元");
                break;
            // 余额支付
            case 3:
                temp = context.getResources().getDrawable(R.drawable.takeaway_lastmoney_flag_ic);
                temp.setBounds(0, 0, temp.getMinimumWidth(), temp.getMinimumHeight());

                typeView.setCompoundDrawables(temp, null, null, null);
                typeView.setCompoundDrawablePadding(DensityUtils.dpToPx(context, 10));

                typeView.setText("使用余额支付");
                tvmoney.setText("-" + NumberUtils.roundTo2(item.subtractMoney) + "元");
                break;
        }

        return convertView;
    }

}
