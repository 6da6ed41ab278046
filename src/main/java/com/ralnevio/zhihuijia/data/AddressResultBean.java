/*
 * Parses a JSON array of provinces, each with nested cities and districts, into AddressBean
 * objects, and fills both an ordered list and a map keyed by province id. parser chooses between
 * two routines by AppConfig.shareId. With 61 it runs parserWithBBG, where a city may lack a
 * "districts" array. With any other value it runs parserWithNormal, which needs "districts" on
 * every city. Both routines rebuild addressList and mAddressMaps on every call and return this
 * instance, or null when any JSON step throws.
 */
package com.ralnevio.zhihuijia.data;

import com.ralnevio.zhihuijia.location.AppConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 *地址列表解析
 */

public class AddressResultBean extends BaseBean implements Serializable{

	private static final long serialVersionUID = 7789783789733189665L;
	
	/**
	 * addressList keeps provinces in input order, and mAddressMaps gives lookup by province id; a
	 * repeated id keeps only the later province in the map but both in the list.
	 */
	public List<AddressBean> addressList;
	/**
	 * Reused as the current province while parsing; afterwards it holds the last province added,
	 * and an empty input array leaves it at its earlier value.
	 */
	private AddressBean mAddress;
	public Map<String,AddressBean> mAddressMaps=null;
	
	/**
	 * @return the mapsAddress
	 */
	public Map<String, AddressBean> getMapsAddress() {
		return mAddressMaps;
	}
	/**
	 * @param mapsAddress the mapsAddress to set
	 */
	public void setMapsAddress(Map<String, AddressBean> mapsAddress) {
		this.mAddressMaps = mapsAddress;
	}
	/**
	 * @return the address
	 */
	public AddressBean getAddress() {
		return mAddress;
	}
	/**
	 * @param address the address to set
	 */
	public void setAddressEntity(AddressBean address) {
		this.mAddress = address;
	}
	/**
	 * @return the addressList
	 */
	public List<AddressBean> getAddressList() {
		return addressList;
	}
	/**
	 * @param addressList the addressList to set
	 */
	public void setAddressList(List<AddressBean> addressList) {
		this.addressList = addressList;
	}
	
	@Override
	public <T> T parser(T data) {
		// AppConfig starts shareId at 107, which selects parserWithNormal; only a value of 61
		// selects the routine that tolerates missing districts.
		return AppConfig.shareId==61?(T) parserWithBBG(data):(T) parserWithNormal(data);
	}
	
