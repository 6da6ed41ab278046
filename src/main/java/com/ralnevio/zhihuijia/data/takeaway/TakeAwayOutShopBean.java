/*
 * Describes a takeaway shop with contact, location, fees, hours, scores and counts, plus nested
 * deduct, give and return lists. parser accepts two shapes: a string starting with "[{" becomes a
 * List of shops and one starting with "{" becomes a single shop. Anything else, including null,
 * "[]" or "", yields null.
 */
package com.ralnevio.zhihuijia.data.takeaway;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.ralnevio.zhihuijia.utils.GsonUtils;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：外卖商家实体类
 *
 */
public class TakeAwayOutShopBean extends BaseBean implements Serializable {
    public int id;
    public int isClose;//0 正常  1 打烊
    public String name;
    public String picture;
    public String telephone;
    public String address;
    public String notice;
    public String latitude;
    public String longitude;
    public double shipping_fee;
    public int invoice;
    public String shipping_scope;
    public double least_money;

    public String from_time;
    public String to_time;

    public String certpicture;
    public float score;
    public float transit_score;
    public float quality_score;
    public String transit_time;
    public String avg_transit_time;
    public int sale_count;
    public int prod_count;


    public List<DeductEntity> deduct;

    public class ReturnEntity implements Serializable {
        public double money;
        public double cost;
        public double max_money;
    }

    public class DeductEntity implements Serializable {
        public double money;
        public double cost;
    }

    /**
     * Gson fills this field from the JSON key "give" rather than from the field name.
     */
    @SerializedName("give")
    public List<GiveEntity> giveEntity;

    public class GiveEntity implements Serializable {
        public int id;
        public String name;
        public double cost;
        public int count;
    }

    @SerializedName("return")
    public List<ReturnEntity> returnEntity;

    @Override
    public <T> T parser(T t) {
        Object obj = null;
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String s = t.toString();
            if (s.startsWith("[{")) {
                obj = GsonUtils.fromJson2(s, new TypeToken<List<TakeAwayOutShopBean>>(){}.getType());
            }else if (s.startsWith("{")) {
                obj = GsonUtils.fromJson3(s, TakeAwayOutShopBean.class);
            }
        }
        // The runtime type depends on the input shape, List<TakeAwayOutShopBean> or
        // TakeAwayOutShopBean, and both are unchecked-cast to T, so a mismatched cast fails only
        // at the caller.
        return (T) obj;
    }
}
