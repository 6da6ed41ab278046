/*
 * Holds one notification message with its link target and a nested AppShortcutEntity.Mapping
 * behind getters and setters. parser() converts a JSON array string into List<NotificationBean>
 * with Gson, matching JSON keys to the private field names such as send_time and url_type.
 */
package com.ralnevio.zhihuijia.data;

import com.ralnevio.zhihuijia.data.home.AppShortcutEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class NotificationBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = -6754564813549375414L;

	private int id;
	private String message;

	private String userid;

	private String send_time;
	private String url;

	private String url_type;

	/**
	 * Gson builds this nested object from the "mapping" key; it stays null when that key is
	 * absent.
	 */
	private AppShortcutEntity.Mapping mapping;

	public int getId() {
		return id;
	}

	public AppShortcutEntity.Mapping getMapping() {
		return mapping;
	}

	public String getMessage() {
		return message;
	}

	public String getSend_time() {
		return send_time;
	}

	public String getUrl() {
		return url;
	}

	public String getUrl_type() {
		return url_type;
	}

	public String getUserid() {
		return userid;
	}

	@Override
	public <T> T parser(T t) {
		List<NotificationBean> list = null;
		// Returns null for null, "[]", "" or text not starting with "[{", so callers must handle
		// null rather than an empty list.
		if (t != null && !t.equals("[]") && !t.equals("")) {
			String jsonStr = t.toString();
			if (jsonStr.startsWith("[{")) {
				list = new Gson().fromJson(jsonStr,
						new TypeToken<List<NotificationBean>>() {
						}.getType());
			}
		}
		return (T) list;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMapping(AppShortcutEntity.Mapping mapping) {
		this.mapping = mapping;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setSend_time(String send_time) {
		this.send_time = send_time;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUrl_type(String url_type) {
		this.url_type = url_type;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	/**
	 * Leaves out url, url_type and mapping.
	 */
	@Override
	public String toString() {
		return "id=" + id + ", message=" + message + ", send_time="
				+ send_time + ", userid=" + userid;
	}


}
