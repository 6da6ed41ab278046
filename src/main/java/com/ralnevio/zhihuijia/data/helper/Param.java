package com.ralnevio.zhihuijia.data.helper;

import java.util.HashMap;
import java.util.Map;

/**
 * A thin wrapper over a HashMap. Key order is not kept, and adding an existing key replaces its
 * value.
 */
public class Param
{
	/**
	 * 参数列表
	 */
	private Map<String, Object> map;

	public Param()
	{
		map = new HashMap<String, Object>();
	}
	
	/**
	 * 构造方法，添加请求类型参数operate并指定该参数的值为operateName
	 * @param operateName 指定请求类型参数operate的值
	 */
	public Param(String operateName){
		map = new HashMap<String, Object>();
		// Every request built with a name carries it under "operate".
		this.add("operate", operateName);
	}

    /**
     * @param operateName  请求的名称
     * @param cache   是否需要缓存 true需要  false 不需要缓存
     */
	public Param(String operateName, boolean cache){
		map = new HashMap<String, Object>();
		this.add("operate", operateName);
		
		if(!cache){
			// The filter is registered by operation name, so it affects every later request with
			// that name, not just this one.
			MethodCacheFilter.getInCacheFilter().addFilter(operateName);
		}
		
	}
	
	/**
	 * 添加单个参数
	 * @param key 参数名
	 * @param value 参数值
	 */
	public void add(String key, Object value)
	{
		this.map.put(key, value);
	}
	
	/**
	 * String arguments pick this overload. It stores the value exactly as the Object version does.
	 */
	public void add(String key, String value)
	{
		this.map.put(key, value);
	}

	/**
	 * @return 参数列表
	 */
	public Map<String, Object> getParams()
	{
		// This returns the live map, so later add calls change what callers already hold.
		return this.map;
	}

	//设置是否需要缓存  true需要缓存  false 不需要缓存
	public void setOffLineCacheStrategy(boolean cache) {
		
		if(!cache){
			// This requires an "operate" entry. With the no-argument constructor, map.get returns
			// null here.
			MethodCacheFilter.getInCacheFilter().addFilter(map.get("operate").toString());
		}
			
	}
}
