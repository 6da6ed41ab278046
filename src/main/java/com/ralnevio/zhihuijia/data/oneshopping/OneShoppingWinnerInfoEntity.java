/*
 * Plain serializable holder for a draw winner in the hospital and fitness features. It has the
 * same shape as OneShoppingWinnerInfoBean, except that open_number takes the place of selected_no.
 * It has no parser of its own and does not extend BaseBean, so its values come only from its
 * setters or from other code that builds it.
 */
package com.ralnevio.zhihuijia.data.oneshopping;

import java.io.Serializable;

/**
 * 医院、健身 获取中奖信息
 * 
 */
public class OneShoppingWinnerInfoEntity implements Serializable {

	/**
	 * A fixed id keeps serialized copies readable across compatible field changes.
	 */
	private static final long serialVersionUID = -4377313242107786215L;
	//用户ID
	private String userid;
	//获奖者姓名
	private String nickname;
	//获奖者头像
	private String headimage;
	//已开奖的期号
	private String open_number;
	//商品目前参与人次
	private String buy_count;
	//开奖时间
	private String end_time;

	public String getBuy_count() {
		return buy_count;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getHeadimage() {
		return headimage;
	}

	public String getNickname() {
		return nickname;
	}

	/**
	 * Returned as the raw string, with no parsing or checking.
	 */
	public String getOpen_number() {
		return open_number;
	}

	public String getUserid() {
		return userid;
	}

	public void setBuy_count(String buy_count) {
		this.buy_count = buy_count;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOpen_number(String open_number) {
		this.open_number = open_number;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

}
