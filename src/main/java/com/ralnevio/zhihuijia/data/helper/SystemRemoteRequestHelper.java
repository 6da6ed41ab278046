/*
 * Sends system-level requests: version check, feedback, bad-content reports and the notification
 * list. Each method builds a Param and sends it through the calling activity or fragment with a
 * literal request code. Feedback, reports and the notification list show a progress dialog first,
 * and feedback is stamped with the current time from creatTime.
 */
package com.ralnevio.zhihuijia.data.helper;

import android.util.Base64;

import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.NotificationBean;
import com.ralnevio.zhihuijia.data.home.AppVersionEntity;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class SystemRemoteRequestHelper {

	public static void checkVersion(BaseActivity activity, String version) {
		Param param = new Param("checkversion");
		param.add("version", version);
		// The last argument is false here, while the notification calls, the other bean-typed
		// sends in this class, pass true.
		activity.sendRemoteProto(39169, false, param.getParams(), AppVersionEntity.class, false);	
	}
	
	public static void checkVersion(BaseFragment fragment, String version) {
		Param param = new Param("checkversion");
		param.add("version", version);
		fragment.sendRemoteProto(39169, false, param.getParams(), AppVersionEntity.class, false);	
	}
	
	public static void submitFeedBack(BaseActivity activity, String message,String userid) {
		activity.showProgressDialog();
		Param param = new Param("feedback");
		param.add("message", message);
		// The timestamp comes from creatTime, so it uses the device clock and default time zone.
		param.add("created", creatTime());
		param.add("member_id", userid);
		activity.sendRemoteProto(39170, false, param.getParams());	
	}
	
	public static void submitReport(BaseActivity activity, int report_type, String more_info,String mobile,int bad_type,String report_id) {
		activity.showProgressDialog();
		Param param = new Param("badreport");
		param.add("report_type", report_type);
		// Empty more_info is sent unchanged; any other text is Base64-encoded from its
		// default-charset bytes with the DEFAULT flag.
		more_info = StringUtils.isEmpty(more_info) ? more_info : Base64.encodeToString(more_info.getBytes(), Base64.DEFAULT);
		param.add("more_info", more_info);
		param.add("mobile", mobile);
		param.add("bad_type", bad_type);
		param.add("report_id", report_id);
		activity.sendRemoteProto(39171, false, param.getParams());	
	}
	
	public static void  getNotification(BaseActivity activity,String userid,String app_type){
		activity.showProgressDialog();
		Param param = new Param("notificationlist");
		param.add("app_type", app_type);
		param.add("userid", userid);
		activity.sendRemoteProto(2049, false, param.getParams(), NotificationBean.class, true);	
		
	}
	public static void  getNotification(BaseFragment fragment,String userid,String app_type){
		fragment.showProgressDialog();
		Param param = new Param("notificationlist");
		param.add("app_type", app_type);
		param.add("userid", userid);
		fragment.sendRemoteProto(2049, false, param.getParams(), NotificationBean.class, true);	
		
	}
	
	 /**
	  * Formats the current time with the pattern "yyyy-MM-dd : HH-mm-ss": year, month and day,
	  * then a spaced colon, then 24-hour hour, minute and second joined by dashes, in the default
	  * time zone.
	  */
	 private static String creatTime(){
	        long times = System.currentTimeMillis();
	        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd : HH-mm-ss");
	        String date = format.format(new Date(times));
	        return date;
	    }
}
