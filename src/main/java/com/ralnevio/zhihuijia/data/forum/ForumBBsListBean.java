/*
 * One post in a list, with public fields that Gson fills by name from the JSON keys. Its parser
 * override does not return a single bean. It turns a JSON array string into a List of these, and
 * any input it cannot treat as an array of objects becomes an empty list, never null.
 */
package com.ralnevio.zhihuijia.data.forum;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.ralnevio.zhihuijia.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ForumBBsListBean extends BaseBean implements Serializable{
	
	public int isTop;
	public int id;
    public int type_id;
    public String title;
    public String content;
    public int bbs_type;
    public int recommend;
    public int forbid_flag;
    public int forbid_flag_owner;
    public int vote_type;
    public int choice_count;
    public int max_count;
    public int actual_count;
    public int vote_count;
    public int hot;
    public int forbid_count;
    public int good_count;
    public int total_reply_count;
    public int medals;//本帖拥有的勋章数
    public int total_count;
    public List<ForumBBsImagsEntity> images;
    public String userid;
    public int img_count;
    public String address;
    public String longitude;
    public String latitude;
    public List<ForumVoteChoicesEntity> vote_choices;
    // 活动时间
    public String act_time;
    // 结束时间
    public String end_time;
    public String medal_pic;
    public String type_name;
    public String headimage;
    public String nickname;
    public String creation_time;
    public String level_pic;
    public int click_count;
    public int comment_count;
    public List<ForumAdminEntity> adminlist;

	@SuppressWarnings("unchecked")
	@Override
    public <T> T parser(T t) {
        List<ForumBBsListBean> listBean = null;
        if (t == null || t.equals("[]") || t.equals("")) {
            listBean = new ArrayList<ForumBBsListBean>();
        } else {
            String jsonStr=t.toString();
            // This is a plain prefix test: "[{" is parsed, while "[ {" with a space, "{...}" or
            // "[1,2]" all fall through to an empty list.
            if(jsonStr.startsWith("[{")){
            	listBean=(List<ForumBBsListBean>) GsonUtils.fromJson2(jsonStr, new TypeToken<List<ForumBBsListBean>>() {}.getType());
            }else{
            	listBean = new ArrayList<ForumBBsListBean>();
            }
        }
        // The cast to T is unchecked, so the caller must expect a List; a mismatch shows up as a
        // ClassCastException at the caller's assignment.
        return (T) listBean;
    }
}
