/*
 * Binds the goods lines of a single order. The order-wide settings kept in fields (status, payment
 * method, cash mode and group flag) apply the same way to every row. bindView looks up the views,
 * builds the attribute text, chooses the price text by status, shows the review state for status
 * 3, labels the payment method and shows or hides the 团 badge. updateData swaps the list, the
 * status and the payment method together.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.OrderBean;
import com.ralnevio.zhihuijia.location.CurrencyLabels;
import com.ralnevio.zhihuijia.utils.ResourceStrings;

import java.util.List;

public class OrderListAdapter extends BaseListAdapter<OrderBean.Sub> {

	private final ImageLoader imageLoader = new ImageLoader();
	/**
	 * Matters only when payMethod is "cash": 0 labels the order 货到付款, and any other value labels
	 * it 到店体验.
	 */
	private int cashMode = 0;
	/**
	 * Selects the price text: 0 always shows the currency price, 1 to 3 show points when jfcount
	 * is set, and other values set no price text.
	 */
	private int orderStatus;
	private String payMethod;
	
	public OrderListAdapter(Context context, AbsListView absListView, List<OrderBean.Sub> list, int status, String payMethod, int cashMode) {
		super(absListView, list, R.layout.csl_user_order_list_child_item);
		this.orderStatus = status;
		this.payMethod = payMethod;
		this.cashMode = cashMode;
	}
	
	//团购标记，非0时显示“团”标签
	private int groupFlag = 0;
	/**
	 * Applies to all rows from the next bind onward.
	 */
	public void setGroupFlag(int isgroup) {
		this.groupFlag = isgroup;
	}
	
	@Override
	public void bindView(ListViewHolder helper, OrderBean.Sub item, boolean scrolling) {
		// A new holder is built on every bind, and each view is fetched through helper.getView.
		OrderItemViewHolder orderViewHolder = new OrderItemViewHolder();
		orderViewHolder.headImageView = (ImageView) helper.getView(R.id.head_title_img);
		orderViewHolder.titleView = (TextView) helper.getView(R.id.introduce_titel_tv);
		orderViewHolder.unitNumberView = (TextView) helper.getView(R.id.unit_number_tv);
		orderViewHolder.buyTypeView = (TextView) helper.getView(R.id.buy_type_iv);
		orderViewHolder.priceView = (TextView) helper.getView(R.id.price_tv);
		orderViewHolder.numberView = (TextView) helper.getView(R.id.number_tv);
		orderViewHolder.commentFlagView = (TextView) helper.getView(R.id.comment_flag_tv);
		orderViewHolder.titleView.setText(item.goods_name);
		orderViewHolder.groupBuyTypeView = (TextView) helper.getView(R.id.group_buy_type_iv);
		orderViewHolder.numberView.setText(ResourceStrings.getGoodsNumString(context, item.goods_number));
		List<OrderBean.GoodsAttr> goodsAttrs = item.goods_attr;
		// Example: attributes color with sub red and size with sub L build
		// "color:red\t\tsize:L\t\t"; several subs under one attribute are joined without a
		// separator.
		StringBuilder sb = new StringBuilder();
		for (OrderBean.GoodsAttr goodsAttr : goodsAttrs) {
			sb.append(goodsAttr.name).append(":");
			for (OrderBean.GoodsSub goodsSub : goodsAttr.sub) {
				sb.append(goodsSub.name);
			}
			sb.append("\t\t");
		}
		switch (orderStatus) {
			case 0:
				orderViewHolder.priceView.setText(ResourceStrings.getCurrencyString(context, item.goods_price));
				break;
			case 1:
			case 2:
			case 3:
				// A null or "0" jfcount counts as no points, so the currency price shows; jfcount
				// "200" shows the unit string for 200 instead.
				if (item.jfcount == null || "0".equals(item.jfcount)) {
					orderViewHolder.priceView.setText(ResourceStrings.getCurrencyString(context, item.goods_price));
				} else {
					orderViewHolder.priceView.setText(ResourceStrings.getUnitString(context, item.jfcount));
				}
				break;
		}
		
		// Only status 3 makes the review flag visible; is_cmt 0 shows 待评价 and any other value
		// shows 已评价.
		if(orderStatus == 3){
			orderViewHolder.commentFlagView.setVisibility(View.VISIBLE);
			if(item.is_cmt == 0)
				orderViewHolder.commentFlagView.setText("待评价");
			else
				orderViewHolder.commentFlagView.setText("已评价");
		}
		
		// payMethod is compared by calling equals on it, so it must be non-null; a value matching
		// none of the four leaves the label text and background unset.
		if(payMethod.equals("alipay")){
			orderViewHolder.buyTypeView.setText("支付宝支付");
			orderViewHolder.buyTypeView.setBackgroundResource(R.color.mine_order_alipay_bg);
		}else if(payMethod.equals("weixin")){
			orderViewHolder.buyTypeView.setText("微信支付");
			orderViewHolder.buyTypeView.setBackgroundResource(R.color.mine_order_wxpay_bg);
		}else if(payMethod.equals("cash")){
			if(cashMode == 0){
				orderViewHolder.buyTypeView.setText("货到付款");
				orderViewHolder.buyTypeView.setBackgroundResource(R.color.mine_order_cashpay_bg);
			} else {
				orderViewHolder.buyTypeView.setText("到店体验");
				orderViewHolder.buyTypeView.setBackgroundResource(R.color.product_detail_daodiantiyan_bg);
			}
		}else if(payMethod.equals("jifen")){
			orderViewHolder.buyTypeView.setText(CurrencyLabels.pointsLabel + "付款");
			orderViewHolder.buyTypeView.setBackgroundResource(R.color.mine_order_jifenpay_bg);
		}
		
		// Both branches set the visibility so the badge follows the current groupFlag even on
		// recycled rows.
		if (groupFlag != 0) {
			orderViewHolder.groupBuyTypeView.setVisibility(View.VISIBLE);
			orderViewHolder.groupBuyTypeView.setText("团");
			orderViewHolder.groupBuyTypeView.setBackgroundResource(R.color.mine_order_jifenpay_bg);
		} else {
			orderViewHolder.groupBuyTypeView.setVisibility(View.GONE);
		}
		
		orderViewHolder.unitNumberView.setText(sb.toString());
        imageLoader.display(orderViewHolder.headImageView, item.picture1);
	}
	
	/**
	 * setList replaces the rows; orderStatus and payMethod are assigned after it and take effect
	 * on the next bind, while cashMode and groupFlag keep their values.
	 */
	public void updateData(List<OrderBean.Sub> orderList, int orderStatus, String payMethod) {
		setList(orderList);
		this.orderStatus = orderStatus; 
		this.payMethod = payMethod;
	}

}
