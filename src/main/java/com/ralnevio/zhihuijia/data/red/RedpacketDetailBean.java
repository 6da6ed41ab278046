/*
 * Detail of one red packet as Gson maps it from a JSON object. It carries descriptive text and
 * image paths, company id and type, and money and count values kept as strings. It also has time
 * left and get time, the viewing user's identity, earliest and largest markers, and the user's own
 * amount and share flag. getlist is a nested array that Gson turns into GetRedPacketPepoleBean
 * records during the same parse. parser builds the whole tree at once; every other member is a
 * plain accessor.
 */
package com.ralnevio.zhihuijia.data.red;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class RedpacketDetailBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 3443340378615037726L;
	
	private String id ;
	private String title;
	private String description;
	private String picture;
	private String image;
	private String url;
	private String logo;
	private String company_id;
	private int company_type;
	/**
	 * The money and count fields are Strings, and Gson stores a JSON number such as 12.5 as the
	 * text "12.5". Parse them before doing arithmetic.
	 */
	private String money;
	private String total_money;
	private String total_count;
	private String actual_count;
	private String left_time;
	private String get_time;
	private int prod_count;
	
	private String userid ;
	private String nickname ;
	private String headimage ;
	
	/**
	 * Unlike the int flags in GetRedPacketPepoleBean, these markers are text, so compare them with
	 * equals rather than ==.
	 */
	private String is_largest;
	private String is_earliest;
	
	private String my_money;
	private int my_share;//是否已分享
	
	/**
	 * Filled from a JSON array under the key getlist. It stays null when that key is absent, so
	 * check before iterating.
	 */
	private List<GetRedPacketPepoleBean> getlist;
	
	@Override
	public <T> T parser(T t) {
		// Only null, "[]" or an empty string returns null. Any other object goes through toString
		// to Gson, which throws JsonSyntaxException on malformed text.
		if(t!=null&&!t.equals("[]")&&!t.equals("")){
			RedpacketDetailBean  be = new RedpacketDetailBean();
			be = null;
			String json = t.toString();
			Gson gson =null;
			gson=new Gson();
			// This TypeToken resolves to the plain class, so it behaves the same as passing
			// RedpacketDetailBean.class.
			be=gson.fromJson(json, new TypeToken<RedpacketDetailBean>(){}.getType());
			return (T) be;
		}
		return null;
	}
	
	public String getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public String getDescription() {
		return description;
	}
	public String getPicture() {
		return picture;
	}
	public String getImage() {
		return image;
	}
	public String getUrl() {
		return url;
	}
	public String getLogo() {
		return logo;
	}
	public String getCompany_id() {
		return company_id;
	}
	public int getCompany_type() {
		return company_type;
	}
	public String getMoney() {
		return money;
	}
	public String getTotal_money() {
		return total_money;
	}
	public String getTotal_count() {
		return total_count;
	}
	public String getActual_count() {
		return actual_count;
	}
	public String getLeft_time() {
		return left_time;
	}
	public int getProd_count() {
		return prod_count;
	}
	
	public String getUserid() {
		return userid;
	}
	public String getNickname() {
		return nickname;
	}
	public String getHeadimage() {
		return headimage;
	}
	
	public String getIs_largest() {
		return is_largest;
	}
	public String getIs_earliest() {
		return is_earliest;
	}
	public String getMy_money() {
		return my_money;
	}
	public int getMy_share() {
		return my_share;
	}
	/**
	 * Returns the list Gson built, not a copy, so a caller's changes are seen by later readers of
	 * this bean.
	 */
	public List<GetRedPacketPepoleBean> getGetlist() {
		return getlist;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setPicture(String picture) {
		this.picture = picture;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}
	public void setCompany_type(int company_type) {
		this.company_type = company_type;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setTotal_money(String total_money) {
		this.total_money = total_money;
	}
	public void setTotal_count(String total_count) {
		this.total_count = total_count;
	}
	public void setActual_count(String actual_count) {
		this.actual_count = actual_count;
	}
	public void setLeft_time(String left_time) {
		this.left_time = left_time;
	}
	public void setProd_count(int prod_count) {
		this.prod_count = prod_count;
	}
	
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}
	public void setIs_largest(String is_largest) {
		this.is_largest = is_largest;
	}
	public void setIs_earliest(String is_earliest) {
		this.is_earliest = is_earliest;
	}
	public void setMy_money(String my_money) {
		this.my_money = my_money;
	}
	public void setMy_share(int my_share) {
		this.my_share = my_share;
	}
	public void setGetlist(List<GetRedPacketPepoleBean> getlist) {
		this.getlist = getlist;
	}
	public String getGet_time() {
		return get_time;
	}
	public void setGet_time(String get_time) {
		this.get_time = get_time;
	}
}
