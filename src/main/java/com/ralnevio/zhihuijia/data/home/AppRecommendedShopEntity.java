/*
 * Describes a recommended shop: location, contact details, opening times, counts, level, category
 * and a list of its products. Gson fills it by reflection, matching JSON keys to field names
 * exactly as written. The parser override turns a JSON array string into a list of shops, using
 * the same checks as the product entity's parser.
 */
package com.ralnevio.zhihuijia.data.home;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class AppRecommendedShopEntity  extends BaseBean implements Serializable{
	
	private static final long serialVersionUID = 6110476125828577370L;
	private int shopid;
	private String shopname;
	private String longitude;
	private String address;
	private String latitude;
	private String description;
	private String logoImage;
	private String officialWebsite;
	private String userid;
	private String email;
	private String phone;
	/**
	 * The opening times stay as raw strings. The start field is named form_time, and Gson only
	 * fills it from a key with that exact name.
	 */
	private String to_time;
	private String form_time;
	/**
	 * These counts are strings, unlike the int counts in AppRecommendProductEntity, so code that
	 * compares or adds them must parse them first.
	 */
	private String collect_count;
	private String product_count;
	private String site_url;
	private String nickname;
	private String username;
	/**
	 * Starts as an empty array, so when the JSON has no imageUrls key the getter returns an empty
	 * array rather than null. An explicit JSON null still overwrites it.
	 */
	private String[] imageUrls = new String[0];
	private int recommended;
	private int levelid;
	private String levelname;
	private int shopcat_id;
	private String shopcat_name;
	/**
	 * Public and without accessors. Gson fills it only from a key named exactly proDuctList, and
	 * nothing else here sets it, so otherwise it stays null.
	 */
	public List<AppRecommendProductEntity> proDuctList;
	
	public String getAddress() {
		return address;
	}
	public String getCollect_count() {
		return collect_count;
	}
	public String getDescription() {
		return description;
	}
	public String getEmail() {
		return email;
	}
	public String getForm_time() {
		return form_time;
	}
	public String[] getImageUrls() {
		return imageUrls;
	}
	public String getLatitude() {
		return latitude;
	}
	public int getLevelid() {
		return levelid;
	}
	public String getLevelname() {
		return levelname;
	}
	public String getLogoImage() {
		return logoImage;
	}
	public String getLongitude() {
		return longitude;
	}
	public String getNickname() {
		return nickname;
	}
	public String getOfficialWebsite() {
		return officialWebsite;
	}
	public String getPhone() {
		return phone;
	}
	public String getProduct_count() {
		return product_count;
	}
	public int getRecommended() {
		return recommended;
	}
	public int getShopcat_id() {
		return shopcat_id;
	}
	public String getShopcat_name() {
		return shopcat_name;
	}
	public int getShopid() {
		return shopid;
	}
	public String getShopname() {
		return shopname;
	}
	public String getSite_url() {
		return site_url;
	}
	public String getTo_time() {
		return to_time;
	}
	public String getUserid() {
		return userid;
	}
	public String getUsername() {
		return username;
	}
	/**
	 * Null, "[]" or "" give null; other text is parsed only when it starts with "[{". For example,
	 * [{"shopid":3}] gives a list of one shop with shopid 3, imageUrls empty and proDuctList null.
	 */
	@Override
	public <T> T parser(T jsonStr) {
		List<AppRecommendedShopEntity> recommendLists=null;
		if(jsonStr!=null && !jsonStr.equals("[]") && !jsonStr.equals("")){
			String json=jsonStr.toString();
			if(json.startsWith("[{")){
				Gson gson=new Gson();
				// The TypeToken keeps the element type, so each item becomes an
				// AppRecommendedShopEntity. Nested products under proDuctList are built the same
				// way by Gson.
				recommendLists=gson.fromJson(json, new TypeToken<List<AppRecommendedShopEntity>>(){}.getType());
			}
		}
		// Unchecked cast to T: callers receive a List of shops or null.
		return (T)recommendLists;
	}
	
	public void setAddress(String address) {
		this.address = address;
	}
	public void setCollect_count(String collect_count) {
		this.collect_count = collect_count;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setForm_time(String form_time) {
		this.form_time = form_time;
	}
	public void setImageUrls(String[] imageUrls) {
		this.imageUrls = imageUrls;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public void setLevelid(int levelid) {
		this.levelid = levelid;
	}
	public void setLevelname(String levelname) {
		this.levelname = levelname;
	}
	public void setLogoImage(String logoImage) {
		this.logoImage = logoImage;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setOfficialWebsite(String officialWebsite) {
		this.officialWebsite = officialWebsite;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setProduct_count(String product_count) {
		this.product_count = product_count;
	}
	public void setRecommended(int recommended) {
		this.recommended = recommended;
	}
	public void setShopcat_id(int shopcat_id) {
		this.shopcat_id = shopcat_id;
	}
	public void setShopcat_name(String shopcat_name) {
		this.shopcat_name = shopcat_name;
	}
	public void setShopid(int shopid) {
		this.shopid = shopid;
	}
	public void setShopname(String shopname) {
		this.shopname = shopname;
	}
	public void setSite_url(String site_url) {
		this.site_url = site_url;
	}
	public void setTo_time(String to_time) {
		this.to_time = to_time;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	
}
