package com.ralnevio.zhihuijia.data.helper;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.http.HttpConfig;
import com.ralnevio.zhihuijia.data.find.FindBusinessShop;
import com.ralnevio.zhihuijia.data.find.FindMerchantBean;
import com.ralnevio.zhihuijia.data.find.FindProdListBean;
import com.ralnevio.zhihuijia.data.find.MyOutCountBean;
import com.ralnevio.zhihuijia.data.forum.PublishImgItem;
import com.ralnevio.zhihuijia.location.SharePaths;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 果滴请求帮助类.
 * 
 */
public class FindRequestHelper {

	/**
	 * 果滴列表
	 * 
	 * @param activity
	 * @param page
	 * @param order_type 排序规则(0：距离排序, 1：销量排序, 2：按最新排序, 3：按积分排序,4：品牌排序,5：价格排序,6:各频道商家排序)
	 * @param stype 分类
	 * @param ptype 是否纯果滴,不限传-1/是传1/否传0
	 * @param lat 纬度[order_type=0必需]
	 * @param lng 经度[order_type=0必需]
	 */
	public static void getProdList(BaseFragment activity, int page,
			int order_type, String stype, String ptype, String lat, String lng) {

		// recommend and panic_buy are always 0. Latitude and longitude are sent only for distance
		// order (0); any other order drops them even when they are given.
		Param param = new Param("prodlist");
		param.add("recommend", 0);
		param.add("page", page);
		param.add("panic_buy", 0);
		param.add("order_type", order_type);
		param.add("stype", stype);
		param.add("ptype", ptype);
		if (0 == order_type) {
			param.add("latitude", lat);
			param.add("longitude", lng);
		}

		activity.sendRemoteProto(
				4128,
				false,
				param.getParams(), FindProdListBean.class, true);

	}

	/**
	 * 果滴列表 - 团购
	 * 
	 * @param activity
	 * @param page
	 */
	public static void getGroupBuyingThread(BaseActivity activity, int page) {
		// Same operation "prodlist", code 4128 and FindProdListBean as the list above. Only
		// group_buy (the string "1") and page are sent, with no order or category.
		Param param = new Param("prodlist");
		param.add("group_buy", "1");
		param.add("page", page);
		activity.sendRemoteProto(
				4128, false,
				param.getParams(), FindProdListBean.class, true);
	}

	/**
	 * 果滴列表 - 按积分排序
	 * 
	 * @param activity
	 * @param page
	 * @param order_type 排序规则(0：距离排序, 1：销量排序, 2：按最新排序, 3：按积分排序,4：团购商品列表,5.热卖推荐)
	 * @param stype 分类 (注:必需判断  创意家居为-101,其它果滴为 0 表示不限)
	 * @param ptype 是否纯果滴,不限传-1/是传1/否传0
	 * @param lat 纬度[order_type=0必需]
	 * @param lng 经度[order_type=0必需]
	 */
	public static void getJifenProdList(BaseActivity activity, int page,
			int order_type, String stype, String ptype, String lat, String lng) {

		// Same keys as getProdList plus jifen_buy. Coordinates follow the same order_type 0 rule.
		Param param = new Param("prodlist");
		param.add("recommend", 0);
		param.add("page", page);
		param.add("panic_buy", 0);
		param.add("jifen_buy", "1");// 1求积分商品列表
		param.add("order_type", order_type);
		param.add("stype", stype);
		param.add("ptype", ptype);
		if (0 == order_type) {
			param.add("latitude", lat);
			param.add("longitude", lng);
		}

		activity.sendRemoteProto(
				4128,
				false,
				param.getParams(), FindProdListBean.class, true);

	}

