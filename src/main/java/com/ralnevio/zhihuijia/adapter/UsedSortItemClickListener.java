/*
 * Handles a tap on one sub-category in a sort grid. When that entry exists and has a non-empty id,
 * it starts UsedListActivity with an int pair of parent id and id under the extra key
 * "intent.parentId".
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.activity.UsedListActivity;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.home.AppUsedSortEntity;

class UsedSortItemClickListener implements AdapterView.OnItemClickListener {
	
	final AppUsedSortEntity sortEntity;
	final SortListAdapter outerAdapter;
	
	UsedSortItemClickListener(SortListAdapter outerAdapter, AppUsedSortEntity sortEntity) {
		this.outerAdapter = outerAdapter;
		this.sortEntity = sortEntity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A null entry or an empty id makes the tap do nothing.
		if(sortEntity.getSub().get(position) != null&&!StringUtils.isEmpty(sortEntity.getSub().get(position).getId())){
			// Both strings are parsed as integers, e.g. parent_id "3" and id "12" give {3, 12}.
			// Text that is not numeric throws NumberFormatException.
			int[] parentId = new int[] { Integer.valueOf(sortEntity.getSub().get(position).getParent_id()), Integer.valueOf(sortEntity.getSub().get(position).getId()) };
			Intent intent = new Intent(outerAdapter.context, UsedListActivity.class);
			intent.putExtra("intent.parentId", parentId);
			outerAdapter.context.startActivity(intent);
		}
	}
}
