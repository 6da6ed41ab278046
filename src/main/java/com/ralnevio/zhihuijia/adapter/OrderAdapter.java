/*
 * Binds each order row: shop name, item count, total price, a state label chosen from the tab
 * type, and a nested list of the order's goods driven by its own OrderListAdapter. Callbacks reach
 * the screen through three listener fields set by the setters. Per-row listener objects capture
 * the row position and order id and read those fields only when the user acts. The tab type fixed
 * at construction picks the state label, shows the confirm-receipt icon on tab 2, and leaves out
 * long-press handling on tab 4.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.data.OrderBean;
import com.ralnevio.zhihuijia.utils.ResourceStrings;
import com.ralnevio.zhihuijia.view.IListView;

import java.util.List;

/**
 * 订单列表Adapter
 */
public class OrderAdapter extends BaseListAdapter<OrderBean>
{
    /** 长按事件 */
    public OnOrderLongClickListener orderLongClickListener;

    /** 子控件点击事件 */
    public OnSubItemClickListener subItemClickListener;

    /** 确认收货 */
    public OnOrderConfirmListener confirmListener;

    /** 标签类型 */
    private int tabType = 0;

    /** 资源字符串组 */
    private String[] stateNames;

    public OrderAdapter(Context context, AbsListView view, List<OrderBean> dataList, int tab)
    {
        super(view, dataList, R.layout.csl_user_order_list_item);
        this.tabType = tab;

        // This array is indexed directly by tabType for every tab other than 4, so it needs an
        // entry for each such tab.
        this.stateNames = mContext.getResources().getStringArray(R.array.my_order_state);
    }

    public void setSubItemClickListener(OnSubItemClickListener subItemClickListener)
    {
        this.subItemClickListener = subItemClickListener;
    }

    public void setOrderLongClickListener(OnOrderLongClickListener orderLongClickListener)
    {
        this.orderLongClickListener = orderLongClickListener;
    }

    public void setConfirmListener(OnOrderConfirmListener confirmListener)
    {
        this.confirmListener = confirmListener;
    }

    @Override
    public void bindView(ListViewHolder holder, OrderBean item, boolean isSelected)
    {
        // 控件初始化
        LinearLayout parentLayout = (LinearLayout) holder.getView(R.id.item_parent_ll);
        // On tab 4 the state text is set only for order status 7 or 8. Any other status leaves
        // whatever text the view already holds.
        TextView stateText = (TextView) holder.getView(R.id.state_tv);
        TextView titleText = (TextView) holder.getView(R.id.info_title_tv);
        TextView numCount = (TextView) holder.getView(R.id.number_count_tv);
        TextView priceCount = (TextView) holder.getView(R.id.price_count_tv);
        IListView orderList = (IListView) holder.getView(R.id.order_item_lv);
        ImageView sureField = (ImageView) holder.getView(R.id.sure_iv);

        // 绑定数据
        OrderListAdapter adapter = new OrderListAdapter(mContext, orderList, item.sub, this.tabType, item.pay_way, item.shipping_way);
        // 查看订单详情所需数据
        String orderCode = item.orderid;
        // The row position is read once and stored in each listener made below, so callbacks
        // report the row this bind was for.
        int groupId = getPosition();
        // 拼团标志
        adapter.setGroupFlag(item.group_buy);
        // 宾定订单状态
        if (tabType != 4)
            stateText.setText(stateNames[this.tabType]);
        else if (item.order_status == 7)
            stateText.setText("申请中");
        else if (item.order_status == 8)
            stateText.setText("已取消");
        // 待收货状态下，确认收货icon显示
        if (tabType == 2)
        {
            // On tab 2 the state label gives way to the confirm icon, and tapping the icon reports
            // this row's position and order id.
            sureField.setVisibility(View.VISIBLE);
            stateText.setVisibility(View.GONE);
            sureField.setOnClickListener(new OrderConfirmClickListener(this, groupId, orderCode));
        }
        // 订单的详细信息
        titleText.setText(item.shop_name);
        numCount.setText(ResourceStrings.getFormattedString(mContext, R.string.my_order_good_total_num, item.goodscount));
        // pay_way must be non-null. The value "jifen" shows the points count instead of a currency
        // price.
        if (item.pay_way.equals("jifen"))
        {
            priceCount.setText(ResourceStrings.getUnitString(mContext, item.jfcount));
        }
        else
        {
            // Example: a fee of "8.00" parses to 8.0, so the total shows both the actual fee and
            // the shipping fee. A fee of "0" shows the actual fee alone. A non-numeric fee throws
            // NumberFormatException out of bindView.
            if (Double.parseDouble(item.shipping_fee) > 0)
            {
                String couponSum = ResourceStrings.getCurrencyString(mContext, item.actual_fee);
                String shipPrice = ResourceStrings.getCurrencyString(mContext, item.shipping_fee);
                priceCount.setText(ResourceStrings.getFormattedString(mContext, R.string.my_order_good_total_price, couponSum, shipPrice));
            }
            else
                priceCount.setText(ResourceStrings.getCurrencyString(mContext, item.actual_fee));
        }
        // 宾定数据及监听事件
        adapter.updateData(item.sub, this.tabType, item.pay_way);
        orderList.setAdapter(adapter);
        // Taps on sub-items are reported on every tab.
        orderList.setOnItemClickListener(new OrderSubItemClickListener(this, groupId));
        if (tabType != 4)
        {
            // On tab 4 no long-press listeners are set, so long presses are not reported there.
            parentLayout.setOnLongClickListener(new OrderLongClickListener(this, groupId, orderCode));
            orderList.setOnItemLongClickListener(new OrderSubItemLongClickListener(this, groupId, orderCode));
        }
    }
}
