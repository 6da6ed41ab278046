/*
 * Holds payment request fields as strings: app id, partner id, prepay id, package, nonce,
 * timestamp, sign and api key.
 */
package com.ralnevio.zhihuijia.data.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppWeiXinEntity implements Serializable {

	private static final long serialVersionUID = 8454403901391082125L;

	public String appid;
	
	public String partnerid;
	
	public String prepayid;
	
	/**
	 * The JSON key package is a Java keyword, so it is mapped onto the field wpackage.
	 */
	@SerializedName("package")
	public String wpackage;
	
	public String noncestr;
	
	public String timestamp;
	
	public String sign;
	
	public String apikey;

	@Override
	public String toString() {
		// The output includes every field, sign and apikey among them.
		return "appid="+appid+", partnerid="+partnerid+", prepayid="+prepayid+", wpackage="+wpackage+", noncestr="
				+noncestr+", timestamp="+timestamp+", sign="+sign+", apikey="+apikey;
	}
	
}