	/**
	 * 拼团商家列表
	 * 
	 * @param activity
	 * @param page
	 * @param type
	 *            筛选 (注:表示商家分类 0.不限 1、进口商 2、果农/果品工厂 3、中介/贸易 6、产地自提点)
	 * @param ptype
	 *            商家推荐
	 * @param order_type
	 *            排序规则(0：距离排序, 1：销量排序, 2：按最新排序, 3：按积分排序,4：品牌排序,5：价格排序,6:各频道商家排序)
	 * @param lat
	 *            纬度[order_type=0必需]
	 * @param lng
	 *            经度[order_type=0必需]
	 * @param lbs_id
	 *            LBS ID
	 */
	public static void getShopList(BaseFragment activity, int page,
			String type, int ptype, int order_type, String lat, String lng,
			String lbs_id) {

		// Built as a raw map with "operate" set by hand instead of through Param. The keys differ
		// from prodlist: the order goes under "ordertype", ptype under "recommend", lbs_id under
		// "lbsid".
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("operate", "shoplist");// shoplist 查询商家列表，prodsearch
											// 查询商品列表，shopdetail 查询商家详情，proddetail 查询商品详情
		param.put("page", page);
		param.put("type", type);
		param.put("recommend", ptype);
		param.put("ordertype", order_type);
		param.put("lbsid", lbs_id);
		if (0 == order_type) {
			param.put("latitude", lat);
			param.put("longitude", lng);
		}

		activity.sendRemoteProto(
				4112, false, param,
				FindMerchantBean.class, true);

	}

	/**
	 * 获取商家详情
	 * 
	 * @param activity
	 * @param shopId
	 */
	public static void getShopDetail(BaseActivity activity, String shopId) {

		Param param = new Param("shopdetail");
		param.add("shopid", shopId);

		activity.sendRemoteProto(
				4113, false,
				param.getParams(), FindBusinessShop.class, true);

	}

	/**
	 * 获取商品列表
	 * 
	 * @param recommend
	 *            未使用，始终发送0
	 * @param shopid
	 *            商家id
	 * @param page
	 * @param order_type
	 *            排序规则(0：距离排序, 1：销量排序, 2：按最新排序, 3：按积分排序,4：品牌排序,5：价格排序)
	 * @param stype
	 *            分类
	 */
	public static void getProdList(BaseActivity activity, String recommend,
			String shopid, int page, int order_type,
			String stype) {

		// Same operation name as the list above, but with shopid added and code 4114 instead of
		// 4128.
		Param param = new Param("prodlist");
		param.add("recommend", 0);
		param.add("shopid", shopid);
		param.add("page", page);
		param.add("panic_buy", 0);// group_buy 商品拼购，panic_buy 商品抢购
		param.add("order_type", order_type);// 排序规则(0：距离排序,1：销量排序,2：按最新排序,3：按积分排序)
		param.add("stype", stype);

		activity.sendRemoteProto(
				4114, false,
				param.getParams(), FindProdListBean.class, true);

	}

	/**
	 * 获取果滴详情
	 * 
	 * @param id
	 *            商品ID
	 */
	public static void getProdDetail(BaseActivity activity, String id,
			int panic_buy) {

		Param param = new Param("proddetail");
		param.add("id", id);
		param.add("panic_buy", panic_buy);

		activity.sendRemoteProtoByNoCache(
				4129,
				param.getParams());

	}

	/**
	 * 果滴评论
	 * 
	 * @param prodid
	 *            代表商品id
	 * @param page
	 */
	public static void getProdCommentList(BaseActivity activity,
			String prodid, int page) {
		Param param = new Param("prodcommentlist");
		param.add("prodid", prodid);
		param.add("page", page);
		activity.sendRemoteProtoByNoCache(
				4135,
				param.getParams());
	}

