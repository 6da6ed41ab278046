/*
 * Holds a payment account's settings: account and partner id, the Alipay key and public key,
 * business private keys in two forms, and the APPID, MCHID and KEY values. parser builds one
 * instance from a JSON string with GsonUtils.fromJson2 and a single-object type token. toString
 * prints every field, key strings included.
 */
package com.ralnevio.zhihuijia.data.find;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.ralnevio.zhihuijia.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;

public class PayAccountBean extends BaseBean implements Serializable {
	private String account;
	private String partner_id;
	private String alipay_key;
	private String alipay_public_key;
	/**
	 * Two private key strings are stored side by side, and nothing in this class converts between
	 * them.
	 */
	private String business_private_key;
	private String business_pkcs8_private_key;

	/**
	 * The setters for these three fields assign without this. because their parameter names differ
	 * only in case, for example aPPID versus APPID.
	 */
	private String APPID;
	private String MCHID;
	private String KEY;

	public String getAPPID() {
		return APPID;
	}

	public String getAccount() {
		return account;
	}

	public String getAlipay_key() {
		return alipay_key;
	}

	public String getAlipay_public_key() {
		return alipay_public_key;
	}

	public String getBusiness_pkcs8_private_key() {
		return business_pkcs8_private_key;
	}

	public String getBusiness_private_key() {
		return business_private_key;
	}

	public String getKEY() {
		return KEY;
	}

	public String getMCHID() {
		return MCHID;
	}
	
	public String getPartner_id() {
		return partner_id;
	}

	@Override
	public <T> T parser(T bean) {
		// bean must be non-null because toString is called on it directly. The cast to T is
		// unchecked, so callers should expect a PayAccountBean.
		String json = bean.toString();

		// TypeToken<PayAccountBean> gives fromJson2 a single-object type, not a list, unlike the
		// list beans in this package.
		PayAccountBean payInfo = GsonUtils.fromJson2(json,
				new TypeToken<PayAccountBean>() {
				}.getType());
		return (T) payInfo;
	}

	public void setAPPID(String aPPID) {
		APPID = aPPID;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setAlipay_key(String alipay_key) {
		this.alipay_key = alipay_key;
	}

	public void setAlipay_public_key(String alipay_public_key) {
		this.alipay_public_key = alipay_public_key;
	}

	public void setBusiness_pkcs8_private_key(String business_pkcs8_private_key) {
		this.business_pkcs8_private_key = business_pkcs8_private_key;
	}

	public void setBusiness_private_key(String business_private_key) {
		this.business_private_key = business_private_key;
	}

	public void setKEY(String kEY) {
		KEY = kEY;
	}

	public void setMCHID(String mCHID) {
		MCHID = mCHID;
	}

	public void setPartner_id(String partner_id) {
		this.partner_id = partner_id;
	}

	@Override
	public String toString() {
		// business_pkcs8_private_key is read without this., but it refers to the same field.
		return "account=" + this.account + ", partner_id=" + this.partner_id
				+ ", alipay_key=" + this.alipay_key + ", alipay_public_key="
				+ this.alipay_public_key + ", business_private_key="
				+ this.business_private_key + ", business_pkcs8_private_key="
				+ business_pkcs8_private_key + ", APPID=" + this.APPID
				+ ", MCHID=" + this.MCHID + ", KEY=" + this.KEY;
	}

}
