/*
 * Holds one mutable relative path, upload/107/share/, whose number equals AppConfig's starting
 * shareId.
 */
package com.ralnevio.zhihuijia.location;

public class  SharePaths {
	public static String sharePath="upload/107/share/";
}