	/**
	 * 添加购物车
	 * 
	 * @param userid
	 * @param companyid
	 *            商家ID
	 * @param goodsid
	 *            商品ID
	 * @param goodsname
	 *            商品名称
	 * @param goodsprice
	 *            商品价格
	 * @param goodsnumber
	 * @param goodsattr
	 */
	public static void addShopCar(BaseActivity activity, String userid,
			String companyid, String goodsid, String goodsname,
			String goodsprice, String goodsnumber, JSONObject goodsattr) {
		Param param = new Param("AddShopCar");
		param.add("userid", userid);
		param.add("companyid", companyid);
		param.add("goodsid", goodsid);
		param.add("goodsname", goodsname);
		param.add("goodsprice", goodsprice);
		param.add("goodsnumber", goodsnumber);
		// goodsattr is added as a JSONObject; it is not turned into a string here.
		param.add("goodsattr", goodsattr);

		activity.sendRemoteProto(
				4130, false,
				param.getParams());
	}

	/**
	 * 购物车下单
	 * 
	 * @param userid
	 *            用户ID
	 * @param carid
	 *            购物车的ID序列 number([OPTIONAL])
	 * @param consignee
	 *            收货人 string
	 * @param mobile
	 *            联系电话 number
	 * @param province
	 *            省（收货地址省）string
	 * @param city
	 *            市（收货地址市）string
	 * @param district
	 *            区（收货地址区）string
	 * @param address
	 *            详细地址 string
	 * @param zipcode
	 *            zipcode POST 邮政编码 string
	 * @param pay_way
	 *            1、线下交易，2、线上交易【必填】
	 * @param coupon_id
	 *            代金券ID(目前不支持线下交易，故不填)
	 * @param remarks
	 *            订单备注
	 * @param balance
	 *            是否使用余额
	 */
	public static void shopCarOrder(BaseActivity activity, String userid,
			JSONArray carid, String consignee, String mobile, String province,
			String city, String district, String address, String zipcode,
			String pay_way, String coupon_id, String remarks, int balance) {

		Param param = new Param("ShopCarOrder");
		param.add("userid", userid);
		// carid goes as a JSONArray. Unlike addOrder, no field in this request is Base64 encoded.
		param.add("carid", carid);
		param.add("consignee", consignee);
		param.add("mobile", mobile);
		param.add("province", province);
		param.add("city", city);
		param.add("district", district);
		param.add("address", address);
		param.add("zipcode", zipcode);
		param.add("pay_way", pay_way);
		param.add("coupon_id", coupon_id);
		param.add("remarks", remarks);
		param.add("balance", balance);

		activity.sendRemoteProtoByNoCache(
				4134, param.getParams());
	}

	/**
	 * 上传订单
	 * 
	 * @param userid
	 *            用户ID
	 * @param consignee
	 *            收货人
	 * @param mobile
	 *            联系电话
	 * @param goodsid
	 *            商品ID
	 * @param counts
	 *            商品数量
	 * @param pay_way
	 *            支付方式
	 * @param coupon_id
	 *            代金券id
	 * @param consign_date
	 *            送货日期
	 * @param consign_time
	 *            送货时间
	 * @param remarks
	 *            订单备注
	 * @param panic_buy
	 *            商品抢购(1,表示是，0或者不传，表示否)
	 * @param balance
	 *            是否使用余额
	 */
	public static void addOrder(BaseActivity activity, String userid,
			String consignee, String mobile, String goodsid, int counts,
			String pay_way, String coupon_id,
			String consign_date, String consign_time, String remarks,
			String panic_buy, int balance) {
		Param param = new Param("AddOrder");
		param.add("userid", userid);
		// consignee and remarks are Base64 encoded when non-empty, the same way as in
		// submitComment. mobile, goodsid and the dates are sent as given.
		param.add("consignee", StringUtils.isEmpty(consignee) ? consignee : android.util.Base64
				.encodeToString(consignee.getBytes(), 0));
		param.add("mobile", mobile);
		param.add("goodsid", goodsid);
		param.add("counts", counts);
		param.add("pay_way", pay_way);
		// 积分支付不传代金券
		if (!pay_way.equals("jifen")) {
			param.add("coupon_id", coupon_id);
		}
		// shipping_way is always 1 in this overload; the address overload below sends none.
		param.add("shipping_way", 1);//选填,果滴默认配送方式为1
		// TextUtils.isEmpty treats null and "" alike, so either one leaves planned_date out. The
		// same applies to planned_time.
		if (!TextUtils.isEmpty(consign_date)) {//选填
			
			param.add("planned_date", consign_date);
		}
		if (!TextUtils.isEmpty(consign_time)) {//选填
			param.add("planned_time", consign_time);
		}
		param.add("remarks", StringUtils.isEmpty(remarks) ? remarks : android.util.Base64
				.encodeToString(remarks.getBytes(), 0));
		// panic_buy is a String here but an int in the overload below.
		param.add("panic_buy", panic_buy);
		param.add("balance", balance);
		activity.sendRemoteProtoByNoCache(
				4131, param.getParams());
	}

