/*
 * Carries a rent range as minimum and maximum strings with a display title; nothing here parses
 * the bounds or checks that minRent does not exceed maxRent.
 */
package com.ralnevio.zhihuijia.data.house;

import java.io.Serializable;

public class HouseRentEntity implements Serializable {

	private String maxRent;
	private String minRent;
	private String title;

	public String getMaxRent() {
		return maxRent;
	}

	public String getMinRent() {
		return minRent;
	}

	public String getTitle() {
		return title;
	}

	public void setMaxRent(String maxRent) {
		this.maxRent = maxRent;
	}

	public void setMinRent(String minRent) {
		this.minRent = minRent;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
