/*
 * Holds one news item's fields as strings and turns a JSON array text into a list of such items.
 * parser stringifies its argument, asks GsonUtils.fromJson2 for a List<NewsListItem> and copies
 * that result into a fresh ArrayList, which it returns cast to T.
 */
package com.ralnevio.zhihuijia.data.news;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.ralnevio.zhihuijia.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NewsListItem extends BaseBean implements Serializable {

	public String	id;
	public String	title;
	public String	content;
	public String	source;
	public String	date;
	public String	image;
	public String	commentCnt;
	public String	collect_count;
	public String	share_count;

	@Override
	public String toString() {
		return "id="+id+", title="+title+", content="+content+", source="+source+", date="
				+date+", image="+image+", commentCnt="+commentCnt+", collect_count="+collect_count
				+", share_count="+share_count;
	}

	@Override
	public <T> T parser(T data) {
		String json=data.toString();
		List<NewsListItem> datas=new ArrayList<NewsListItem>();
		// The anonymous TypeToken subclass keeps the generic element type, which a plain
		// List.class would lose to erasure.
		Type type=new TypeToken<List<NewsListItem>>(){}.getType();
		datas.addAll((Collection<NewsListItem>) GsonUtils.fromJson2(json, type));
		return (T) datas;
	}
}
