/*
 * Stores the tapped payment type position in mPaySelectPosition and passes that same value to the
 * adapter, so the adapter's selection matches the activity's field.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;
import android.widget.AdapterView;

class PayTypeItemClickListener implements AdapterView.OnItemClickListener{
	 final  MyMoneyRechargeActivity activity;
	
	PayTypeItemClickListener(MyMoneyRechargeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.mPaySelectPosition=position;
		activity.mOrderPayTypeAdapter.setSelectedPosition(activity.mPaySelectPosition);
	}

}
