/*
 * Parses a JSON object string into a bean holding three lists, exposed through read-only getters;
 * parser falls back to a new empty instance for null, "[]" or "" input instead of returning null.
 */
package com.ralnevio.zhihuijia.data.takeaway;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.ralnevio.zhihuijia.utils.GsonUtils;

import java.io.Serializable;
import java.util.List;

public class MarketProdListBean extends BaseBean implements Serializable {


    private List<MarketCartEntity> c;
    private List<TakeawayShopProdBean> p;
    private List<MarketTypeEntity> t;

    public List<MarketCartEntity> getC() {
        return c;
    }

    public List<TakeawayShopProdBean> getP() {
        return p;
    }

    public List<MarketTypeEntity> getT() {
        return t;
    }

    @Override
    public <T> T parser(T t) {
        // Example: input "[]" takes the second branch and yields a new MarketProdListBean whose c,
        // p and t are all null.
        return t != null && !t.equals("[]") && !t.equals("") ? (T) GsonUtils.fromJson3(t.toString(), MarketProdListBean.class) : (T) new MarketProdListBean();
    }
}
