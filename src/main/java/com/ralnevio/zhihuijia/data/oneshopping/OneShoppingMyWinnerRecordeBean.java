/*
 * Holds one row of the user's own winning records in the treasure-hunt feature and turns a JSON
 * array string into a list of such rows with Gson. Gson fills the fields by matching JSON keys to
 * the exact field names, so renaming a field leaves it null or zero after parsing. The getters and
 * setters only read and write the fields, with no checks. No serialVersionUID is declared, so the
 * JVM derives one from the class shape, and adding or removing members stops earlier serialized
 * copies from loading.
 */
package com.ralnevio.zhihuijia.data.oneshopping;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * 夺宝 兑奖码数据
 * 
 */
public class OneShoppingMyWinnerRecordeBean extends BaseBean implements Serializable
{
	//商品id
	private String prod_id;
	//商品名称
	private String prod_name;
	//商品图片
	private String prod_picture;
	//开奖时间
	private String end_time;
	//参与人次
	private String buy_count;
	//期号id
	private String term_id;
	//期号
	private String term_no;
	//中奖编号
	private String selected_no;
	//商品总数
	private String total_count;
	//是否晒单 	0:未晒单  1:已晒单 
	private int is_cmt;
	//是否已领取奖励 0:没领取  1:已领取
	private int is_received;
		
	
	public String getBuy_count() {
		return buy_count;
	}
	public String getEnd_time() {
		return end_time;
	}
	/**
	 * Returns 0 both for "not shared" and when the key was missing from the JSON, because Gson
	 * leaves an absent int at its default.
	 */
	public int getIs_cmt() {
		return is_cmt;
	}
	/**
	 * As with is_cmt, 0 is also what a missing key produces, so it cannot tell "not received" from
	 * "not sent".
	 */
	public int getIs_received() {
		return is_received;
	}
	public String getProd_id() {
		return prod_id;
	}
	public String getProd_name() {
		return prod_name;
	}
	public String getProd_picture() {
		return prod_picture;
	}
	public String getSelected_no() {
		return selected_no;
	}
	public String getTerm_id() {
		return term_id;
	}
	public String getTerm_no() {
		return term_no;
	}
	public String getTotal_count() {
		return total_count;
	}
	
	/**
	 * The result is a List of OneShoppingMyWinnerRecordeBean cast unchecked to T, not a single
	 * bean, so callers must ask for that list type; any other T only fails where the result is
	 * used.
	 */
	@Override
	public <T> T parser(T json) {
		// An empty array or empty string gives null rather than an empty list, so callers must
		// null-check; these equals tests only match when json is a String.
		if(json==null||json.equals("[]")||json.equals(""))
		{
			return null;
		}
		String json_str = json.toString();
		// Only text beginning exactly with "[{" is parsed; a single object, leading whitespace or
		// an array of non-objects falls through to null.
		if(json_str.startsWith("[{"))
		{
			Gson gson = new Gson();
			return (T) gson.fromJson(json_str, new TypeToken<List<OneShoppingMyWinnerRecordeBean>>(){}.getType());
		}
		return null;
	}
	public void setBuy_count(String buy_count) {
		this.buy_count = buy_count;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public void setIs_cmt(int is_cmt) {
		this.is_cmt = is_cmt;
	}
	public void setIs_received(int is_received) {
		this.is_received = is_received;
	}
	public void setProd_id(String prod_id) {
		this.prod_id = prod_id;
	}
	public void setProd_name(String prod_name) {
		this.prod_name = prod_name;
	}
	public void setProd_picture(String prod_picture) {
		this.prod_picture = prod_picture;
	}
	public void setSelected_no(String selected_no) {
		this.selected_no = selected_no;
	}
	public void setTerm_id(String term_id) {
		this.term_id = term_id;
	}
	public void setTerm_no(String term_no) {
		this.term_no = term_no;
	}
	public void setTotal_count(String total_count) {
		this.total_count = total_count;
	}

	
	
}
