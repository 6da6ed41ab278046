package com.ralnevio.zhihuijia.location;

/**
 * 默认计数配置
 */
final public class CounterDefaults {
	
	/** 默认索引 */
	public static int defaultIndex=0;
	
}
