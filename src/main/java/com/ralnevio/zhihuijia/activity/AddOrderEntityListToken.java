/*
 * Subclasses Gson's TypeToken so that List<AddOrderEntity> keeps its element type at runtime for
 * Gson parsing.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.data.find.AddOrderEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AddOrderEntityListToken extends TypeToken<List<AddOrderEntity>> {

    final OrderSubmitActivity activity;

    AddOrderEntityListToken(OrderSubmitActivity activity) {
        this.activity = activity;
    }
}
