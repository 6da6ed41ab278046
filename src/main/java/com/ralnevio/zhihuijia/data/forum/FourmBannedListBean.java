/*
 * Parses a banned-user response into a list of these beans.
 */
package com.ralnevio.zhihuijia.data.forum;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.ralnevio.zhihuijia.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class FourmBannedListBean extends BaseBean {

	public String headimage;
	public String nickname;
	public String userid;
	public String time;
	public String level_pic;
	public int sex;

	/**
	 * 解析被禁言用户列表，空数据时返回空列表
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T> T parser(T data) {

		// Null, "" or "[]" yields an empty ArrayList instead of null. Any other value goes to
		// GsonUtils as its toString().
		if (data == null || (data.equals("[]")) || data.equals("")) {
			return (T) new ArrayList<FourmBannedListBean>();
		}
		return (T) GsonUtils.fromJson2(data.toString(),
				new TypeToken<List<FourmBannedListBean>>() {
				}.getType());

	}
}
