/*
 * Gson-mapped result holding a money amount as double, an int earliest flag and a get time. Its
 * parser reads one JSON object into a new instance.
 */
package com.ralnevio.zhihuijia.data.red;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.google.gson.Gson;

import java.io.Serializable;

public class RedMoneyGetBean extends BaseBean implements Serializable{
	private static final long serialVersionUID = -4114666437318881029L;
	public double money;
	public int is_earliest;
	public String get_time;
	
	@Override
	public <T> T parser(T t) {
		// Compares toString() rather than the object itself. Empty text reaches Gson, which
		// returns null for empty input.
		if (t == null || "[]".equals(t.toString())) {
			return null;
		}
		String str= t.toString();
		Gson gson = new Gson();
		RedMoneyGetBean gs  = gson.fromJson(str, RedMoneyGetBean.class);
		return (T) gs;
	}

}
