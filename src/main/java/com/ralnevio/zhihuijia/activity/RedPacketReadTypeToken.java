/*
 * Captures the parameterized List of RedReadEntity as a Gson TypeToken so deserialization produces
 * typed elements.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.data.red.RedReadEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class RedPacketReadTypeToken extends
		TypeToken<List<RedReadEntity>> {
	final RedPacketMainActivity activity;

	RedPacketReadTypeToken(RedPacketMainActivity activity) {
		this.activity = activity;
	}
}
