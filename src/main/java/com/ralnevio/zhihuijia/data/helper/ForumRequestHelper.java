/*
 * Builds parameter sets for forum requests and sends them through the caller's activity or
 * fragment, or through HttpHelper with a Handler. Each static method creates a Param from an
 * action name, adds fields, and passes the result of getParams() to sendRemoteProto with an
 * integer request code. The five-argument sends also name a response class such as
 * ForumBBsListBean for parsing. User-typed text is Base64 encoded before sending, and image,
 * vote-choice and cost lists become JSON arrays. The class keeps no state, so the methods can be
 * called independently and in any order.
 */
package com.ralnevio.zhihuijia.data.helper;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.utils.NetworkUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.http.HttpConfig;
import com.ralnevio.zhihuijia.location.SharePaths;
import com.ralnevio.zhihuijia.data.find.CommentEntity;
import com.ralnevio.zhihuijia.data.forum.ForumApplyAdminBean;
import com.ralnevio.zhihuijia.data.forum.ForumBBsIndexBean;
import com.ralnevio.zhihuijia.data.forum.ForumBBsListBean;
import com.ralnevio.zhihuijia.data.forum.ForumBean;
import com.ralnevio.zhihuijia.data.forum.ForumCostItem;
import com.ralnevio.zhihuijia.data.forum.ForumDetailEntity;
import com.ralnevio.zhihuijia.data.forum.ForumJoinUserListBean;
import com.ralnevio.zhihuijia.data.forum.ForumPublishContentImgsItem;
import com.ralnevio.zhihuijia.data.forum.ForumPublishVoteChoicesItem;
import com.ralnevio.zhihuijia.data.forum.FourmBannedListBean;
import com.ralnevio.zhihuijia.data.forum.FourmMyReplyInfoBean;
import com.ralnevio.zhihuijia.data.forum.FourmUserInfoBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 获取论坛请求的参数 */
public class ForumRequestHelper {

	// 获取所有类型论坛
	public static void bbsforumlist(BaseActivity activity, int page,
			int type_id, int order_type, int isadmin, int bbsType) {
		// Of the bbsforumlist variants, only this one lets the caller set type_id, order_type,
		// isadmin and bbs_type together; every variant sends action "bbsforumlist" with code
		// 16386.
		Param param = new Param("bbsforumlist");
		param.add("page", page);
		param.add("type_id", type_id);
		param.add("bbs_type", bbsType);
		param.add("order_type", order_type);
		param.add("isadmin", isadmin);
		// The response is parsed as ForumBBsListBean; getForumList sends the same action and code
		// but parses ForumBean.
		activity.sendRemoteProto(16386, false,
				param.getParams(), ForumBBsListBean.class, true);
	}
	// 获取所有类型论坛
	public static void bbsforumlist(BaseFragment fragment, int page, int isadmin) {
		// The fragment overload fixes order_type at 1 and bbs_type at 0 and sends no type_id key.
		Param param = new Param("bbsforumlist");
		param.add("page", page);
		param.add("order_type", 1);
		param.add("isadmin", isadmin);
		param.add("bbs_type", 0);
		fragment.sendRemoteProto(16386, false,
				param.getParams(), ForumBBsListBean.class, true);
	}

	/**
	 * @param activity
	 * @param act_tag 为 0 时不传
	 * @param ent_type
	 * @param page
	 * @param bbs_type
	 * @param typeId
	 */
	public static void bbsforumlistSport(BaseActivity activity, int act_tag,
			int ent_type, int page, int bbs_type, int typeId) {
		Param param = new Param("bbsforumlist");
		param.add("page", page);
		// An act_tag of 0 leaves the key out entirely, so the server gets no act_tag field rather
		// than a zero.
		if (act_tag != 0) {
			param.add("act_tag", act_tag);
		}
		param.add("type_id", typeId);
		param.add("ent_type", ent_type);
		param.add("bbs_type", bbs_type);
		activity.sendRemoteProto(16386, false,
				param.getParams(), ForumBBsListBean.class, true);
	}

