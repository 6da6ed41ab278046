/*
 * Coupon record with shop details, validity times, amounts and counts, plus a parser that turns a
 * JSON array into a list of coupons with Gson. parser returns a List<CouponBean> rather than a
 * single bean. It returns null for null, "" or "[]", and also for text that does not start with
 * "[{", such as a lone object "{…}". Gson fills the fields by name, so JSON keys must match names
 * like coupon_name and to_time.
 */
package com.ralnevio.zhihuijia.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 *优惠券实体类
 */
public class CouponBean extends BaseBean implements Serializable{

	private static final long serialVersionUID = 5354971702525906367L;

	/**
	 * Static accessor that returns the same constant used for stream compatibility.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * 优惠券的id
	 */
	private int id;
	
	/**
	 * 折扣
	 */
	private float discount;

	/**
	 * 优惠券价格
	 */
	private String money;

	/**
	 * 使用期限
	 */
	private String to_time;
	
	/**
	 * 开始时间 
	 */
	private String from_time;
	
	/**
	 * 优惠券名称
	 */
	private String coupon_name;

	/**
	 * 所属商家ID
	 */
	private int shopid;

	
	/**
	 * 所属商家名称
	 */
	private String shopname;
	
	/**
	 * 所属商家图片地址
	 */
	private String shoppic;

	
	public String getShoppic() {
		return shoppic;
	}
	
	public void setShoppic(String shoppic) {
		this.shoppic = shoppic;
	}
	
	/**
	 * 所属商家类型ID
	 */
	private int shoptype;
	
	/**
	 * 优惠券类型
	 */
	private int type;


	public int getType() {
		return type;
	}
	/**
	 * 设置优惠券类型
	 * @param type
	 */
	public void setType(int type) {
		this.type = type;
	}
	
	/**
	 * 单品优惠券的数量
	 */
	private int prod_count;
	
	
	/**
	 * @return 优惠券的id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @param id 优惠券的id
	 */
	public void setId(int id) {
		this.id = id;
	}
	
	/**
	 * discount is a float while money and required_money are Strings, so those must be parsed
	 * before they are combined with it.
	 */
	public float getDiscount() {
		return discount;
	}
	/**
	 * 设置折扣参数
	 * @param discount
	 */
	public void setDiscount(float discount) {
		this.discount = discount;
	}

	/**
	 * 优惠券使用说明
	 */
	private String description;
	
	
	/**
	 * 商家广告
	 */
	private String adwords;
	
	
	/**
	 * 获取时间
	 */
	private String get_time;

	
	/**
	 * 优惠券生成时间
	 */
	private String creation_time;

	/**
	 * 优惠券的使用时间
	 */
	private String used_time;

	/**
	 * 优惠券的使用最小金额
	 */
	private String required_money;

	
	
	/**
	 * 优惠券的编号
	 */
	private String coupon_no;

	/**
	 * money is stored as received text, for example "10" or "10.00", so compare amounts only after
	 * parsing them.
	 */
	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	/**
	 * Times are Strings as sent; nothing here parses them or checks that from_time comes before
	 * to_time.
	 */
	public String getTo_time() {
		return to_time;
	}
	
	public void setTo_time(String to_time) {
		this.to_time = to_time;
	}
	
	public String getFrom_time() {
		return from_time;
	}
	
	public void setFrom_time(String from_time) {
		this.from_time = from_time;
	}

	public String getCoupon_name() {
		return coupon_name;
	}

	public void setCoupon_name(String coupon_name) {
		this.coupon_name = coupon_name;
	}
	
	
	public String getAdwords() {
		return adwords;
	}

	public void setAdwords(String adwords) {
		this.adwords = adwords;
	}

	public int getShopid() {
		return shopid;
	}

	public void setShopid(int shopid) {
		this.shopid = shopid;
	}
	
	public String getShopname() {
		return shopname;
	}

	public void setShopname(String shopname) {
		this.shopname = shopname;
	}

	public int getShoptype() {
		return shoptype;
	}

	public void setShoptype(int shoptype) {
		this.shoptype = shoptype;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getGet_time() {
		return get_time;
	}

	public void setGet_time(String get_time) {
		this.get_time = get_time;
	}

	public String getCreation_time() {
		return creation_time;
	}

	public void setCreation_time(String creation_time) {
		this.creation_time = creation_time;
	}

	public String getUsed_time() {
		return used_time;
	}

	public void setUsed_time(String used_time) {
		this.used_time = used_time;
	}

	/**
	 * required_money is kept as text, so any check that an order reaches this minimum must parse
	 * it first.
	 */
	public String getRequired_money() {
		return required_money;
	}

	public void setRequired_money(String required_money) {
		this.required_money = required_money;
	}

	public String getCoupon_no() {
		return coupon_no;
	}

	public void setCoupon_no(String coupon_no) {
		this.coupon_no = coupon_no;
	}


	@SuppressWarnings("unchecked")
	@Override
	public <T> T parser(T data) {
		// Input is compared with equals, so only a String equal to "[]" or "" takes this early
		// exit; any other value is turned into text with toString.
		if(data==null||data.equals("[]")||data.equals("")) return null;
		String json=data.toString();
		List<CouponBean> couponlist=null;
		// Only text beginning with "[{" is parsed; leading whitespace or a single object skips
		// parsing, and null is returned.
		if(json.startsWith("[{")){
			Gson gson=new Gson();
			// The anonymous TypeToken subclass keeps the generic List<CouponBean> type, which Gson
			// needs to build CouponBean items instead of plain maps.
			java.lang.reflect.Type type=new TypeToken<List<CouponBean>>(){}.getType();
			couponlist=gson.fromJson(json, type);
		}
		// Because of the unchecked cast, callers must assign the result to a List<CouponBean>; any
		// other target type fails only when it is used, with ClassCastException.
		return (T)couponlist;
	}

	/**
	 * 获得单品优惠券的数量
	 * @return prod_count
	 */
	public int getProd_count() {
		return prod_count;
	}
	/**
	 * 设置单品优惠券的数量 
	 * @param prod_count
	 */
	public void setProd_count(int prod_count) {
		this.prod_count = prod_count;
	}
	
	
}