	/**
	 * 上传订单
	 * 
	 * @param userid
	 *            用户ID
	 * @param consignee
	 *            收货人
	 * @param mobile
	 *            联系电话
	 * @param province
	 *            省
	 * @param city
	 *            市
	 * @param district
	 *            区
	 * @param address
	 *            详细地址
	 * @param zipcode
	 *            邮政编码
	 * @param pay_way
	 *            支付方式
	 * @param panic_buy
	 *            商品抢购是1，普通商品是0
	 * @param goodsid
	 *            商品ID
	 * @param counts
	 *            商品数量
	 * @param attrs
	 *            商品属性
	 * @param coupon_id
	 *            代金券id
	 * @param remarks
	 *            订单备注
	 * @param balance
	 *            是否使用余额
	 */
	public static void addOrder(BaseActivity activity, String userid,
			String consignee, String mobile, String province, String city,
			String district, String address, String zipcode, String pay_way,
			int panic_buy, String goodsid, int counts, JSONObject attrs,
			String coupon_id, String remarks, int balance) {

		// Same operation "AddOrder" and code 4131 as the overload above, but with a full address
		// and attrs instead of delivery date and time.
		Param param = new Param("AddOrder");
		param.add("userid", userid);
		param.add("consignee", StringUtils.isEmpty(consignee) ? consignee : android.util.Base64
				.encodeToString(consignee.getBytes(), 0));
		param.add("mobile", mobile);
		param.add("province", province);
		param.add("city", city);
		param.add("district", district);
		// Only the detailed address is Base64 encoded; province, city, district and zipcode go as
		// plain text.
		param.add("address", StringUtils.isEmpty(address) ? address : android.util.Base64
				.encodeToString(address.getBytes(), 0));
		param.add("zipcode", zipcode);
		// 支付方式（alipay 表示支付宝支付、money 表示卖家亲自上门或免费货到付款，jifen表示积分换购)
		param.add("pay_way", pay_way);
		// 商品抢购是1或者不传递，普通商品是0
		param.add("panic_buy", panic_buy);
		param.add("goodsid", goodsid);
		param.add("counts", counts);
		param.add("attrs", attrs);
		// 积分支付不传代金券
		if (!pay_way.equals("jifen")) {
			param.add("coupon_id", coupon_id);
		}
		param.add("remarks", StringUtils.isEmpty(remarks) ? remarks : android.util.Base64
				.encodeToString(remarks.getBytes(), 0));
		param.add("balance", balance);

		activity.sendRemoteProtoByNoCache(
				4131, param.getParams());
	}

