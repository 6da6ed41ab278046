/*
 * Sends the red-packet requests: home info, the packet list, one packet's detail, who claimed it,
 * claiming a packet, and the user's own issued count and records. Most methods build a Param with
 * an operate name and send it through the activity, with or without a bean class. The claim call
 * instead goes to HttpHelper.send with a Context and a Handler.
 */
package com.ralnevio.zhihuijia.data.helper;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.utils.NetworkUtils;
import com.ralnevio.zhihuijia.core.http.HttpConfig.RequestMode;
import com.ralnevio.zhihuijia.data.red.GetRedPacketPepoleBean;
import com.ralnevio.zhihuijia.data.red.MyRedpacketListItem;
import com.ralnevio.zhihuijia.data.red.RedPacketMyGetBean;
import com.ralnevio.zhihuijia.data.red.RedpacketDetailBean;

public class RedPacketHelper {
	//获取红包首页的信息
	private static final int REQUEST_REDPACKETINDEX_NUMCODE = 5121; 
	//获得红包列表
	private static final int REQUEST_REDPACKETLIST_NUMCODE = 5122;
	//获得礼包详情
	private static final int REQUEST_REDPACKETDETAIL_NUMCODE = 5123;
	//获取活动总参与人数
	private static final int REQUEST_REDPACKETPEPOLE_NUMCODE = 5124;
	//searchRequest 详情页里面领取红包
	private static final int REQUEST_FORMSEARCHTOREDPACKETGET_NUMCODE = 5127;
	//个人中心获得自己发行得红包的数量
	private static final int REQUEST_REDPACKETMYCOUNT_NUMCODE = 5125;
	//个人中心获取自己发行的红包信息
	private static final int REQUEST_REDPACKETMYLIST_NUMCODE = 5126;
	
	//红包相关首页信息
	public static void getLuckyMoneyIndex(BaseActivity activity, int appid, String userid){
		Param param = new Param("luckymoneyindex");
		param.add("appid", appid);
		// userid is optional here: a null or empty value leaves the key out, so the map holds only
		// operate and appid.
		if(!TextUtils.isEmpty(userid)){
			param.add("userid", userid);
		}
		activity.sendRemoteProtoByNoCache(REQUEST_REDPACKETINDEX_NUMCODE, param.getParams());
	}
	
	//红包列表信息
	public static void getLuckyMoneyList(BaseActivity activity, int useMode, int page, String userid){
		Param param = new Param("luckymoneylist");
		// The useMode argument is sent under the key "appid".
		param.add("appid", useMode);
		param.add("page", page);
		if(!TextUtils.isEmpty(userid)){
			param.add("userid", userid);
		}
		activity.sendRemoteProtoByNoCache(REQUEST_REDPACKETLIST_NUMCODE, param.getParams());
	}
	
	//红包详情
	public static void getLuckyMomenyDetail(BaseActivity activity, String id, String userid){
		Param param = new Param("luckymoneydetail");
		param.add("id", id);
		// Unlike the index and list calls, userid is added here even when it is null or empty.
		param.add("userid", userid);
		activity.sendRemoteProto(REQUEST_REDPACKETDETAIL_NUMCODE, false, param.getParams(), RedpacketDetailBean.class, true);
	}
	
	//获得领取活动  总数以及  登录的用户是否领取
	public static void getLuckyMomenyDetailList(BaseActivity activity, String id , int page){
		Param param = new Param("luckymoneygetlist");
		param.add("id", id);
		param.add("page", page);
		activity.sendRemoteProto(REQUEST_REDPACKETPEPOLE_NUMCODE, false, param.getParams(), GetRedPacketPepoleBean.class, true);
	}
	
	/**
	 * 	领取红包(推送跳转红包详情或者搜索跳转红包详情)
	 * @param context
	 * @param ids
	 */
	public static void getLuckMoneyGet(Context context, String ids, String userid, Handler handler){
		Param param = new Param("luckymoneyget");
		// The ids string is sent as it is, under the single key "id".
		param.add("id", ids);
		param.add("userid", userid);
		// The network check runs first, and the send below does not depend on its result.
		// HttpHelper.send receives the caller's Handler together with the request code.
		NetworkUtils.checkNetwork(context);
		HttpHelper.send(null, context, "", RequestMode.SOAP, false, param.getParams(), null, false, REQUEST_FORMSEARCHTOREDPACKETGET_NUMCODE, handler);
	}
	
	//查询我发行结果总数
	public static void getLuckyMoneyMyCount(BaseActivity activity, String userid){
		Param param = new Param("luckymoneymycount");
		param.add("userid", userid);
		// The reply is parsed as RedPacketMyGetBean, while the record list below uses
		// MyRedpacketListItem.
		activity.sendRemoteProto(REQUEST_REDPACKETMYCOUNT_NUMCODE, false, param.getParams(), RedPacketMyGetBean.class, true);
	}
	
	//我发行的记录
	public static void getLuckyMoneyMyList(BaseActivity activity, String userid, int page){
		Param param = new Param("luckymoneymylist");
		param.add("userid", userid);
		param.add("page", page);
		activity.sendRemoteProto(REQUEST_REDPACKETMYLIST_NUMCODE, false, param.getParams(), MyRedpacketListItem.class, true);
	}
}