	/** 区县可缺省的解析 */
	private <T> T parserWithBBG(T data) {
		try{
			addressList=new ArrayList<AddressBean>();
			mAddressMaps=new HashMap<String, AddressBean>();
			// The whole input must be a top-level array such as
			// [{"id":"1","provice":"…","cities":[…]}]; any other text throws JSONException and the
			// method returns null.
			JSONArray jsonArray= new JSONArray(data.toString());
			int length=jsonArray.length();
			for(int i=0;i<length;i++){
				/** CityEntity */
				List<CityBean> cityList=new ArrayList<CityBean>();
				/** 获取省份 */
				JSONObject jsonObject=jsonArray.getJSONObject(i);
				
				mAddress=new AddressBean();
				mAddress.setProvince_id(jsonObject.getString("id"));
				// The province name is read from the key "provice" exactly as spelled; getString
				// throws if that key is absent, which aborts the whole parse.
				mAddress.setProvince(jsonObject.getString("provice"));
				/** 城市级别 */
				JSONArray cityArray=new JSONArray(jsonObject.getString("cities"));
				/** 获取城市 */
				for(int cityPoi=0;cityPoi<cityArray.length();cityPoi++){
					
					JSONObject cityObject=cityArray.getJSONObject(cityPoi);
					CityBean mCity=new CityBean();
					mCity.setId(cityObject.getString("id"));
					mCity.setName(cityObject.getString("city"));
					// Name and full name both come from the same "city" field.
					mCity.setFullName(cityObject.getString("city"));
					/** 没有所属区县，取空 */
					List<DistrictBean> distList=null;
					/** 有无所属区县 */
					JSONArray districts=cityObject.optJSONArray("districts");
					// optJSONArray returns null when "districts" is missing or is not an array, so
					// such a city keeps a null district list rather than an empty one, and readers
					// of getDistrictList must handle null.
					if(districts!=null){
						distList=new ArrayList<DistrictBean>();
						/** 获取区县 */
						int districtLength=districts.length();
						for(int distPoi=0;distPoi<districtLength;distPoi++){
							DistrictBean mDistrict=new DistrictBean();
							JSONObject distObject=districts.getJSONObject(distPoi);
							mDistrict.setId(distObject.getString("id"));
							mDistrict.setName(distObject.getString("district"));
							distList.add(mDistrict);
						}
					}
					mCity.setDistrictList(distList);
					cityList.add(mCity);
				}
				// The province goes into the list before its cities are attached, but the list
				// holds the same object, so the cities are visible through it as well.
				this.addressList.add(mAddress);
				mAddress.setCityList(cityList);
				/** 保存成映射 */
				this.mAddressMaps.put(jsonObject.getString("id"), mAddress);
			}
		}catch(JSONException e){
			e.printStackTrace();
			// Returning null drops the result, yet addressList and mAddressMaps still hold the
			// provinces added before the failure.
			return null;
		}
		return (T) this;
	}

	private <T> T parserWithNormal(T data){
		try{
			addressList=new ArrayList<AddressBean>();
			this.mAddressMaps=new HashMap<String, AddressBean>();
			JSONArray jsonArray= new JSONArray(data.toString());
			int length=jsonArray.length();
			for(int i=0;i<length;i++){
				/** CityEntity */
				List<CityBean> cityList=new ArrayList<CityBean>();
				/** 获取省份 */
				JSONObject jsonObject=jsonArray.getJSONObject(i);
				
				mAddress=new AddressBean();
				mAddress.setProvince_id(jsonObject.getString("id"));
				mAddress.setProvince(jsonObject.getString("provice"));
				/** 城市级别 */
				JSONArray cityArray=new JSONArray(jsonObject.getString("cities"));
				/** 获取城市 */
				for(int cityPoi=0;cityPoi<cityArray.length();cityPoi++){
					/** 所属的区县 */
					List<DistrictBean> distList=new ArrayList<DistrictBean>();
					
					JSONObject cityObject=cityArray.getJSONObject(cityPoi);
					CityBean mCity=new CityBean();
					mCity.setId(cityObject.getString("id"));
					mCity.setName(cityObject.getString("city"));
					// Unlike parserWithBBG, the next step reads "districts" with getString, so a
					// city without that key makes the whole parse return null, while an empty
					// array gives an empty list.
					mCity.setFullName(cityObject.getString("city"));
					/** 区县级别 */
					JSONArray distArray=new JSONArray(cityObject.getString("districts"));
					/** 获取区县 */
					for(int distPoi=0;distPoi<distArray.length();distPoi++){
						DistrictBean mDistrict=new DistrictBean();
						
						JSONObject distObject=distArray.getJSONObject(distPoi);
						mDistrict.setId(distObject.getString("id"));
						mDistrict.setName(distObject.getString("district"));
						distList.add(mDistrict);
					}
					mCity.setDistrictList(distList);
					cityList.add(mCity);
				}
				
				this.addressList.add(mAddress);
				mAddress.setCityList(cityList);
				/** 保存成映射 */
				this.mAddressMaps.put(jsonObject.getString("id"), mAddress);
			}
		}catch(JSONException e){
			e.printStackTrace();
			return null;
		}
		return (T) this;
	}
	
	
	@Override
	public String toString() {
		return "addressList=" + addressList + ", mAddress=" + mAddress
				+ ", mAddressMaps=" + mAddressMaps;
	}
}
