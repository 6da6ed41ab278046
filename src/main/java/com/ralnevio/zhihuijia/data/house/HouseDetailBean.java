/*
 * Holds one housing listing's full record as a Serializable object. Every scalar is kept as a
 * String, and two lists hold equipment entries and image values. Values arrive through parser,
 * which turns its argument into text with toString and hands that text to GsonUtils.fromJson3
 * together with this class. So a new bean is built and the receiver is left untouched. All other
 * members are plain accessors that store and return references as given.
 */
package com.ralnevio.zhihuijia.data.house;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.ralnevio.zhihuijia.utils.GsonUtils;

import java.io.Serializable;
import java.util.List;

public class HouseDetailBean extends BaseBean implements
		Serializable {

	private String address;
	/**
	 * Counts such as collect_count, readcount and share_count, the coordinates and the rent are
	 * all text. A caller that needs arithmetic must parse them and deal with null or non-numeric
	 * values itself.
	 */
	private String collect_count;
	private String collect_flag;
	private String creation_time;
	private String description;
	/**
	 * Stays null unless a setter or the deserializer assigns it; nothing here substitutes an empty
	 * list.
	 */
	private List<HouseEquipmentBean> equipment;
	private String floor;
	private String headimage;
	private String housing_area;
	private String housing_type;
	private String id;
	private String identity;
	private List<String> images;
	private String latitude;
	private String link_man;
	private String longitude;
	private String mobile;
	private String nickname;
	private String orientation;
	private String readcount;
	private String renovation_type;
	private String rent;
	private String rental_mode;
	private String rental_type;
	private String room_type;
	private String share_count;
	private String title;
	private String type;
	private String userid;
	private String village;

	public String getAddress() {
		return this.address;
	}

	public String getCollect_count() {
		return this.collect_count;
	}

	public String getCollect_flag() {
		return this.collect_flag;
	}

	public String getCreation_time() {
		return this.creation_time;
	}

	public String getDescription() {
		return this.description;
	}

	/**
	 * Returns the stored list itself, so adding or removing entries through the result changes
	 * this bean.
	 */
	public List<HouseEquipmentBean> getEquipment() {
		return equipment;
	}

	public String getFloor() {
		return this.floor;
	}

	public String getHeadimage() {
		return this.headimage;
	}

	public String getHousing_area() {
		return this.housing_area;
	}

	public String getHousing_type() {
		return this.housing_type;
	}

	public String getId() {
		return this.id;
	}

	public String getIdentity() {
		return this.identity;
	}

	public List<String> getImages() {
		return this.images;
	}

	public String getLatitude() {
		return this.latitude;
	}

	public String getLink_man() {
		return this.link_man;
	}

	public String getLongitude() {
		return this.longitude;
	}

	public String getMobile() {
		return this.mobile;
	}

	public String getNickname() {
		return this.nickname;
	}

	public String getOrientation() {
		return this.orientation;
	}

	public String getReadcount() {
		return this.readcount;
	}

	public String getRenovation_type() {
		return this.renovation_type;
	}

	public String getRent() {
		return this.rent;
	}

	public String getRental_mode() {
		return this.rental_mode;
	}

	public String getRental_type() {
		return this.rental_type;
	}

	public String getRoom_type() {
		return this.room_type;
	}

	public String getShare_count() {
		return this.share_count;
	}

	public String getTitle() {
		return this.title;
	}

	public String getType() {
		return this.type;
	}

	public String getUserid() {
		return this.userid;
	}

	public String getVillage() {
		return this.village;
	}

	/**
	 * Works as a factory rather than filling in this object. For example, calling it on any
	 * HouseDetailBean with a String holding a JSON object yields a fresh HouseDetailBean whose
	 * fields come from that text. The argument is used only through toString, so a null argument
	 * throws NullPointerException before any parsing.
	 */
	@Override
	public <T> T parser(T t) {
		// The cast to T is unchecked; if the caller's T is not a supertype of HouseDetailBean, the
		// failure surfaces as a ClassCastException where the result is assigned, not here.
		return (T) GsonUtils.fromJson3(t.toString(), HouseDetailBean.class);
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCollect_count(String collect_count) {
		this.collect_count = collect_count;
	}

	public void setCollect_flag(String collect_flag) {
		this.collect_flag = collect_flag;
	}

	public void setCreation_time(String creation_time) {
		this.creation_time = creation_time;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Keeps the caller's list by reference, which getEquipment later hands back unchanged.
	 */
	public void setEquipment(List<HouseEquipmentBean> equipment) {
		this.equipment = equipment;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}

	public void setHousing_area(String housing_area) {
		this.housing_area = housing_area;
	}

	public void setHousing_type(String housing_type) {
		this.housing_type = housing_type;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	/**
	 * Like setEquipment, stores the list reference without copying.
	 */
	public void setImages(List<String> images) {
		this.images = images;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLink_man(String link_man) {
		this.link_man = link_man;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}

	public void setReadcount(String readcount) {
		this.readcount = readcount;
	}

	public void setRenovation_type(String renovation_type) {
		this.renovation_type = renovation_type;
	}

	public void setRent(String rent) {
		this.rent = rent;
	}

	public void setRental_mode(String rental_mode) {
		this.rental_mode = rental_mode;
	}

	public void setRental_type(String rental_type) {
		this.rental_type = rental_type;
	}

	public void setRoom_type(String room_type) {
		this.room_type = room_type;
	}

	public void setShare_count(String share_count) {
		this.share_count = share_count;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setVillage(String village) {
		this.village = village;
	}

}
