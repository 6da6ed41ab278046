package com.ralnevio.zhihuijia.data;

import com.ralnevio.zhihuijia.data.home.AppRecommendProductEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class HomeResultBeanClosure8 extends TypeToken<List<AppRecommendProductEntity>> {
    final HomeResultBean owner;
    
    HomeResultBeanClosure8(HomeResultBean obj) {
		super();
		this.owner = obj;
	}
}
