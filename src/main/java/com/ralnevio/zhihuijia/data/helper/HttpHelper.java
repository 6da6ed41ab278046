/*
 * Sends requests through HttpClient and turns each JSON reply into a NetStatus posted to the
 * caller's Handler, with what 1 for a parsed reply and what 2 for a failure. send and uploadForm
 * both set the client up via getHttpconfig, register an HttpCallback, and on success read the
 * top-level flag, info and msg keys. send hands that parsing to parserOnsuccess, while uploadForm
 * parses inline. Any exception while parsing is routed into onFailure, so sendFailureMsg is the
 * one failure path to the handler.
 */
package com.ralnevio.zhihuijia.data.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.utils.LogUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.http.HttpCallback;
import com.ralnevio.zhihuijia.core.http.HttpConfig;
import com.ralnevio.zhihuijia.core.http.HttpConfig.RequestMode;
import com.ralnevio.zhihuijia.core.http.RequestParams;
import com.ralnevio.zhihuijia.core.manager.HttpClient;
import com.ralnevio.zhihuijia.data.BaseBean;
import com.ralnevio.zhihuijia.location.AppConfig;
import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpHelper {

	/**
	 * The timeout depends on the local hour. Hours 13 through 21 give 10; any other hour gives
	 * 300, including 12, 22, or 0 when the time string fails to parse. For example, at 14:05 the
	 * timeout is 10. Retry is always enabled.
	 */
	private static HttpConfig getHttpconfig(RequestMode m){
		HttpConfig conf = new HttpConfig(m);
		int hour = StringUtils.toInt(StringUtils.getCurrentTime("HH"), 0);
		if(hour > 12 && hour <22){
			conf.timeout = 10;
		}else{
			conf.timeout = 300;
		}
		conf.retry = true;
		return conf;
	}
	
	/**
	 * Fills a NetStatus from the reply and posts it with what 1. With no bean class, msg is
	 * delivered as a raw string. With isarray, the class's own parser(Object) is invoked
	 * reflectively on a fresh instance. Otherwise Gson maps msg onto the class. Thrown exceptions
	 * reach send's callback, which converts them to a failure message.
	 */
	static void parserOnsuccess(String response,int reponseTag,Class<? extends BaseBean> clazz,Handler handler, boolean isarray) throws JSONException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException{
		LogUtils.debug(response);
		JSONObject jsonObject = new JSONObject(response);
		NetStatus ns = new NetStatus();	
		if(jsonObject!=null){
			ns.reponseTag = reponseTag;
			ns.json = response;
			if(!jsonObject.isNull("flag"))ns.flag = jsonObject.getString("flag");
			if(!jsonObject.isNull("info"))ns.info = jsonObject.getString("info");
			// This check comes before any test for msg's presence, so a reply without msg throws a
			// JSONException here and nothing is posted from this method.
			if(clazz == null){
				ns.object = jsonObject.getString("msg");
				handler.sendMessage(Message.obtain(handler,1, ns));
				return;
			}
			
			if(!jsonObject.isNull("msg")){
				Object msgobject = jsonObject.get("msg");
				if(isarray){
					// The bean class must declare parser(Object) itself, because getDeclaredMethod
					// ignores inherited methods. It also needs a no-argument constructor for
					// newInstance.
					Method parse = clazz.getDeclaredMethod("parser", Object.class);
					BaseBean b = clazz.newInstance();
					Object o = parse.invoke(b, msgobject);
					ns.object = o;
				}else{
					try{
						ns.object = new Gson().fromJson(msgobject.toString(), clazz);
					}catch(Exception e){
						if("500".equals(ns.info) || msgobject == null){
							ns.object = null;
						}else{
							ns.object = msgobject.toString();
						}
						
					}
					
				} 
			}
		}		
		handler.sendMessage(Message.obtain(handler,1, ns));
	}
	
	/**
	 * A client passed in is reused, but its config is replaced on every call. params are handed to
	 * RequestParams together with the mode. An empty or null url falls back to the fixed default
	 * endpoint.
	 */
	public static void send(HttpClient client,final Context context,String url,final RequestMode m ,
			boolean showProgress,Map<String,Object> params,final Class<? extends BaseBean> clazz,final boolean isarray,final int reponseTag,final Handler handler){
		if(client==null){
			client=new HttpClient();
		}
		client.setConfig(getHttpconfig(m));
		RequestParams reqeustParams=new RequestParams();
		reqeustParams.put(params,m);
		if(StringUtils.isEmpty(url)){
			url = "https://www.api-host.example/openapi/soap/apiserver_ind.php?wsdl";
		}
		client.request(url, reqeustParams, showProgress, new HttpCallback() {
			
			@Override
			public void onSuccess(String response) {

				try {
					// Tag 3 stamps AppConfig.sequence with the current time before parsing, so the
					// stamp is set even if parsing then fails.
					if(reponseTag==3){
						AppConfig.sequence = System.currentTimeMillis();
					}
					parserOnsuccess(response, reponseTag, clazz, handler, isarray);
				} catch (Exception e) {
					e.printStackTrace();
					// A parse failure is reported as error 600 with a localized message and
					// reaches the handler through the same what-2 path as transport failures.
					onFailure(600, context.getString(R.string.toast_response_parser_error));
				}	
			}
			@Override
			public void onFailure(int errorNo, String msg) {
				sendFailureMsg(errorNo, msg, reponseTag, handler);
		
			}
			
			@Override
			public void onFinish() {

			}
		});
		
	}
	
	/**
	 * Failure messages always carry flag 0, the error number as info text and the message text as
	 * object, posted with what 2.
	 */
	public static void sendFailureMsg(int errorNo, String msg,int reponseTag,Handler handler){
		NetStatus ns = new NetStatus();
		ns.flag = "0";
		ns.info = errorNo+"";
		ns.reponseTag = reponseTag;
		ns.object = msg;
		handler.sendMessage(Message.obtain(handler,2, ns));
		
	}
	
	/**
	 * Builds the form from params, keeping only File, byte[] and String values; any other value is
	 * skipped without notice. The mode is always HTTP.
	 */
	public static void uploadForm(HttpClient client,Context context,String url,boolean showProgress, Map<String,Object> params,final Class<? extends BaseBean> clazz,final boolean isarray,
			final int reponseTag, final Handler handler){
		if(client==null){
			client=new HttpClient();
			
		}
		client.setConfig(getHttpconfig(RequestMode.HTTP));
		RequestParams reqeustParams = new RequestParams();
		if(params != null && !params.isEmpty()){
			for (String key : params.keySet()) {
				Object o = params.get(key);
				if(o instanceof File){
					reqeustParams.putFile(key, (File)o);
				}else if(o instanceof byte[]){
					reqeustParams.putBytes(key, (byte[])o);
				}else if(o instanceof String){
					reqeustParams.put(key, (String)o);
					
				}
			}
		}
		// With an empty url nothing is sent, and the handler receives no message at all.
		if(!StringUtils.isEmpty(url)){
			client.request(url, reqeustParams, showProgress, new HttpCallback() {
				
				@Override
				public void onSuccess(String response) {

					try {
						JSONObject jsonObject = new JSONObject(response);
						NetStatus ns = new NetStatus();
						if(jsonObject!=null){
							ns.reponseTag = reponseTag;
							ns.json = response;
							// Without a bean class, only the tag and raw json are posted and flag
							// and info stay null. parserOnsuccess, by contrast, fills flag and
							// info first.
							if(clazz==null){
								ns.reponseTag = reponseTag;
								ns.json = response;
								handler.sendMessage(Message.obtain(handler,1, ns));
								return;
							}
							if(!jsonObject.isNull("flag"))ns.flag = jsonObject.getString("flag");
							if(!jsonObject.isNull("info"))ns.info = jsonObject.getString("info");
							if(!jsonObject.isNull("msg")){
								// msg must be a JSON object here. An array or plain string makes
								// getJSONObject throw, which ends in failure 505.
								JSONObject msgobject = jsonObject.getJSONObject("msg");
								if(isarray){
									Method parse = clazz.getDeclaredMethod("parser", Object.class);
									BaseBean b = clazz.newInstance();
									Object o = parse.invoke(b, msgobject);
									ns.object = o;
								}else{				
									ns.object = new Gson().fromJson(msgobject.toString(), clazz);
								} 
							}
						}
						handler.sendMessage(Message.obtain(handler,1, ns));
					} catch (Exception e) {
						e.printStackTrace();
						// Parse errors use code 505 here, not the 600 that send uses.
						onFailure(505,"解析数据失败");
					}	
				}
				@Override
				public void onFailure(int errorNo, String msg) {
					sendFailureMsg(errorNo, msg, reponseTag, handler);
					
				}
				
				@Override
				public void onFinish() {

				}
			});
		}	
	}
	
}
