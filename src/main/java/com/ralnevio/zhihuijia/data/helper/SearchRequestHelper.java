/*
 * Runs the "searchlist" search for products or for shops. Both methods send the same operate,
 * keyword, page and userid, and differ only in the "type" value, the request code and the bean
 * class for the reply.
 */
package com.ralnevio.zhihuijia.data.helper;

import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.data.find.FindProdListBean;
import com.ralnevio.zhihuijia.data.home.AppRecommendedShopEntity;

public class SearchRequestHelper {
	//得到搜索商品的数据的信息
	public static void getSearchProList(BaseActivity activity,String keyword, int page ,String userid){
		Param param = new Param("searchlist");
		param.add("keyword", keyword);
		param.add("page",page);
		// Type 2 selects the product search; getSearchShopList sends 1.
		param.add("type", 2);
		param.add("userid", userid);
		activity.sendRemoteProto(4105, false,
				param.getParams(), FindProdListBean.class, true);			
	}
	
	//得到搜索商家的数据的信息
	public static void getSearchShopList(BaseActivity activity,String keyword, int page ,String userid){
		Param param = new Param("searchlist");
		param.add("keyword", keyword);
		param.add("page",page);
		param.add("type", 1);
		param.add("userid", userid);
		activity.sendRemoteProto(4104, false, param.getParams(), AppRecommendedShopEntity.class, true);			
	}
}