	/**
	 * 商品评价
	 * 
	 * @param userid
	 * @param orderid
	 * @param orderlineid
	 * @param quality_score
	 * @param service_score
	 * @param logistics_score
	 * @param performance_score
	 * @param content
	 * @param list
	 */
	public static void prodSubmitComment(BaseActivity activity, String userid,
			String orderid, String orderlineid, int quality_score,
			int service_score, int logistics_score, int performance_score,
			String content, List<PublishImgItem> list) {

		Param param = new Param("prodsubmitcomment");
		param.add("userid", userid);
		param.add("orderid", orderid);
		param.add("orderlineid", orderlineid);
		param.add("quality_score", quality_score);
		param.add("service_score", service_score);
		param.add("logistics_score", logistics_score);
		param.add("performance_score", performance_score);
		param.add("content", StringUtils.isEmpty(content) ? content : android.util.Base64
				.encodeToString(content.getBytes(), 0));
		// list must not be null. An empty list leaves the "images" key out entirely.
		if (list.size() > 0) {
			JSONArray jsonArray = new JSONArray();
			int i = 0;
			for (PublishImgItem imgItem : list) {
				JSONObject object = new JSONObject();
				try {
					// Both URLs are prefixed with SharePaths.sharePath.
					object.put("url", SharePaths.sharePath + imgItem.getUrl());
					object.put("thumb_url", SharePaths.sharePath + imgItem.getThumb_url());
					// i advances only after a successful put, so an item that throws is skipped
					// without leaving a gap. If the second of three fails, the third lands at
					// index 1.
					jsonArray.put(i, object);
					i++;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			param.add("images", jsonArray);// JSONArray类型
		}

		activity.sendRemoteProtoByNoCache(
				4137,
				param.getParams());
	}

	/**
	 * 我的积分
	 * 
	 * @param activity
	 * @param userid
	 */
	public static void myOutCountThread(BaseActivity activity, String userid) {
		Param param = new Param("myoutcount");
		param.add("userid", userid);
		activity.sendRemoteProto(
				4144, false,
				param.getParams(), MyOutCountBean.class, true);
	}

	/**
	 * 获取生成订单二维码
	 * 
	 * @param userid
	 * @param orderid
	 */
	public static void createOrderQRCode(BaseActivity activity, String userid,
			String orderid) {
		Param param = new Param("createorderqrcode");
		param.add("userid", userid);
		param.add("orderid", orderid);
		activity.sendRemoteProtoByNoCache(
				4136,
				param.getParams());
	}

	/**
	 * 生活页发现列表
	 * 
	 * @param activity
	 * @param page
	 */
	public static void findList(BaseFragment activity, int page) {
		Param param = new Param("findlist");
		param.add("page", page);
		activity.sendRemoteProtoByNoCache(
				4144, param.getParams());
	}

	/**
	 * 更新订单状态
	 * 
	 * @param context
	 * @param orderid
	 *            订单ID
	 * @param userid
	 *            用户ID
	 * @param orderstatus
	 *            订单状态（200订单取消，1、订单已完成）
	 * @param handler
	 */
	public static void upgradeOrders(Context context, String orderid,
			String userid, int orderstatus, Handler handler) {
		// Takes a plain Context and the caller's handler, so it can run outside a BaseActivity; no
		// progress dialog is shown.
		Param param = new Param("Upgradeorders");
		param.add("orderid", orderid);
		param.add("userid", userid);
		param.add("orderstatus", orderstatus);
		HttpHelper.send(null, context, "",
				HttpConfig.RequestMode.SOAP, false,
				param.getParams(), null, false,
				4133, handler);
	}



	/**
	 * 配货人员 更新订单状态
	 * @param context
	 * @param orderid 订单ID
	 * @param userid 用户ID
	 * @param orderstatus 订单状态（201订单配送中，1、订单已完成）
	 * @param stoken 店员口令
	 * @param handler
	 */
	public static void upgradeOrdersbbg(Context context, String orderid,
									String userid, int orderstatus,String stoken, Handler handler) {
		// Same operation and code 4133 as upgradeOrders; the only extra key is stoken.
		Param param = new Param("Upgradeorders");
		param.add("orderid", orderid);
		param.add("userid", userid);
		param.add("orderstatus", orderstatus);
		param.add("stoken", stoken);
		HttpHelper.send(null, context, "",
				HttpConfig.RequestMode.SOAP, false,
				param.getParams(), null, false,
				4133, handler);
	}



}
