package com.ralnevio.zhihuijia.shop;


import android.widget.HeaderViewListAdapter;
import android.widget.ListView;


/** 检查应用发出的参数 */
final class ApiServerAssert {

    private ApiServerAssert() {
    }

    /** 列表的数据行数（下拉列表带一个表头行，不算在内） */
    static int rows(ListView lv) {
        // Throws ClassCastException unless the list wraps its adapter for header or footer views.
        return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount();
    }
}
