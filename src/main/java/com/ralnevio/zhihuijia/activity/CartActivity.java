/*
 * Shows the signed-in user's cart as an expandable list of shops (groups) and their items
 * (children), tracks which items are selected, keeps a running price total and passes the
 * selection to the order-submit screen. initData creates the shared maps, initWidget requests the
 * cart list, and dispatchNetResponse fills the adapter or shows an empty state. The adapter's
 * check callbacks (childCheck, gourpCheck) and the select-all row (changeCheckAll) do four things:
 * set check flags on the beans in orders, copy selected items per shop into cartOrderMaps, record
 * shipping fees in cart_Shipping_fee and adjust total, then hand orders back to the adapter. A
 * long press asks for confirmation before a remote delete, and updateData removes the deleted item
 * locally. Checkout accepts a selection from exactly one shop.
 */
package com.ralnevio.zhihuijia.activity;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.CartChildListener;
import com.ralnevio.zhihuijia.adapter.CartExpandableAdapter;
import com.ralnevio.zhihuijia.adapter.CartGroupListener;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.cache.CacheUtils;
import com.ralnevio.zhihuijia.core.utils.LogUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.CartOrderBean;
import com.ralnevio.zhihuijia.data.CartOrderDetailBean;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.CartRequestHelper;
import com.ralnevio.zhihuijia.utils.DialogUtils;
import com.ralnevio.zhihuijia.utils.NumberUtils;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.listview.ListNoDataHelper;
import com.ralnevio.zhihuijia.view.listview.ListNoDataHelper.EmptyDataState;
import com.ralnevio.zhihuijia.view.titlebar.TitleBarBuilder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 购物车
 */

