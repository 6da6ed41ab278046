/*
 * Handles a tap on one attribute value view on the product details screen. It records the chosen
 * value in the activity's checkAttrMap under the attribute's id, highlights the tapped view and
 * greys out the other value views of that attribute. setAttrIndex, setAttrNodes and setSubIndex
 * must all be called before the listener fires, because onClick reads those fields without
 * checking them.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.data.find.AttrNodeEntity;

import java.util.List;

class AttrItemClickListener implements View.OnClickListener {
	final ProdDetailsActivity activity;
	private int attrIndex;
	private List<AttrNodeEntity> attrNodes;
	private int subIndex;

	public AttrItemClickListener(ProdDetailsActivity activity) {
		this.activity = activity;
	}

	public void setAttrIndex(int attrIndex) {
		this.attrIndex = attrIndex;
	}

	public void setAttrNodes(List<AttrNodeEntity> attrNodes) {
		this.attrNodes = attrNodes;
	}

	public void setSubIndex(int subIndex) {
		this.subIndex = subIndex;
	}

	@Override
	public void onClick(View v) {
		// The map key is the attribute id, so picking another value of the same attribute replaces
		// the earlier choice instead of adding an entry.
		activity.checkAttrMap.put(attrNodes.get(attrIndex).getId(), attrNodes.get(attrIndex).getSub()
				.get(subIndex));// 先选择值，在根据值判断
		v.setBackgroundResource(R.drawable.cs_yellow_round_pressed);
		((TextView) v).setTextColor(activity.getResources().getColor(R.color.white));
		List<TextView> tvlTextViews = activity.attrAllTvMap.get(attrNodes.get(attrIndex).getId());

		// The views in attrAllTvMap are taken to be in the same order as getSub(), so index
		// subIndex is the tapped view and is skipped.
		for (int i = 0; i < tvlTextViews.size(); i++) {
			if (i != subIndex) {// 选中之外的都不选中
				tvlTextViews.get(i).setBackgroundResource(R.drawable.cs_black_round_normal);
				tvlTextViews.get(i).setTextColor(activity.getResources().getColor(R.color.gray_71));
			}

		}
		// ---------------------选中条件下的数据修改-----------------
		if (activity.isFirstSelect) {
			activity.isFirstSelect = false;

		}
		// ---------------------选中条件下的数据修改------------------
	}
}
