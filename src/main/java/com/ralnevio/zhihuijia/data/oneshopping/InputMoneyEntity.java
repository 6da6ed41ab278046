/*
 * Holds a money amount as text and an integer status, with no parser.
 */
package com.ralnevio.zhihuijia.data.oneshopping;

public class InputMoneyEntity {
	
	public String money;
	public int status;
}
