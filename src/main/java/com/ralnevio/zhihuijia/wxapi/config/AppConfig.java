/*
 * Static, mutable WeChat settings shared by the wxapi classes; WXPayHelper overwrites both fields.
 */
package com.ralnevio.zhihuijia.wxapi.config;

/**
 * 应用程序配置类
 * 
 */
public class AppConfig {
	 //微信支付ID
	  public static  String  appId= "YOUR_WECHAT_APP_ID";
	  public static  String  attach=" ";
 }
