package com.ralnevio.zhihuijia.data.helper;

import android.util.Base64;
import android.util.Log;

import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.location.SharePaths;
import com.ralnevio.zhihuijia.data.forum.PublishImgItem;
import com.ralnevio.zhihuijia.data.house.HouseDetailBean;
import com.ralnevio.zhihuijia.data.house.HouseListItemBean;
import com.ralnevio.zhihuijia.data.house.HouseVillageBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 租房接口请求参数类
 */
public class HouseRequestHelper {

    /**
     * 获取出租房源列表
     *
     * @param activity 上下文对象
     * @param userid   用户ID
     * @param page     请求页数
     * @param maxRent  最高租金
     * @param minRent  最低租金
     * @param room     室
     * @param hall     厅
     * @param identity 出租房屋身份
     * @param type     产权
     * @param district 租房区域
     */
    public static void getHouseList(BaseActivity activity, String userid, int page, String maxRent,
                                    String minRent, String room, String hall, String identity,
                                    String type, String district) {
        Param param = new Param("houselist");
        param.add("userid", userid);
        param.add("page", page);
        // Rent bounds and room filters are passed as strings exactly as given. No check is made
        // here that min_rent does not exceed max_rent.
        param.add("max_rent", maxRent);
        param.add("min_rent", minRent);
        param.add("room", room);
        param.add("hall", hall);
        param.add("identity", identity);
        param.add("type", type);
        param.add("district", district);
        activity.sendRemoteProto(524289, false,
                param.getParams(), HouseListItemBean.class, true);
    }

    /**
     * 获取小区列表
     *
     * @param activity 上下文对象
     * @param keywords 关键字
     * @param page     请求页数
     */
    public static void getVillageList(BaseActivity activity, String keywords, int page) {
        Param param = new Param("villagelist");
        param.add("keyword", keywords);
        param.add("page", page);
        activity.sendRemoteProto(524291, false,
                param.getParams(), HouseVillageBean.class, true);
    }

    /**
     * 发布房源
     *
     * @param activity       上下文对象
     * @param userid         用户ID
     * @param title          标题
     * @param images         图片信息
     * @param village_id     小区ID
     * @param rent           租金
     * @param room           室
     * @param hall           厅
     * @param bathroom       卫生间数量
     * @param description    描述
     * @param rental_mode_bet 押付方式-押
     * @param rental_mode_pay 押付方式-付
     * @param orientation    房屋朝向
     * @param renovation_type 装修类型
     * @param housing_type   户型
     * @param housing_area   面积
     * @param the_floor      层
     * @param highest_floor  总层数
     * @param equipment      设施
     * @param type           产权
     * @param link_man       联系人
     * @param mobile         联系电话
     * @param identity       身份
     * @param rental_type    租房类型
     */
    public static void houseCreate(BaseActivity activity,
                                   String userid, String title, List<PublishImgItem> images,
                                   String village_id, String rent, String room, String hall,
                                   String bathroom, String description, String rental_mode_bet,
                                   String rental_mode_pay, String orientation, String renovation_type,
                                   String housing_type, String housing_area, String the_floor, String highest_floor,
                                   List<String> equipment, String type, String link_man, String mobile,
                                   String identity, String rental_type) {
        Param param = new Param("housecreate");
        param.add("userid", userid);
        // Title, description and link_man are Base64-encoded with DEFAULT flags, which add line
        // breaks; values the check treats as empty are sent as given. The phone number and the
        // numeric fields go out as plain strings.
        param.add("title", StringUtils.isEmpty(title) ? title : Base64
                .encodeToString(title.getBytes(), Base64.DEFAULT));
        param.add("village_id", village_id);
        param.add("rent", rent);
        param.add("room", room);
        param.add("hall", hall);
        param.add("bathroom", bathroom);
        param.add("description", StringUtils.isEmpty(description) ? description : Base64
                .encodeToString(description.getBytes(), Base64.DEFAULT));
        param.add("rental_mode_bet", rental_mode_bet);
        param.add("rental_mode_pay", rental_mode_pay);
        param.add("orientation", orientation);
        param.add("renovation_type", renovation_type);
        param.add("housing_type", housing_type);
        param.add("housing_area", housing_area);
        param.add("the_floor", the_floor);
        param.add("highest_floor", highest_floor);
        param.add("type", type);

        param.add("link_man", StringUtils.isEmpty(link_man) ? link_man : Base64
                .encodeToString(link_man.getBytes(), Base64.DEFAULT));
        param.add("mobile", mobile);
        param.add("identity", identity);
        param.add("rental_type", rental_type);
        if (images != null && !images.isEmpty()) {
            JSONArray array = new JSONArray();
            int index = 0;
            for (PublishImgItem imgItem : images) {
                // Unlike the forum helpers, no image is skipped, and only url and thumb_url are
                // sent, without width or height. A null getUrl() is sent as sharePath followed by
                // the text "null".
                JSONObject obj = new JSONObject();
                try {
                    obj.put("url", SharePaths.sharePath + imgItem.getUrl());
                    obj.put("thumb_url", SharePaths.sharePath + imgItem.getThumb_url());
                    // index moves only after both puts succeed, so an item that throws leaves no
                    // gap in the array.
                    array.put(index, obj);
                    index++;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The full image list, with the share path prefix, is written to the debug log on
            // every publish.
            Log.d("images",array.toString());
            param.add("images", array);
        }
        if (equipment != null && !equipment.isEmpty()) {
            JSONArray array = new JSONArray();
            for(int i = 0; i < equipment.size(); i++){
                try {
                    // Equipment entries keep their list order, so array position i always holds
                    // equipment.get(i).
                    array.put(i,equipment.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            param.add("equipment", array);
        }
        activity.sendRemoteProto(524292,
                param.getParams());
    }

    /**
     * 删除已发布的房源
     *
     * @param activity 上下文对象
     * @param userId   用户ID
     * @param id       房源id
     */
    public static void houseDelete(BaseActivity activity, String userId, String id){
        Param param = new Param("housedelete");
        // The key is "userId" with a capital I, unlike the "userid" in houselist and housecreate.
        param.add("userId", userId);
        param.add("id", id);
        activity.sendRemoteProto(524293,
                param.getParams());
    }


    /**
     * 获取房源详情
     * @param activity 上下文对象
     * @param id       房源ID
     * @param page     翻页
     */
    public static void getHouseDetail(BaseActivity activity, String id, int page){
        Param param = new Param("housedetail");
        param.add("id", id);
        param.add("page", page);
        activity.sendRemoteProto(524290, false,
                param.getParams(), HouseDetailBean.class, true);
    }
}
