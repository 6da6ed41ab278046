/*
 * Describes one row of a housing list and also parses a whole list. parser turns a JSON array
 * string into a List of these beans through Gson, matching field names to keys. It falls back to
 * an empty list for null, "[]", "" or any text not starting with "[{".
 */
package com.ralnevio.zhihuijia.data.house;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HouseListItemBean extends BaseBean implements Serializable {
	private String address;
	private String housing_area;
	private String id;
	private String image;
	private String rent;
	private String room;
	private String title;

	public String getAddress() {
		return address;
	}

	public String getHousing_area() {
		return housing_area;
	}

	public String getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getRent() {
		return rent;
	}

	public String getRoom() {
		return room;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public <T> T parser(T t) {
		// Created up front so every path that skips parsing returns an empty, mutable list instead
		// of null.
		List<HouseListItemBean> viewPagerBeans = new ArrayList<HouseListItemBean>();
		if (t != null) {
			if (!t.equals("[]") && !t.equals("")) {
				String str = t.toString();
				// Only an array of objects is parsed; leading whitespace or a bare object gives
				// the empty list, while malformed text after "[{" makes Gson throw.
				if (str.startsWith("[{")) {
					Gson gson = new Gson();
					// The anonymous TypeToken subclass carries the generic type
					// List<HouseListItemBean>, so Gson builds beans rather than generic maps.
					viewPagerBeans = gson
							.fromJson(
									str,
									new TypeToken<List<HouseListItemBean>>() {
									}.getType());
				}
			}
		}
		return (T) viewPagerBeans;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setHousing_area(String housing_area) {
		this.housing_area = housing_area;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setRent(String rent) {
		this.rent = rent;
	}

	public void setRoom(String room) {
		this.room = room;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
