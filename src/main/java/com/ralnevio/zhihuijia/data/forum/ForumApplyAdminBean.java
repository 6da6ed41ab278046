/*
 * Holds the form data for an admin application, filled from JSON by its parser override. Empty
 * input yields a blank bean instead of null.
 */
package com.ralnevio.zhihuijia.data.forum;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.ralnevio.zhihuijia.utils.GsonUtils;

import java.io.Serializable;

public class ForumApplyAdminBean extends BaseBean implements Serializable{
	public int status;
    public String realname;
    public String telephone;
    public String remark;
    public int type_id;
    public String message;
	@SuppressWarnings("unchecked")
	@Override
	public <T> T parser(T t) {
		// Only the literal strings "[]" and "" match here, because equals compares against String
		// objects.
		if (t == null || t.equals("[]") || t.equals("")) {
			t=(T)new ForumApplyAdminBean();
		} else {
			t = (T) GsonUtils.fromJson3(t.toString(), ForumApplyAdminBean.class);
		}
		return t;
	}
    

}
