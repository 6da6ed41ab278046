/*
 * Summary of totals (money, count, remaining money, earliest and largest counts) plus mylist,
 * whose MyRedpacketListItem entries come from one GsonUtils.fromJson3 pass over a JSON object.
 */
package com.ralnevio.zhihuijia.data.red;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.ralnevio.zhihuijia.utils.GsonUtils;

import java.io.Serializable;
import java.util.List;

public class RedPacketMyGetBean extends BaseBean implements Serializable {
	public double total_money ;

	public int total_count;

	public double left_money;

	public int total_earliest;

	public int total_lagest;
	
	public List<MyRedpacketListItem> mylist;


	@Override
	public <T> T parser(T t) {
		// Null, "[]" or empty-string input returns null without parsing.
		if(t!=null&&!t.equals("[]")&&!t.equals("")){
			String json=t.toString();
			return (T) GsonUtils.fromJson3(json,RedPacketMyGetBean.class);
		}
		return null;
	}


}
