/*
 * Holds a user's profile, including birthplace and current location each as id and name pairs,
 * member type data and a medal list. The fields are public and parser() returns null for any
 * input, so it cannot be used to build one; instances are filled by assigning fields.
 */
package com.ralnevio.zhihuijia.data;

import com.ralnevio.zhihuijia.data.forum.FourmUserInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * 个人资料
 *
 */
public class PersonalBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = 2966474733708844919L;

	@Override
	public <T> T parser(T t) {
		return null;
	}
	
	
	public String headimage;//~头像地址
	public String nickname;//~用户昵称， 
	public String username;//~'用户名',
	public String mobile;//~'电话', 
	public String weixin;//~'微信号',
	public String qq;//~'QQ号码', 
	public String score;//~'积分',
	public String isign;//~是否签到 ',
	public int sex;//~'性别',
	public String birthday;//~'西历生日',
	public String province_id;//~'省份', 
	public String province;//~'省份',
	public String city_id;//~'城市',
	public String city;//~'城市',
	public String district_id;//~'县区', 
	public String district;//~'县区',
	/**
	 * Each location level keeps an id and a name in separate strings; code that changes one must
	 * set the other to match.
	 */
	public String h_province_id;//~'当前所在省份', 
	public String h_province;//~'当前所在省份',
	public String h_city_id;//~'当前所在城市',
	public String h_city;//~'当前所在城市',
	public String h_district_id;//~'当前所在县区', 
	public String h_district;//~'当前所在县区',
	public String description;//~'用户个性签名', 
	public String realname;//~'用户真实姓名',
	public int type;//~'会员身份',
	public int type_id;//~'专家类别id',
	public String type_name;//~'专家类别',
	public int designer_status;//~'设计师认证状态',
	public String remark;//~'专家备注信息'
	public int forbid;
	/**
	 * Medals reuse the MedalsEntity type nested in FourmUserInfoBean, so a change there changes
	 * the shape of this list.
	 */
	public List<FourmUserInfoBean.MedalsEntity> medals;
	/**
	 * Leaves out forbid and medals.
	 */
	@Override
	public String toString() {
		return "headimage=" + headimage + ", nickname=" + nickname + ", username=" + username + ", mobile=" + mobile
				+ ", weixin=" + weixin + ", qq=" + qq + ", score=" + score + ", isign=" + isign + ", sex=" + sex
				+ ", birthday=" + birthday + ", province_id=" + province_id + ", province=" + province
				+ ", city_id=" + city_id + ", city=" + city + ", district_id=" + district_id + ", district=" + district
				+ ", h_province_id=" + h_province_id + ", h_province=" + h_province + ", h_city_id=" + h_city_id
				+ ", h_city=" + h_city + ", h_district_id=" + h_district_id + ", h_district=" + h_district
				+ ", description=" + description + ", realname=" + realname + ", type=" + type + ", type_id=" + type_id
				+ ", type_name=" + type_name + ", designer_status=" + designer_status + ", remark=" + remark;
	}
	
	
}
