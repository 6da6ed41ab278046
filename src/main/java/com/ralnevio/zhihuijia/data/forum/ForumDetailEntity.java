/*
 * The full detail of one topic, including vote, activity, mute and cost settings, plus nested
 * lists of comments, costs, images, joined users and vote choices. Its parser override hands the
 * whole response text to GsonUtils.fromJson2 with a TypeToken for this class, so the private
 * fields and nested lists are filled from matching JSON keys. Null input returns null. Any other
 * input, including "" or "[]", is passed on unchanged, so what comes back for those depends on
 * GsonUtils. The getters and setters only read and write fields and perform no checks.
 */
package com.ralnevio.zhihuijia.data.forum;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.ralnevio.zhihuijia.data.find.CommentEntity;
import com.ralnevio.zhihuijia.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * Without an explicit serialVersionUID, the runtime derives one from the class structure, so
 * adding, removing or retyping a field makes previously serialized copies unreadable.
 */
public class ForumDetailEntity extends BaseBean implements Serializable{
	private int act_flag;//话题参与状态1没有限制进入
	private String act_time;//活动时间
	private String act_type;//话题情况
	private int actual_count;//已参与人数
	private String address;//话题位置
	private int bbs_type;//话题类型3说说4消息 
	private int choice_count;//投票选中项，已选多少个
	private String city;//所在城市
	private String click_count;//点击数
	private String collect_count;//收藏数
	/**
	 * collect_flag is kept as a String while good_flag is an int, so each must be compared in its
	 * own type.
	 */
	private String collect_flag;
	private String comment_count;//已回复数
	/**
	 * Java serialization of this entity also writes every nested list, so it fails if any element
	 * is not serializable.
	 */
	private List<CommentEntity> comments;//近期回复
	private String content;//话题内容
	/**
	 * cost is a single int, separate from the costs list of ForumCostItem entries below; Gson
	 * fills each from its own JSON key.
	 */
	private int cost;//费用安排
	/**
	 * ForumCostItem is both Parcelable and Serializable, so these entries can also be passed on
	 * their own.
	 */
	private List<ForumCostItem> costs;
	private String creation_time;
	private String end_time;//活动结束时间
	private int forbid_count;//禁言过几次
	private int forbid_flag;//1未被禁言或已解除禁言4已被禁言
	private int forbid_flag_owner;//1未被禁言或已解除禁言4已被禁言（贴主）
	private int good_count;//点赞数
	private int good_flag;
	private String headimage;//头像
	private String hot;//1热门 0未热门
	private int id;//话题id
	/**
	 * img_count is read from JSON on its own and is not derived from the size of this list.
	 */
	private List<ForumDetailImagsEntity> images;
	private int img_count;//图片数量
	private int isTop;//1置顶 0未置
	private int join_limit;//参与话题次数限制
	private List<ForumJoinUserEntity> join_list;//话题参与用户列表
	private String latitude;//地理位置纬度
	private String level_pic;//用户等级小图标
	private String longitude;//地理位置经度
	private int max_count;//最大票数
	private String medal_pic;//勋章小图标
	private String nickname;//昵称
	private int recommend;//1推荐 0未推荐
	private int sex;
	private String share_count;//分享数
	private String title;//话题标题
	private int type_id;//话题类型1普通话题2投票话题3活动话题4广告5本地页推荐6首页推荐7同城推荐
	private String type_name;//话题类型名字
	private int userid;//贴主的用户id
	/**
	 * Filled from JSON together with choice_count, max_count, vote_count and vote_type; nothing in
	 * this class checks these values against each other.
	 */
	private List<ForumVoteChoicesEntity> vote_choices;
	private int vote_count;//最小票数
	private int vote_type;//投票模式1多选2单选
	