    // 获取指定类型论坛，join_flag 非空时附带 join_flag = 1
    public static void bbsforumlist(BaseFragment fragment, int page, String userId, int type_id, String join_flag) {
        // The argument named type_id is written under the "bbs_type" key, and the user id goes
        // under lowercase "userid".
        Param param = new Param("bbsforumlist");
        param.add("page", page);
        param.add("userid", userId);
        param.add("bbs_type", type_id);
        // The text of join_flag is never sent; any non-empty string, even "0", produces join_flag
        // = 1, while null or "" leaves the key out.
        if(!TextUtils.isEmpty(join_flag)) {
            param.add("join_flag", 1);
        }
        fragment.sendRemoteProto(16386, false,
                param.getParams(), ForumBBsListBean.class, true);
    }

	/** 获取论坛首页
	 * 
	 * @param fragment
	 */
	public static void bbsindex(BaseFragment fragment) {
		Param param = new Param("bbsindex");
		// newbbs is fixed at 1 for every index request; code 16385 is also used by
		// getRecommendForum.
		param.add("newbbs", 1);
		fragment.sendRemoteProto(16385, false,
				param.getParams(), ForumBBsIndexBean.class, true);
	}

	// 获取论坛列表
	public static void getForumList(BaseFragment fragment, int type_id,
			int order_type, int page, int isadmin) {
		// Sends the same action and code as bbsforumlist but parses the reply into ForumBean
		// instead of ForumBBsListBean.
		Param param = new Param("bbsforumlist");
		param.add("type_id", type_id);
		param.add("order_type", order_type);
		param.add("page", page);
		param.add("isadmin", isadmin);
		fragment.sendRemoteProto(16386, false,
				param.getParams(), ForumBean.class, true);
	}

	// 获取热门帖子列表
	public static void getRecommendForum(BaseFragment fragment) {
		// No fields are added beyond the action name, so the request carries only what the Param
		// constructor puts in.
		fragment.sendRemoteProto(16385, false,
				new Param("hotbbsforumlist").getParams(), ForumBean.class, true);
	}

	/**
	 * 论坛封禁列表
	 * 
	 * @param activity
	 */
	public static void bbsforbidlist(BaseActivity activity, int type_id,
			int page) {
		Param param = new Param("bbsforbidlist");
		// This request uses the key "typeid" without an underscore, unlike the "type_id" used by
		// the list requests.
		param.add("typeid", type_id);
		param.add("page", page);
		activity.sendRemoteProto(16387, false,
				param.getParams(), FourmBannedListBean.class, true);
	}

	/** 获取论坛详细
	 * @param isadmin 管理后台标记
	 * @param order_type 排序方式
	 */
	public static void getForumDetail(BaseActivity activity, String id,
			int isadmin, int order_type) {
		// id is passed as a String here, while several admin methods take the post id as an int.
		Param param = new Param("bbsforumdetail");
		param.add("id", id);
		param.add("isadmin", isadmin);
		param.add("order_type", order_type);
		activity.sendRemoteProto(16387, false,
				param.getParams(), ForumDetailEntity.class, true);
	}

	/**
	 * 帖子回复列表
	 * 
	 * @param activity
	 * @param forumid
	 * @param floor
	 * @param owneronly
	 * @param order_type
	 */
	public static void bbsReplyList(BaseActivity activity, String forumid,
			int floor, int owneronly, int order_type) {
		// floor, owneronly and order_type go out as ints exactly as given; this method does no
		// checking of their values.
		Param param = new Param("bbsreplylist");
		param.add("forumid", forumid);
		param.add("floor", floor);
		param.add("owneronly", owneronly);
		param.add("order_type", order_type);
		// Top-level replies and sub-replies are sent with different codes (16672 here, 16663 in
		// bbsSubComment) but both are parsed as CommentEntity.
		activity.sendRemoteProto(16672, false,
				param.getParams(), CommentEntity.class, true);
	}

