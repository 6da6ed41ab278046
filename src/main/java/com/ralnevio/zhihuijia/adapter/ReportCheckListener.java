/*
 * Makes report-type selection exclusive. On a click it checks each entry whose type equals the
 * clicked one, unchecks the rest, and redraws the list.
 */
package com.ralnevio.zhihuijia.adapter;

import android.view.View;

import com.ralnevio.zhihuijia.data.entity.ReportTypeEntity;

import java.util.List;

class ReportCheckListener implements View.OnClickListener {

	final ReportTypeAdapter adapter;

	ReportCheckListener(ReportTypeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The tag is the entity set in bindView. Entries that share the clicked type all end up
		// checked.
		ReportTypeEntity entity = (ReportTypeEntity) v.getTag();
		List<ReportTypeEntity> list = adapter.getItems();
		for (ReportTypeEntity reportTypeEntity : list) {
			if (entity.getType() == reportTypeEntity.getType()) {
				reportTypeEntity.setIscheck(true);
			} else {
				reportTypeEntity.setIscheck(false);
			}
		}
		adapter.notifyDataSetChanged();
	}
}
