/*
 * Sends account requests through the activity's sendRemoteProto, each under its own request code:
 * login, password change and reset, SMS or voice verification codes, code validation and
 * registration. The code, voice-code, validation, registration and reset methods first show a
 * progress dialog with a string-resource message. Login shows one only when asked, and
 * changPassword shows none. Login and registration both parse their reply into LoginBean, and the
 * rest pass no bean class.
 */
package com.ralnevio.zhihuijia.data.helper;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.data.LoginBean;

public class UserRemoteRequestHelper {


	/**
	 * 登录处理.
	 */
	public static void login(BaseActivity activity,String userName, String password, boolean hasProgress){
		// When hasProgress is false the login request is sent with no dialog. The dialog here
		// carries no message, unlike the other methods.
		if(hasProgress) {
			activity.showProgressDialog();
		}
		Param param = new Param("memberlogin");

		param.add("username", userName);
		param.add("userpass", password);

		activity.sendRemoteProto(1281, false,
				param.getParams(), LoginBean.class, false);

	}


	/**
	 * 修改密码
	 * @param activity
	 * @param userId
	 * @param oldpass
	 * @param newpass
	 */
	public static void changPassword(BaseActivity activity,String userId,String oldpass,String newpass){

		Param param = new Param("changepassword");

		// The passwords are sent as given. The shorter overload passes no bean class for the
		// reply.
		param.add("userid", userId);
		param.add("old_pass", oldpass);
		param.add("new_pass", newpass);

		activity.sendRemoteProto(1282, false,
				param.getParams());

	}

	/**
	 * 获取验证码
	 * @param activity 当前activity.
	 * @param mobile 电话号码.
	 * @param codeType 验证码类型.
	 */
	public static void getValidateCode(BaseActivity activity,
									   String mobile,int codeType) {

		activity.showProgressDialog(activity
				.getString(R.string.progress_user_get_validate));


		Param param = new Param("requestmsgcode");
		param.add("mobile", mobile);
		// code_type is sent as a string. For example, codeType 2 becomes "2".
		param.add("code_type", ""+codeType);

		activity.sendRemoteProto(1283, false,
				param.getParams());
	}

	/**
	 * 验证码语音验证
	 * @param activity 当前activity.
	 * @param mobile 电话号码.
	 * @param codeType 验证码类型.
	 */
	public static void getValidateCodeByVoice(BaseActivity activity,String mobile,int codeType) {

		activity.showProgressDialog(activity
				.getString(R.string.progress_user_get_validate));


		// Same parameters as getValidateCode, but under the voice action and request code 1287.
		Param param = new Param("requestvoicecode");
		param.add("mobile", mobile);
		param.add("code_type", ""+codeType);

		activity.sendRemoteProto(1287, false,
				param.getParams());
	}

	/**
	 * 验证用户输入验证是否正确.
	 * @param activity activity.
	 * @param mobile 电话号码.
	 * @param validateCode 用户输入的验证码.
	 */
	public static void vaildateCode(BaseActivity activity,String mobile, String validateCode) {
		activity.showProgressDialog(activity
				.getString(R.string.progress_user_check_validate));


		Param param = new Param("validatemsgcode");
		param.add("mobile", mobile);
		param.add("validate_code", validateCode);

		activity.sendRemoteProto(1285, false, param.getParams());
	}

	/**
	 * 注册
	 * @param activity activity.
	 * @param mobile 电话号码.
	 * @param validateCode 用户输入的验证码.
	 */
	public static void register(BaseActivity activity,String mobile,String password,String validateCode,String inviteCode){
		activity.showProgressDialog(activity
				.getString(R.string.progress_user_register_ing));


		Param param = new Param("memberregister");
		// The mobile number is sent under the username key, the same key login uses.
		param.add("username", mobile);
		param.add("userpass", password);
		param.add("validate_code", validateCode);
		// invite_code is always added, even when null or empty.
		param.add("invite_code", inviteCode);

		activity.sendRemoteProto(1284, false, param.getParams(),LoginBean.class,false);
	}

	/**
	 * 重新设置用户密码.
	 * @param activity activity
	 * @param mobile 电话号码.
	 * @param newPassword 新密码.
	 */
	public static void resetPassword(BaseActivity activity,String mobile,String newPassword){
		activity.showProgressDialog(activity
				.getString(R.string.progress_user_reset_password));


		Param param = new Param("resetpassword");
		param.add("mobile", mobile);
		param.add("new_pass", newPassword);

		activity.sendRemoteProto(1286, false,
				param.getParams());
	}
}
