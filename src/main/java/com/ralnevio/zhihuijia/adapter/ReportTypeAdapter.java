/*
 * Shows report types as checkboxes whose checked state is always rebound from each entity's flag.
 */
package com.ralnevio.zhihuijia.adapter;

import android.widget.AbsListView;
import android.widget.CheckBox;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;
import com.ralnevio.zhihuijia.data.entity.ReportTypeEntity;

import java.util.List;

public class ReportTypeAdapter extends BaseListAdapter<ReportTypeEntity> {

	public ReportTypeAdapter(AbsListView listView, List<ReportTypeEntity> list) {
		super(listView, list, R.layout.csl_report_grid_item);
	}

	@Override
	public void bindView(ListViewHolder holder, ReportTypeEntity data,
			boolean isScrolling) {
		CheckBox box = (CheckBox) holder.getView(R.id.reprot_gride_item_check_iv);
		box.setText(data.getTitle());
		// The checked state is rebound from the model. After a click toggles the box, the
		// listener's model update and redraw decide its final state, so clicking a checked box
		// leaves it checked.
		box.setChecked(data.isIscheck());
		box.setTag(data);
		box.setOnClickListener(new ReportCheckListener(this));
	}

}
