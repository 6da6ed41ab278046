/*
 * Captures the generic type List<AppRecommendProductEntity> for Gson deserialization and keeps the
 * HomeResultBean passed to its constructor in owner.
 */
package com.ralnevio.zhihuijia.data;

import com.ralnevio.zhihuijia.data.home.AppRecommendProductEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class RecommendProductListToken extends TypeToken<List<AppRecommendProductEntity>> {
    final HomeResultBean owner;
    
    RecommendProductListToken(HomeResultBean obj) {
		super();
		this.owner = obj;
	}
}
