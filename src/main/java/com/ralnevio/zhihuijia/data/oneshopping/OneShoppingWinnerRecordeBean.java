/*
 * Holds one row of a draw's winner history in the treasure-hunt feature and parses a JSON array
 * string into a list of rows with Gson. Each row has the same fields as
 * OneShoppingWinnerInfoEntity plus term_id and term_no. Gson fills fields by key name and ignores
 * keys that match no field.
 */
package com.ralnevio.zhihuijia.data.oneshopping;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * 夺宝 中奖记录数据
 * 
 */
public class OneShoppingWinnerRecordeBean extends BaseBean implements Serializable
{

	/**
	 * A fixed id keeps earlier serialized copies loadable after compatible field changes.
	 */
	private static final long serialVersionUID = -8213448137474322701L;
	//获奖者ID
	private String userid;
	//获奖者姓名(负责人姓名+服务类型)
	private String nickname;
	//获奖者头像
	private String headimage;
	//已开奖的期号
	private String open_number;
	//获奖者参与人次
	private String buy_count;
	//开奖时间
	private String end_time;
	//期号id
	private String term_id;
	//期号
	private String term_no;
	
	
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
	public String getOpen_number() {
		return open_number;
	}
	public String getTerm_id() {
		return term_id;
	}
	public String getTerm_no() {
		return term_no;
	}
	public String getUserid() {
		return userid;
	}
	
	/**
	 * Returns a List of OneShoppingWinnerRecordeBean cast unchecked to T, so callers must ask for
	 * that list type. Null, "" and "[]" give null, not an empty list.
	 */
	@Override
	public <T> T parser(T json) {
		if(json==null||json.equals("[]")||json.equals(""))
		{
			return null;
		}
		String json_str = json.toString();
		// Text that does not begin exactly with "[{" returns null; this includes a single object
		// and leading whitespace.
		if(json_str.startsWith("[{"))
		{
			Gson gson = new Gson();
			return (T) gson.fromJson(json_str, new TypeToken<List<OneShoppingWinnerRecordeBean>>(){}.getType());
		}
		return null;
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
	public void setTerm_id(String term_id) {
		this.term_id = term_id;
	}
	public void setTerm_no(String term_no) {
		this.term_no = term_no;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}

	

	
	
}
