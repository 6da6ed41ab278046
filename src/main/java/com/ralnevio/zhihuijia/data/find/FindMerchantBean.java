/*
 * Holds one merchant's listing data: shop and owner names, logo, level, contact details, website,
 * category, counts and coordinates. parser reads a JSON array into a list of these through
 * GsonUtils.fromJson2 with a List type token, and toString prints every field.
 */
package com.ralnevio.zhihuijia.data.find;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.ralnevio.zhihuijia.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FindMerchantBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = 3625050911171609837L;
	public String address;
	public String collect_count;
	public String email;
	public String latitude;
	public int levelid;
	public String logoImage;
	public String longitude;
	public String nickname;
	public String officialWebsite;
	public String phone;
	public String product_count;
	public String levelname;
	public int recommended;
	public String shopcat_id;
	public String shopcat_name;
	public String shopid;
	public String shopname;
	public String site_url;
	public String userid;
	public String username;

	@Override
	public <T> T parser(T bean) {
		// bean must be non-null, since toString is called on it with no check.
		String json = bean.toString();

		// A fresh ArrayList receives the parsed items, so the caller always gets an ArrayList it
		// can add to, whatever list type fromJson2 builds.
		List<FindMerchantBean> lists = new ArrayList<FindMerchantBean>();
		List<FindMerchantBean> list = GsonUtils.fromJson2(json,
				new TypeToken<List<FindMerchantBean>>() {
				}.getType());
		// addAll throws NullPointerException if fromJson2 returns null, so a null result from the
		// helper surfaces here rather than as an empty list.
		lists.addAll(list);
		return (T) lists;
	}
	
    @Override
    public String toString() {
    	return "shopid=" + this.shopid + ", userid=" + this.userid + 
    			", username=" + this.username + ", nickname=" + this.nickname
    			+ ", shopname=" + this.shopname + ", logoImage=" + this.logoImage
    			+ ", levelid=" + this.levelid + ", levelname=" + this.levelname
    			+ ", address=" + this.address + ", phone=" + this.phone + ", email=" + this.email
    			+ ", officialWebsite=" + this.officialWebsite + ", recommended=" + this.recommended
    			+ ", shopcat_id=" + this.shopcat_id + ", shopcat_name=" + this.shopcat_name
    			+ ", longitude=" + this.longitude + ", latitude=" + this.latitude
    			+ ", site_url=" + this.site_url + ", collect_count=" + this.collect_count +
    			", product_count=" + this.product_count;
    }

}
