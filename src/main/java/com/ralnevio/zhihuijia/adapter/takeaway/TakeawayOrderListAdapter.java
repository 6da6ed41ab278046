/*
 * Renders one takeaway order per row: shop name, a product picture, a summary of the ordered
 * goods, order time, total price, a status label and a comment prompt. The status is resolved in
 * steps, with later checks overwriting earlier text. An expired unpaid order shows as invalid;
 * otherwise the label from TakeawayOrderStatusType is used; and statuses 7 and 8 are finally
 * replaced by fixed labels.
 */
package com.ralnevio.zhihuijia.adapter.takeaway;

import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwaySubEntity;
import com.ralnevio.zhihuijia.data.takeaway.TakeawayOrderBean;
import com.ralnevio.zhihuijia.enums.TakeawayOrderStatusType;
import com.ralnevio.zhihuijia.utils.DateUtils;
import com.ralnevio.zhihuijia.utils.NumberUtils;

import java.util.Collection;
import java.util.List;

/**
 * 外卖订单列表适配器
 */
public class TakeawayOrderListAdapter extends BaseListAdapter<TakeawayOrderBean> {

	private ImageLoader imageLoader = new ImageLoader();

	public TakeawayOrderListAdapter(AbsListView gridView,
			Collection<TakeawayOrderBean> datas) {
		super(gridView, datas, R.layout.takeaway_order_list_item);
	}

	@Override
	public void convert(ListViewHolder helper, TakeawayOrderBean item,
			boolean isDelayLoadImage) {
		TextView shoppingName = (TextView) helper
				.getView(R.id.takeaway_order_list_item_shopname);
		TextView orderStatus = (TextView) helper
				.getView(R.id.takeaway_order_list_item_orderstatus);
		ImageView orderProdIcon = (ImageView) helper
				.getView(R.id.takeaway_order_list_item_prod_icon);
		TextView orderProdName = (TextView) helper
				.getView(R.id.takeaway_order_list_item_desc);
		TextView orderTime = (TextView) helper
				.getView(R.id.takeaway_order_list_item_ordertime);
		TextView totalPrice = (TextView) helper
				.getView(R.id.takeaway_order_list_item_totalmoney);

		TextView tipOrderComment = (TextView) helper
				.getView(R.id.takeaway_order_list_item_tip);

		shoppingName.setText(item.shop_name);
		imageLoader.display(orderProdIcon, item.picture1);
		String prodnames = null;
		List<TakeAwaySubEntity> subOredrs = item.sub;
		int goodsNum = 0;
		// A null or empty sub list leaves prodnames null, which empties the text view.
		if (subOredrs != null && !subOredrs.isEmpty()) {
			if (subOredrs.size() == 1) {
				prodnames = subOredrs.get(0).goods_name;
			} else {
				for (TakeAwaySubEntity entry : subOredrs) {
					// goods_number is parsed, so a non-numeric value throws NumberFormatException;
					// two items with counts 1 and 3 give the first item's name followed by 等4样商品.
					goodsNum += Integer.valueOf(entry.goods_number);
				}
				prodnames = subOredrs.get(0).goods_name + " 等" + goodsNum
						+ "样商品";
			}
		}

		orderProdName.setText(prodnames);
		orderTime.setText(item.add_time);
		totalPrice.setText(String.format(mContext.getString(R.string.public_currency),
				NumberUtils.trimTrailingZero(item.total_fee)));
		
		// Only an unpaid order that DateUtils reports as expired is relabelled; expired orders in
		// other states keep their normal label.
		if(DateUtils.isExpired(item.add_time, DateUtils.getCurrentTime()) && item.order_status==TakeawayOrderStatusType.ToBePay.getOrder()){
			orderStatus.setText("已失效");
		}else{
			TakeawayOrderStatusType takeawayOrderStatusType =  TakeawayOrderStatusType.fromOrder(item.order_status) ;
			// An unknown status code yields null and leaves the text unchanged at this step.
			if(takeawayOrderStatusType!=null){
				String statusLabel = takeawayOrderStatusType.getLabel();
				if(takeawayOrderStatusType.getOrder()==3){
					orderStatus.setText("当面付款");
				}else{
					orderStatus.setText(statusLabel );
				}
			}
		
		}
		
		// These checks run after the block above and replace its text for statuses 7 and 8.
		if(item.order_status!=4){
			if(item.order_status==7){
				orderStatus.setText("申请中");
			}else if(item.order_status==8){ //订单已取消
				orderStatus.setText("已取消");
			}
		}
		
		//提交了订单，并且没有发表点评的，并且已经消费了。
		if (item.is_cmt==0 && item.order_status==TakeawayOrderStatusType.Finish.getOrder()) {
			tipOrderComment.setText("该订单还未评论，赶紧评一下！");
		} else {
			// Cleared explicitly so a reused row does not keep another order's prompt.
			tipOrderComment.setText(null);
		}
	}
}
