/*
 * Holds one delivery address; parser turns a JSON array string into a List of these beans,
 * unchecked-cast to T, and gives null for null, "[]" or "".
 */
package com.ralnevio.zhihuijia.data.takeaway;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.ralnevio.zhihuijia.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class TakeAwayAddressBean extends BaseBean implements Serializable {

    /**
     * Stays false unless the JSON carries an isRange key or other code sets it.
     */
    public boolean isRange = false;//是否配送范围内
    public String address;
    public int address_id;
    public String contact;
    public String detailaddr;
    public String latitude;
    public String longitude;
    public String mobile;
    public String userid;

    @Override
    public <T> T parser(T t) {
        List<TakeAwayAddressBean> list = null;
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String s = t.toString();
            // The anonymous TypeToken subclass keeps the List element type at runtime, so Gson
            // builds TakeAwayAddressBean objects rather than maps.
            list = (List<TakeAwayAddressBean>) GsonUtils.fromJson2(s, new TypeToken<List<TakeAwayAddressBean>>(){}.getType());
        }
        return (T) list;
    }

}
