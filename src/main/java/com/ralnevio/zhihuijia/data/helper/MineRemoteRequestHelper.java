/*
 * Builds requests for the user-centre screens. Each method names a server method in a new Param,
 * adds user and form fields, and hands the params to the calling activity or fragment with a
 * numeric request tag, sometimes naming a bean class for the reply. Several show a progress dialog
 * first. Free-text fields are Base64-encoded unless StringUtils.isEncoded already accepts them.
 * searchDepositorderThread alone skips the screen and calls HttpHelper.send directly.
 */
package com.ralnevio.zhihuijia.data.helper;

import android.content.Context;
import android.os.Handler;
import android.util.Base64;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.utils.NetworkUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.http.HttpConfig.RequestMode;
import com.ralnevio.zhihuijia.data.AddressBean;
import com.ralnevio.zhihuijia.data.AddressResultBean;
import com.ralnevio.zhihuijia.data.BalanceCountBean;
import com.ralnevio.zhihuijia.data.BaseBean;
import com.ralnevio.zhihuijia.data.CouponBean;
import com.ralnevio.zhihuijia.data.MoneyAndJfenBean;
import com.ralnevio.zhihuijia.data.MyCountBean;
import com.ralnevio.zhihuijia.data.MyMoneyExchangeListBean;
import com.ralnevio.zhihuijia.data.PersonalBean;
import com.ralnevio.zhihuijia.data.home.RechargePayBean;

public class MineRemoteRequestHelper {
	/**
	 * 获取收藏列表
	 * @param fragment
	 */
	public static void  getCollectList(BaseFragment fragment ,int type ,int page ,String sid, Class<? extends BaseBean> noCacheRequest){
		// Numbers are turned into strings before being added here, whereas most other methods pass
		// ints straight to Param.add.
		Param param = new Param("collectionlist");
		param.add("type", type+"");
		param.add("page", page+"");
		param.add("userId", sid);
		fragment.sendRemoteProto(1793, false,param.getParams(),noCacheRequest,true);
	}
	/**
	 * 删除收藏
	 * @param fragment
	 */
	public static void  deteteCollectData(BaseFragment fragment ,int type ,String subjectid,String sid ,Class<? extends BaseBean> noCacheRequest){
		// Uses tag 1794, the same tag as the BaseActivity overload below, so a handler keyed on
		// the tag sees both deletions alike.
		Param param = new Param("deletecollection");
		param.add("type", type);
		param.add("subjectid", subjectid);
		param.add("userId", sid);
		fragment.sendRemoteProto(1794, param.getParams());
	}
	/**
	 * 删除收藏
	 * @param fragment
	 */
	public static void  deteteCollectData(BaseActivity fragment ,int type ,String subjectid,String sid ){
		// Shows the delete progress dialog before sending; the fragment overload shows none.
		fragment.showProgressDialog(fragment.getString(R.string.progress_collect_delete));
		Param param = new Param("deletecollection");
		param.add("type", type);
		param.add("subjectid", subjectid);
		param.add("userId", sid);
		fragment.sendRemoteProto(1794, param.getParams());
	}
	/**
	 * 签到
	 * @param fragment
	 */
	public static void  getSignInfo(BaseFragment fragment ,String sid){
		Param param = new Param("sign");
		param.add("userid", sid);
		// Goes through the no-cache send, as do coupon delete, coupon claim and shoprequest.
		fragment.sendRemoteProtoByNoCache(1025, param.getParams());
	}
	
	/**
	 * 获取个人中心信息
	 * @param activity
	 */
	public static void getPersonInfo(BaseActivity activity,String userid){
		activity.showProgressDialog(activity.getString(R.string.progress_person_info_get));
		Param param = new Param("memberprofilequery");
		param.add("userid", userid);
		activity.sendRemoteProto(4097, false, param.getParams(),PersonalBean.class,false);
	}
	
	
	/**
	 * 修改个人中心信息信息
	 * @param activity
	 * @param uid 用户id
	 * @param bitmap 头像文件
	 * @param nickname 用户名称
	 * @param sign 用户签名
	 * @param sex 性别
	 * @param birthday 用户生日
	 * @param provinceId 省id
	 * @param cityId 市id
	 */
	public static void updatePersonInfo(BaseActivity activity,String uid,String bitmap,String nickname,
			String sign,String sex,String birthday,String provinceId,String cityId){
		activity.showProgressDialog(activity.getString(R.string.progress_public_save));
		Param param = new Param("memberprofilechange");
		param.add("userid", uid);
		// headimage is only added when a non-empty value is given.
		if(!StringUtils.isEmpty(bitmap))
			param.add("headimage", bitmap);
		// Base64 with DEFAULT wraps long output and appends a newline, and getBytes uses the
		// platform charset. Values already passing isEncoded are sent unchanged, so a second save
		// does not encode them twice.
		param.add("nickname", !StringUtils.isEncoded(nickname)?Base64.encodeToString(nickname.getBytes(), Base64.DEFAULT) : nickname);
		param.add("isign", !StringUtils.isEncoded(sign)?Base64.encodeToString(sign.getBytes(), Base64.DEFAULT) :  sign);
		param.add("sex", sex);
		param.add("birthday", birthday);
		// Province and city are sent together or not at all.
		if(!StringUtils.isEmpty(provinceId) && !StringUtils.isEmpty(cityId)){
		param.add("province_id",provinceId);
		param.add("city_id", cityId);
		}
		activity.sendRemoteProto(4098,false,  param.getParams(),PersonalBean.class,false);	
	}

