/*
 * A TypeToken subclass that captures List of RedPlannedEntity, so Gson deserializes JSON arrays
 * into typed elements.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.data.red.RedPlannedEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class RedPlannedTypeToken extends
		TypeToken<List<RedPlannedEntity>> {
	final RedPacketMainActivity activity;

	RedPlannedTypeToken(RedPacketMainActivity activity) {
		this.activity = activity;
	}
}
