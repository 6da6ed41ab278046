package com.ralnevio.zhihuijia.data.helper;

import android.os.Handler;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.http.HttpConfig;
import com.ralnevio.zhihuijia.data.find.CommentEntity;
import com.ralnevio.zhihuijia.data.find.PayAccountBean;

/**
 * 公共请求帮助类.
 * 
 */
public class CommonRequestHelper {

	/**
	 * 分享服务
	 * 
	 * @param activity
	 * @param userid
	 *            分享用户id
	 * @param share_type
	 *            1:商品 2:品牌 3:果购(商品) 4:推荐文章
	 * @param target_id
	 *            分享目标id
	 * @param handler
	 */
	public static void share(BaseActivity activity, String userid,
			int share_type, String target_id, Handler handler) {

		Param param = new Param("share");
		param.add("userid", userid);// 分享用户id
		param.add("share_type", share_type);// 1:商品 2:品牌 3:果购(商品) 4:推荐文章
		param.add("target_id", target_id);// 分享目标id

		// This goes through HttpHelper.send with the caller's handler instead of the activity, and
		// shows no progress dialog.
		HttpHelper.send(null, activity, "",
				HttpConfig.RequestMode.SOAP, false,
				param.getParams(), null, false,
				32769, handler);

	}

	/**
	 * 收藏
	 * 
	 * @param activity
	 * @param subjectId
	 *            收藏对象id
	 * @param type
	 *            主题类型，1表示供应商，2表示商品
	 * @param userId
	 *            收藏用户id
	 */
	public static void collection(BaseActivity activity, int subjectId,
			int type, String userId) {

		activity.showProgressDialog(activity
				.getString(R.string.progress_collect_add));

		Param param = new Param("collection");
		param.add("subjectid", subjectId);
		param.add("type", type);
		// The key is "userId" here, not the lower-case "userid" used by the other requests.
		param.add("userId", userId);

		activity.sendRemoteProto(
				1795, false,
				param.getParams());

	}

	/**
	 * 提交评论
	 * 
	 * @param activity
	 * @param member_id
	 *            微会员ID（为0表示游客，勿发表需要登录的评论，可通过手机号或账号请求wx:webmember来得到member_id）
	 * @param subject_id
	 * @param type
	 *            1 表示供应商，2表示商品，3表示需求，4表示置换，5表示团购，6表示拼团
	 * @param message
	 * @param ip_address
	 *            未使用，始终发送空字符串
	 */
	public static void submitComment(BaseActivity activity, String member_id,
			String subject_id, int type, String message, String ip_address) {

		Param param = new Param("submitcomments");
		param.add("member_id", member_id);
		param.add("subject_id", subject_id);
		param.add("type", type);
		// Text that StringUtils.isEmpty reports as empty is sent as is. Anything else is Base64
		// encoded from its platform-default bytes with flag 0 (DEFAULT), so "hi" becomes "aGk="
		// followed by a newline.
		param.add("message",
				StringUtils.isEmpty(message) ? message : android.util.Base64
						.encodeToString(message.getBytes(), 0));
		param.add("ip_address", "");

		// Sent through the no-cache variant, unlike the comment list request below.
		activity.sendRemoteProtoByNoCache(
				7, param.getParams());
	}

	/**
	 * 获取评论列表
	 * 
	 * @param subject_id
	 *            ：商家id
	 * @param type
	 *            1 表示供应商2表示商品3表示果购
	 * @param activity
	 * @param page
	 */
	public static void getCommentList(BaseActivity activity, String subject_id,
			int type, int page) {

		Param param = new Param("commentlist");
		param.add("subjectid", subject_id);
		param.add("type", type);
		param.add("page", page);

		activity.sendRemoteProto(
				8,
				false,
				param.getParams(), CommentEntity.class, true);

	}

	/**
	 * 获取码商收款账户信息
	 * @param activity
	 * @param companyid 商家ID(商家是码商)
	 * @param type 收款类型（1为支付宝，2为微信）
	 */
	public static void getPayAccount(BaseActivity activity, String companyid,
			String type) {
		Param param = new Param("getpayaccount");
		param.add("companyid", companyid);
		param.add("type", type);
		// type is a String here, not an int like the other type parameters.
		activity.sendRemoteProto(
				4132,
				false,
				param.getParams(), PayAccountBean.class, true);
	}
    
}
