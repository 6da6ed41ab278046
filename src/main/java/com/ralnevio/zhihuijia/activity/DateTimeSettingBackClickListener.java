package com.ralnevio.zhihuijia.activity;

/**
 * 选择日期页“确定”，同 BirthdaySaveClickListener
 */
class DateTimeSettingBackClickListener extends BirthdaySaveClickListener {

    DateTimeSettingBackClickListener(DateTimeSettingActivity activity) {
        super(activity);
    }
}
