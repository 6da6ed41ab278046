package com.ralnevio.zhihuijia.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 购物车订单实体类
 */
public class CartOrderBean extends BaseBean implements Serializable,Cloneable {
	/**
	 * Changing this value breaks reading previously serialized carts.
	 */
	private static final long serialVersionUID = 4695659426810259494L;
	
	
	private String shipping_fee;
	private String userId;
	private String shopid;
	private String shop_name;
	private String addTime;
	private int is_cmt;
	/**
	 * isCheck is carried over by clone. cartlist below starts as an empty list, so a new bean or a
	 * parsed entry without that key has no null list, though the setters accept null.
	 */
	private boolean isCheck;
	/** 订单详情信息 */
	private List<CartOrderDetailBean> cartlist=new ArrayList<CartOrderDetailBean>();


	/**
	 * @return the shipping_fee
	 */
	public String getShipping_fee() {
		return shipping_fee;
	}

	/**
	 * @param shipping_fee
	 *            the shipping_fee to set
	 */
	public void setShipping_fee(String shipping_fee) {
		this.shipping_fee = shipping_fee;
	}

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @param userId
	 *            the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * @return the shopid
	 */
	public String getShopId() {
		// getShopId/setShopId and getShopid/setShopid use the same field, as do the two shop_name
		// pairs and the two cartlist pairs.
		return shopid;
	}
	/**
	 * @param shopid
	 *            the shopid to set
	 */
	public void setShopId(String shopid) {
		this.shopid = shopid;
	}
	/**
	 * @return the shop_name
	 */
	public String getShopName() {
		return shop_name;
	}
	
	/**
	 * @param shopName the shopName to set
	 */
	public void setShopName(String shopName) {
		this.shop_name = shopName;
	}
	/**
	 * @return the cartlist
	 */
	public List<CartOrderDetailBean> getCartOrdetDetailsLists() {
		return cartlist;
	}

	/**
	 * @param cartOrderDetail
	 *            the cartlist to set
	 */
	public void setCartOrdetDetailsLists(List<CartOrderDetailBean> cartOrderDetail) {
		this.cartlist = cartOrderDetail;
	}
	/**
	 * @return the is_cmt
	 */
	public int getIs_cmt() {
		return is_cmt;
	}
	/**
	 * @param is_cmt the is_cmt to set
	 */
	public void setIs_cmt(int is_cmt) {
		this.is_cmt = is_cmt;
	}
	/**
	 * @return the cartlist
	 */
	public List<CartOrderDetailBean> getCartlist() {
		return cartlist;
	}

	/**
	 * @param cartlist
	 *            the cartlist to set
	 */
	public void setCartlist(List<CartOrderDetailBean> cartlist) {
		this.cartlist = cartlist;
	}

	/**
	 * @return the shop_name
	 */
	public String getShop_name() {
		return shop_name;
	}

	/**
	 * @param shop_name
	 *            the shop_name to set
	 */
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	/**
	 * @return the addTime
	 */
	public String getAddTime() {
		return addTime;
	}

	/**
	 * @param addTime
	 *            the addTime to set
	 */
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	/**
	 * @return the shopid
	 */
	public String getShopid() {
		return shopid;
	}

	/**
	 * @param shopid
	 *            the shopid to set
	 */
	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	/**
	 * 设置选中状态
	 * @param isCheck
	 */
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	/**判断购物车的状态*/
	public boolean isCheck() {
		return isCheck;
	}

	
	public JSONObject toJson(){
		JSONObject json=new JSONObject();
		
		return json;
	}

	/**
	 * Returns a List<CartOrderBean> or null, never this bean; null also when the text does not
	 * start with "[{".
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T> T parser(T data) {
		if (data == null || data.equals("[]") || data.equals("")) {
			return null;
		}
		String json = data.toString();
		List<CartOrderBean> cart = null;
		if (json.startsWith("[{")) {
			Gson gson = new Gson();
			java.lang.reflect.Type type = new TypeToken<List<CartOrderBean>>() {
			}.getType();
			cart = gson.fromJson(json, type);
		}
		return (T) cart;
	}

	@Override
	public String toString() {
		return "shipping_fee=" + shipping_fee + ", userId=" + userId
				+ ", shopid=" + shopid + ", shop_name=" + shop_name
				+ ", addTime=" + addTime + 
				", isCheck=" + isCheck+", cartlist="+cartlist;
	}
	/**
	 * 实现对象的深度拷贝
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		Object oStringBean=null;
		
		//序列化
		try {
		    ByteArrayOutputStream baos = new ByteArrayOutputStream();
		    ObjectOutputStream oos = new ObjectOutputStream(baos);
		    oos.writeObject(this);
		    
		    //反序列化
		    ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
		    ObjectInputStream ois = new ObjectInputStream(bais);
		    oStringBean=ois.readObject();  // 返回生成的新对象
		} catch (Exception e) {
		    e.printStackTrace();
		}

		
		return oStringBean;
	}
}
