/*
 * Builds the remote calls for the 夺宝N元购 feature: open and finished rounds, product detail, buy and
 * winner history, comments, the cart, orders and the user's own records and balance. Each static
 * method starts a Param with an "operate" name, adds its arguments as key-value pairs, and hands
 * the map to the calling activity's or fragment's sendRemoteProto or sendRemoteProtoByNoCache, or
 * to HttpHelper.send with a Handler. Most calls pass a request code and a bean class for the
 * reply. The class keeps no request state; its only shared values are the request-code constants
 * and DEFAULT_BUYCOUNT.
 */
package com.ralnevio.zhihuijia.data.helper;

import android.content.Context;
import android.os.Handler;
import android.util.Base64;

import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.utils.NetworkUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.http.HttpConfig.RequestMode;
import com.ralnevio.zhihuijia.location.SharePaths;
import com.ralnevio.zhihuijia.data.forum.PublishImgItem;
import com.ralnevio.zhihuijia.data.oneshopping.OneShopMyAddRecordBean;
import com.ralnevio.zhihuijia.data.oneshopping.OneShopMyCartListBean;
import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingBuyerBean;
import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingCommentBean;
import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingDetailBean;
import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingEndBean;
import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingMyCommentBean;
import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingMyWinnerRecordeBean;
import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingOpenBean;
import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingOrderBean;
import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingWinnerInfoBean;
import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingWinnerRecordeBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 夺宝N元购
 */
public class OneShoppingRequestHelper {
	
	public static int DEFAULT_BUYCOUNT = 10;
	
	/**
	 * Request codes passed as the first argument of the send calls below; several methods pass
	 * literal codes such as 86038 to 86041 instead.
	 */
	private static final int REQUEST_ONESHOPPINGOPENLIST = 5377;
	private static final int REQUEST_ONESHOPPINGENDLIST = 5378;
	private static final int REQUEST_ONESHOPPINGDETAIL = 5379;
	private static final int REQUEST_ONESHOPPINGBUYLIST = 5380;
	private static final int REQUEST_ONESHOPPINGTERMLIST = 5381;
	private static final int REQUEST_ONESHOPPINGCMTLIST = 5382;
	/**
	 * Shared by both add-cart methods: getOneShoppingAddCart sends it from an activity and
	 * getOneShopAddCart from a fragment.
	 */
	private static final int REQUEST_ONESHOPPINGADDCART = 5383;
	//请求夺宝N元购购物车的数据
	private static final int REQUEST_ONESHOPPINGCARTLIST = 5384;
	private static final int REQUEST_ONESHOPPINGDELCART = 5385;
	private static final int REQUEST_ONESHOPPINGORDER = 5396;
	
	/**
	 * Used by getOneShoppingMyBuyList, which sends the buy-record list from a fragment rather than
	 * an activity.
	 */
	private static final int REQUEST_ONESHOPPINGMYBUYLIST = 5392;
	
	//更新购物车(修改购买的数量)
	private static final int REQUEST_ONESHOPPING_PAYWAY = 5394;
	
	/**
	 * Not sent through an activity: getOneShoppingMyBuyDetail passes it, with the caller's
	 * Handler, to HttpHelper.send.
	 */
	private static final int REQUEST_ONESHOPPING_PERSONALBUYDETAIL = 5393;
	//个人中心夺宝N元购的余额
	private static final int REQUEST_ONESHOPPING_MONEYBLENCE = 5395;
	//发表留言
	private static final int REQUEST_ONESHOPPING_PUBLISHCMT = 5397;

	/**
	 * 获得夺宝N元购列表数据
	 */
	public static void getOneShoppingOpenList(BaseActivity activity, int order_type, int page) {
		Param param = new Param("oneyuanopenlist");
		param.add("order_type", order_type);
		param.add("page", page);
		
		activity.sendRemoteProto(REQUEST_ONESHOPPINGOPENLIST, false,
								param.getParams(), OneShoppingOpenBean.class, true);		
	}
	
