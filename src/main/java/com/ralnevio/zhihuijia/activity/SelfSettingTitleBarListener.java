package com.ralnevio.zhihuijia.activity;

/**
 * 个人资料页标题栏“保存”，同 SelfSettingSaveClickListener
 */
class SelfSettingTitleBarListener extends SelfSettingSaveClickListener {

    SelfSettingTitleBarListener(MineSelfSettingActivity activity) {
        super(activity);
    }
}
