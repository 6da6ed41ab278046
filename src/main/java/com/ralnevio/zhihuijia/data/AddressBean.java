package com.ralnevio.zhihuijia.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * 地址实体类
 */
public class AddressBean extends BaseBean implements Serializable {

    /**
     * Changing this value makes previously serialized AddressBean objects, including those held
     * inside AddressResultBean, fail to deserialize.
     */
    private static final long serialVersionUID = 6881341762086265919L;

	private int userId;
	private String address_id;
	private String province_id;
	private String province;
	private String city_id;
	private String city;
	private String district_id;
	private String district;
	private String contact;
	private String mobile;
	private String address;
	private String zipcode;
	private String default_flag;
	/**
	 * Filled by AddressResultBean's parsers with the cities of this province; Gson also fills it
	 * when the JSON has a "cityList" key.
	 */
	private List<CityBean> cityList;
	
	
	/**
	 * @return the default_flag
	 */
	public String getDefault_flag() {
		return default_flag;
	}
	/**
	 * @param default_flag the default_flag to set
	 */
	public void setDefault_flag(String default_flag) {
		this.default_flag = default_flag;
	}
	/**
	 * @return the userId
	 */
	public int getUserId() {
		return userId;
	}
	/**
	 * @param userId the userId to set
	 */
	public void setUserId(int userId) {
		this.userId = userId;
	}
	/**
	 * @return the address_id
	 */
	public String getAddress_id() {
		return address_id;
	}
	/**
	 * @param address_id the address_id to set
	 */
	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}
	/**
	 * @return the province_id
	 */
	public String getProvince_id() {
		return province_id;
	}
	/**
	 * @param province_id the province_id to set
	 */
	public void setProvince_id(String province_id) {
		this.province_id = province_id;
	}
	/**
	 * @return the province
	 */
	public String getProvince() {
		return province;
	}
	/**
	 * @param province the province to set
	 */
	public void setProvince(String province) {
		this.province = province;
	}
	/**
	 * @return the city_id
	 */
	public String getCity_id() {
		return city_id;
	}
	/**
	 * @param city_id the city_id to set
	 */
	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}
	/**
	 * @return the city
	 */
	public String getCity() {
		return city;
	}
	/**
	 * @param city the city to set
	 */
	public void setCity(String city) {
		this.city = city;
	}
	/**
	 * @return the district_id
	 */
	public String getDistrict_id() {
		return district_id;
	}
	/**
	 * @param district_id the district_id to set
	 */
	public void setDistrict_id(String district_id) {
		this.district_id = district_id;
	}
	/**
	 * @return the district
	 */
	public String getDistrict() {
		return district;
	}
	/**
	 * @param district the district to set
	 */
	public void setDistrict(String district) {
		this.district = district;
	}
	/**
	 * @return the contact
	 */
	public String getContact() {
		return contact;
	}
	/**
	 * @param contact the contact to set
	 */
	public void setContact(String contact) {
		this.contact = contact;
	}
	/**
	 * @return the mobile
	 */
	public String getMobile() {
		return mobile;
	}
	/**
	 * @param mobile the mobile to set
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}
	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * @return the zipcode
	 */
	public String getZipcode() {
		return zipcode;
	}
	/**
	 * @param zipcode the zipcode to set
	 */
	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}
	@Override
	public String toString() {
		// The text leaves out cityList, so logging a province does not print its whole city and
		// district tree.
		return "AddressEntity [userId=" + userId + ", address_id="
				+ address_id + ", province_id=" + province_id + ", province="
				+ province + ", city_id=" + city_id + ", city=" + city
				+ ", district_id=" + district_id + ", district=" + district
				+ ", contact=" + contact + ", mobile=" + mobile + ", address="
				+ address + ", zipcode=" + zipcode + "" +", default_flag="+default_flag+"]";
	}
	/**
	 * @return the cityList
	 */
	public List<CityBean> getCityList() {
		return cityList;
	}
	/**
	 * @param cityList the cityList to set
	 */
	public void setCityList(List<CityBean> cityList) {
		this.cityList = cityList;
	}
	/**
	 * Parses a JSON array of addresses and returns a List<AddressBean>, not this bean; the
	 * caller's T must be a list type or the cast fails at the caller.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T> T parser(T data) {
		// These empty checks only match when data is a String equal to "[]" or ""; any other type
		// goes on to toString.
		if(data==null||data.equals("[]")||data.equals("")) return null;
		String json=data.toString();
		List<AddressBean> list=null;
		// Only text beginning exactly with "[{" is parsed, so leading whitespace or a single
		// object yields null instead of a list.
		if(json.startsWith("[{")){
			Gson gson=new Gson();
			// The anonymous TypeToken keeps the element type, so Gson builds AddressBean items
			// rather than maps.
			java.lang.reflect.Type type=new TypeToken<List<AddressBean>>(){}.getType();
			list=gson.fromJson(json, type);
		}
		return (T) list;
	}
	
	
}