	/**
	 * 获取夺宝N元购已结束数据
	 */
	public static void getOneShoppingEndList(BaseActivity activity, int from, int page){
		Param param = new Param("oneyuanendlist");
		param.add("from", from);
		param.add("page", page);
		
		activity.sendRemoteProto(REQUEST_ONESHOPPINGENDLIST, false, param.getParams(), OneShoppingEndBean.class, true);
	}
	
	/**
	 * 获取夺宝N元购的详细内容
	 */
	public static void getOneShoppingDetail(BaseActivity activity, String prod_id, String term_id, String userid){
		Param param =new Param("oneyuandetail");
		// The product id goes under "id" here, while the buy-list and winner-list calls use
		// "prod_id".
		param.add("id", prod_id);
		param.add("term_id", term_id);
		param.add("userid", userid);
		
		activity.sendRemoteProto(REQUEST_ONESHOPPINGDETAIL, false, param.getParams(), OneShoppingDetailBean.class, true);
	}
	
	/**
	 * 获取购买纪录
	 */
	public static void  getOneShoppingBuyList(BaseActivity activity, String prod_id, String term_id, String pre_id){
		Param param =new Param("oneyuanbuylist");
		param.add("prod_id", prod_id);
		param.add("term_id", term_id);
		param.add("pre_id", pre_id);
		activity.sendRemoteProto(REQUEST_ONESHOPPINGBUYLIST, false, param.getParams(), OneShoppingBuyerBean.class, true);
	}
	
	/**
	 * 获得往期中奖记录
	 */
	public static void getOneShoppingTermList(BaseActivity activity, String prod_id, String pre_term_id){
		Param param =new Param("oneyuantermlist");
		param.add("prod_id", prod_id);
		param.add("pre_term_id", pre_term_id);
		activity.sendRemoteProto(REQUEST_ONESHOPPINGTERMLIST, false, param.getParams(), OneShoppingWinnerRecordeBean.class, true);
	}
	
	/**
	 * 夺宝N元购评论列表数据
	 */
	public static void getOneShoppingCmtList(BaseActivity activity, String prod_id, int page){
		Param param =new Param("oneyuancmtlist");
		// The key is "prodid" here, not "prod_id"; the comment-publishing call uses the same
		// spelling.
		param.add("prodid", prod_id);
		param.add("page", page);
		activity.sendRemoteProto(REQUEST_ONESHOPPINGCMTLIST, false, param.getParams(), OneShoppingCommentBean.class, true);
	}
	
	/**
	 * 用于将商品添加到夺宝N元购购物车里面
	 */
	public static void getOneShoppingAddCart(BaseActivity activity, String userid, String prod_id, String term_id, String buy_count){
		Param param = new Param("oneyuanaddcart");
		param.add("userid", userid);
		param.add("prod_id", prod_id);
		param.add("term_id", term_id);
		param.add("buy_count", buy_count);
		// Uses the two-argument sendRemoteProto with no bean class. term_id and buy_count go into
		// the map as Strings, whereas getOneShopAddCart puts them in as ints.
		activity.sendRemoteProto(REQUEST_ONESHOPPINGADDCART, param.getParams());
	}
	
//	获取夺宝N元购购物车数据
	public static void getOneShoppingCartList(BaseActivity activity,String userid){
		Param param = new Param("oneyuancartlist");
		param.add("userid", userid);
		activity.sendRemoteProto(REQUEST_ONESHOPPINGCARTLIST, false, param.getParams(), OneShopMyCartListBean.class, true);
	}
	
	/**
	 * Fragment variant of getOneShoppingAddCart, with the same operate name and request code, but
	 * term_id and buy_count are stored as boxed Integers.
	 */
	public static void getOneShopAddCart(BaseFragment fragment,String userid,String prod_id, int term_id, int buy_count){
		Param param = new Param("oneyuanaddcart");
		param.add("userid", userid);
		param.add("prod_id", prod_id);
		param.add("term_id", term_id);
		param.add("buy_count", buy_count);
		fragment.sendRemoteProto(REQUEST_ONESHOPPINGADDCART, param.getParams());
		
	}
	
