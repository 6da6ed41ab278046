/*
 * Serializable holder of one integer buy_no, with no accessors.
 */
package com.ralnevio.zhihuijia.data;

import java.io.Serializable;

public class BuyNoBean implements Serializable{
	
	public int buy_no;
	
}
