/*
 * Mutable global settings; a shareId of 61 switches AddressResultBean to lenient district parsing.
 */
package com.ralnevio.zhihuijia.location;

/**
 * 应用配置信息
 */
final public class AppConfig {

	public static int shareId=107;
	
	public static long sequence;
	
}
