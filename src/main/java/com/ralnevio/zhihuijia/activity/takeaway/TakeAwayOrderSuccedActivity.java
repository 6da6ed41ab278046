/*
 * Shows the summary after a takeaway order is placed, built from a TakeAwayOrderInfoEntity passed
 * as the "entity" intent extra. initWidget fills in the sub-order list, the item count, the order
 * total, the amount paid, the coupon-return line and the flag list. The two buttons open either
 * the order list on tab 2 or the takeaway main screen, and both finish this screen.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.takeaway.CouponFlagAdapter;
import com.ralnevio.zhihuijia.adapter.takeaway.TakeAwaySubOrderAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayOrderInfoEntity;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwaySubEntity;
import com.ralnevio.zhihuijia.utils.MiscUtils;
import com.ralnevio.zhihuijia.utils.NumberUtils;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.IListView;

/**
* @description  外卖下单成功页
*/
public class TakeAwayOrderSuccedActivity extends BaseActivity {

    @BindView(id = R.id.tv_order_details)
    private TextView orderDetailsTv;//订单详情
    @BindView(id = R.id.lv_order_number)
    private IListView orderNumberLv;//订单number
    @BindView(id = R.id.tv_order_total)
    private TextView orderTotalTv;//订单总计
    @BindView(id = R.id.tv_actual_payment)
    private TextView actualPaymentTv;//实付款
    @BindView(id = R.id.tv_reach_money)
    private TextView reachMoneyTv;//满多少钱，返多少钱，返几张优惠劵
    @BindView(id = R.id.lv_flag_info)
    private IListView flagInfoLv;
    @BindView(click = true, id = R.id.tv_look_order)
    private TextView lookOrderTv;//查看订单
    @BindView(click = true, id = R.id.tv_continue_look)
    private TextView continueLookTv;//继续逛逛
    private com.ralnevio.zhihuijia.adapter.takeaway.TakeAwaySubOrderAdapter mODShopAdapter;
    private CouponFlagAdapter mTypeFlagAdapter;
    private TakeAwayOrderInfoEntity orderInfoEntity;

    @Override
    public void initWidget() {
        TitleBarFactory.createOrderTitleBar(this);
        // The extra is dereferenced without a null check, so the launching screen must always
        // supply "entity".
        orderInfoEntity = (TakeAwayOrderInfoEntity) getIntent().getSerializableExtra("entity");
        if (orderInfoEntity.subEntityList != null) {
            mODShopAdapter = new TakeAwaySubOrderAdapter(this,orderInfoEntity.subEntityList);
            orderNumberLv.setAdapter(mODShopAdapter);
            // goods_number is a string parsed with Integer.valueOf. Two sub-orders with "2" and
            // "3" give "(5个商品)", and a non-numeric value throws NumberFormatException.
            int number = 0;
            for (TakeAwaySubEntity entity : orderInfoEntity.subEntityList) {
                number = number + Integer.valueOf(entity.goods_number);
            }
            orderDetailsTv.setText(Html.fromHtml(MiscUtils.buildColoredSuffix(
                    "订单详情\t", "(" + number + "个商品)",
                    getResources().getColor(R.color.order_price))));
        }
        // When total_fee or actual_fee is empty, the matching label keeps its layout text.
        if(!TextUtils.isEmpty(orderInfoEntity.total_fee)){
            orderTotalTv.setText(Html.fromHtml(MiscUtils.buildColoredSuffix(
                    "订单总计\t",
                    NumberUtils.trimTrailingZero(orderInfoEntity.total_fee) + "元",
                    getResources().getColor(R.color.order_price))));
        }
        if(!TextUtils.isEmpty(orderInfoEntity.actual_fee)){
            actualPaymentTv.setText(Html.fromHtml(MiscUtils.buildColoredSuffix(
                    "实付款\t",
                    NumberUtils.trimTrailingZero(orderInfoEntity.actual_fee) + "元",
                    getResources().getColor(R.color.order_price))));
        }
        // With coupon_count 0 the line is hidden. Otherwise it is filled only when total_fee is
        // above return_cost; if not, the view stays visible with its layout text.
        if(orderInfoEntity.coupon_count==0){
            reachMoneyTv.setVisibility(View.GONE);
        }else {
            if(Double.valueOf(orderInfoEntity.total_fee)>(orderInfoEntity.return_cost)){
                // The number of coupons is the count of whole return_cost steps in total_fee,
                // capped so the returned money does not exceed return_money_max. For total 95,
                // return_cost 30, return_money 5 and max 10: floor(95/30) = 3, 5 × 3 = 15 exceeds
                // 10, so quantity becomes floor(10/5) = 2. The text then reads as a threshold of
                // 30 × 2 with two 5-yuan coupons.
                int quantity=(int)Math.floor((Double.valueOf(orderInfoEntity.total_fee))/(orderInfoEntity.return_cost));
                if(orderInfoEntity.return_money*quantity>orderInfoEntity.return_money_max){
                    quantity=(int)Math.floor((orderInfoEntity.return_money_max)/(orderInfoEntity.return_money));
                }
                reachMoneyTv.setText("满"+ NumberUtils.trimTrailingZero("" + orderInfoEntity.return_cost*quantity)+"返"+NumberUtils.trimTrailingZero(orderInfoEntity.return_money+"")+"元优惠券"+quantity+"张,"+"下次购买即可使用!");
            }
        }

        // The flag list is set only when typeFlagList is non-null; otherwise flagInfoLv gets no
        // adapter.
        if (orderInfoEntity.typeFlagList != null) {
            mTypeFlagAdapter = new CouponFlagAdapter(this, orderInfoEntity.typeFlagList);
            flagInfoLv.setAdapter(mTypeFlagAdapter);
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_takeaway_order_succed_main);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_look_order://查看订单
                Bundle bundle = new Bundle();
                // Status 2 opens the order list on its pending-delivery tab.
                bundle.putInt(TakeAwayOrderListActivity.TAKEAWAY_ORDER_TYPE,2);
                showActivity(TakeAwayOrderSuccedActivity.this, TakeAwayOrderListActivity.class,bundle);
                finish();
                break;
            case R.id.tv_continue_look://继续逛逛
                showActivity(this, TakeAwayMainActivity.class);
                finish();
                break;
            default:
                break;
        }
    }
}
