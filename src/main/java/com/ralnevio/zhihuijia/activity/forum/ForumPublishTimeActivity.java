package com.ralnevio.zhihuijia.activity.forum;

import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.DateTimeSettingActivity;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

/**
 * 发布活动时选择时间，同 DateTimeSettingActivity，确定后返回选中的时间
 */
public class ForumPublishTimeActivity extends DateTimeSettingActivity {

    /** 选中的时间 */
    TextView birthdayTv;

    @Override
    public void initWidget() {
        super.initWidget();
        birthdayTv = (TextView) findViewById(R.id.birthday_tv);
        TitleBarFactory.createDatePickerBar(this).setBackListener(new PublishTimeTitleListener(this));
    }

    /** 选中的时间是否可用 */
    final boolean compareTime() {
        return birthdayTv.getText().length() > 0;
    }
}
