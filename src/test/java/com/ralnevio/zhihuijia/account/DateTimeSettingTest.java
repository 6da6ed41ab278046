/*
 * Opens the date-time picker with isshowhm set to 1, so the hour and minute wheels appear. The
 * tests set wheel positions with setCurrentItem and check the text in birthday_tv. The first test
 * also confirms and checks the result code and the birthday extra. The second turns the day last
 * and checks the chosen time is kept.
 */
package com.ralnevio.zhihuijia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.DateTimeSettingActivity;
import com.ralnevio.zhihuijia.view.wheelview.widget.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** 选择日期时间：发布活动选时间时打开的页面，转动日期与时分后“确定”带回所选 */
public class DateTimeSettingTest extends MineCase {

    /**
     * item is a wheel index, not the value shown.
     */
    private void turn(DateTimeSettingActivity screen, int wheel, int item) {
        ((WheelView) screen.findViewById(wheel)).setCurrentItem(item);
    }

    // 与发布活动“活动时间”所建的 Intent 相同
    private DateTimeSettingActivity openWithTime() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DateTimeSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("isshowhm", 1);
        intent.putExtras(bundle);
        return launch(DateTimeSettingActivity.class, intent);
    }

    @Test
    public void returnsTheChosenDateAndTime() throws Exception {
        DateTimeSettingActivity screen = openWithTime();
        assertTrue(shown(screen.findViewById(R.id.wheelview_hour)));

        // Indices map to values: year 1 is the next year, month 4 is May, day 19 is the 20th, and
        // hour 9 gives 09; with minute 30 that makes "-05-20 09:30".
        turn(screen, R.id.wheelview_year, 1);
        turn(screen, R.id.wheelview_month, 4);
        turn(screen, R.id.wheelview_day, 19);
        turn(screen, R.id.wheelview_hour, 9);
        // 分钟轮先转到 29 再到 30：无论此刻是几分，最后一转都会刷新显示
        turn(screen, R.id.wheelview_min, 29);
        turn(screen, R.id.wheelview_min, 30);
        // The year is computed when the test runs, so the expectation follows the clock.
        String chosen = (Calendar.getInstance().get(Calendar.YEAR) + 1) + "-05-20 09:30";
        assertEquals(chosen, text(screen, R.id.birthday_tv));

        // After this the screen must finish with BIRTHDAY_CODE and carry the same string under
        // "birthday".
        titleRight(screen);
        assertTrue(screen.isFinishing());
        assertEquals(DateTimeSettingActivity.BIRTHDAY_CODE, shadowOf(screen).getResultCode());
        assertEquals(chosen, shadowOf(screen).getResultIntent().getStringExtra("birthday"));
    }

    @Test
    public void keepsTheChosenTimeWhenTheDayTurnsLast() throws Exception {
        DateTimeSettingActivity screen = openWithTime();
        turn(screen, R.id.wheelview_hour, 9);
        turn(screen, R.id.wheelview_min, 29);
        turn(screen, R.id.wheelview_min, 30);
        // Turning to 18 and then 19 guarantees the last turn is a change, whatever day was showing
        // at first.
        turn(screen, R.id.wheelview_day, 18);
        turn(screen, R.id.wheelview_day, 19);
        // Only the end of the text is checked, because the year and month are left at their
        // starting positions.
        assertTrue(text(screen, R.id.birthday_tv).endsWith("-20 09:30"));
    }
}