	/**
	 * Sends the literal code 86040 and parses the reply as OneShoppingEndBean, the same bean
	 * getOneShoppingEndList uses.
	 */
	public static void getOneYuandListrs(BaseActivity activity,String term_id){
		Param param = new Param("oneyuanendlistrs");
		param.add("term_id", term_id);
		activity.sendRemoteProto(86040, false, param.getParams(), OneShoppingEndBean.class, true);
	}
//	删除夺宝N元购购物车里的商品
	public static void deleteOneYuanCart(BaseActivity activity,String userid,int cartid){
		Param param = new Param("oneyuandelcart");
		param.add("userid", userid);
		// The cart id travels in a list field, so the single id is wrapped in a one-element array;
		// for example, cartid 7 is sent as [7].
		JSONArray jsonArray = new JSONArray();
		jsonArray.put(cartid);
		param.add("cartids", jsonArray);
		activity.sendRemoteProtoByNoCache(REQUEST_ONESHOPPINGDELCART, param.getParams());
	}
	
//	批量更新购物车数量
	public static void updateOneYuanCartNumber(BaseActivity activity,List<OneShopMyCartListBean> myCartListBeans){
		Param param = new Param("oneyuanupdatecarts");
		// Builds one object per bean from its cartid and myCount. Beans (3, 2) and (5, 1) become
		// [{cart_id:3, buy_count:2}, {cart_id:5, buy_count:1}]. An empty list sends an empty
		// "carts" array, and a null list throws NullPointerException at the loop.
		JSONArray jsonArray = new JSONArray();
		for (OneShopMyCartListBean myCartListBean : myCartListBeans) {
			JSONObject  jsonObject = new JSONObject();
			try {
				jsonObject.put("cart_id", myCartListBean.cartid);
				jsonObject.put("buy_count", myCartListBean.myCount);
				jsonArray.put(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		param.add("carts", jsonArray);
		activity.sendRemoteProtoByNoCache(REQUEST_ONESHOPPING_PAYWAY, param.getParams());
		
	}
	
	/**
	 * 个人中心夺宝N元购余额
	 */
	public static void getMyBalance(BaseActivity activity, String userid, int show_all) {
		Param param = new Param("mybalance");
		param.add("userid", userid);
		param.add("show_all", show_all);
		// Goes through sendRemoteProtoByNoCache with no bean class, like the cart delete and the
		// cart count update.
		activity.sendRemoteProtoByNoCache(REQUEST_ONESHOPPING_MONEYBLENCE, param.getParams());
	}
	
	/**
	 * 个人中心夺宝N元购中奖记录
	 */
	public static void getOneShoppingMyWinnerRecordList(BaseActivity activity,String userid,int page){
		Param param = new Param("oneyuanmygetlist");
		param.add("userid", userid);
		param.add("page", page);
		activity.sendRemoteProto(86038, false, param.getParams(), OneShoppingMyWinnerRecordeBean.class, true);
	}
	
	/**
	 * 个人中心夺宝N元购评论记录
	 */
	public static void getOneShoppingMyCmtList(BaseActivity activity, String userid, int page) {
		Param param = new Param("oneyuanmycmtlist");
		param.add("userid", userid);
		param.add("page", page);
		activity.sendRemoteProto(86039, false, param.getParams(), OneShoppingMyCommentBean.class, true);
	}
	
	/**
	 * 个人中心夺宝N元购购买记录
	 * @param fragment
	 * @param type
	 * @param page
	 */
	public static void getOneShoppingMyBuyList(BaseFragment fragment,String userid,int type,int page){
		Param param = new Param("oneyuanmybuylist");
		param.add("userid", userid);
		param.add("page", page);
		param.add("type", type);
		fragment.sendRemoteProto(REQUEST_ONESHOPPINGMYBUYLIST, false, param.getParams(), OneShopMyAddRecordBean.class, true);
	}
	
//	获得个人中心夺宝N元购购买记录的详细信息
	public static void getOneShoppingMyBuyDetail(Context context, String userid,int prod_id,int term_id,Handler handler) {
		Param param = new Param("oneyuanmybuydetail");
		param.add("userid", userid);
		param.add("prod_id", prod_id);
		param.add("term_id", term_id);
		// The network check runs first, and the send below does not depend on its result.
		// HttpHelper.send receives the caller's Handler together with the request code.
		NetworkUtils.checkNetwork(context);
		HttpHelper.send(null, context, "", RequestMode.SOAP, false, param.getParams(), null, false, REQUEST_ONESHOPPING_PERSONALBUYDETAIL, handler);
	}
//	生成夺宝N元购订单
	public static void getOneYuaOrder(BaseActivity activity,String userid,List<OneShopMyCartListBean> myCartListBeans,String type){
		// Only cart ids are sent, not counts, and pay_way comes from type. For example, beans with
		// ids 3 and 5 give cartids [3, 5], and an empty list gives [].
		Param param = new Param("oneyuanorder");
		param.add("userid", userid);
		param.add("pay_way", type);
		JSONArray jsonArray = new JSONArray();
		for (OneShopMyCartListBean myCartListBean : myCartListBeans) {
			jsonArray.put(myCartListBean.cartid);
		}
		param.add("cartids", jsonArray);
		activity.sendRemoteProto(REQUEST_ONESHOPPINGORDER, false, param.getParams(), OneShoppingOrderBean.class, true);
	}
	
	
	/**
	 * 夺宝N元购的中奖信息查询
	 */
	public static void checkOneShoppingProdWinning(BaseActivity activity, String prod_id, String term_id){
		Param param = new Param("oneyuanendrs");
		param.add("prod_id", prod_id);
		param.add("term_id", term_id);
		activity.sendRemoteProto(86041, false, param.getParams(), OneShoppingWinnerInfoBean.class, true);
	}
	
	/**
	 * 发表留言
	 */
	public static void publishOneShoppingCmt(BaseActivity activity, String userid, String prodid, String termid, String content, List<PublishImgItem> imgs) {
		// The false flag makes Param register "oneyuansubmitcmt" with MethodCacheFilter's in-cache
		// filter.
		Param param = new Param("oneyuansubmitcmt", false);
		param.add("userid", userid);
		param.add("prodid", prodid);
		param.add("termid", termid);
		// Content that StringUtils.isEmpty treats as empty is sent unchanged. Any other text is
		// Base64-encoded from its default-charset bytes with the DEFAULT flag, so "hi" becomes
		// "aGk=" followed by a line break.
		content = StringUtils.isEmpty(content) ? content : Base64.encodeToString(content.getBytes(), Base64.DEFAULT);
		param.add("content", content);
		
		// The "images" key is added only when at least one image is given.
		if(imgs != null && !imgs.isEmpty()){
			JSONArray array = new JSONArray();
			// index advances only after a successful put, so an item whose JSON fails to build
			// leaves no gap in the array.
			int index = 0;
			for(PublishImgItem item : imgs){
				try {
					JSONObject obj = new JSONObject();
					// Both paths are stored with SharePaths.sharePath prepended to the item's own
					// url and thumb url.
					obj.put("url", SharePaths.sharePath + item.getUrl());
					obj.put("thumb_url", SharePaths.sharePath + item.getThumb_url());
					array.put(index, obj);
					index++;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			param.add("images", array);
		}
		// Sent with no bean class for the reply.
		activity.sendRemoteProto(REQUEST_ONESHOPPING_PUBLISHCMT, false, param.getParams());
	}
	
}
