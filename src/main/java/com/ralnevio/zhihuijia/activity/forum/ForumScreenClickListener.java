/*
 * Click handler for the forum tab row: each of the four tabs sets a select type from 1 to 4 on the
 * activity, and the filter tab also opens the condition popup.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.view.View;

import com.ralnevio.zhihuijia.R;

 class ForumScreenClickListener implements View.OnClickListener{

    final ForumPostMainActivity activity;

    ForumScreenClickListener(ForumPostMainActivity activity){
     super();
     this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here fall out of the switch with no action.
        switch(view.getId()){
            case R.id.rlayout_newest:
                activity.setSelectType(1);
                break;
            case R.id.rlayout_red:
                activity.setSelectType(2);
                break;
            case R.id.rlayout_essence://精华
                activity.setSelectType(3);
                break;
            case R.id.rlayout_screen://筛选
                activity.setSelectType(4);
                // The popup anchors under postTypeLayout while that bar is VISIBLE and under
                // viewHead1 otherwise.
                if(activity.postTypeLayout.getVisibility()==View.VISIBLE)
                	activity.conditionPop.showAsDropDown(activity.postTypeLayout);
                else
                	activity.conditionPop.showAsDropDown(activity.viewHead1);
                break;

        }
    }
}
