package com.ralnevio.zhihuijia.data.forum;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.ralnevio.zhihuijia.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class FourmUserInfoBean extends BaseBean implements Serializable {
	/**
	 * A String, while the other flags are int.
	 */
	public String isgin;// 是否签到
	public int used;// 是否上传代金卷
	public int lucky;// 是否中奖
	public int bbs;// 是否发贴

	public String userid;// 用户id
	public String nickname;// 用户昵称
	public String headimage;
	public String province;// 省份
	public String city;// 城市
	public int house;// 1房产，2图，3组，
	public String medal_pic;
	public String level_pic;
	public List<MedalsEntity> medals;
	public LastBBsEntity last_bbs;
	public int sex;

	public OneYuanEntity oneyuan;

	/**
	 * 
	 * <pre>
	isgin	string	是否签到
	used	int	是否上传代金卷
	lucky	int	是否中奖
	bbs	int	是否发贴

	userid	string	用户id
	nickname	string	用户昵称
	province	string	省份
	city	string	城市
	house	int	1房产，2图，3组，
	 	 	 
	oneyuan	json	一元水平，{"order":"订单数","cmt":"评论数" ,"total":"累计订单","win":"中奖人数"}
	 	 	 
	medal_pic	string	最新勋章
	level_pic	string	最新等级图片
	medals	json	勋章数组
	last_bbs	json	最新发表的帖子
	 * </pre>
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T> T parser(T data) {

		// Null, "[]" or "" give a new bean with default fields (null strings, zero ints) rather
		// than null.
		if (data == null || (data.equals("[]")) || data.equals("")) {
			return (T) new FourmUserInfoBean();
		}
		// Otherwise the whole text is read as one object, not a list.
		return (T) GsonUtils.fromJson2(data.toString(),
				new TypeToken<FourmUserInfoBean>() {
				}.getType());

	}

	/**
	 * Inner, non-static classes: each instance holds its enclosing bean, which Java serialization
	 * writes along with it.
	 */
	public class LastBBsEntity implements Serializable {
		public int id;// 最新发表的帖子
		public String title;// 标题

	}

	public class MedalsEntity implements Serializable {
		public String pic;
		public String name;
	}

	public class OneYuanEntity implements Serializable {// 一元夺宝
		/**
		 * JSON: "order":"订单数", "cmt":"评论数", "total":"累计订单",
		 */

		public int cmt;
		public int order;
		/**
		 * 累计订单
		 */
		public int total;
		/**
		 * 中奖人数
		 */
		public int win;
	}
}
