/*
 * Holds the app's about and configuration data: name, contact details, location, share text,
 * feature switches, and custom names for balance and points. Every field is public and can also be
 * reached through getters and setters, so callers may use either. Being Serializable, an instance
 * can be written and read as one object with Java serialization.
 */
package com.ralnevio.zhihuijia.data.home;

import java.io.Serializable;

public class AppAboutEntity implements Serializable{
    
    /**
     * Fixed serialization id. Keeping it unchanged lets instances that were serialized earlier
     * still be read after fields are added.
     */
    private static final long serialVersionUID = -92787146416859749L;
    
	public int id;
	public String name;
	public String phone;
	public String address;
	/**
	 * Coordinates are kept as strings, so any map or distance code must parse them and handle null
	 * or non-numeric text.
	 */
	public String longitude;
	public String latitude;
	public String description;
	public String officialWebsite;
	public String email;
	public String logoImageUrl;
	public String share_url;//分享链接
	public String share_content;//分享内容
	
	/**是否开启一元购功能*/
	public int oneyuan_flag;
	
	/**是否开启余额功能*/
	public int balance_flag;
	
	/**是否开启会员注册验证码功能*/
	public int register_code_flag;
	
	/**会员注册必填项*/
	public String register_msg_required;

	/**自定义余额名称*/
	public String money_name;
	
	/**自定义积分名称*/
	public String jifen_name;
	
	/**
	 * Each accessor only returns or assigns its field, with no copying or validation, so null
	 * stays null.
	 */
	public String getAddress() {
		return address;
	}
	public String getDescription() {
		return description;
	}
	public String getEmail() {
		return email;
	}
	public int getId() {
		return id;
	}
	public String getJifen_name() {
		return jifen_name;
	}
	public String getLatitude() {
		return latitude;
	}
	public String getLogoImageUrl() {
		return logoImageUrl;
	}
	public String getLongitude() {
		return longitude;
	}
	public String getMoney_name() {
		return money_name;
	}
	public String getName() {
		return name;
	}
	public String getOfficialWebsite() {
		return officialWebsite;
	}
	/**
	 * The flags are plain ints with no range check. balance_flag has no getter or setter, so it is
	 * read and written only through its public field.
	 */
	public int getOneyuan_flag() {
		return oneyuan_flag;
	}
	public String getPhone() {
		return phone;
	}
	public int getRegister_code_flag() {
		return register_code_flag;
	}
	public String getRegister_msg_required() {
		return register_msg_required;
	}
	public String getShare_content() {
		return share_content;
	}
	public String getShare_url() {
		return share_url;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setJifen_name(String jifen_name) {
		this.jifen_name = jifen_name;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public void setLogoImageUrl(String logoImageUrl) {
		this.logoImageUrl = logoImageUrl;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public void setMoney_name(String money_name) {
		this.money_name = money_name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOfficialWebsite(String officialWebsite) {
		this.officialWebsite = officialWebsite;
	}
	public void setOneyuan_flag(int oneyuan_flag) {
		this.oneyuan_flag = oneyuan_flag;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setRegister_code_flag(int register_code_flag) {
		this.register_code_flag = register_code_flag;
	}
	public void setRegister_msg_required(String register_msg_required) {
		this.register_msg_required = register_msg_required;
	}
	public void setShare_content(String share_content) {
		this.share_content = share_content;
	}
	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}
	

}
