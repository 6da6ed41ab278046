/*
 * Returns the tapped district to the caller under DISTRICT_OBJ with result code DISTRICT_FLAG,
 * then closes the chooser.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 选中地区后返回二手发布页
 */
class DistrictItemClickListener implements AdapterView.OnItemClickListener {

    final UsedpublishChooseActivity activity;

    DistrictItemClickListener(UsedpublishChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The list position is used directly as an index into districtList, so rows must match the
        // list one to one.
        intent.putExtra(UsedpublishChooseActivity.DISTRICT_OBJ, activity.districtList.get(position));
        activity.setResult(UsedpublishChooseActivity.DISTRICT_FLAG, intent);
        activity.finish();
    }
}
