/*
 * Gson-mapped record of one red packet entry: id, title, logo, money and get time, int flags for
 * earliest and largest, and a shared value kept as text. Its parser override maps JSON array text
 * to a List of these items. RedPacketMyGetBean in the same package holds such a list in mylist,
 * where Gson fills it while parsing the outer object.
 */
package com.ralnevio.zhihuijia.data.red;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyRedpacketListItem extends BaseBean implements Serializable {
	public String getGet_time() {
		return get_time;
	}
	public String getId() {
		return id;
	}
	public int getIs_earliest() {
		return is_earliest;
	}
	public int getIs_largest() {
		return is_largest;
	}
	public String getIs_shared() {
		return is_shared;
	}
	public String getLogo() {
		return logo;
	}
	public String getMoney() {
		return money;
	}
	public String getTitle() {
		return title;
	}
	public void setGet_time(String get_time) {
		this.get_time = get_time;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIs_earliest(int is_earliest) {
		this.is_earliest = is_earliest;
	}
	public void setIs_largest(int is_largest) {
		this.is_largest = is_largest;
	}
	public void setIs_shared(String is_shared) {
		this.is_shared = is_shared;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	private String get_time;
	private String id;
	private int is_earliest;
	private int is_largest;
	private String is_shared;
	private String logo;
	private String money;
	private String title;
	
	
	
	
	@Override
	public <T> T parser(T t) {
		// Null, "[]" or empty input returns null. Because these are equals checks against strings,
		// only String input can match the last two.
		if(t==null||t.equals("[]")||t.equals("")){
			return null;
		}
		List<MyRedpacketListItem> list = new ArrayList<MyRedpacketListItem>();
		list=null;
		String str = t.toString();
		Gson gson;
		// Only text starting with "[{" is parsed, so a lone object or leading whitespace yields
		// null. The result is a List<MyRedpacketListItem> cast to T.
		if(str.startsWith("[{")){
			gson=new Gson();
			list=gson.fromJson(str, new TypeToken<List<MyRedpacketListItem>>(){}.getType());
			return (T) list;
		}
		return null;
	}
	private static final long serialVersionUID = 6974819938673705723L;
}
