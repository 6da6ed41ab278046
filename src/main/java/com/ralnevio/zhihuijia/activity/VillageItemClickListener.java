package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 选中小区后返回发布页
 */
class VillageItemClickListener implements AdapterView.OnItemClickListener {

    final HouseVillageActivity activity;

    VillageItemClickListener(HouseVillageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra(HouseVillageActivity.VILLAGE_OBJ, activity.villageList.get(position));
        activity.setResult(HouseVillageActivity.VILLAGE_FLAG, intent);
        activity.finish();
    }
}
