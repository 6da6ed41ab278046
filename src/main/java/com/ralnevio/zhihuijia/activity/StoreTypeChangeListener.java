/*
 * Keeps the activity's mTpye in step with the store-type radio group: 0 for the shop option, 1 for
 * the takeaway option.
 */
package com.ralnevio.zhihuijia.activity;

import android.widget.RadioGroup;

import com.ralnevio.zhihuijia.R;

class StoreTypeChangeListener implements RadioGroup.OnCheckedChangeListener {

	final StoreEnterActivity activity;

	StoreTypeChangeListener(StoreEnterActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Switches on the group's current checked id, not the checkedId argument; any other id
		// leaves mTpye as it was.
		switch (group.getCheckedRadioButtonId()) {
            case R.id.type_publish_shope:
            	activity.mTpye=0;
                break;
            case R.id.type_takeaway:
            	activity.mTpye=1;
                break;
            default:
                break;
        }
	}
	
}
