/*
 * An entry of the topic list home page, held in private fields that Gson fills by reflection, so
 * the getters and setters serve app code rather than parsing. Its parser override turns a JSON
 * array string into a List of these with a fresh Gson instance. It returns an empty list for null,
 * "", "[]" or any text not starting with "[{". Most counts are Strings, while isTop, recommend,
 * type_id and userid are ints, so count values must be parsed before any arithmetic.
 */
package com.ralnevio.zhihuijia.data.forum;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//话题列表首页
public class ForumBean extends BaseBean implements Serializable{
	/**
	 * Fixes the identity of the serialized form; changing it makes copies already serialized under
	 * the old value unreadable.
	 */
	private static final long serialVersionUID = 715740593575030561L;
    private String address;
    /**
     * This list is serialized with the bean, so its elements must themselves be serializable
     * whenever the list is non-empty.
     */
    private List<ForumAdminEntity> adminlist;
    private String click_count;
    private String collect_count;
    private String comment_count;
    private String content;
    private String creation_time;
    private String headimage;
    private String hot;
    private String id;
    /**
     * images and true_images are separate lists of strings, each filled only from its own JSON
     * key.
     */
    private List<String> images;
    private int isTop;
    private String latitude;
    private String level_pic;
    private String longitude;
    private String nickname;
    private int recommend;
    private String share_count;
    private String title;
    private String total_count;
    private String total_reply_count;
    private List<String> true_images;
    private int type_id;//1普通话题2投票话题3活动话题4广告5本地页推荐6首页推荐7同城推荐
    private String type_name;
    /**
     * userid is an int here, while ForumBBsListBean keeps userid as a String, so values from the
     * two beans need conversion before comparison.
     */
    private int userid;
    
	public String getAddress() {
		return address;
	}
	public List<ForumAdminEntity> getAdminlist() {
		return adminlist;
	}
	/**
	 * Returns the raw string; converting it with Integer.parseInt before arithmetic throws on null
	 * or non-numeric text.
	 */
	public String getClick_count() {
		return click_count;
	}
	public String getCollect_count() {
		return collect_count;
	}
	public String getComment_count() {
		return comment_count;
	}
	public String getContent() {
		return content;
	}
	public String getCreation_time() {
		return creation_time;
	}
	public String getHeadimage() {
		return headimage;
	}
	public String getHot() {
		return hot;
	}
	public String getId() {
		return id;
	}
	/**
	 * Returns the stored list itself, so changes the caller makes to it alter this bean.
	 */
	public List<String> getImages() {
		return images;
	}
	public int getIsTop() {
		return isTop;
	}
	public String getLatitude() {
		return latitude;
	}
	public String getLevel_pic() {
		return level_pic;
	}
	public String getLongitude() {
		return longitude;
	}
	public String getNickname() {
		return nickname;
	}
	public int getRecommend() {
		return recommend;
	}
	public String getShare_count() {
		return share_count;
	}
	public String getTitle() {
		return title;
	}
	public String getTotal_count() {
		return total_count;
	}
	public String getTotal_reply_count() {
		return total_reply_count;
	}
	public List<String> getTrue_images() {
		return true_images;
	}
	public int getType_id() {
		return type_id;
	}
	public String getType_name() {
		return type_name;
	}
	public int getUserid() {
		return userid;
	}
	@SuppressWarnings("unchecked")
	@Override
	public <T> T parser(T t) {
		List<ForumBean> forums=null;
		// t is compared with String literals, so only a String argument can match these checks.
		if (t == null || t.equals("[]")||t.equals("")) {
			forums=new ArrayList<ForumBean>();
		}
		else{
			String jsonStr=t.toString();
			if(jsonStr.startsWith("[{")){
				// Builds a new Gson with default settings on each call.
				Gson gson = new Gson();
				forums = gson.fromJson(jsonStr, new TypeToken<List<ForumBean>>(){}.getType());
			}else{
				forums = new ArrayList<ForumBean>();
			}
			
			
		}
		
		// The cast is unchecked: the caller receives a List<ForumBean> even though T is erased, so
		// a wrong expected type fails at the caller.
		return (T)forums;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAdminlist(List<ForumAdminEntity> adminlist) {
		this.adminlist = adminlist;
	}
	public void setClick_count(String click_count) {
		this.click_count = click_count;
	}
	public void setCollect_count(String collect_count) {
		this.collect_count = collect_count;
	}
	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreation_time(String creation_time) {
		this.creation_time = creation_time;
	}
	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}
	public void setHot(String hot) {
		this.hot = hot;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * Keeps the reference as passed, so the caller's later edits to that list show up here.
	 */
	public void setImages(List<String> images) {
		this.images = images;
	}
	public void setIsTop(int isTop) {
		this.isTop = isTop;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public void setLevel_pic(String level_pic) {
		this.level_pic = level_pic;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setRecommend(int recommend) {
		this.recommend = recommend;
	}
	public void setShare_count(String share_count) {
		this.share_count = share_count;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTotal_count(String total_count) {
		this.total_count = total_count;
	}
	public void setTotal_reply_count(String total_reply_count) {
		this.total_reply_count = total_reply_count;
	}
	public void setTrue_images(List<String> true_images) {
		this.true_images = true_images;
	}
	public void setType_id(int type_id) {
		this.type_id = type_id;
	}
	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
	public void setUserid(int userid) {
		this.userid = userid;
	}
	
}
