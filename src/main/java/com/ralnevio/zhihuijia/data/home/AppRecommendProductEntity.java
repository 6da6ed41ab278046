/*
 * Describes a recommended product: prices, images, stock, counts, and the shop and user it belongs
 * to. Gson fills the private fields by reflection and matches JSON keys to field names exactly as
 * written, so snake_case keys such as discount_price must match. The parser override turns a JSON
 * array string into a list of these entities and returns it through BaseBean's generic return
 * type.
 */
package com.ralnevio.zhihuijia.data.home;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class AppRecommendProductEntity extends BaseBean implements Serializable{
	
	private static final long serialVersionUID = -1798005735824891387L;
	private int id;
	private String name;
	private String description;
	private String phone;
	/**
	 * Prices are kept as the strings received. Any arithmetic on them needs parsing and a guard
	 * for null or empty values.
	 */
	private String price;
	private String discount_price;
	private String image;
	private String middle_image;
	private String[] images;
	private String panic_buy_price;
	/**
	 * Int fields stay 0 when Gson finds no matching key, so a real 0 cannot be told apart from an
	 * absent value.
	 */
	private int onhand;
	private String latitude;
	private String longitude;
	private int jfcount;
	private int jfbuy_type;
	private int panic_buy;
	private int comment_count;
	private int shopid;
	private int sale_count;
	private int collect_count;
	private int share_count;
	private String shopname;
	private int send_type;
	private int userid;
	private int recommended;
	
	public int getCollect_count() {
		return collect_count;
	}
	public int getComment_count() {
		return comment_count;
	}
	public String getDescription() {
		return description;
	}
	public String getDiscount_price() {
		return discount_price;
	}
	public int getId() {
		return id;
	}
	public String getImage() {
		return image;
	}
	public String[] getImages() {
		return images;
	}
	public int getJfbuy_type() {
		return jfbuy_type;
	}
	public int getJfcount() {
		return jfcount;
	}
	public String getLatitude() {
		return latitude;
	}
	public String getLongitude() {
		return longitude;
	}
	public String getMiddle_image() {
		return middle_image;
	}
	public String getName() {
		return name;
	}
	public int getOnhand() {
		return onhand;
	}
	public int getPanic_buy() {
		return panic_buy;
	}
	public String getPanic_buy_price() {
		return panic_buy_price;
	}
	public String getPhone() {
		return phone;
	}
	public String getPrice() {
		return price;
	}
	public int getRecommended() {
		return recommended;
	}
	public int getSale_count() {
		return sale_count;
	}
	public int getSend_type() {
		return send_type;
	}
	public int getShare_count() {
		return share_count;
	}
	public int getShopid() {
		return shopid;
	}
	public String getShopname() {
		return shopname;
	}
	public int getUserid() {
		return userid;
	}
	/**
	 * Ignores this instance and builds a new list from jsonStr. Null, "[]" and "" give null; the
	 * equals checks only match these when jsonStr is a String. Any other text is parsed only if it
	 * starts with "[{", so an object such as {"id":1}, or an array with leading whitespace, also
	 * gives null.
	 */
	@Override
	public <T> T parser(T jsonStr) {
		List<AppRecommendProductEntity> recommendLists=null;
		if(jsonStr!=null && !jsonStr.equals("[]") && !jsonStr.equals("")){
			String json=jsonStr.toString();
			// Example: [{"id":7,"name":"Tea"}] passes this check and yields a list of one entity
			// with id 7, name Tea, and every other field at its default.
			if(json.startsWith("[{")){
				Gson gson=new Gson();
				// The anonymous TypeToken subclass keeps the List element type at runtime, so Gson
				// builds AppRecommendProductEntity items rather than maps. Malformed JSON makes
				// Gson throw instead of returning null.
				recommendLists=gson.fromJson(json, new TypeToken<List<AppRecommendProductEntity>>(){}.getType());
			}
		}
		// This is an unchecked cast: the caller must expect a List of this type, or null, even
		// though it passed in a string.
		return (T)recommendLists;
	}
	
	public void setCollect_count(int collect_count) {
		this.collect_count = collect_count;
	}
	public void setComment_count(int comment_count) {
		this.comment_count = comment_count;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setDiscount_price(String discount_price) {
		this.discount_price = discount_price;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setImages(String[] images) {
		this.images = images;
	}
	public void setJfbuy_type(int jfbuy_type) {
		this.jfbuy_type = jfbuy_type;
	}
	public void setJfcount(int jfcount) {
		this.jfcount = jfcount;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public void setMiddle_image(String middle_image) {
		this.middle_image = middle_image;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOnhand(int onhand) {
		this.onhand = onhand;
	}
	public void setPanic_buy(int panic_buy) {
		this.panic_buy = panic_buy;
	}
	public void setPanic_buy_price(String panic_buy_price) {
		this.panic_buy_price = panic_buy_price;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setRecommended(int recommended) {
		this.recommended = recommended;
	}
	public void setSale_count(int sale_count) {
		this.sale_count = sale_count;
	}
	public void setSend_type(int send_type) {
		this.send_type = send_type;
	}
	public void setShare_count(int share_count) {
		this.share_count = share_count;
	}
	public void setShopid(int shopid) {
		this.shopid = shopid;
	}
	public void setShopname(String shopname) {
		this.shopname = shopname;
	}
	public void setUserid(int userid) {
		this.userid = userid;
	}
	
}
