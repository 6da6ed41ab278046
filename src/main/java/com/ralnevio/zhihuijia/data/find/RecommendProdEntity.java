/*
 * Describes one recommended item built from an org.json object: name, description, image, an int
 * type, a url and an optional Mapping holding alert, level, id, type and a parent_id array. The
 * JSONObject constructors read each key with opt methods, so missing keys give empty strings or 0
 * instead of exceptions. isHaveData is a separate flag that the constructors never set.
 */
package com.ralnevio.zhihuijia.data.find;

import java.io.Serializable;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class RecommendProdEntity implements Serializable {

	private static final long serialVersionUID = 1411621464741769555L;

	public RecommendProdEntity() {
	};

	public RecommendProdEntity(JSONObject json) {
		this.name = json.optString("name");
		this.description = json.optString("description");
		this.image = json.optString("image");
		this.type = json.optInt("type");
		this.url = json.optString("url");
		// When mapping is absent, optString returns "", which is not "[]", so new JSONObject("")
		// throws JSONException. The catch prints it and mapping stays null, just as it does for
		// "[]".
		String jsonMapping = json.optString("mapping");
		if (!"[]".equals(jsonMapping)) {
			try {
				this.mapping = new Mapping(new JSONObject(jsonMapping));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public String name;
	public String description;
	public String image;
	public int type;
	public String url;
	public Mapping mapping;// 数据映射

	private boolean isHaveData;

	public boolean isHaveData() {
		return isHaveData;
	}

	public void setHaveData(boolean isHaveData) {
		this.isHaveData = isHaveData;
	}

	/**
	 * This is an inner non-static class, so each Mapping keeps a reference to its
	 * RecommendProdEntity, and serializing a Mapping also serializes that entity.
	 */
	public class Mapping implements Serializable {
		public int alert;
		public int level;
		public int id;
		public int type;
		public int[] parent_id;

		public Mapping() {
		}

		public Mapping(JSONObject json) {
			this.alert = json.optInt("alert");
			this.level = json.optInt("level");
			this.id = json.optInt("id");
			this.type = json.optInt("type");
			// optJSONArray returns null when parent_id is missing or is not an array, and
			// parent_id then stays null. Otherwise the array text, for example [3,8], is parsed by
			// Gson into int[]{3, 8}.
			if (json.optJSONArray("parent_id") != null) {
				this.parent_id = new Gson().fromJson(
						json.optJSONArray("parent_id").toString(),
						new TypeToken<int[]>() {
						}.getType());
			}
		}

		@Override
		public String toString() {
			// alert is not printed.
			return "level=" + this.level + ", id=" + this.id + ", type="
					+ this.type + ", parent_id="
					+ Arrays.toString(this.parent_id);
		}
	}

	@Override
	public String toString() {
		return "name=" + this.name + ", description=" + this.description
				+ ", image=" + this.image + ", type=" + this.type + ", url="
				+ this.url + ", mapping=" + this.mapping;
	}

}
