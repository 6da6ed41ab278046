/*
 * Builds request parameter sets for the takeaway feature: shop and product lists, shop details,
 * hot search words, order status, order placement, order lists, addresses and shop comments. Each
 * method creates a Param named after a server action and adds its keys. It then hands the
 * parameters to the caller's sendRemoteProto with a numeric request code and, for queries, the
 * bean class the reply is parsed into. Free text such as names, addresses, remarks, invoice titles
 * and comment content is Base64-encoded before sending. The methods keep no state and return
 * nothing, so they can be called in any order.
 */
package com.ralnevio.zhihuijia.data.helper;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.http.HttpConfig;
import com.ralnevio.zhihuijia.location.SharePaths;
import com.ralnevio.zhihuijia.data.forum.PublishImgItem;
import com.ralnevio.zhihuijia.data.takeaway.MarketProdListBean;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayAddressBean;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayDiscussBean;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayHotSerachBean;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayOutOrderBean;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayOutShopBean;
import com.ralnevio.zhihuijia.data.takeaway.TakeOrderStatusBean;
import com.ralnevio.zhihuijia.data.takeaway.TakeawayOrderBean;
import com.ralnevio.zhihuijia.data.takeaway.TakeawayShopProdListBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TakeAwayRequestHelper {

	public static void getOutShopList(BaseActivity activity,
			String typeid,
			String longitude,
			String latitude, int order_type, int scope, int page) {

		Param param = new Param("outshoplist");

		// typeid is left out when null or empty. For example, "" sends only longitude, latitude,
		// order_type, scope and page.
		if(!TextUtils.isEmpty(typeid)){
			param.add("typeid", typeid);
		}
		param.add("longitude", longitude);
		param.add("latitude", latitude);
		param.add("order_type", order_type);
		param.add("scope", scope);
		param.add("page", page);

		activity.sendRemoteProto(5634, false,
				param.getParams(), TakeAwayOutShopBean.class, true);
	}

	/**
	 * Uses the same action, request code 5634 and bean class as getOutShopList. It sends a keyword
	 * instead of type, order and scope, and adds the keyword even when it is empty.
	 */
	public static void setOutShopList(BaseActivity activity, String longitude, String latitude, String keywords, int i) {

		Param param = new Param("outshoplist");

		param.add("longitude", longitude);
		param.add("latitude", latitude);
		param.add("keyword", keywords);
		param.add("page", i);

		activity.sendRemoteProto(5634, false,
				param.getParams(), TakeAwayOutShopBean.class, true);
	}



	public static void outProdList(BaseActivity activity, String shopid, int typeId, JSONArray prods , int fetchtype,String keywords,int page) {
		Param param = new Param("outprodlist");

		param.add("shopid", shopid);
		param.add("typeid", typeId);
		// cartids is sent only for a non-null array and keyword only when non-empty. shopid,
		// typeid, fetchtype and page are always added.
		if(null!=prods){
			param.add("cartids", prods);
		}
		param.add("fetchtype", fetchtype);

		if(!TextUtils.isEmpty(keywords)){
			param.add("keyword", keywords);
		}
		param.add("page", page);

		activity.sendRemoteProto(5652, false,
				param.getParams(), MarketProdListBean.class, true);
	}

	/**
	 * 获取商店商品列表数据
	 */
	public static void getTakeawayShopprodList(BaseFragment fragment, String shopid) {
		Param param = new Param("outshopprod");

		param.add("shopid", shopid);

		// This query is sent from a fragment rather than an activity. The reply is parsed into
		// TakeawayShopProdListBean.
		fragment.sendRemoteProto(5633, false,
				param.getParams(), TakeawayShopProdListBean.class, true);
	}


	/**
	 * 获取外卖商戶詳情
	 * @param  shopid
	 */
	public static void outShopDetail(BaseActivity activity, String shopid) {

		Param param = new Param("outshopdetail");

		param.add("shopid", shopid);

		activity.sendRemoteProto(5641, false,
				param.getParams(), TakeAwayOutShopBean.class, true);
	}

	public static void getHotSearchWords(BaseActivity activity, int type) {

		Param param = new Param("hotsearchwords");
		param.add("type",type);
		activity.sendRemoteProto(5635 ,false,param.getParams(),TakeAwayHotSerachBean.class,true);
	}

	public static void outOrderStatus(BaseActivity activity,String userid,String orderid,int orderstatus,String stoken){
		Param param = new Param("outorderstatus");
		param.add("userid",userid);
		param.add("orderid",orderid);
		param.add("orderstatus",orderstatus);
		// stoken is attached only when non-empty. An empty or null token sends just userid,
		// orderid and orderstatus.
		if(!TextUtils.isEmpty(stoken)){
			param.add("stoken",stoken);
		}
		activity.sendRemoteProto(5648 ,false,param.getParams(),TakeOrderStatusBean.class,true);
	}
	public static void outOrderStatusHandler(Context context, String userid,String orderid,int orderstatus,Handler handler){
		Param param = new Param("outorderstatus");
		param.add("userid",userid);
		param.add("orderid",orderid);
		param.add("orderstatus",orderstatus);
		// Uses the same action and request code 5648 as outOrderStatus but never sends stoken. It
		// goes through HttpHelper.send in SOAP mode and reports to the given Handler, so only a
		// Context is needed, not a BaseActivity.
		HttpHelper.send(null,context,"", HttpConfig.RequestMode.SOAP,false,param.getParams(),null,false,5648,handler);
	}
	/**
	 * 准备下单，更新商品
	 * @param activity
	 * @param shopid
	 * @param prods
	 */
	public static void outAddOrder(BaseActivity activity,String userid,String consignee,String mobile,String longitude,String latitude,String
			address,String payway,int shopid,int coupon_id,JSONArray prods,String remarks,String plannedTime,String invoiceTitle,int balance){
		// consignee, address and payway must be non-null because getBytes and equals are called on
		// them. remarks and invoiceTitle may be null or empty, and are then left out.
		Param param = new Param("outaddorder");
		param.add("userid",userid);
		// Base64.DEFAULT breaks long output into lines and ends it with a newline, so the server
		// receives that form for every encoded field here.
		param.add("consignee", Base64.encodeToString(consignee.getBytes(),Base64.DEFAULT));
		param.add("mobile",mobile);
		param.add("longitude",longitude);
		param.add("latitude",latitude);
		param.add("address",Base64.encodeToString(address.getBytes(),Base64.DEFAULT));
		param.add("pay_way",payway);
		param.add("shopid",shopid);
		param.add("prods",prods);
		// The coupon is sent only for non-cash payment with a nonzero id. For example, "cash" with
		// coupon 12 leaves it out, any other payway with 0 leaves it out, and any other payway
		// with 12 sends coupon_id 12.
		if(!payway.equals("cash") && coupon_id != 0){
			param.add("coupon_id",coupon_id);
		}
		if(!TextUtils.isEmpty(remarks)){
			param.add("remarks",Base64.encodeToString(remarks.getBytes(),Base64.DEFAULT));
		}
		// planned_time and balance are always added, even when plannedTime is null or balance is
		// 0.
		param.add("planned_time",plannedTime);
		if(!TextUtils.isEmpty(invoiceTitle)){
			param.add("invoice_title",Base64.encodeToString(invoiceTitle.getBytes(),Base64.DEFAULT));
		}
		param.add("balance",balance);

		activity.sendRemoteProto(5639 ,false,param.getParams(),TakeAwayOutOrderBean.class,true);
	}


	/**
	 * 获取外卖订单列表
	 * @param fragment
	 * @param memberId
	 * @param status
	 * @param currentPageNo
	 */
	public static void getTakeawayOrderList(BaseFragment fragment, String memberId,final int status, final int currentPageNo) {
		Param param = new Param("outorderlist");

		param.add("userid", memberId);
		// Sends the status filter and page number as given. Replies are parsed into
		// TakeawayOrderBean.
		param.add("order_status", status);
		param.add("page", currentPageNo);

		fragment.sendRemoteProto(5640, false,
				param.getParams(), TakeawayOrderBean.class, true);

	}
	/**
	 * 获取用户地址列表
	 * @param activity
	 * @param userId
	 */
	public static void getOutAddressList(BaseActivity activity, String userId) {
		Param param = new Param("outaddresslist");
		param.add("userid", userId);

		activity.sendRemoteProto(5636, false,
				param.getParams(), TakeAwayAddressBean.class, true);
	}

	/**
	 * 添加用户地址
	 */
	public static void getOutAddressList(BaseActivity activity, String userId,String contact ,String mobile,String address,String latitude,String longitude,String detailAddress) {
		// Despite sharing the list method's name, this overload sends the add-address action with
		// request code 5637 and no bean class. contact, address and detailAddress are
		// Base64-encoded and must be non-null.
		Param param = new Param("outaddaddress");
		param.add("userid",userId);
		param.add("contact", Base64.encodeToString(contact.getBytes(),Base64.DEFAULT));
		param.add("mobile",mobile);
		param.add("address",Base64.encodeToString(address.getBytes(),Base64.DEFAULT));
		param.add("detailaddr",Base64.encodeToString(detailAddress.getBytes(),Base64.DEFAULT));
		param.add("latitude",latitude);
		param.add("longitude",longitude);
		activity.sendRemoteProto(5637 ,false,param.getParams());
	}
	/**
	 * 编辑地址
	 */
	public static void getOutChangeAddrees(BaseActivity activity, String userId,String contact ,String mobile,String addressId,String address,String latitude,String longitude,String adddetailaddr) {
		Param param = new Param("outchangeaddress");
		param.add("userid",userId);
		param.add("contact", Base64.encodeToString(contact.getBytes(),Base64.DEFAULT));
		param.add("mobile",mobile);
		// address_id selects the entry to edit. The other fields are encoded the same way as when
		// adding an address.
		param.add("address_id",addressId);
		param.add("address",Base64.encodeToString(address.getBytes(),Base64.DEFAULT));
		param.add("detailaddr",Base64.encodeToString(adddetailaddr.getBytes(),Base64.DEFAULT));
		param.add("latitude",latitude);
		param.add("longitude",longitude);
		activity.sendRemoteProto(5651 ,false,param.getParams());
	}

	/**
	 * 刪除地址
	 */
	public static void deleteOutAddress(BaseActivity activity,String userId,String addressId){
		Param param = new Param("outdeleteaddress");
		param.add("userid",userId);
		// The server takes address ids as a JSON array, so the single id is wrapped. For example,
		// "7" becomes ["7"].
		JSONArray jsonArray=new JSONArray();
			jsonArray.put(addressId);
		param.add("address_id",jsonArray);

		activity.sendRemoteProto(5638 ,false,param.getParams());
	}



	/**
	 * 获取外卖店铺评论列表
	 * @param shopid
	 * @param currentPageNo
	 */
	public static void outShopCmtList(BaseFragment fragment, String shopid, int currentPageNo) {
		Param param = new Param("outshopcmt");

		param.add("shopid",shopid);
		param.add("page",currentPageNo);

		fragment.sendRemoteProto(5650, false,
				param.getParams(), TakeAwayDiscussBean.class, true);
	}
	/**
	 * 获取外卖店铺评论列表
	 * @param shopid
	 * @param currentPageNo
	 */
	public static void outShopCmtListAct(BaseActivity act, String shopid, int currentPageNo) {
		// Identical to outShopCmtList apart from being sent from an activity instead of a
		// fragment.
		Param param = new Param("outshopcmt");

		param.add("shopid",shopid);
		param.add("page",currentPageNo);

		act.sendRemoteProto(5650, false,
				param.getParams(), TakeAwayDiscussBean.class, true);
	}
	/**
	 * 提交外卖店铺评论
	 * @param userId
	 * @param orderid
	 * @param quality_score
	 * @param transit_score
	 * @param content
	 * @param actualTime
	 */
	public static void outShopCmtSubmit(BaseActivity activity, String userId, String orderid, String quality_score, String transit_score, String content, String actualTime, List<PublishImgItem> imageItems) {
		Param param = new Param("outshopcmtsubmit");

		param.add("userid", userId);
		param.add("orderid", orderid);
		param.add("quality_score", quality_score);
		param.add("transit_score", transit_score);
		// content must be non-null and is always encoded. The score and time strings are sent as
		// given.
		param.add("content", Base64.encodeToString(content.getBytes(),Base64.DEFAULT));
		param.add("actual_time", actualTime);
		// Images are attached only for a non-empty list. Each item becomes an object with url and
		// thumb_url, both prefixed with SharePaths.sharePath.
		if (imageItems != null && imageItems.size() > 0 ) {
			JSONArray jsonArray = new JSONArray();
			int count = 0;
			for (PublishImgItem item : imageItems
					) {
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("url", SharePaths.sharePath + item.getUrl());
					jsonObject.put("thumb_url", SharePaths.sharePath + item.getThumb_url());
					jsonArray.put(count,jsonObject);
					// count advances only after both puts succeed, so an item whose put throws is
					// skipped and the array indices stay contiguous.
					count ++;
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			param.add("images",jsonArray);
		}


		// No bean class is passed for this submission.
		activity.sendRemoteProto(5649, false,
				param.getParams());
	}


}
