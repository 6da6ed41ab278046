/*
 * A TypeToken subclass that captures List of RedReadEntity, so Gson keeps the element type when
 * deserializing JSON arrays.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.data.red.RedReadEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class RedPacketReadListTypeToken extends
		TypeToken<List<RedReadEntity>> {
	final RedPacketMainActivity activity;

	RedPacketReadListTypeToken(RedPacketMainActivity activity) {
		this.activity = activity;
	}
}
