/*
 * Result posted as Message.obj by HttpHelper: tag, raw json, reply flag/info or failure code, and
 * parsed payload.
 */
package com.ralnevio.zhihuijia.data.helper;

import java.io.Serializable;

public class NetStatus implements Serializable{
	
	private static final long serialVersionUID = -8804920579944104675L;
	public String info;
	public String flag;
	public Object object;
	public int reponseTag;
	public String json;

}
