/*
 * When the selected amount changes, copies the money value of that position's entry in
 * mMoneyEntityList into payMoney.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.adapter.OnPositionChangeListener;

class RechargeMoneySelectListener implements OnPositionChangeListener {
	final MyMoneyRechargeActivity activity;
	RechargeMoneySelectListener(MyMoneyRechargeActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onPositionChanged(int position) {
		activity.payMoney = activity.mMoneyEntityList.get(position).money;
	}

}
