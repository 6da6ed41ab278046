/*
 * A cart entry pairing a product, its category and its shop with the number held in the cart,
 * exposed only through plain getters and setters. It has no parser, so callers build and fill it
 * themselves.
 */
package com.ralnevio.zhihuijia.data.takeaway;

import java.io.Serializable;

public class TakeawayShopCartEntity  implements Serializable {
	/**
	 * id
	 */
	private int id;

	/**
	 * 商品的分类id
	 */
	private String prodCategoryId;

	/**
	 * 商品的分类名称
	 */
	private String prodCategoryName;

	/**
	 * 产品的id
	 */
	private String prodId;
	/**
	 * 产品的名称
	 */
	private String prodName;
	/**
	 * 可能是个数组，暂时用字符串代替以备用，多个使用;分割，如果没有，那么返回""
	 */
	private String prodPic;
	/**
	 * 价格
	 */
	private String prodPrice;
	/**
	 * 购物车的数量
	 */
	private int shopCarCount;
	/**
	 * 商家的id
	 */
	private String shopId;

	public int getId() {
		return id;
	}

	public String getProdCategoryId() {
		return prodCategoryId;
	}

	public String getProdCategoryName() {
		return prodCategoryName;
	}

	public String getProdId() {
		return prodId;
	}

	public String getProdName() {
		return prodName;
	}

	public String getProdPic() {
		return prodPic;
	}

	public String getProdPrice() {
		return prodPrice;
	}

	public int getShopCarCount() {
		return shopCarCount;
	}

	public String getShopId() {
		return shopId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setProdCategoryId(String prodCategoryId) {
		this.prodCategoryId = prodCategoryId;
	}

	public void setProdCategoryName(String prodCategoryName) {
		this.prodCategoryName = prodCategoryName;
	}

	public void setProdId(String prodId) {
		this.prodId = prodId;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public void setProdPic(String prodPic) {
		this.prodPic = prodPic;
	}

	/**
	 * The price is kept as text, so any arithmetic must parse it first; for example "12.50"
	 * becomes 12.5.
	 */
	public void setProdPrice(String prodPrice) {
		this.prodPrice = prodPrice;
	}

	/**
	 * No range check is made here, so zero or negative counts are stored exactly as given.
	 */
	public void setShopCarCount(int shopCarCount) {
		this.shopCarCount = shopCarCount;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
}
