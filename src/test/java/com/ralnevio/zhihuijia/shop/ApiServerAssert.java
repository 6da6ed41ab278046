package com.ralnevio.zhihuijia.shop;

import static org.junit.Assert.assertEquals;

import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.ralnevio.zhihuijia.stubs.ApiServer;

/** 检查应用发出的参数 */
final class ApiServerAssert {

    private ApiServerAssert() {
    }

    /** 依次比对 名, 值, 名, 值... */
    static void params(ApiServer.Request request, String... nameValues) {
        for (int i = 0; i < nameValues.length; i += 2) {
            assertEquals(nameValues[i], nameValues[i + 1], request.param(nameValues[i]));
        }
    }

    /** 列表的数据行数（下拉列表带一个表头行，不算在内） */
    static int rows(ListView lv) {
        return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount();
    }
}