	/**
	 * 获取地址列表
	 * @param activity
	 * @param uid 用户id
	 */
	public static void getAddressList(BaseActivity activity,String uid){
		activity.showProgressDialog(activity.getString(R.string.progress_public_list));
		Param param = new Param("addresslist");
		param.add("userid", uid);
		activity.sendRemoteProto(4353,false, param.getParams(),AddressBean.class,true);
	}
	/**
	 * 删除地址
	 * @param activity
	 * @param uid
	 * @param address_ids 可以删除多个
	 */
	public static void deleteAddressByRemote(BaseActivity activity,String uid,int...address_ids){
		activity.showProgressDialog(activity.getString(R.string.progress_public_delete));
		Param param = new Param("deleteaddress");
		param.add("userid", uid);
		// All ids go in as one address_id entry; how the array is written out is left to Param.
		param.add("address_id", address_ids);
		activity.sendRemoteProto(4356,false, param.getParams());
	}
	
	/**
	 * 添加或者更新收获地址
	 * @param activity
	 * @param addressid
	 * @param uid
	 * @param province_id
	 * @param city_id
	 * @param district_id
	 * @param contact
	 * @param mobile
	 * @param address
	 * @param zipcode
	 */
	public static void insertOrUpdateAddress(BaseActivity activity,int requestTag, String addressid,String defaultid,String uid,String province_id,String city_id,String district_id,
			String contact,String mobile,String address,String zipcode){
		// requestTag 2 selects changeaddress and adds address_id and default_flag. Any other value
		// selects addaddress. For example, 1 gives addaddress with AddressBean as the reply class,
		// while 2 gives changeaddress with no class.
		String method = requestTag==2?"changeaddress":"addaddress";
		Param param = new Param(method);
		if(requestTag==2){
			param.add("address_id", addressid);//更新时需传递
			param.add("default_flag", defaultid);
		}
		param.add("userid", uid);
		param.add("province_id", province_id);
		param.add("city_id", city_id);
		param.add("district_id", district_id);
		param.add("contact", !StringUtils.isEncoded(contact)?Base64.encodeToString(contact.getBytes(), Base64.DEFAULT) : contact);
		param.add("mobile", mobile);
		param.add("address", !StringUtils.isEncoded(address)?Base64.encodeToString(address.getBytes(), Base64.DEFAULT) : address);
		param.add("zipcode", zipcode);
		// Only tag 1 names a reply class, and both branches send under request tag 4355.
		if(requestTag==1){
			activity.sendRemoteProto(4355,false, param.getParams(),AddressBean.class,false);	
		}else{
			activity.sendRemoteProto(4355,false, param.getParams());				
		}
	
	}
	
	/**
	 * 设置默认地址
	 * @param activity
	 * @param userid
	 * @param addressId
	 */
	public static void setDefaultAddress(BaseActivity activity,String userid,int addressId){
		activity.showProgressDialog(activity.getString(R.string.progress_set_default_address));
		Param param = new Param("setdefaultaddress");
		param.add("userid", userid);
		param.add("address_id", addressId);
		activity.sendRemoteProto(4357,false, param.getParams());
	}
	
	//Pcd dataJson
	public static void getPcd(BaseActivity activity) {
		// Sends no user fields; the reply is read as AddressResultBean.
		Param param = new Param("PcdJson");
		activity.sendRemoteProto(4358,false, param.getParams(),AddressResultBean.class,true);
	}

	public static void getMyCount(BaseFragment fragment, String uid) {
		Param param = new Param("mycount");
		param.add("userid", uid);
		fragment.sendRemoteProto(20481,false, param.getParams(),MyCountBean.class,true);		
	}
	
	/**
	 * tyep is sent as change_type and count as amount.
	 */
	public static void exchange(BaseActivity activity,String uid,int tyep,int count) {
		Param param = new Param("exchange");
		param.add("userid", uid);
		param.add("change_type", tyep);
		param.add("amount", count);
		activity.sendRemoteProto(20482,false, param.getParams(),MoneyAndJfenBean.class,true);
	}
	
	public static void exchangeList(BaseActivity activity,String uid,int page) {
		Param param = new Param("exchangelist");
		param.add("userid", uid);
		param.add("page", page);
		activity.sendRemoteProto(20483,false, param.getParams(),MyMoneyExchangeListBean.class,true);
	}
	
