/*
 * Holds one member's account and profile data as public fields, filled by the JSONObject
 * constructor, which reads each field from the key of the same name. The reads use the opt
 * getters, so a missing key leaves an empty string or zero instead of throwing. parser() ignores
 * its argument and returns null, so it cannot be used to build this bean.
 */
package com.ralnevio.zhihuijia.data;

import java.io.Serializable;

import org.json.JSONObject;

public class LoginBean extends BaseBean implements Serializable {
	/**
	 * Returns null whatever t is, so a LoginBean is filled only through the JSON constructor or by
	 * writing its fields directly.
	 */
	@Override
	public <T> T parser(T t) {
		return null;
	}

	public String id;
	public String username;
	public String nickname; // 会员昵称
	public String headimage; // 会员头像
	public String mobile; // 会员手机
	public String email; // 会员邮箱
	public String weixin;
	public String qq;
	public int empiric_min;
	public int empiric_max;
	public String score;
	public String birthday;
	public String province_id;
	public String city_id;
	public String district_id;
	public String district;
	public String province;
	public String city;
	public String isgin;
	public int sex;
	public int sign_count;
	public int signed;
	public int moderator_status;
	public int bbs_type_id;
	public int moderator_type;
	public String moderator_remark;
	public int empiric;
	public int level_id;
	public String level_name;
	public String level_pic;
	public String medal_pic;
	public int forbid;

	/**
	 * Leaves every String field null and every int field 0, unlike the JSON constructor, which
	 * gives empty strings for absent keys.
	 */
	public LoginBean() {
		super();
	}

	public LoginBean(JSONObject object) {
		super();
		id = object.optString("id");
		username = object.optString("username");
		nickname = object.optString("nickname");
		headimage = object.optString("headimage");
		birthday = object.optString("birthday");
		// optInt coerces numeric strings, so {"sex":"1"} sets sex to 1, while a missing or
		// non-numeric value gives 0.
		sex = object.optInt("sex");
		mobile = object.optString("mobile");
		email = object.optString("email");
		weixin = object.optString("weixin");
		qq = object.optString("qq");
		// score is kept as text, so a JSON number such as 120 is stored as "120".
		score = object.optString("score");
		province_id = object.optString("province_id");
		city_id = object.optString("city_id");
		district_id = object.optString("district_id");
		province = object.optString("province");
		city = object.optString("city");
		district = object.optString("district");
		isgin = object.optString("isgin");
		sign_count = object.optInt("sign_count");
		signed = object.optInt("signed");
		bbs_type_id = object.optInt("bbs_type_id");
		moderator_type = object.optInt("moderator_type");
		moderator_status = object.optInt("moderator_status");
		moderator_remark = object.optString("moderator_remark");
		empiric = object.optInt("empiric");
		empiric_min = object.optInt("empiric_min");
		empiric_max = object.optInt("empiric_max");
		level_id = object.optInt("level_id");
		level_name = object.optString("level_name");
		level_pic = object.optString("level_pic");
		medal_pic = object.optString("medal_pic");
		forbid = object.optInt("forbid");
	}

	/**
	 * Leaves out empiric, empiric_min, empiric_max, level_id, level_name, level_pic, medal_pic and
	 * forbid.
	 */
	@Override
	public String toString() {
		return "LoginBean [id=" + id + ", username=" + username + ", nickname="
				+ nickname + ", headimage=" + headimage + ", birthday="
				+ birthday + ", sex=" + sex + ", mobile=" + mobile + ", email="
				+ email + ", weixin=" + weixin + ", qq=" + qq + ", score="
				+ score + ", province_id=" + province_id + ", city_id="
				+ city_id + ", district_id=" + district_id + ", province="
				+ province + ", city=" + city + ", district=" + district
				+ ", isgin=" + isgin + ", sign_count=" + sign_count
				+ ", signed=" + signed + ", bbs_type_id=" + bbs_type_id
				+ ", moderator_type=" + moderator_type + ", moderator_status="
				+ moderator_status + ", moderator_remark=" + moderator_remark
				+ "]";
	}

}
