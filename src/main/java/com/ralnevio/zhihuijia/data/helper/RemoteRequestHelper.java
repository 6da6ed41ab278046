/*
 * Requests the home configuration and the recommended shop and product lists. getSystemInfo and
 * the list methods hand an operate map, a literal request code and a bean class to an activity's
 * or fragment's sendRemoteProto. getCacheOfSystemInfo instead makes a direct GET, waits for the
 * reply string, and feeds its "msg" field into the given HomeResultBean.
 */
package com.ralnevio.zhihuijia.data.helper;

import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.http.RequestParams;
import com.ralnevio.zhihuijia.core.manager.HttpClient;
import com.ralnevio.zhihuijia.data.HomeResultBean;
import com.ralnevio.zhihuijia.data.home.AppRecommendProductEntity;
import com.ralnevio.zhihuijia.data.home.AppRecommendedShopEntity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteRequestHelper {

//	读取配置信息
	public static void getSystemInfo(BaseActivity activity, String adid) {
		// Built as a plain map rather than a Param. The activity variant also sends adid, while
		// the fragment variant below sends only the operate name.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("operate", "getindex");
		params.put("adid", adid);
		activity.sendRemoteProto(3, false, params, HomeResultBean.class, true);
	}
	
	//读取配置信息
	public static void getSystemInfo(BaseFragment fragment) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("operate", "getindex");
		fragment.sendRemoteProto(3, false, params, HomeResultBean.class, true);
	}
	
	// 获取缓存信息
	public static void getCacheOfSystemInfo(HomeResultBean config) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("operate", "getindex");
		HttpClient client = new HttpClient();
        RequestParams p = new RequestParams();
        // Each map value is copied into RequestParams through toString, and after build the result
        // of getParamString is appended to the endpoint.
        if (params != null && !params.isEmpty()) {
                for (String key : params.keySet()) {
                        p.put(key, params.get(key).toString());
                }
        }
        p.build();
        String url = "https://www.api-server.example/openapi/soap/apiserver_ind.php?wsdl" + p.getParamString();
        String strJson = client.doGet(url);
        try {
			JSONObject obj = new JSONObject(strJson);
			// If the reply is not JSON or has no "msg" field, the stack trace is printed and
			// config.parser is not called.
			config.parser(obj.get("msg"));
		} catch (JSONException e) {
			e.printStackTrace();
			
		}
	}
	
	/**
	 * 获得推荐商家的数据(APP专用)
	 */
	public static void getRCShopList(BaseActivity activity,int type,int page, boolean isProDlg){
		// The progress dialog appears only when isProDlg is true; the request is sent either way.
		if(isProDlg){
			activity.showProgressDialog();
		}
		Param param = new Param("shoplist");
		param.add("recommend", type+"");
		param.add("page", page+"");
		activity.sendRemoteProto(4112,false, param.getParams(), AppRecommendedShopEntity.class, true);
	}

	
	//获得推荐商品或秒杀商品的数据
	public static void getRecommendList(BaseFragment fragment,int recommend,int page, boolean isProDlg) {
		if(isProDlg){
			fragment.showProgressDialog();
		}
		Param param = new Param("prodlist");
		// Shares the "prodlist" operate and code 4128 with getProList, but sends an Integer under
		// "recommend", while getProList sends a String under "panic_buy".
		param.add("recommend", recommend);
		param.add("page", page);
		fragment.sendRemoteProto(4128,false, param.getParams(), AppRecommendProductEntity.class, true);
	}
	
	/**
	 * 	获取推荐目录的商品
	 */
	public static void getProList(BaseActivity activity,int recommend,int page, boolean isProDlg) {
		if(isProDlg){
			activity.showProgressDialog();
		}
		Param param = new Param("prodlist");
		param.add("panic_buy", recommend+"");
		param.add("page", page+"");
		activity.sendRemoteProto(4128,false, param.getParams(), AppRecommendProductEntity.class, true);
	}
	
}
