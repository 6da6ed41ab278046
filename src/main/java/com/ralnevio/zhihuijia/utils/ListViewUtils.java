/*
 * Sets a ListView's height to the sum of its measured rows plus the dividers between them.
 */
package com.ralnevio.zhihuijia.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils {

	/**
	 * 根据所有子项的高度设置ListView高度
	 */
	public static void setListViewHeight(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null)
			return;

		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);

			// A 0 spec is MeasureSpec.UNSPECIFIED, so each row reports its natural size.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// One divider between each pair of rows: three 40 px rows with 2 px dividers give 124 px.
		params.height = (totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1)));
		listView.setLayoutParams(params);
	}

}