	/**
	 * 回复的子回复列表
	 * 
	 * @param activity
	 * @param forumid
	 * @param replyid
	 */
	public static void bbsSubComment(BaseActivity activity, String forumid,
			String replyid) {
		Param param = new Param("bbsrereplylist");
		param.add("forumid", forumid);
		param.add("replyid", replyid);
		activity.sendRemoteProto(16663, false,
				param.getParams(), CommentEntity.class, true);
	}

	/**
	 * 论坛点赞
	 * 
	 * @param activity
	 * @param id
	 * @param userid
	 * @param isLike
	 */
	public static void bbsForumGood(BaseActivity activity, int id,
			String userid, int isLike) {
		// The int id goes under the "forumid" key, and isLike is sent unchanged as good_flag.
		Param param = new Param("bbsforumgood");
		param.add("forumid", id);
		param.add("userid", userid);
		param.add("good_flag", isLike);
		// The two-argument sendRemoteProto names no response class, so this like request has no
		// parsed bean.
		activity.sendRemoteProto(16659, param.getParams());
	}
	/**
	 * 论坛投票选择
	 * 
	 * @param activity
	 * @param forumid
	 * @param userid
	 * @param choice
	 */
	public static void bbsFourmVoteChoice(BaseActivity activity,
			String forumid, String userid, List<String> choice) {

		// Vote, post-create and reply requests build Param with a second argument of false, while
		// list and query requests use the one-argument constructor.
		Param param = new Param("bbsforumvote", false);
		param.add("userid", userid);
		param.add("forumid", forumid);
		// A null or empty list leaves "choiceid" out. Otherwise each string is appended in list
		// order, so ["3","5"] is sent as a JSON array of those two strings.
		if (choice != null && !choice.isEmpty()) {
			JSONArray array = new JSONArray();
			for (String str : choice) {
				array.put(str);
			}
			param.add("choiceid", array);
		}
		activity.sendRemoteProto(16658, false,
				param.getParams());

	}

	/**
	 * 发表报名参加活动
	 * 
	 * @param activity
	 * @param forumid
	 * @param contact
	 * @param userid
	 * @param add_count 手机号
	 * @param count 报名人数
	 */
	public static void bbsForumHDSignUp(BaseActivity activity, String forumid,
			String contact, String userid, String add_count,int count) {
		Param param = new Param("bbsforumjoin");
		param.add("forumid", forumid);
		// A null or empty contact is sent as is. Other text is encoded from getBytes() in the
		// platform charset with Base64.DEFAULT, which inserts line breaks in the output.
		param.add("contact",
				StringUtils.isEmpty(contact) ? contact : Base64.encodeToString(
						contact.getBytes(), Base64.DEFAULT));
		param.add("userid", userid);
		// The keys are crossed with the parameter names: the String add_count goes under "mobile"
		// and the int count goes under "add_count".
		param.add("mobile", add_count);
		param.add("add_count", count);
		activity.sendRemoteProto(16660,
				param.getParams());

	}

	/**
	 * 活动所有报名用户
	 * 
	 * @param activity
	 * @param forumid
	 * @param page
	 */
	public static void bbsJoinUserList(BaseActivity activity, String forumid,
			int page) {
		Param param = new Param("bbsjoinlist");
		param.add("forumid", forumid);
		param.add("page", page);

		// Join-list pages are requested by page number with code 16661 and parsed as
		// ForumJoinUserListBean.
		activity.sendRemoteProto(16661, false,
				param.getParams(), ForumJoinUserListBean.class, true);

	}

