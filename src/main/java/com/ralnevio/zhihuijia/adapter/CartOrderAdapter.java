/*
 * Backs an expandable list of order items. Each group is a CartOrderBean that shows its shop name,
 * and its children are the CartOrderDetailBean entries from getCartOrdetDetailsLists. Child rows
 * show the picture, name, attribute text, price and quantity. When the order state is 1, each item
 * also shows an evaluate button; the button is active only for items whose getIs_cmt() is 0, and
 * it opens EvaluateOrderActivity through the Activity given to setActivity. Both setters only
 * store values, so a change shows when rows are bound again.
 */
package com.ralnevio.zhihuijia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.EvaluateOrderActivity;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.CartOrderBean;
import com.ralnevio.zhihuijia.data.CartOrderDetailBean;
import com.ralnevio.zhihuijia.data.find.AttrNodeEntity;
import com.ralnevio.zhihuijia.utils.ResourceStrings;

import java.util.List;

/**
 * 提交订单/订单详情的商品列表：按商家分组，组内为商品；已完成的订单可逐个商品去评价
 */
public class CartOrderAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<CartOrderBean> mOrderList;
    private final ImageLoader mImageLoader = new ImageLoader();
    /** 1：订单已完成，可评价 */
    private int mOrderState;
    /**
     * Stays null until setActivity is called; until then, taps on evaluate do nothing.
     */
    private Activity mActivity;

    public CartOrderAdapter(Context context, List<CartOrderBean> orderList) {
        mContext = context;
        mOrderList = orderList;
        mInflater = LayoutInflater.from(context);
    }

    /** 设置订单状态（1：可评价） */
    public void setOrderState(int orderState) {
        // Only rows bound after this call use the new state. Rows already on screen change after
        // the list is refreshed.
        mOrderState = orderState;
    }

    /** 设置用来打开评价页的界面 */
    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int getGroupCount() {
        // A null order list gives no groups.
        return mOrderList == null ? 0 : mOrderList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every order's detail list is expected to be non-null, because it is sized here without a
        // check.
        return mOrderList.get(groupPosition).getCartOrdetDetailsLists().size();
    }

    @Override
    public CartOrderBean getGroup(int groupPosition) {
        return mOrderList.get(groupPosition);
    }

    @Override
    public CartOrderDetailBean getChild(int groupPosition, int childPosition) {
        return mOrderList.get(groupPosition).getCartOrdetDetailsLists().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group rows are inflated once and then reused; only the shop name is rebound.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.csl_order_submit_group_item, parent, false);
        }
        TextView shopName = (TextView) convertView.findViewById(R.id.order_shop_name);
        shopName.setText(getGroup(groupPosition).getShopName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.csl_order_submit_child_item, parent, false);
        }
        final CartOrderDetailBean detail = getChild(groupPosition, childPosition);
        ImageView icon = (ImageView) convertView.findViewById(R.id.order_goods_icon);
        TextView title = (TextView) convertView.findViewById(R.id.order_goods_title);
        TextView attr = (TextView) convertView.findViewById(R.id.order_goods_attr);
        TextView price = (TextView) convertView.findViewById(R.id.order_goods_price);
        TextView number = (TextView) convertView.findViewById(R.id.order_goods_number);
        TextView evaluate = (TextView) convertView.findViewById(R.id.order_goods_evaluate);

        mImageLoader.display(icon, detail.getPicture(), R.drawable.cs_pub_default_pic);
        title.setText(detail.getGoods_name());
        // The attribute text is built from each node's name, then ": " and two trailing spaces per
        // sub name. A node "Color" with subs "Red" and "Blue" gives "Color: Red  : Blue  ", which
        // is trimmed to "Color: Red  : Blue".
        StringBuilder attrText = new StringBuilder();
        if (detail.getAttrs() != null) {
            for (AttrNodeEntity node : detail.getAttrs()) {
                attrText.append(node.getName());
                if (node.getSub() != null) {
                    for (AttrNodeEntity.Sub sub : node.getSub()) {
                        attrText.append(": ").append(sub.getName()).append("  ");
                    }
                }
            }
        }
        attr.setText(attrText.toString().trim());
        // The row is hidden when no node produced any text. The length is taken before trimming.
        attr.setVisibility(attrText.length() > 0 ? View.VISIBLE : View.GONE);
        // A positive getJfcount() replaces the money price with ResourceStrings.getUnitString of
        // that count. Zero or a negative value falls back to getGoods_price.
        if (detail.getJfcount() > 0) {
            price.setText(ResourceStrings.getUnitString(mContext, detail.getJfcount()));
        } else {
            price.setText(ResourceStrings.getCurrencyString(mContext, detail.getGoods_price()));
        }
        number.setText("x" + detail.getGoods_number());

        // Any mOrderState other than 1, including the default 0, hides the button on every item.
        if (mOrderState == 1) {// 已完成的订单：未评价的商品可去评价
            evaluate.setVisibility(View.VISIBLE);
            if (detail.getIs_cmt() == 0) {
                evaluate.setText(R.string.shop_order_evaluate);
                evaluate.setEnabled(true);
                // A new listener is made on each bind and captures this row's detail, so a
                // recycled view never opens the item it showed before.
                evaluate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mActivity != null) {
                            Intent intent = new Intent(mActivity, EvaluateOrderActivity.class);
                            // The whole detail bean is passed under the "info" key.
                            intent.putExtra("info", detail);
                            mActivity.startActivity(intent);
                        }
                    }
                });
            } else {
                evaluate.setText(R.string.shop_order_evaluated);
                evaluate.setEnabled(false);
                // The listener is cleared and the button disabled, so an evaluated item shown in a
                // recycled view cannot start evaluation.
                evaluate.setOnClickListener(null);
            }
        } else {
            evaluate.setVisibility(View.GONE);
        }
        return convertView;
    }
}
