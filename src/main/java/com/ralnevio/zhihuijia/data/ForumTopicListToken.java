/*
 * Captures the generic type List<AppForumTopicEntity> for Gson deserialization and keeps the
 * HomeResultBean passed to its constructor in owner.
 */
package com.ralnevio.zhihuijia.data;

import com.ralnevio.zhihuijia.data.home.AppForumTopicEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ForumTopicListToken extends TypeToken<List<AppForumTopicEntity>> {
    final HomeResultBean owner;
    
    ForumTopicListToken(HomeResultBean obj) {
		super();
		this.owner = obj;
	}
}