	/**
	 * 发表论坛帖子
	 *
	 * @param activity
	 * @param type_id
	 * @param userid
	 * @param title
	 * @param content
	 * @param address
	 * @param latitude
	 * @param longitude
	 * @param imgs
	 *            链接数组 {“url”:””,”thumb_url”:””,”w”:””,”h”:””}
	 */
	public static void bbsFourmCreate(BaseActivity activity, int type_id,
			String userid, String title, String content, String address,
			String latitude, String longitude, List<ForumPublishContentImgsItem> imgs) {

		Param param = new Param("bbsforumcreate", false);
		param.add("type_id", type_id);
		param.add("userid", userid);
		// title and content are Base64 encoded, while address, latitude and longitude are sent as
		// plain strings.
		param.add(
				"title",
				StringUtils.isEmpty(title) ? title : Base64.encodeToString(
						title.getBytes(), Base64.DEFAULT));
		param.add(
				"content",
				StringUtils.isEmpty(content) ? content : Base64.encodeToString(
						content.getBytes(), Base64.DEFAULT));
		param.add("address", address);
		param.add("latitude", latitude);
		param.add("longitude", longitude);
		// An image is skipped when its local picture path is empty. For each kept image, url and
		// thumb_url are the uploaded paths prefixed with SharePaths.sharePath, and w and h are its
		// size.
		if (imgs != null && !imgs.isEmpty()) {
			JSONArray array = new JSONArray();
			int index = 0;
			for (ForumPublishContentImgsItem imgItem : imgs) {
				if (StringUtils.isEmpty(imgItem.getLocalPic())) {
					continue;
				}
				JSONObject obj = new JSONObject();
				try {
					obj.put("url", SharePaths.sharePath + imgItem.getPic());
					obj.put("thumb_url",
							SharePaths.sharePath + imgItem.getThbpic());
					obj.put("w", imgItem.getPw());
					obj.put("h", imgItem.getPh());
					// index advances only after a successful put, so skipped images leave no gaps.
					// With three images where the second has no local path, the entries land at 0
					// and 1.
					array.put(index, obj);
					index++;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// When every image is skipped, no "images" key is sent at all rather than an empty
			// array.
			if (array.length() > 0) {
				param.add("images", array);
			}
		}
		// Code 16388 is also used by adminforbid; this send passes no response class.
		activity.sendRemoteProto(16388, false,
				param.getParams());

	}

	/**
	 * 发布帖子
	 * 
	 * @param activity
	 * @param bbsforumid
	 * @param userid
	 */
	public static void bbsForumPublish(BaseActivity activity, int bbsforumid,
			int userid) {
		// This overload takes int ids. bbsForumReplyPublish sends the same action with String ids
		// plus a replyid, and both use code 16389, which admincfgthread also uses.
		Param param = new Param("bbsforumpublish");
		param.add("bbsforumid", bbsforumid);
		param.add("userid", userid);
		activity.sendRemoteProto(16389, param.getParams());
	}

	/**
	 * 发布回复
	 * 
	 * @param activity
	 * @param bbsforumid
	 * @param replyid
	 * @param userid
	 */
	public static void bbsForumReplyPublish(BaseActivity activity,
			String bbsforumid, String replyid, String userid) {
		Param param = new Param("bbsforumpublish");
		param.add("bbsforumid", bbsforumid);
		param.add("userid", userid);
		param.add("replyid", replyid);
		activity.sendRemoteProto(16389, param.getParams());
	}

	/**
	 * 回复帖子
	 * 
	 * @param userid
	 * @param forumid
	 * @param content
	 * @param imgs
	 */
	public static void bbsFourmReply(BaseActivity activity, String userid,
			String forumid, String content,
			List<ForumPublishContentImgsItem> imgs) {
		// The reply text is Base64 encoded like a new post's, and the images follow the same
		// local-path filter and gap-free indexing as bbsFourmCreate.
		Param param = new Param("bbsforumreply", false);
		param.add("userid", userid);
		param.add(
				"content",
				StringUtils.isEmpty(content) ? content : Base64.encodeToString(
						content.getBytes(), Base64.DEFAULT));
		param.add("forumid", forumid);
		if (imgs != null && !imgs.isEmpty()) {
			JSONArray array = new JSONArray();
			int index = 0;
			for (ForumPublishContentImgsItem imgItem : imgs) {
				if (StringUtils.isEmpty(imgItem.getLocalPic())) {
					continue;
				}
				JSONObject obj = new JSONObject();
				try {
					obj.put("url", SharePaths.sharePath + imgItem.getPic());
					obj.put("thumb_url",
							SharePaths.sharePath + imgItem.getThbpic());
					obj.put("w", imgItem.getPw());
					obj.put("h", imgItem.getPh());
					array.put(index, obj);
					index++;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (array.length() > 0) {
				param.add("images", array);
			}
		}
		activity.sendRemoteProto(16662, false,
				param.getParams());

	}

	/**
	 * 回复回复
	 * 
	 * @param activity
	 * @param userid
	 * @param reuserid
	 *            被回复人 ID
	 * @param forumid
	 * @param replyid
	 * @param contert
	 */
	public static void bbsFourmSubReply(BaseActivity activity, String userid,
			String reuserid, String forumid, String replyid, String contert) {
		// The activity overload calls the three-argument sendRemoteProto with false. The fragment
		// overload below calls the two-argument form with the same fields and code 16664.
		Param param = new Param("bbsforumrereply", false);
		param.add("userid", userid);
		param.add(
				"content",
				StringUtils.isEmpty(contert) ? contert : Base64.encodeToString(
						contert.getBytes(), Base64.DEFAULT));
		param.add("forumid", forumid);
		param.add("reuserid", reuserid);
		param.add("replyid", replyid);
		activity.sendRemoteProto(16664, false,
				param.getParams());

	}
	/**
	 * 回复回复
	 * 
	 * @param fragment
	 * @param userid
	 * @param reuserid
	 *            被回复人 ID
	 * @param forumid
	 * @param replyid
	 * @param contert
	 */
	public static void bbsFourmSubReply(BaseFragment fragment, String userid,
			String reuserid, String forumid, String replyid, String contert) {
		// Apart from the receiver and the sendRemoteProto overload, this builds the same fields as
		// the activity version, so a key change must be made in both.
		Param param = new Param("bbsforumrereply", false);
		param.add("userid", userid);
		param.add(
				"content",
				StringUtils.isEmpty(contert) ? contert : Base64.encodeToString(
						contert.getBytes(), Base64.DEFAULT));
		param.add("forumid", forumid);
		param.add("reuserid", reuserid);
		param.add("replyid", replyid);
		fragment.sendRemoteProto(16664,
				param.getParams());
	}

	/**
	 * 我的回复的评论
	 * 
	 * @param fragment
	 * @param userid
	 * @param type
	 * @param page
	 */
	public static void bbsFourmMyReply(BaseFragment fragment, String userid,
			int type, int page) {

		// Code 16665 with FourmMyReplyInfoBean; type is sent under "bbs_type".
		Param param = new Param("bbsmyreply", false);
		param.add("userid", userid);
		param.add("page", page);
		param.add("bbs_type", type);
		fragment.sendRemoteProto(16665, false,
				param.getParams(), FourmMyReplyInfoBean.class, true);

	}

	/**
	 * 创建活动
	 * 
	 * @param activity
	 * @param contert
	 *            标题
	 * @param title
	 *            内容
	 * @param type_id
	 * @param userid
	 * @param address
	 * @param latitude
	 * @param longitude
	 * @param end_time
	 * @param act_time
	 * @param max_count
	 * @param act_type
	 * @param join_limit
	 * @param costs
	 *            "costs":[{"cost":"aaa", "count":1}, {"cost":"bbb",
	 *            "count":0}]
	 * @param imgs
	 */
	public static void bbsFourmHDCreate(BaseActivity activity, String contert,
			String title, int type_id, String userid, String address,
			String latitude, String longitude, String end_time,
			String act_time, int max_count, String act_type, int join_limit,
			List<ForumCostItem> costs, List<ForumPublishContentImgsItem> imgs) {

		// The argument named contert is encoded into the "title" key and the argument named title
		// into "content", matching the javadoc, which lists contert as the title.
		Param param = new Param("bbsactcreate", false);
		param.add("type_id", type_id);
		param.add("userid", userid);
		param.add(
				"title",
				StringUtils.isEmpty(contert) ? contert : Base64.encodeToString(
						contert.getBytes(), Base64.DEFAULT));
		param.add(
				"content",
				StringUtils.isEmpty(title) ? title : Base64.encodeToString(
						title.getBytes(), Base64.DEFAULT));
		// Unlike the post and vote creators, this one Base64 encodes address as well, leaving a
		// null or empty address unchanged.
		param.add("address", StringUtils.isEmpty(address) ? address : Base64
				.encodeToString(address.getBytes(), Base64.DEFAULT));
		param.add("latitude", latitude);
		param.add("longitude", longitude);
		param.add("end_time", end_time);
		param.add("act_time", act_time);
		param.add("max_count", max_count);
		param.add("act_type", act_type);
		param.add("join_limit", join_limit);

		if (imgs != null && !imgs.isEmpty()) {
			JSONArray array = new JSONArray();
			int index = 0;
			for (ForumPublishContentImgsItem imgItem : imgs) {
				// Here an image is skipped when its uploaded path from getPic() is empty, not when
				// its local path is empty as in bbsFourmCreate and bbsFourmReply.
				if (StringUtils.isEmpty(imgItem.getPic())) {
					continue;
				}
				JSONObject obj = new JSONObject();
				try {
					obj.put("url", SharePaths.sharePath + imgItem.getPic());
					obj.put("thumb_url",
							SharePaths.sharePath + imgItem.getThbpic());
					obj.put("w", imgItem.getPw());
					obj.put("h", imgItem.getPh());
					array.put(index, obj);
					index++;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			if (array.length() > 0) {
				param.add("images", array);
			}
		}

		// A cost item with an empty cost string is dropped. Items [{aaa,1},{"",2},{bbb,0}] produce
		// [{"cost":"aaa","count":1},{"cost":"bbb","count":0}].
		if (costs != null && !costs.isEmpty()) {
			JSONArray array = new JSONArray();
			int index = 0;
			for (ForumCostItem item : costs) {
				if (StringUtils.isEmpty(item.getCost())) {
					continue;
				}
				JSONObject obj = new JSONObject();
				try {
					obj.put("cost", item.getCost());
					obj.put("count", item.getCount());
					array.put(index, obj);
					index++;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// As with images, "costs" is added only when at least one item made it into the array.
			if (array.length() > 0) {
				param.add("costs", array);
			}
		}

		// Activities are created with code 16657 and no response class.
		activity.sendRemoteProto(16657, false,
				param.getParams());
	}

	/**
	 * 
	 * 创建立调投票
	 * 
	 * @param activity
	 * @param title
	 * @param content
	 * @param type_id
	 * @param userid
	 * @param address
	 * @param latitude
	 * @param longitude
	 * @param end_time
	 * @param vote_type
	 * @param choice_type
	 * @param choice
	 */
	public static void bbsFourmVoteCreate(BaseActivity activity, String title,
			String content, int type_id, String userid, String address,
			String latitude, String longitude, String end_time, int vote_type,
			int choice_type, List<ForumPublishVoteChoicesItem> choice) {
		Param param = new Param("bbsvotecreate", false);
		param.add("type_id", type_id);
		param.add("userid", userid);
		// title and content are Base64 encoded, while address, coordinates, vote_type, end_time
		// and choice_type are sent as given.
		param.add(
				"title",
				StringUtils.isEmpty(title) ? title : Base64.encodeToString(
						title.getBytes(), Base64.DEFAULT));
		param.add(
				"content",
				StringUtils.isEmpty(content) ? content : Base64.encodeToString(
						content.getBytes(), Base64.DEFAULT));

		param.add("address", address);
		param.add("latitude", latitude);
		param.add("longitude", longitude);
		param.add("vote_type", vote_type);
		param.add("end_time", end_time);
		param.add("choice_type", choice_type);
		if (choice != null && !choice.isEmpty()) {
			JSONArray array = new JSONArray();
			int index = 0;
			// Vote choices are not filtered, so a choice with no picture still yields an entry
			// whose url is sharePath plus whatever getPic() returns.
			for (ForumPublishVoteChoicesItem item : choice) {
				JSONObject obj = new JSONObject();
				try {
					obj.put("url", SharePaths.sharePath + item.getPic());
					obj.put("thumb_url",
							SharePaths.sharePath + item.getThbpic());
					obj.put("w", item.getPw());
					// Height comes from getTh(), while the image helpers above use getPh().
					obj.put("h", item.getTh());
					// An empty description puts null, and org.json's put with a null value removes
					// the key, so that choice carries no "title" field.
					obj.put(
							"title",
							StringUtils.isEmpty(item.getDesc()) ? null : Base64
									.encodeToString(item.getDesc().getBytes(),
											Base64.DEFAULT));
					array.put(index, obj);
					index++;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Unlike images and costs, "choice" is added whenever the input list is non-empty,
			// even if every entry failed and the array is empty.
			param.add("choice", array);
		}
		activity.sendRemoteProto(16656, false,
				param.getParams());

	}

	/**
	 * 后台设置帖子
	 * 
	 * @param activity
	 * @param userId
	 * @param id
	 *            帖子id
	 * @param cfgType
	 *            配置类型
	 * @param cfgFlag
	 *            配置状态
	 */
	public static void admincfgthread(BaseActivity activity, String userId,
			int id, int cfgType, int cfgFlag) {
		// The post id is an int here, while forumAdminConfig takes it as a String for the same
		// action and keys.
		Param param = new Param("admincfgthread");
		param.add("userid", userId);
		param.add("id", id);
		param.add("cfg_type", cfgType);
		param.add("cfg_flag", cfgFlag);
		activity.sendRemoteProto(16389,
				param.getParams());
	}

	/**
	 * 后台删除帖子
	 * 
	 * @param activity
	 * @param userId
	 * @param id
	 * @param type
	 */
	public static void admindeletethread(BaseActivity activity, String userId,
			int id, int type) {
		// Code 16390 is also used by myForumList, which parses ForumBean.
		Param param = new Param("admindeletethread");
		param.add("userid", userId);
		param.add("id", id);
		param.add("type", type);
		activity.sendRemoteProto(16390,
				param.getParams());
	}

	/**
	 * 后台设置帖子，结果发送到 handler
	 * 
	 * @param context
	 * @param id
	 * @param userId
	 * @param cfgType
	 * @param cfgFlag
	 * @param handler
	 */
	public static void forumAdminConfig(Context context, String id,
			String userId, int cfgType, int cfgFlag, Handler handler) {
		Param param = new Param("admincfgthread");
		param.add("userid", userId);
		param.add("id", id);
		param.add("cfg_type", cfgType);
		param.add("cfg_flag", cfgFlag);
		// The network check runs before the send is handed to HttpHelper.
		NetworkUtils.checkNetwork(context);
		// Unlike the other methods, this goes through HttpHelper.send in SOAP mode with code
		// 262161, and per the javadoc the result arrives at the given handler, so the caller needs
		// no BaseActivity.
		HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false,
				param.getParams(), null, false,
				262161, handler);
	}

	/**
	 * 后台删除帖子，结果发送到 handler
	 * 
	 * @param context
	 */

	public static void forumAdminDelete(Context context, String id,
			String userId, int type, Handler handler) {
		Param param = new Param("admindeletethread");
		param.add("userid", userId);
		param.add("id", id);
		param.add("type", type);

		NetworkUtils.checkNetwork(context);
		// Deletes with code 262160 through the same HttpHelper path; the BaseActivity overload
		// below uses that code with sendRemoteProto.
		HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false,
				param.getParams(), null, false,
				262160, handler);

	}

	public static void forumAdminDelete(BaseActivity activity, String id,
			String userId, int type) {
		// Same action and fields as the Handler version, but routed through the activity and with
		// no network check beforehand.
		Param param = new Param("admindeletethread");
		param.add("userid", userId);
		param.add("id", id);
		param.add("type", type);
		activity.sendRemoteProto(262160,
				param.getParams());
	}

	/**
	 * 封号
	 * 
	 * @param activity
	 * @param adminId
	 * @param typeid
	 *            被封号的用户
	 * @param type_id
	 *            版块
	 * @param forbid_flag
	 */

	public static void adminforbid(BaseActivity activity, String adminId,
			String typeid, int type_id, int forbid_flag) {
		Param param = new Param("adminforbid");
		// Per the javadoc, the String typeid is the user being banned and is written under
		// "userid", while the int type_id is the section and goes under "typeid".
		param.add("adminid", adminId);
		param.add("userid", typeid);
		param.add("typeid", type_id);
		param.add("forbid_flag", forbid_flag);
		activity.sendRemoteProto(16388,
				param.getParams());
	}

	/**
	 * 申请版主
	 * 
	 * @param activity
	 * @param typeid
	 * @param userid
	 * @param realname
	 * @param telephone
	 * @param messages
	 */

	public static void applyForumAdmin(BaseActivity activity, String typeid,
			String userid, String realname, String telephone, String messages) {
		Param param = new Param("moderatorrequest");
		// Here the String typeid is written under the underscored "type_id" key.
		param.add("type_id", typeid);
		param.add("userid", userid);
		param.add("realname", realname);
		param.add("telephone", telephone);
		param.add("message", messages);
		activity.sendRemoteProto(16392,
				param.getParams());
	}

	/**
	 * 查询版主申请
	 * 
	 * @param fragment
	 * @param userid
	 */

	public static void applyForumAdminQuery(BaseFragment fragment, String userid) {
		// Code 16393 returns ForumApplyAdminBean; applyForumAdmin sends its request with 16392 and
		// no response class.
		Param param = new Param("moderatorquery");
		param.add("userid", userid);
		fragment.sendRemoteProto(16393,
				false, param.getParams(), ForumApplyAdminBean.class, true);
	}

	/**
	 * 用户信息
	 * 
	 * @param activity
	 * @param userid
	 */

	public static void userinfor(BaseActivity activity, String userid) {
		// Code 16391 with FourmUserInfoBean; the deleteMyForum overloads also send with 16391 but
		// pass no response class.
		Param param = new Param("userinfor");
		param.add("userid", userid);
		activity.sendRemoteProto(16391, false,
				param.getParams(), FourmUserInfoBean.class, true);
	}

	/**
	 * 我的帖子列表
	 */

	public static void myForumList(BaseActivity activity, String userId,
			String id, int type) {
		// mythreadlist sends id and type as given, with no page field.
		Param param = new Param("mythreadlist");
		param.add("userid", userId);
		param.add("id", id);
		param.add("type", type);
		activity.sendRemoteProto(16390, false,
				param.getParams(), ForumBean.class, true);
	}

	/**
	 * 删除我的帖子
	 */

	public static void deleteMyForum(BaseActivity activity, String userId,
			String id, int type) {
		// Both deleteMyForum overloads build identical fields, one sending through an activity and
		// one through a fragment, so any key change must be made in both.
		Param param = new Param("deletethread");
		param.add("userid", userId);
		param.add("id", id);
		param.add("type", type);
		activity.sendRemoteProto(16391,
				param.getParams());
	}
	public static void deleteMyForum(BaseFragment fragment, String userId,
			String id, int type) {
		Param param = new Param("deletethread");
		param.add("userid", userId);
		param.add("id", id);
		param.add("type", type);
		fragment.sendRemoteProto(16391,
				param.getParams());
	}

	/**
	 * 我的收藏列表
	 */

	public static void myCollectionForumList(BaseActivity activity,
			String userId, int page, int type) {
		// The collection requests write the user id under camel-case "userId", unlike the
		// lowercase "userid" used by the forum requests, and use codes 1793 and 1794.
		Param param = new Param("collectionlist");
		param.add("userId", userId);
		param.add("page", page);
		param.add("type", type);
		activity.sendRemoteProto(1793,
				false, param.getParams(), ForumBBsListBean.class, true);
	}

	/**
	 * 删除我的收藏
	 * 
	 * @param activity
	 * @param subjectId
	 * @param userId
	 * @param type
	 */

	public static void deteteMyColForum(BaseActivity activity,
			String subjectId, String userId, int type) {
		// subjectId identifies the collected item, and type is sent unchanged next to it.
		Param param = new Param("deletecollection");
		param.add("subjectid", subjectId);
		param.add("userId", userId);
		param.add("type", type);
		activity.sendRemoteProto(1794,
				param.getParams());
	}

}
