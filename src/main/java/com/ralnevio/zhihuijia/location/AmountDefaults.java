/*
 * Mutable static defaults: an amount of 0.00 and a rate of 0.
 */
package com.ralnevio.zhihuijia.location;

public class AmountDefaults {
	
	/** 默认0.00 */
	public static double defaultAmount=0.00;
	
	public static double defaultRate=0;
	
}
