/*
 * Describes one term record the user joined, with an optional winner in the nested Selcted object,
 * and parses a JSON array of such records. parser turns away null, "[]" and "", rewrites an empty
 * selcted array into an empty object, then lets Gson build a List<OneShopMyAddRecordBean> from the
 * text; anything not starting with "[{" yields null.
 */
package com.ralnevio.zhihuijia.data.oneshopping;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * @title OneShopMyAddRecordBean
 * @describe 个人添加抽奖购买
 */
public class OneShopMyAddRecordBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = -1492487731504370600L;

	public int term_id;
	public int term_no;
	public int total_count;
	public int actual_count;
	public int buy_count;
	public int status;
	public String prod_name;
	public int progress;
	public String nickname;
	public int prod_id;
	public String prod_picture;
	public int is_selected;
	public Selcted selcted;

	@Override
	public <T> T parser(T data) {
		// These checks test the argument itself, so they catch the empty cases when data is a
		// String.
		if (data == null || data.equals("[]") || data.equals("")) {
			return null;
		}
		String str = data.toString();
		// an empty "selcted" arrives as an array; turn it into an object for Gson
		str = str.toString().replace("\"selcted\":[]", "\"selcted\":{}");
		String json = str.toString();
		if (json.startsWith("[{")) {
			// A List comes back although T is inferred from the argument, so callers must assign
			// the result to a list type; the unchecked cast only fails at that assignment.
			return (T) new Gson().fromJson(json,
					new TypeToken<List<OneShopMyAddRecordBean>>() {
					}.getType());
		}
		return null;

	}

	public OneShopMyAddRecordBean() {
		super();
	}

	@Override
	public String toString() {
		return "term_id=" + term_id + ", term_no=" + term_no
				+ ", total_count=" + total_count + ", actual_count="
				+ actual_count + ", buy_count=" + buy_count + ", status="
				+ status + ", prod_name=" + prod_name + ", progress="
				+ progress + ", nickname=" + nickname + ", prod_id=" + prod_id
				+ ", prod_picture=" + prod_picture+", is_selected="+is_selected+
				", selcted="+selcted;
	}

	public class Selcted implements Serializable {
		private static final long serialVersionUID = -1800399738420072962L;
		public String userid;
		public String headimage;
		public String nickname;
		public String buy_count;
		public String open_number;
		public String end_time;

		public Selcted() {
			super();
		}

		@Override
		public String toString() {
			return "userid=" + userid + ", headimage=" + headimage
					+ ", nickname=" + nickname + ", buy_count=" + buy_count
					+ ", open_number=" + open_number + ", end_time=" + end_time;
		}

	}

}
