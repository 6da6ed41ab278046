/*
 * Groups products under one entry holding i, n and p, plus a cart count and a selection flag set
 * through setters. parser turns a JSON array of objects into a List of these groups using a fresh
 * default Gson.
 */
package com.ralnevio.zhihuijia.data.takeaway;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class TakeawayShopProdListBean extends BaseBean implements Serializable {
	/**
	 * A fixed serialVersionUID keeps Java-serialized instances readable while the fields stay
	 * compatible; changing it makes data serialized earlier fail to load.
	 */
	private static final long serialVersionUID = -8213448137474322701L;

	private int i;
	private String n;
	private List<TakeawayShopProdBean> p;
	private int shopCartNum;
	private boolean isselect;

	public int getI() {
		return i;
	}

	public String getN() {
		return n;
	}

	public List<TakeawayShopProdBean> getP() {
		return p;
	}

	public int getShopCartNum() {
		return shopCartNum;
	}

	public boolean isselect() {
		return isselect;
	}

	public void setI(int i) {
		this.i = i;
	}

	public void setIsselect(boolean isselect) {
		this.isselect = isselect;
	}

	public void setN(String n) {
		this.n = n;
	}

	public void setP(List<TakeawayShopProdBean> p) {
		this.p = p;
	}

	public void setShopCartNum(int shopCartNum) {
		this.shopCartNum = shopCartNum;
	}

	@Override
	public <T> T parser(T t) {
		List<TakeawayShopProdListBean> list = null;
		if (t != null && !t.equals("[]") && !t.equals("")) {
			String s = t.toString();
			// Only input starting with "[{" is parsed; a single object, whitespace-led text or any
			// other string returns null.
			if (s.startsWith("[{")) {
				Gson gson = new Gson();
				list = gson.fromJson(s,new TypeToken<List<TakeawayShopProdListBean>>(){}.getType());
			}
		}
		return (T) list;
	}
}
