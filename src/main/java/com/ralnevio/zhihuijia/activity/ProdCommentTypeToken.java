/*
 * A concrete TypeToken subclass that captures List of ProdDetailsCommentEntity, so Gson can
 * deserialize into that full parameterized type.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.data.find.ProdDetailsCommentEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ProdCommentTypeToken extends
		TypeToken<List<ProdDetailsCommentEntity>> {
	final ProdDetailsCommentActivity activity;

	ProdCommentTypeToken(ProdDetailsCommentActivity activity) {
		this.activity = activity;
	}
}