public class CartActivity extends BaseActivity implements
		AdapterView.OnItemLongClickListener, CartChildListener, CartGroupListener {

	/**
	 * Inflated by updateView(false) to show the empty-cart placeholder.
	 */
	@BindView(id = R.id.no_shop_view)
	private ViewStub no_shop_view;
	@BindView(id = R.id.order_list)
	private LinearLayout order_list;

	@BindView(id = R.id.listview)
	private ExpandableListView listview;
	/**
	 * click = true routes taps to widgetClick, which toggles select-all.
	 */
	@BindView(click = true, id = R.id.checkallLayout)
	private RelativeLayout checkallLayout;
	@BindView(id = R.id.checkall)
	private ImageView check_all;
	/**
	 * Shows the selected total rounded to two decimals; checkout parses this text back with
	 * Double.parseDouble, so it must hold a plain number.
	 */
	@BindView(id = R.id.cart_total_price)
	private TextView countTxt;
	/**
	 * Taps reach the cart_ok branch of widgetClick.
	 */
	@BindView(click = true, id = R.id.cart_ok)
	private Button ok;
	/**
	 * Passed to ListNoDataHelper for the network-error and no-data states.
	 */
	@BindView(id = R.id.empty_layout)
	private EmptyLayout mEmptyLayout;
	@BindView(id = R.id.order_total)
	private RelativeLayout order_total;
	private TitleBarBuilder mTitleBar;
	/**
	 * Loaded from preferences in initData; its id is sent with every cart request.
	 */
	private LoginBean mLoginBean;
	/**
	 * Rebuilt on each successful list load; every selection change pushes orders back through
	 * setData.
	 */
	private CartExpandableAdapter adapter;
	/**
	 * 购物车商品[key:商家id===value:参与购买的商品列表]
	 */
	private Map<String, CartOrderBean> cartOrderMaps;
	/**
	 * Shop id to shipping fee for shops with a selection; all values are summed into the fee at
	 * checkout.
	 */
	private Map<String, Double> cart_Shipping_fee;
	private Map<Integer, CartOrderDetailBean> productMaps;
	/**
	 * Rebuilt on each checkout tap and sent as the "ordersLists" extra.
	 */
	private ArrayList<CartOrderBean> finalOrders;

	/**
	 * Cart ids of the selected items, sent as the "orders" extra; recreated on each checkout tap.
	 */
	private HashSet<Integer> payIds;
	/**
	 * Running sum of selected items' price times quantity, kept at full double precision; each
	 * change rounds only a copy for display.
	 */
	private double total = 0;

	/**
	 * Emptied when select-all is turned off.
	 */
	private HashSet<Integer> checkedIds = new HashSet<Integer>();
	/**
	 * 被选择购物车的预览
	 */
	private List<CartOrderBean> orders;
	/**
	 * 区别全选和全部去选
	 */
	private boolean isAllfalse = false;

	/**
	 * 删除子条目依据的标识Key
	 */
	int mDelParentKey;

	/**
	 * 删除商品的ID
	 */
	int mDelCartId;

	/**
	 * 提示对话框
	 */
	Dialog customDialog;
	/**
	 * Exists only after the stub is inflated; tapping it runs CartShortcutClickListener.
	 */
	private ImageView no_order_default;

	/**
	 * 设置全选---->反选的效果(数据不去除)
	 * 
	 * @param check
	 */
	private void changeCheckAll(boolean check) {
		int size = orders.size();
		if (check) {
			isAllfalse = true;
			check_all.setBackgroundResource(R.drawable.cs_checkbox_checked);

			// Checking all rebuilds total from zero by summing every item's subtotal, so items
			// already selected are not counted twice; e.g. subtotals 10.5, 3.25 and 4 give 17.75.
			total = 0;
			if (orders != null && orders.size() > 0) {
				for (int i = 0; i < orders.size(); i++) {
					// Each shop's fee is recorded so that checkout adds shipping for every shop.
					cart_Shipping_fee.put(orders.get(i).getShopId(),
							Double.valueOf(orders.get(i).getShipping_fee()));
					orders.get(i).setCheck(true);
					List<CartOrderDetailBean> list = orders.get(i)
							.getCartOrdetDetailsLists();
					int size2 = list.size();
					CartOrderBean o = null;
					try {
						// The shop clone becomes its pending order in cartOrderMaps, replacing any
						// partial selection that childCheck built earlier.
						o = (CartOrderBean) orders.get(i).clone();
					} catch (CloneNotSupportedException e) {
						e.printStackTrace();
					}
					cartOrderMaps.put(o.getShopId(), o);

					for (int j = 0; j < size2; j++) {
						total = NumberUtils.add2(total,
								Double.valueOf(list.get(j).getSubtotal()));
						list.get(j).setCheck(true);
					}
				}
				// 店铺内多个产品
				BigDecimal b = new BigDecimal(total);
				// HALF_UP at two places is for display only; e.g. 12.3456 shows as 12.35 while
				// total keeps 12.3456.
				double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP)
						.doubleValue();
				countTxt.setText("" + f1);
			}
		} else {
			isAllfalse = false;
			// Emptying both maps leaves checkout with no selection and no shipping fees.
			cartOrderMaps.clear();
			cart_Shipping_fee.clear();
			for (int i = 0; i < size; i++) {
				orders.get(i).setCheck(false);
				List<CartOrderDetailBean> list = orders.get(i)
						.getCartOrdetDetailsLists();
				int size2 = list.size();

				for (int j = 0; j < size2; j++) {
					total = NumberUtils.add2(total,
							Double.valueOf(list.get(j).getSubtotal()));
					list.get(j).setCheck(false);
				}

			}
			check_all.setBackgroundResource(R.drawable.cs_checkbox_normal);
			// removeAll with the set itself as argument empties it.
			checkedIds.removeAll(checkedIds);
			// Zeroing after the loop makes the label read "0.0".
			total = 0;
			countTxt.setText("" + total);
		}
	}

	/**
	 * 删除Cart中的商品
	 */
	final void deleteGoodByCart() {
		CartRequestHelper.deleteGoodByCart(this, mLoginBean.id, true, ""
				+ mDelCartId);
	}

	/**
	 * 通过用户获取购物车商品
	 * 
	 * @param userId
	 *            用户的ID
	 */
	private void getCartList(String userId) {
		CartRequestHelper.getCartListByUser(this, userId);
	}

	private void init() {
		check_all.setVisibility(View.VISIBLE);
		// With no stored user id the screen goes to login and makes no cart request.
		if (mLoginBean == null || StringUtils.isEmpty(mLoginBean.id)) {
			skipActivity(mActivity, LoginActivity.class);
		} else {
			listview.setGroupIndicator(null);
			listview.setOnItemLongClickListener(this);
			// The reply arrives through dispatchNetResponse.
			getCartList(mLoginBean.id);
		}
	}

	private void initTitleBar() {
		mTitleBar = TitleBarFactory.createShopCartBar(mActivity);
		mTitleBar.setBackListener(new CartBackClickListener(this));

	}

	private void setAdapterList(List<CartOrderBean> orders) {
		// This activity is registered as both the child and the group listener.
		adapter = new CartExpandableAdapter(this, orders);
		listview.setAdapter(adapter);
		adapter.setListeners(this, this);
		int cout = listview.getCount();
		// Every group is expanded so that all items are visible without tapping.
		for (int i = 0; i < cout; i++) {
			listview.expandGroup(i);
		}
	}

	/**
	 * 删除列表Item数据时的交互
	 */
	private void updateData() {
		LogUtils.debug(LogUtils.TAG, "进入updateData" + mDelParentKey + "删除商品ID"
				+ mDelCartId);
		// Finds the shop whose id parses to mDelParentKey, then the item whose cartid equals
		// mDelCartId, and removes it from orders and from the pending copy; the labeled break
		// stops at the first match.
		int shopSize = orders.size();
		CartOrderBean cartBean = null;
		shopLoop: for (int i = 0; i < shopSize; i++) {
			cartBean = orders.get(i);
			// Shop ids must be integer strings here; any other id throws NumberFormatException.
			int parentKey = Integer.parseInt(cartBean.getShopId());
			if (mDelParentKey == parentKey) {
				int deleteItem = cartBean.getCartOrdetDetailsLists().size();
				for (int b = 0; b < deleteItem; b++) {
					CartOrderDetailBean cartDetail = cartBean
							.getCartOrdetDetailsLists().get(b);
					int tem = cartDetail.getCartid();
					if (mDelCartId == tem) {
						LogUtils.debug(LogUtils.TAG, "删除前价格" + total);
						LogUtils.debug(LogUtils.TAG,
								"物品价格"
										+ Double.valueOf(cartDetail
												.getGoods_price())
										* cartDetail.getGoods_number());
						// Only a checked item was counted in total, so only then is price times
						// quantity subtracted; e.g. total 40 with a checked item at 12.5 x 2 drops
						// to 15.
						if (cartDetail.isCheck())
							total -= Double.valueOf(cartDetail.getGoods_price())
									* cartDetail.getGoods_number();
						BigDecimal b1 = new BigDecimal(total);
						LogUtils.debug(LogUtils.TAG, "删除后价格" + total);
						// 店铺内多个物品总价
						double f1 = b1.setScale(2, BigDecimal.ROUND_HALF_UP)
								.doubleValue();
						Log.i("info", "f1" + f1);
						countTxt.setText("" + f1);
						// Removing by index during the loop is harmless because the labeled break
						// follows.
						cartBean.getCartOrdetDetailsLists().remove(b);
						CartOrderBean payShop = cartOrderMaps.get(cartBean.getShopId());
						if (payShop != null) {
							// Removing through the iterator drops the item from the pending order
							// without a ConcurrentModificationException.
							Iterator<CartOrderDetailBean> it = payShop
									.getCartOrdetDetailsLists().iterator();
							while (it.hasNext()) {
								if (it.next().getCartid() == mDelCartId) {
									it.remove();
								}
							}
							// A shop with no selected items left is dropped from both maps, so
							// checkout neither counts it nor charges its fee.
							if (payShop.getCartOrdetDetailsLists().isEmpty()) {
								cartOrderMaps.remove(cartBean.getShopId());
								cart_Shipping_fee.remove(cartBean.getShopId());
							}
						}

						// A shop group disappears with its last item.
						if (cartBean.getCartOrdetDetailsLists().size() == 0) {
							orders.remove(i);
						}
						break shopLoop;

					}
				}
			}
		}

		// An empty cart resets all selection state and switches to the empty-cart view.
		if (orders.size() == 0) {
			changeCheckAll(false);
			updateView(false);
		}
		adapter.setData(orders);
	}

	/**
	 * 删除操作 清空操作,如果购物车为空所需更新
	 * 
	 * @param hasCartGoods
	 *            true :购物车有商品 false: 无商品
	 */

	private void updateView(boolean hasCartGoods) {
		if (hasCartGoods) {
			order_list.setVisibility(View.VISIBLE);
			order_total.setVisibility(View.VISIBLE);
			no_shop_view.setVisibility(View.GONE);

		} else {
			// 购物车中无商品(更新列表)
			order_list.setVisibility(View.GONE);
			order_total.setVisibility(View.GONE);
			// Inflation must come before findViewById, since no_order_default lives in the stub's
			// layout.
			no_shop_view.inflate();
			no_order_default = (ImageView) findViewById(R.id.no_order_default);
			no_order_default
					.setOnClickListener(new CartShortcutClickListener(this));
			no_shop_view.setVisibility(View.VISIBLE);
		}
	}

	@Override
	/**
	 * 子条目选择
	 */
	public void childCheck(String shopid, int cartId, boolean check) {
		// flag stays true only when no item in the shop has its check flag set to false.
		boolean flag = true;
		if (check) {

			// count: 店铺内的子条目全部选中时,《店铺 》是否选中
			for (CartOrderBean cartBean : orders) {
				// 选择
				if (shopid.equals(cartBean.getShopId())) {
					// 商家id===物流价格
					cart_Shipping_fee.put(cartBean.getShopId(),
							Double.valueOf(cartBean.getShipping_fee()));
					// 存储选中的商品
					try {
						CartOrderBean o = (CartOrderBean) cartBean.clone();
					} catch (CloneNotSupportedException e) {
						e.printStackTrace();
					}
					// The first checked item of a shop creates an empty pending order carrying the
					// shop's id, name and fee.
					if (cartOrderMaps.get(shopid) == null) {
						CartOrderBean entity = new CartOrderBean();
						entity.setCartOrdetDetailsLists(new ArrayList<CartOrderDetailBean>());
						entity.setShipping_fee(cartBean.getShipping_fee());
						entity.setShopId(cartBean.getShopId());
						entity.setShopName(cartBean.getShopName());
						cartOrderMaps.put(shopid, entity);
						cartOrderMaps.get(shopid).setCartOrdetDetailsLists(
								new ArrayList<CartOrderDetailBean>());
					}

					for (CartOrderDetailBean cart : cartBean
							.getCartOrdetDetailsLists()) {
						if (!cart.isCheck()) {
							flag = false;
						}
						if (cartId == cart.getCartid()) {
							// The item is copied into a new bean, so later flag changes on the
							// list bean do not alter the pending order.
							CartOrderDetailBean d = new CartOrderDetailBean();
							// 商品存储
							d.setAttrs(cart.getAttrs());
							d.setGoods_id(cart.getGoods_id());
							d.setSubtotal(cart.getSubtotal());
							d.setPicture(cart.getPicture());
							d.setGoods_price(cart.getGoods_price());
							d.setJfcount(cart.getJfcount());
							d.setGoods_number(cart.getGoods_number());
							d.setCartid(cart.getCartid());
							cartOrderMaps.get(shopid)
									.getCartOrdetDetailsLists().add(d);

							// Adds price times quantity, not subtotal; e.g. price "9.9" with
							// quantity 3 adds 29.7.
							total = NumberUtils.add2(total,
									Double.valueOf(cart.getGoods_price()) * cart
											.getGoods_number());
							// 保留两位小数
							BigDecimal b1 = new BigDecimal(total);
							double f1 = b1.setScale(2, BigDecimal.ROUND_HALF_UP)
									.doubleValue();
							countTxt.setText("" + f1);
							break;
						}
					}
					for (CartOrderDetailBean cart : cartBean
							.getCartOrdetDetailsLists()) {
						if (!cart.isCheck()) {
							flag = false;
						}
					}
					// 想订购商品通过店铺绑定再一块(供订单使用)
					break;
				}
			}

			// 子条目全选 店铺选中
			if (flag == true) {
				// When the shop is fully checked, it is marked checked; if every shop is then
				// checked, changeCheckAll(true) rebuilds the selection and the total for all
				// shops.
				boolean shopCheck = true;

				for (CartOrderBean cart : orders) {
					String shopId = cart.getShopId();
					if (shopId.equals(shopid)) {
						cart.setCheck(true);
					}
					shopCheck = cart.isCheck() ? shopCheck : false;
				}
				// 被选的店铺选择状态
				if (shopCheck)
					changeCheckAll(true);
			}

		} else {
			// 子条目取消

			String shopId = "";
			// 全选 变为 取消(取消店铺)
			boolean showCancelShop = true;
			// Unchecking removes the item from the shop's pending order (the whole shop once it is
			// empty), subtracts price times quantity, and notes whether any other item of the shop
			// is still checked.
			for (CartOrderBean cartgroup : orders) {
				// 当前选择的店铺
				if (shopid.equals(cartgroup.getShopId())) {
					List<CartOrderDetailBean> cartOrderDetailList = cartgroup
							.getCartOrdetDetailsLists();
					for (CartOrderDetailBean cartdetailBean : cartOrderDetailList) {
						if (cartId == cartdetailBean.getCartid()) {
							// Requires a pending entry for shopid; checking one of the shop's
							// items creates it.
							int length = cartOrderMaps.get(shopid)
									.getCartOrdetDetailsLists().size();
							for (int i = 0; i < length; i++) {
								if (cartId == cartOrderMaps.get(shopid)
										.getCartOrdetDetailsLists().get(i)
										.getCartid()) {

									cartOrderMaps.get(shopid)
											.getCartOrdetDetailsLists()
											.remove(i);
									if (cartOrderMaps.get(shopid)
											.getCartOrdetDetailsLists().size() <= 0) {
										// 清除店铺id
										cartOrderMaps.remove(shopid);
									}
									break;
								}
							}

							total = NumberUtils.subtract2(total,
									Double.valueOf(cartdetailBean
											.getGoods_price()) * cartdetailBean
											.getGoods_number());
							BigDecimal b1 = new BigDecimal(total);
							double f1 = b1.setScale(2, BigDecimal.ROUND_HALF_UP)
									.doubleValue();
							countTxt.setText("" + f1);

						}
						// showCancelShop stays true only if no other item of this shop remains
						// checked; only then is the shop's fee dropped.
						if (cartdetailBean.isCheck()
								&& cartId != cartdetailBean.getCartid()) {
							showCancelShop = false;
						}
						shopId = cartgroup.getShopId();
					}

				}
			}

			// Unchecking any item unchecks its shop and the select-all row.
			for (CartOrderBean cart : orders) {
				if (cart.getShopId().equals(shopid)) {
					cart.setCheck(false);
					break;
				}
			}
			if (showCancelShop) {
				cart_Shipping_fee.remove(shopId);
			}
			isAllfalse = false;
			check_all.setBackgroundResource(R.drawable.cs_checkbox_normal);
		}
		adapter.setData(orders);
	}


	@Override
	/**
	 * 子条目长按删除
	 */
	public void childLongClick(String key, int cartid) {
		// 删除且区分数据所使用父类的Key
		mDelParentKey = Integer.parseInt(key);
		// 删除商品的ID
		mDelCartId = cartid;
		// Stores the shop key and cart id for the delete, then asks for confirmation; both dialog
		// listeners receive this activity.
		customDialog = DialogUtils.createCartDeleteDialog(mContext,
				new CartDeleteConfirmListener(this),
				new CartDeleteCancelListener(this));
	}

	@Override
	protected void dispatchNetResponse(String returnSign, int caseKey,
			String msg, Object data) {
		cancelProgressDialog();
		switch (caseKey) {
		// 获取list列表数据
		case 8193:
			// On "500" the response list replaces orders and a new adapter is built; a null or
			// empty list shows the empty-cart view instead.
			if (returnSign.equals("500")) {
				orders = (List<CartOrderBean>) data;
				if (orders != null && orders.size() > 0) {
					setAdapterList(orders);
					updateView(true);
				} else {
					updateView(false);
				}
			} else if (returnSign.equals("-2")) {
				// "-2" shows the network-error state; any other sign with data shows data's text
				// as the no-data message.
				ListNoDataHelper.showEmptyView(order_list, order_total, mEmptyLayout,
						EmptyDataState.NETWORK_ERROR, null);
			} else if (data != null) {
				ListNoDataHelper.showEmptyView(order_list, order_total, mEmptyLayout,
						EmptyDataState.NODATA, data.toString());
			}
			break;
		/** 删除数据列表中的Item */
		case 8194:
			// The local list is changed only when the delete reply carries "500".
			if (returnSign.equals("500")) {
				updateData();
			}
			break;
		}
	}

	@Override
	/**
	 * 父条目选择状态
	 */
	public void gourpCheck(String key, boolean check) {
		if (check) {
			ArrayList<CartOrderDetailBean> cartOrderDetailsList = new ArrayList<CartOrderDetailBean>();
			for (CartOrderBean cartOrdetBean : orders) {
				// 存储物流价格
				cart_Shipping_fee.put(key, Double.valueOf(cartOrdetBean.getShipping_fee()));

				if (key.equals(cartOrdetBean.getShopId())) {
					CartOrderBean o = null;
					try {
						// The whole shop clone becomes its pending order.
						o = (CartOrderBean) cartOrdetBean.clone();
					} catch (CloneNotSupportedException e) {
						e.printStackTrace();
					}
					// 即将支付的订单数据
					cartOrderMaps.put(key, o);
					List<CartOrderDetailBean> list = cartOrdetBean
							.getCartOrdetDetailsLists();
					for (CartOrderDetailBean cartOrderDetailBean : list) {
						// Subtracting the already checked items and then adding all items avoids
						// counting any item twice; e.g. items 5 (checked) and 7 take total from 5
						// to 0 to 12.
						if (cartOrderDetailBean.isCheck()) {
							// 减去此次被选店铺选中的物品
							total = NumberUtils.subtract2(total,
									Double.valueOf(cartOrderDetailBean
											.getGoods_price()) * cartOrderDetailBean
											.getGoods_number());
						}
					}

					for (CartOrderDetailBean cartOrderDetailBean : list) {
						total = NumberUtils.add2(total,
								Double.valueOf(cartOrderDetailBean
										.getGoods_price()) * cartOrderDetailBean
										.getGoods_number());
						cartOrderDetailBean.setCheck(true);
					}
					break;
				}
			}
			BigDecimal b1 = new BigDecimal(total);
			double f1 = b1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			countTxt.setText("" + f1);
		} else {
			// Unchecking a shop drops its fee and pending order, clears each item's flag and
			// subtracts every item, matching the group check, which added every item.
			cart_Shipping_fee.remove(key);
			for (CartOrderBean cartgroups : orders) {
				if (key.equals(cartgroups.getShopId())) {
					// 删除key:店铺id与其value:店铺商品集合
					cartOrderMaps.remove(key);
					List<CartOrderDetailBean> list = cartgroups
							.getCartOrdetDetailsLists();
					for (CartOrderDetailBean cartOrdetBean : list) {
						cartOrdetBean.setCheck(false);
						total -= (Double.valueOf(cartOrdetBean.getGoods_price()) * cartOrdetBean
								.getGoods_number());
					}
					break;
				}
			}

			BigDecimal b1 = new BigDecimal(total);
			double f1 = b1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			countTxt.setText("" + f1);
		}
		// The select-all row follows whether every shop is checked; when all are,
		// changeCheckAll(true) recomputes total from scratch.
		boolean shopCheck = true;
		for (CartOrderBean cartBean : orders) {
			shopCheck = cartBean.isCheck() ? shopCheck : false;
		}

		if (shopCheck)
			changeCheckAll(shopCheck);
		else {
			isAllfalse = false;
			check_all.setBackgroundResource(R.drawable.cs_checkbox_normal);
		}
		adapter.setData(orders);
	}

	/**
	 * 数据列表长按事件(暂不处理)
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Returning false does not consume the long press.
		return false;
	}

	@Override
	public void initData() {
		super.initData();
		// 获取用户信息
		mLoginBean = (LoginBean) mUserPreference
				.getObject("APP_USER_KEY");
		productMaps = new HashMap<Integer, CartOrderDetailBean>();
		cart_Shipping_fee = new HashMap<String, Double>();
		cartOrderMaps = new HashMap<String, CartOrderBean>();
		orders = new ArrayList<CartOrderBean>();
		payIds = new HashSet<Integer>();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		initTitleBar();
		// Runs after the title bar is built; it requests the cart list when a user id is stored.
		init();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// After a payment is flagged in the cache, this clears the selection and total, reloads
		// the cart and resets the flag so that the reload happens once per payment.
		boolean isPaySuccess = CacheUtils.getBoolean(
				"CACHE_CART_PAY_SUCCESS", false);
		if (isPaySuccess) {
			if (cartOrderMaps != null)
				cartOrderMaps.clear();
			if (cart_Shipping_fee != null)
				cart_Shipping_fee.clear();
			total = 0;
			countTxt.setText("" + total);
			getCartList(mLoginBean.id);
			CacheUtils.put(
					"CACHE_CART_PAY_SUCCESS", false);
		}
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_cart);
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {

		case R.id.checkallLayout:
			// Flips isAllfalse and applies the new state to every shop and item.
			if (!isAllfalse) {
				isAllfalse = true;
				changeCheckAll(isAllfalse);
			} else {
				isAllfalse = false;
				changeCheckAll(isAllfalse);
			}
			// adapter exists only after a list has loaded.
			if (adapter != null) {
				adapter.setData(orders);
			}
			break;

		case R.id.cart_ok:
			finalOrders = new ArrayList<CartOrderBean>();
			payIds = new HashSet<Integer>();
			// Checkout requires a selection from exactly one shop.
			if (cartOrderMaps.isEmpty()) {
				ViewInject.toast(getString(R.string.select_goods_to_pay));
				return;
			}
			if (cartOrderMaps.size() > 1) {
				ViewInject
						.toast(getString(R.string.toast_only_one_shop_select));
				return;
			}
			Collection<CartOrderBean> payGoods = cartOrderMaps.values();
			Iterator<CartOrderBean> iterator = payGoods.iterator();
			while (iterator.hasNext()) {
				CartOrderBean cartOrderBean = iterator.next();
				finalOrders.add(cartOrderBean);
				List<CartOrderDetailBean> list = cartOrderBean
						.getCartOrdetDetailsLists();
				for (CartOrderDetailBean cartOrderDetailBean : list) {
					payIds.add(cartOrderDetailBean.getCartid());
				}
			}
			// Adds up every recorded shipping fee; e.g. a single shop with fee 8.0 gives 8.0.
			Collection<Double> shipping_fee = cart_Shipping_fee.values();
			Iterator<Double> iterator_fee = shipping_fee.iterator();
			Double fee = 0.0;
			while (iterator_fee.hasNext()) {
				Double next = iterator_fee.next();
				fee += next;
			}
			// 店铺内价格直接传递给订单
			Intent intent = new Intent(this,OrderSubmitActivity.class);
			intent.putExtra("type", "cart");
			intent.putExtra("orders", payIds);
			intent.putExtra("ordersLists", finalOrders);
			intent.putExtra("shipping_fee", fee);
			if (finalOrders != null && !finalOrders.isEmpty()) {
				// shopid comes from the single pending order.
				intent.putExtra("shopid", finalOrders.get(0).getShopid());
			}
			// goodsAmount is the displayed rounded total plus the fee; e.g. "25.5" and 8.0 give
			// "33.5".
			intent.putExtra("goodsAmount", String.valueOf(NumberUtils
					.add2(Double.parseDouble(countTxt.getText().toString()),
							fee)));
			startActivity(intent);
		default:
			break;
		}
	}
}