	/**
	 * 获取优惠券列表
	 * @param fragment
	 */
	public static void getCouponList(BaseFragment fragment,String stoken,String ctype,String page,boolean is_post,String shopId){
		// The stoken argument is sent as userid, and is_post goes straight through as the second
		// argument to sendRemoteProto.
		fragment.showProgressDialog(fragment.getString(R.string.progress_coupon_list_loading));
		Param param = new Param("couponlist");
		param.add("userid", stoken);
		param.add("ctype", ctype);
		param.add("shopid", shopId);
		param.add("page", page+"");
		fragment.sendRemoteProto(4865,is_post, param.getParams(),CouponBean.class,true);	
	}
	
	/**
	 * 删除优惠券
	 * @param fragment
	 */
	public static void delCouponList(BaseFragment fragment,String stoken,String couponId){
		fragment.showProgressDialog(fragment.getString(R.string.progress_public_delete));
		Param param = new Param("coupondelete");
		param.add("userid", stoken);
		param.add("couponid", couponId);
		fragment.sendRemoteProtoByNoCache(4867, param.getParams());
	}
	
	/**
	 * 领取优惠券
	 * @param fragment
	 */
	public static void gantCouponList(BaseFragment fragment,String stoken,String couponId){
		fragment.showProgressDialog(fragment.getString(R.string.progress_coupon_gant_loading));
		Param param = new Param("couponrequest");
		param.add("userid", stoken);
		param.add("couponid", couponId);
		fragment.sendRemoteProtoByNoCache(4866, param.getParams());
	}
	
	/**
	 * 报名
	 */
	public static void shopRequestThread(BaseActivity activity,String address,String contact,String telephone,String message,int shopType){
		Param param = new Param("shoprequest");
		// Address, contact and message are each encoded the same way as the profile fields;
		// telephone and shopType are sent as given.
		String address_param=!StringUtils.isEncoded(address)?Base64.encodeToString(address.getBytes(), Base64.DEFAULT):address;
		String contact_param=!StringUtils.isEncoded(contact)?Base64.encodeToString(contact.getBytes(), Base64.DEFAULT):contact;
		String message_param=!StringUtils.isEncoded(message)?Base64.encodeToString(message.getBytes(), Base64.DEFAULT):message;
		param.add("address", address_param);
		param.add("contact", contact_param);
		param.add("telephone", telephone);
		param.add("message", message_param);
		param.add("shopType", shopType);
		activity.sendRemoteProtoByNoCache(4871, param.getParams());
	}

	/**
	 * 查询充值订单
	 * @param context
	 * @param userId 用户id
	 * @param orderid 充值单号
	 * @param handler
	 */
	public static void searchDepositorderThread(Context context,String userId,String orderid,Handler handler){
		// Posts straight to the handler. A null client makes send create one, and the empty url
		// selects the default endpoint. The request uses SOAP mode with no progress. The null bean
		// class means the handler gets msg as a raw string under tag 4870.
		Param param = new Param("depositorderrs");
		param.add("userid", userId);
		param.add("orderid", orderid);
		NetworkUtils.checkNetwork(context);
		HttpHelper.send(null, context, "", RequestMode.SOAP, false, param.getParams(), null, false, 4870, handler);
	}
	
	
	/**
	 * 提交账单,用于余额充值
	 * @param activity
	 */
	public static void sendDepositorderThread(BaseActivity activity,String userId,String pay_way,String money){
		Param param = new Param("depositorder");
		param.add("userid", userId);
		param.add("pay_way", pay_way);
		param.add("money", money);
		// Uses the same depositorder method and tag 4869 as the four-string overload below, but
		// without stoken.
		activity.sendRemoteProto(4869, false, param.getParams(),RechargePayBean.class,true);
	}
	
	/**
	 * 提交账单,用于余额充值
	 * @param activity
	 */
	public static void sendDepositorderThread(BaseActivity activity,String sUseId,String sPhoneOrderId,String sPayType,String sPayPrice){
		// Argument order differs from field order: the second argument goes to stoken, the third
		// to pay_way and the fourth to money.
		Param param = new Param("depositorder");
		param.add("userid", sUseId);
		param.add("pay_way", sPayType);
		param.add("money", sPayPrice);
		param.add("stoken", sPhoneOrderId);
		activity.sendRemoteProto(4869, false, param.getParams(),RechargePayBean.class,true);
	}
	
	
	/**
	 * 获取余额和积分账户
		userid:用户
	 * @param activity
	 */
	public static void getMyBalanceCountThread(BaseActivity activity,String userId){
		Param param = new Param("mybalancecount");
		param.add("userid", userId);
		// Reads the reply as BalanceCountBean under tag 4868.
		activity.sendRemoteProto(4868, false, param.getParams(),BalanceCountBean.class,true);
	}
}
