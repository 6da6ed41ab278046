/*
 * Base for data beans whose parser turns raw response data into a result of a caller-chosen type.
 */
package com.ralnevio.zhihuijia.data;

public abstract class BaseBean{
	
	/**
	 * 解析数据
	 */
	abstract public <T> T parser(T data);
	

}
