/*
 * Builds parameter sets for the second-hand listing feature: list, detail, delete and create
 * requests, each sent through the activity's sendRemoteProto with its own request code. List and
 * detail queries pass a bean class for the reply. Delete and create use the shorter overload with
 * only the code and parameters. Creation Base64-encodes non-empty free text and attaches uploaded
 * image paths as a JSON array of url and thumb_url objects.
 */
package com.ralnevio.zhihuijia.data.helper;

import android.util.Base64;
import android.util.Log;

import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.location.SharePaths;
import com.ralnevio.zhihuijia.data.forum.PublishImgItem;
import com.ralnevio.zhihuijia.data.used.UsedDetailBean;
import com.ralnevio.zhihuijia.data.used.UsedListItemBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UsedRequestHelper {

	/**
	 * 获取二手闲置列表
	 * @param activity
	 * @param userid
	 * @param page
	 */
	public static void getUsedList(BaseActivity activity, String userid, int page, String parentId, String typeId, String maxPrice, String minPrice, String districtId , String identity) {
		Param param = new Param("usedlist");

		// Every filter is added without checks, so null or empty values are passed on as they are.
		param.add("userid", userid);
		param.add("page", page);
		param.add("parent_id", parentId);
		param.add("type_id", typeId);
		param.add("max_price", maxPrice);
		param.add("min_price", minPrice);
		param.add("district_id", districtId);
		param.add("identity", identity);

		activity.sendRemoteProto(589825,
				false, param.getParams(), UsedListItemBean.class, true);
	}

	/**
	 * 获取二手闲置详情
	 * @param activity
	 * @param id
	 * @param page
	 */
	public static void getUsedDetail(BaseActivity activity, String id, int page) {
		Param param = new Param("useddetail");

		param.add("id", id);
		// The page number travels with the item id and is sent as an int. The reply is parsed into
		// UsedDetailBean.
		param.add("page", page);

		activity.sendRemoteProto(589826, false,
				param.getParams(), UsedDetailBean.class, true);
	}


	/**
	 * 删除二手闲置
	 */
	public static void UsedDelete(BaseActivity activity, String userId, String id) {
		Param param = new Param("useddelete");

		param.add("userId", userId);
		param.add("id", id);

		activity.sendRemoteProto(589829, param.getParams());
	}

	/**
	 * 二手闲置发布保存
	 */
	public static void UsedCreate(BaseActivity activity, String userId, String title,
								  List<PublishImgItem> imageItems, String districtId,
								  String price, String pre_price, String old, String parentId, String typeId,
								  String description,String linkMan, String mobile, String identity) {
		Param param = new Param("usedcreate");

		param.add("userid", userId);
		// Only values that StringUtils.isEmpty rejects as empty are encoded. Others are passed
		// through unchanged, so an empty title is sent as "".
		param.add("title", !StringUtils.isEmpty(title) ? Base64.encodeToString(title.getBytes(), Base64.DEFAULT):title);
		param.add("district_id", districtId);
		param.add("price", price);
		param.add("pre_price", pre_price);
		param.add("old", old);
		param.add("parent_id",parentId);
		param.add("type_id",typeId);
		param.add("description",!StringUtils.isEmpty(description) ? Base64.encodeToString(description.getBytes(), Base64.DEFAULT):description);
		param.add("link_man", !StringUtils.isEmpty(linkMan) ? Base64.encodeToString(linkMan.getBytes(), Base64.DEFAULT):linkMan);
		param.add("mobile", mobile);
		param.add("identity",identity);
		// Images are attached only for a non-empty list. Each url and thumb_url is prefixed with
		// SharePaths.sharePath.
		if (imageItems != null && !imageItems.isEmpty()) {
			JSONArray jsonArray = new JSONArray();
			int count=0;
			for (PublishImgItem item : imageItems
					) {
				JSONObject jsonObject=new JSONObject();
				try {
					jsonObject.put("url", SharePaths.sharePath + item.getUrl());
					jsonObject.put("thumb_url", SharePaths.sharePath + item.getThumb_url());
					jsonArray.put(count,jsonObject);
					// count moves only after a successful put, so an item that throws is dropped
					// without leaving a gap in the array.
					count++;
				} catch (JSONException e) {
					e.printStackTrace();
				}


			}
			// Logs the finished image array before it is attached, which lets the sent paths be
			// checked.
			Log.d("images",jsonArray.toString());
			param.add("images",jsonArray);
		}

		activity.sendRemoteProto(589828, param.getParams());
	}

}
