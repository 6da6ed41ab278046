/*
 * Looks up child views by id and caches them in a SparseArray kept as the root view's tag, so
 * repeat lookups skip findViewById.
 */
package com.ralnevio.zhihuijia.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * 视图工具类
 */
public class ViewUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View root, int id) {

        View view;

        // The root's tag must be unset or already this cache; a tag of another type fails the
        // cast.
        SparseArray<View> map = (SparseArray<View>)root.getTag();
        if(null == map){
            map = new SparseArray<View>();
            root.setTag(map);
            view = root.findViewById(id);
            map.put(id, view);
        }
        else {
            view = map.get(id);
            if (view == null) {
                view = root.findViewById(id);
                map.put(id, view);
            }
        }
        return (T)view;
    }

}
