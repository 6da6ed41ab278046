/*
 * Gson type token that carries the generic type List<BuyNoBean>, so getType() lets
 * LuckyNumberHandler parse a JSON array into that list.
 */
package com.ralnevio.zhihuijia.view.dialog;

import com.ralnevio.zhihuijia.data.BuyNoBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class BuyNoListType extends TypeToken<List<BuyNoBean>>
{
    final LuckyNumberHandler outer;

    BuyNoListType(LuckyNumberHandler th)
    {
        outer = th;
    }
}
