/*
 * Handles clicks in the product purchase popup. The minus and plus buttons change the activity's
 * mBuyCount within stock and purchase limits and show it in buyNumber. The submit button checks
 * stock and the chosen attributes, then opens OrderSubmitActivity or adds the product to the cart.
 * The close controls dismiss the popup. All state lives on ProdDetailsActivity: this listener
 * reads mProdShopDetailsEntity, buyType, whereComeType and checkAttrMap, and it writes mBuyCount
 * and popupWindow.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.ui.ViewInject;

import java.io.Serializable;

class ProdDetailsClickListener implements View.OnClickListener {
	final ProdDetailsActivity activity;

	ProdDetailsClickListener(ProdDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The count never goes below 1; at 1 a tap only rewrites the same number.
		case R.id.redImageView: {
			// 减去购买商品的数量，活动的减
			if (activity.mBuyCount > 1)
				activity.mBuyCount--;

			activity.buyNumber.setText("" + activity.mBuyCount);
		}
			break;
		// The cap gbuyOnhand starts at 9999 and is narrowed from the product data; the count goes
		// up only while mBuyCount is below every cap that applies.
		case R.id.addImageView: {
			// 如果是团购，则要做个特殊处理，不能大于团购定的数量，分两种情况，
			// 1.团购设定的数量（库存） > 团购限制数量
			// 2.团购设定的数量（库存） < 团购限制的数量
			int gbuyOnhand = 9999;
			// 不是团购的判断
			if (activity.mProdShopDetailsEntity.getGroup_buy() == 0) {
				// --------添加是否是活动购买---------
				if (activity.whereComeType.equals("nowbuy_come")) {// 立即抢购
					// For products reached via nowbuy_come the cap is the panic stock, and a value
					// at or below the current count blocks any increase.
					gbuyOnhand = activity.mProdShopDetailsEntity.getPanic_onhand();
				} else {
					// An onhand of -1 counts as unlimited and leaves the 9999 default.
					if (activity.mProdShopDetailsEntity.getOnhand() != -1) {
						gbuyOnhand = activity.mProdShopDetailsEntity.getOnhand();
					}
				}
				// buyType 4 replaces any stock cap with the per-order maximum, e.g. panic_buy_max
				// 3 lets the count go 1, 2, 3 and then stop.
				if (activity.buyType == 4) {// 抢购商品最多购买多少件
					gbuyOnhand = activity.mProdShopDetailsEntity.getPanic_buy_max();
				}
				// --------添加是否是活动购买end---------
				// ----------普通购买---------库存判断
				if (activity.mBuyCount < gbuyOnhand) {
					activity.mBuyCount++;
					activity.buyNumber.setText("" + activity.mBuyCount);
				}

			} else {// 添加团购
				// In the group-buy path the same stock rule applies, with -1 again meaning
				// unlimited.
				if (activity.mProdShopDetailsEntity.getOnhand() != -1) {
					gbuyOnhand = activity.mProdShopDetailsEntity.getOnhand();
				}
				if (activity.mProdShopDetailsEntity.getGbuy_count() == 0) {
					// 团购限制的数量==0；不限制数量

					// ----------普通购买---------库存判断
					if (activity.mBuyCount < gbuyOnhand) {
						activity.mBuyCount++;
						activity.buyNumber.setText("" + activity.mBuyCount);
					}
				} else {
					// 团购限制数量
					if (activity.mBuyCount < gbuyOnhand
							&& activity.mBuyCount < activity.mProdShopDetailsEntity.getGbuy_count()) {
						// When both limits apply, the smaller one wins, e.g. stock 10 and
						// gbuy_count 2 stop the count at 2.
						activity.mBuyCount++;
						activity.buyNumber.setText("" + activity.mBuyCount);
					}

				}

			}

		}

			break;
		case R.id.submit_tv:

			// Only a stock of exactly 0 stops the purchase; -1 (unlimited) passes.
			if (activity.mProdShopDetailsEntity.getOnhand() == 0) {// 判断库存
				ViewInject.toast("该商品已售完!");
				return;
			}
			// checkAttrMap holds one entry per attribute id, so a size different from the
			// attribute count means some attribute has no value chosen yet.
			if (activity.mProdShopDetailsEntity.getAttrs().size() != activity.checkAttrMap.size()) {
				ViewInject.toast("请选择要购买的商品属性!");
				return;
			} else {
				// 如果是团购,就直接去提交订单界面了
				if (activity.mProdShopDetailsEntity.getGroup_buy() == 0) {
					// 根据购买后返回不同来执行不同的操作
					switch (activity.buyType) {
					// Buy types 1, 3 and 4 open order submission with the same extras and type 2
					// adds to the cart. Any other buyType does nothing here but still reaches the
					// popup dismissal below.
					case 1:// 表示是立即购买
					case 3:// 表示是套购的立即购买
					case 4:// 表示是立即抢购的
						// If isLogined returns false, no screen is started and no cart call is
						// made.
						if (activity.isLogined()) {// 判断用户是否已经登
							Intent dIntent;
							Bundle dBundle;
							dIntent = new Intent(activity.mContext, OrderSubmitActivity.class);
							dBundle = new Bundle();

							dBundle.putInt("buyCount", activity.mBuyCount);// 购买数量
							dBundle.putInt("send_type", activity.mProdShopDetailsEntity.getSend_type());
							dBundle.putString("type", "buy"); // 表示为立即购买
							dBundle.putString("price", activity.buyMoney); // 商品价格
							dBundle.putString("shopName", activity.mProdShopDetailsEntity.getName()); // 商品名称
							dBundle.putString("companyid", activity.mProdShopDetailsEntity.getShopid()); // 供应商id
							dBundle.putString("shopid", activity.mProdShopDetailsEntity.getShopid()); // 商家id
							dBundle.putString("storeName", activity.mProdShopDetailsEntity.getShopname()); // 商品店铺名称
							dBundle.putString("headImage", activity.mProdShopDetailsEntity.getSmall_image()); // 商品套图
							dBundle.putString("goodsid", activity.mProdShopDetailsEntity.getId() + ""); // 商品id
							dBundle.putDouble("shipping_fee", activity.mProdShopDetailsEntity.getShipping_fee()); // 运费
							dBundle.putSerializable("attributeMap", activity.checkAttrMap); // 购买后的商品属性
							dBundle.putSerializable("attributeList", (Serializable) activity.mProdShopDetailsEntity.getAttrs()); // 购买后的商品属性
							// is_jifen_buy is 1 for entry via jifen_come and 0 otherwise; is_pancy
							// is 1 for nowbuy_come and 2 otherwise.
							int status = 0;
							if (activity.whereComeType.equals("jifen_come")) {
								status = 1;// 判断是否是积分购买的
							}
							int status2 = 2;
							if (activity.whereComeType.equals("nowbuy_come")) {
								status2 = 1;// 判断是否是立即抢购的
							}
							dBundle.putInt("is_jifen_buy", status);
							dBundle.putInt("is_pancy", status2);
							dIntent.putExtras(dBundle);
							activity.startActivity(dIntent);
						}
						break;
					case 2:// 加入购物车
						if (activity.isLogined()) {// 判断用户是否已经登
							activity.addShopCart();
						}
						break;
					}
				} else {
					// 团购立即购买
					if (activity.isLogined()) {// 判断用户是否已经登
						Intent dIntent;
						Bundle dBundle;
						// Group-buy products skip the buyType switch and always go to order
						// submission, with the same extras as the regular buy path.
						dIntent = new Intent(activity.mContext, OrderSubmitActivity.class);
						dBundle = new Bundle();

						dBundle.putInt("buyCount", activity.mBuyCount);// 购买数量
						dBundle.putInt("send_type", activity.mProdShopDetailsEntity.getSend_type());
						dBundle.putString("type", "buy"); // 表示为立即购买
						dBundle.putString("price", activity.buyMoney); // 商品价格
						dBundle.putString("shopName", activity.mProdShopDetailsEntity.getName()); // 商品名称
						dBundle.putString("companyid", activity.mProdShopDetailsEntity.getShopid()); // 供应商id
						dBundle.putString("shopid", activity.mProdShopDetailsEntity.getShopid()); // 商家id
						dBundle.putString("storeName", activity.mProdShopDetailsEntity.getShopname()); // 商品店铺名称
						dBundle.putString("headImage", activity.mProdShopDetailsEntity.getSmall_image()); // 商品套图
						dBundle.putString("goodsid", activity.mProdShopDetailsEntity.getId() + ""); // 商品id
						dBundle.putDouble("shipping_fee", activity.mProdShopDetailsEntity.getShipping_fee()); // 运费
						dBundle.putSerializable("attributeMap", activity.checkAttrMap); // 购买后的商品属性
						dBundle.putSerializable("attributeList", (Serializable) activity.mProdShopDetailsEntity.getAttrs()); // 购买后的商品属性
						int status = 0;
						if (activity.whereComeType.equals("jifen_come")) {
							status = 1;// 判断是否是积分购买的
						}
						int status2 = 2;
						if (activity.whereComeType.equals("nowbuy_come")) {
							status2 = 1;// 判断是否是立即抢购的
						}
						dBundle.putInt("is_jifen_buy", status);
						dBundle.putInt("is_pancy", status2);
						dIntent.putExtras(dBundle);
						activity.startActivity(dIntent);
					}

				}
			}
			// The popup is dismissed after any submit that passed both checks, whether or not a
			// screen was started; the early returns above leave it open.
			if (activity.popupWindow != null) {
				if (activity.popupWindow.isShowing()) {
					activity.popupWindow.dismiss();
					// Clearing the field makes later null checks treat the popup as gone.
					activity.popupWindow = null;
				}
			}
			break;
		case R.id.close_exit_iv:
		// Both the close icon and the popup's root layout dismiss it; a popup that is not showing
		// keeps its reference.
		case R.id.attr_popwindow_layout:
			if (activity.popupWindow != null) {
				if (activity.popupWindow.isShowing()) {
					activity.popupWindow.dismiss();
					activity.popupWindow = null;
				}
			}
			break;
		default:
			break;
		}
	}
}
