package com.ralnevio.zhihuijia.data;

import com.ralnevio.zhihuijia.data.home.AppForumTopicEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class HomeResultBeanClosure9 extends TypeToken<List<AppForumTopicEntity>> {
    final HomeResultBean owner;
    
    HomeResultBeanClosure9(HomeResultBean obj) {
		super();
		this.owner = obj;
	}
}
