/*
 * Static string names for forum broadcast actions and their extra keys. Each action (detail say,
 * forbid, top, recommend, delete post) has keys formed by adding a suffix to the action string,
 * for example "_id" or "_flag". The fields are not final, so any code can reassign them, and
 * senders and receivers must read the same values.
 */
package com.ralnevio.zhihuijia.location;

/**
 * 论坛广播动作与参数键
 */
final public class ForumKeys {

	public static String detailSayAction = "com.ralnevio.zhihuijia.forum_detail_say";
	public static String detailSayIdKey = "com.ralnevio.zhihuijia.forum_detail_say_id";

	// 禁言
	public static String forbidAction = "com.ralnevio.zhihuijia.forum_forbid";
	public static String forbidCountKey = "com.ralnevio.zhihuijia.forum_forbid_count";
	public static String forbidTypeIdKey = "com.ralnevio.zhihuijia.forum_forbid_typeid";
	public static String forbidFlagKey = "com.ralnevio.zhihuijia.forum_forbid_flag";
	public static String forbidUserIdKey = "com.ralnevio.zhihuijia.forum_forbid_userid";

	// 顶贴
	public static String topAction = "com.ralnevio.zhihuijia.forum_top";
	public static String topIdKey = "com.ralnevio.zhihuijia.forum_top_id";
	public static String topFlagKey = "com.ralnevio.zhihuijia.forum_top_flag";

	// 推荐
	public static String recommendAction = "com.ralnevio.zhihuijia.forum_recommed";
	/**
	 * The recommend action and its keys use the spelling "recommed", so both sides should refer to
	 * these constants rather than retype the text.
	 */
	public static String recommendIdKey = "com.ralnevio.zhihuijia.forum_recommed_id";
	public static String recommendFlagKey = "com.ralnevio.zhihuijia.forum_recommed_flag";

	// 删贴
	public static String deletePostAction = "com.ralnevio.zhihuijia.forum_deletepost";
	public static String deletePostIdKey = "com.ralnevio.zhihuijia.forum_deletepost_id";

}
