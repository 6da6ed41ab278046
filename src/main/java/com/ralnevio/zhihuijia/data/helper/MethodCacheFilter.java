/*
 * Keeps a process-wide record of method names marked by addFilter, and filter reports whether a
 * name was marked. The map is static and is reached only through the synchronized methods of the
 * singleton.
 */
package com.ralnevio.zhihuijia.data.helper;

import com.ralnevio.zhihuijia.core.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class MethodCacheFilter {

	private static Map<String, String> filters=new HashMap<String, String>();
	private static MethodCacheFilter mInstance;
	
	String method;
	
	public static synchronized MethodCacheFilter getInCacheFilter()
	{
		if (mInstance == null) mInstance = new MethodCacheFilter();
		return mInstance;
	}
	
	public synchronized void addFilter(String method)
	{
		filters.put(method, "1");
	}
	
	public synchronized boolean filter(String method)
	{
		return !StringUtils.isEmpty(filters.get(method));
	}
}
