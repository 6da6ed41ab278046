/*
 * Plain serializable pair of an id and a display flag, set directly through public fields.
 */
package com.ralnevio.zhihuijia.data.red;

import java.io.Serializable;

public class RedCountTime implements Serializable {

	private static final long serialVersionUID = -5788751794227522263L;
	
	public boolean isRedShow;//是否显示
	public String id;
	
}
