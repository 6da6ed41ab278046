/*
 * Maps the checked radio button on the exchange screen onto MyMoneyExchangeActivity.changeType;
 * nothing else happens on the switch.
 */
package com.ralnevio.zhihuijia.activity;

import android.widget.RadioGroup;

import com.ralnevio.zhihuijia.R;

class ExchangeTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final MyMoneyExchangeActivity activity;

    ExchangeTypeCheckedListener(MyMoneyExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // jfen_to_money_rb gives 0 and money_to_jfen_rb gives 1. Any other id keeps the previous
        // value.
        switch (checkId) {
            case R.id.jfen_to_money_rb:
                activity.changeType = 0;
                break;
            case R.id.money_to_jfen_rb:
                activity.changeType = 1;
                break;
            default:
                break;
        }
    }
}
