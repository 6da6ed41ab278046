/*
 * Describes one payment method with a display title, a reference name and a nested config of key
 * and account fields.
 */
package com.ralnevio.zhihuijia.data.home;

import java.io.Serializable;

public class AppPaymentEntity implements Serializable {

	private static final long serialVersionUID = -8825154647801367166L;

	/**支付方式名称*/
	public String title;
	
	/**支付方式参考名*/
	public String name;
	
	/**支付配置*/
	public PaymentConfig config;
	
	/**
	 * This is a non-static inner class, so every PaymentConfig instance holds a reference to an
	 * enclosing AppPaymentEntity.
	 */
	public class PaymentConfig implements Serializable{
		
		public String publishable_key;
		
		public String account;
		
		public String partner_id;
		
		public String alipay_key;
		
		public String alipay_public_key;
		
		public String business_private_key;
		
		public String business_pkcs8_private_key;
		
		
		@Override
		public String toString() {
			// Only publishable_key is printed; the other config fields never appear in the output.
			return "publishable_key"+publishable_key;
		}
		
	}

	@Override
	public String toString() {
		// config is printed through its own toString, or as null when unset.
		return "AppPaymentEntity [title=" + title + ", name=" + name
				+ ", config=" + config + "]";
	}
}