	/**
	 * Gson can use this no-argument constructor when it builds instances in parser.
	 */
	public ForumDetailEntity(){
		
	}
	public ForumDetailEntity(JSONObject json){
		
	}
	public int getAct_flag() {
		return act_flag;
	}
	public String getAct_time() {
		return act_time;
	}
	public String getAct_type() {
		return act_type;
	}
	public int getActual_count() {
		return actual_count;
	}
	public String getAddress() {
		return address;
	}
	public int getBbs_type() {
		return bbs_type;
	}
	public int getChoice_count() {
		return choice_count;
	}
	public String getCity() {
		return city;
	}
	public String getClick_count() {
		return click_count;
	}
	public String getCollect_count() {
		return collect_count;
	}
	public String getCollect_flag() {
		return collect_flag;
	}
	public String getComment_count() {
		return comment_count;
	}
	public List<CommentEntity> getComments() {
		return comments;
	}
	public String getContent() {
		return content;
	}
	/**
	 * Returns the int cost field, not the list; getCosts returns the itemized entries.
	 */
	public int getCost() {
		return cost;
	}
	public List<ForumCostItem> getCosts() {
		return costs;
	}
	public String getCreation_time() {
		return creation_time;
	}
	public String getEnd_time() {
		return end_time;
	}
	public int getForbid_count() {
		return forbid_count;
	}
	public int getForbid_flag() {
		return forbid_flag;
	}
	public int getForbid_flag_owner() {
		return forbid_flag_owner;
	}
	public int getGood_count() {
		return good_count;
	}
	public int getGood_flag() {
		return good_flag;
	}
	public String getHeadimage() {
		return headimage;
	}
	/**
	 * Returns a String, so test it with equals("1") rather than as a number.
	 */
	public String getHot() {
		return hot;
	}
	public int getId() {
		return id;
	}
	public List<ForumDetailImagsEntity> getImages() {
		return images;
	}
	public int getImg_count() {
		return img_count;
	}
	public int getIsTop() {
		return isTop;
	}
	public int getJoin_limit() {
		return join_limit;
	}
	public List<ForumJoinUserEntity> getJoin_list() {
		return join_list;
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
	public int getMax_count() {
		return max_count;
	}
	public String getMedal_pic() {
		return medal_pic;
	}
	public String getNickname() {
		return nickname;
	}
	public int getRecommend() {
		return recommend;
	}
	public int getSex() {
		return sex;
	}
	public String getShare_count() {
		return share_count;
	}
	public String getTitle() {
		return title;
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
	public List<ForumVoteChoicesEntity> getVote_choices() {
		return vote_choices;
	}
	public int getVote_count() {
		return vote_count;
	}
	public int getVote_type() {
		return vote_type;
	}
	@SuppressWarnings("unchecked")
	@Override
	public <T> T parser(T t) {
		if (t == null) {
			// Null is the only input rejected before parsing.
			return null;
		} else {
			String jsonStr=t.toString();
			// The TypeToken carries the full type, so the result is a single ForumDetailEntity
			// rather than a list. The receiver's own fields are not assigned here; the parsed
			// object comes back through t.
			t = (T)GsonUtils.fromJson2(jsonStr,new TypeToken<ForumDetailEntity>() {}.getType());
		}
		// The cast to T is unchecked, so a caller expecting another type fails with a
		// ClassCastException at its own assignment.
		return t;
	}
	public void setAct_flag(int act_flag) {
		this.act_flag = act_flag;
	}
	public void setAct_time(String act_time) {
		this.act_time = act_time;
	}
	public void setAct_type(String act_type) {
		this.act_type = act_type;
	}
	public void setActual_count(int actual_count) {
		this.actual_count = actual_count;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setBbs_type(int bbs_type) {
		this.bbs_type = bbs_type;
	}
	public void setChoice_count(int choice_count) {
		this.choice_count = choice_count;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setClick_count(String click_count) {
		this.click_count = click_count;
	}
	public void setCollect_count(String collect_count) {
		this.collect_count = collect_count;
	}
	public void setCollect_flag(String collect_flag) {
		this.collect_flag = collect_flag;
	}
	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}
	public void setComments(List<CommentEntity> comments) {
		this.comments = comments;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCost(int cost) {
		this.cost = cost;
	}
	/**
	 * Stores the given list reference, so later edits to that list show through this entity.
	 */
	public void setCosts(List<ForumCostItem> costs) {
		this.costs = costs;
	}
	public void setCreation_time(String creation_time) {
		this.creation_time = creation_time;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public void setForbid_count(int forbid_count) {
		this.forbid_count = forbid_count;
	}
	public void setForbid_flag(int forbid_flag) {
		this.forbid_flag = forbid_flag;
	}
	public void setForbid_flag_owner(int forbid_flag_owner) {
		this.forbid_flag_owner = forbid_flag_owner;
	}
	public void setGood_count(int good_count) {
		this.good_count = good_count;
	}
	public void setGood_flag(int good_flag) {
		this.good_flag = good_flag;
	}
	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}
	public void setHot(String hot) {
		this.hot = hot;
	}
	/**
	 * id is an int here but a String in ForumBean, so passing ids between the two needs
	 * conversion.
	 */
	public void setId(int id) {
		this.id = id;
	}
	public void setImages(List<ForumDetailImagsEntity> images) {
		this.images = images;
	}
	public void setImg_count(int img_count) {
		this.img_count = img_count;
	}
	public void setIsTop(int isTop) {
		this.isTop = isTop;
	}
	public void setJoin_limit(int join_limit) {
		this.join_limit = join_limit;
	}
	/**
	 * Replaces the whole participant list; join_limit and actual_count are not updated to match.
	 */
	public void setJoin_list(List<ForumJoinUserEntity> join_list) {
		this.join_list = join_list;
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
	public void setMax_count(int max_count) {
		this.max_count = max_count;
	}
	public void setMedal_pic(String medal_pic) {
		this.medal_pic = medal_pic;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setRecommend(int recommend) {
		this.recommend = recommend;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public void setShare_count(String share_count) {
		this.share_count = share_count;
	}
	public void setTitle(String title) {
		this.title = title;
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
	/**
	 * Replaces only the choices; choice_count and the vote counts keep their old values.
	 */
	public void setVote_choices(List<ForumVoteChoicesEntity> vote_choices) {
		this.vote_choices = vote_choices;
	}
	public void setVote_count(int vote_count) {
		this.vote_count = vote_count;
	}
	public void setVote_type(int vote_type) {
		this.vote_type = vote_type;
	}

}
