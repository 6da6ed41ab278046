/*
 * Holds one shop's full detail, adding coordinates, address, collect flag and a list of
 * CommentEntity comments to the listing data, with counts as ints. parser() returns null for any
 * input.
 */
package com.ralnevio.zhihuijia.data;

import com.ralnevio.zhihuijia.data.find.CommentEntity;

import java.io.Serializable;
import java.util.List;

public class YellowPageDetailBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = 2673506733996444395L;

	public String shopid;
	public String shop_name;
	public String telephone;
	public String description;
	public String creation_time;
	/**
	 * Counts are ints here but strings in YellowPageBean, so values copied between the two need
	 * conversion.
	 */
	public int comment_count;
	public int collect_count;
	public int share_count;
	public String longitude;
	public String latitude;
	public String address;
	public String logo_pic;
	public String collect_flag;

	public List<CommentEntity> comments;

	@Override
	public <T> T parser(T t) {
		return null;
	}

	/**
	 * Leaves out longitude, latitude, address and collect_flag.
	 */
	@Override
	public String toString() {
		return "shopid=" + shopid + ", shop_name=" + shop_name + ", telephone="
				+ telephone + ", description=" + description
				+ ", creation_time=" + creation_time + ", comment_count="
				+ comment_count + ", collect_count=" + collect_count
				+ ", share_count=" + share_count + ", logo_pic=" + logo_pic
				+ ", comments=" + comments;
	}

}
