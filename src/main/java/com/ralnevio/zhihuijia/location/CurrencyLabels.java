package com.ralnevio.zhihuijia.location;

/**
 * 货币标签配置
 */
final public class CurrencyLabels {
	
	/** 积分标签 */
	public static String pointsLabel="积分";
	
	/** 币标签 */
	public static String coinLabel="币";
	
	/** 默认类型 */
	public static int defaultType=0;
	
}
