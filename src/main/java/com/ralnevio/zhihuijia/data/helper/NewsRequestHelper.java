/*
 * Builds the two news requests. The list call sends mtype, page and order_type under tag 4112 with
 * NewsBean and true. The detail call first shows a loading dialog, then sends news_id under tag
 * 4113 with NewsBean and false.
 */
package com.ralnevio.zhihuijia.data.helper;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.data.NewsBean;

public class NewsRequestHelper {

	/**
	 * 新闻列表
	 * @param activity
	 */
	public static void getNewsListByType(BaseActivity activity,int mtype,int order_type,int page){
		final Param param = new Param("newslist");
		param.add("mtype", mtype);
		param.add("page", page);
		param.add("order_type", order_type);
		activity.sendRemoteProto(4112,false,param.getParams(),NewsBean.class,true);
	}
	
	/**
	 * 新闻详情
	 * @param activity
	 * @param newsId
	 */
	public static void getNewsDetailsById(BaseActivity activity,String newsId){
		activity.showProgressDialog(activity.getString(R.string.progress_new_list_loading));
		final Param param = new Param("newsdetail");
		param.add("news_id", newsId);
		activity.sendRemoteProto(4113, false, param.getParams(),NewsBean.class,false);
	}
}
