/*
 * Sends yellow-page requests through the activity's sendRemoteProto under request codes 4 to 8:
 * listing, shop detail, call counting, comment listing and comment submission. Every method except
 * setCallCount shows a progress dialog first. List, detail and comment-list replies are parsed
 * into bean classes, while the call count and comment submission pass none.
 */
package com.ralnevio.zhihuijia.data.helper;

import android.util.Base64;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.YellowPageBean;
import com.ralnevio.zhihuijia.data.YellowPageDetailBean;
import com.ralnevio.zhihuijia.data.find.CommentEntity;

public class YellowPageRequestHelper {

	public static void getYellowList(BaseActivity activity, String ytype,
			final int CURRENT_PAGE_INDEX, double latitude, double longitude){
		activity.showProgressDialog(activity
				.getString(R.string.progress_yellowpage_list_loading));


		Param param = new Param("yellowlist");

		// ytype becomes "" when StringUtils.isNull holds. The page is sent as a string, so page 3
		// becomes "3".
		param.add("ytype", StringUtils.isNull(ytype) ? "" : ytype);
		param.add("page", "" + CURRENT_PAGE_INDEX);
		// Coordinates are added as doubles rather than strings.
		param.add("latitude", latitude);
		param.add("longitude", longitude);

		activity.sendRemoteProto(4, false,
				param.getParams(), YellowPageBean.class, true);
	}

	public static void getShopDetail(BaseActivity activity,String shopId){
		activity.showProgressDialog(activity
				.getString(R.string.progress_yellowpage_detail_list_loading));


		Param param = new Param("yellowdetail");

		param.add("shopid", shopId);

		activity.sendRemoteProto(5, false,
				param.getParams(), YellowPageDetailBean.class, false);
	}

	public static void setCallCount(BaseActivity activity,String memberid,String shopid){
		Param param = new Param("submitcallcount");
		param.add("userid", memberid);
		param.add("shopid", shopid);
		// Sent without a progress dialog or bean class.
		activity.sendRemoteProto(6, false,
				param.getParams());
	}

	public static void getYellowPageCommentList(BaseActivity activity,
			String subjectid, String type, String page){
		activity.showProgressDialog(activity
				.getString(R.string.progress_public_list));


		Param param = new Param("commentlist");

		param.add("subjectid", subjectid);
		param.add("type", type);
		// The page arrives as a string and is sent unchanged. Replies are parsed into
		// CommentEntity.
		param.add("page", page);

		activity.sendRemoteProto(8, false,
				param.getParams(), CommentEntity.class, true);

	}

	public static void submitToYellowDiscuss(BaseActivity activity,
			String member_id, String subject_id, String type, String message){
		activity.showProgressDialog(activity
				.getString(R.string.progress_yellowpage_detail_comment_sumbit));


		Param param = new Param("submitcomments");

		param.add("member_id", member_id);
		param.add("subject_id", subject_id);
		param.add("type", type);
		// The message is encoded only when non-empty. An empty message is sent unchanged.
		param.add("message", !StringUtils.isEmpty(message) ? Base64.encodeToString(message.getBytes(), Base64.DEFAULT) : message);

		activity.sendRemoteProto(7, false,
				param.getParams());
	}
}
