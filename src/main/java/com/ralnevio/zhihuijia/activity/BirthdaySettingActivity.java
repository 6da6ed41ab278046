/*
 * A birthday picker made of year, month and day wheels, where the hour and minute wheels of the
 * shared layout are hidden. It starts from an incoming "yyyy-MM-dd" string or today's date. The
 * year and month wheels rebuild the day list for that month and clamp the chosen day, and every
 * change rewrites the preview text. Wheel positions are kept as zero-based indices in year, month
 * and day, and compareTime checks the result against the current moment.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.wheelview.adapters.ArrayWheelAdapter;
import com.ralnevio.zhihuijia.view.wheelview.widget.OnWheelChangedListener;
import com.ralnevio.zhihuijia.view.wheelview.widget.WheelView;

import java.util.Calendar;

/**
 * 个人资料：生日设置，返回时把所选日期带回（不能晚于今天）
 */
public class BirthdaySettingActivity extends BaseActivity implements OnWheelChangedListener {

    @BindView(id = R.id.wheelview_year)
    private WheelView yearWheelView;
    @BindView(id = R.id.wheelview_month)
    private WheelView monthWheelView;
    @BindView(id = R.id.wheelview_day)
    private WheelView dayWheelView;
    @BindView(id = R.id.wheelview_hour)
    private WheelView hourWheelView;
    @BindView(id = R.id.wheelview_min)
    private WheelView minWheelView;

    @BindView(id = R.id.birthday_tv)
    TextView birthdayTv;

    public static final String BIRTHDAY_FLAG = "birthday";
    public static final int BIRTHDAY_CODE = 841;
    /** 可选的年数 */
    private static final int YEAR_COUNT = 100;

    private String[] years;
    private String[] months;
    private String[] days;
    /**
     * All three values are zero-based indices: year into years, month 0–11, day 0–30.
     */
    private int year, month, day;
    private String mData;

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_datetime_setting);
    }

    @Override
    public void initData() {
        super.initData();
        TitleBarFactory.createPersonBirthdayBar(mActivity).setBackListener(new BirthdaySaveListener(this));
        mData = getIntent().getStringExtra(BIRTHDAY_FLAG);
        if (mData == null) {
            mData = "";
        }
        months = getResources().getStringArray(R.array.public_month);
        // 从今年往前 100 年
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        years = new String[YEAR_COUNT];
        for (int i = 0; i < YEAR_COUNT; i++) {
            // With current year Y, index i holds Y-99+i, so years[0] is Y-99 and years[99] is Y;
            // the last entry is always the current year.
            years[i] = String.valueOf(nowYear - YEAR_COUNT + 1 + i);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        hourWheelView.setVisibility(View.GONE);
        minWheelView.setVisibility(View.GONE);

        yearWheelView.setViewAdapter(new ArrayWheelAdapter<String>(this, years));
        monthWheelView.setViewAdapter(new ArrayWheelAdapter<String>(this, months));
        yearWheelView.setVisibleItems(7);
        monthWheelView.setVisibleItems(7);
        dayWheelView.setVisibleItems(7);

        // 格式：2012-05-20，没有时默认今年
        year = years.length - 1;
        Calendar now = Calendar.getInstance();
        month = now.get(Calendar.MONTH);
        day = now.get(Calendar.DAY_OF_MONTH) - 1;
        String[] data = mData.split("-");
        // Anything not split into exactly three parts keeps today's values. An unknown year keeps
        // the current year. A parse error keeps the values set so far: for example, a bad day part
        // after a good month leaves the day at today.
        if (data.length == 3) {
            try {
                for (int i = 0; i < years.length; i++) {
                    if (years[i].equals(data[0])) {
                        year = i;
                        break;
                    }
                }
                // A middle part of "05" gives month index 4, and a last part of "20" gives day
                // index 19.
                month = Integer.parseInt(data[1].trim()) - 1;
                day = Integer.parseInt(data[2].trim()) - 1;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        updateDays();
        dayWheelView.setViewAdapter(new ArrayWheelAdapter<String>(this, days));
        // The day is clamped after the real day count is known, so a stored day 31 in a 30-day
        // month becomes index 29.
        if (day >= days.length) {
            day = days.length - 1;
        }
        yearWheelView.setCurrentItem(year);
        monthWheelView.setCurrentItem(month);
        dayWheelView.setCurrentItem(day);
        updateDate();

        yearWheelView.addChangingListener(this);
        monthWheelView.addChangingListener(this);
        dayWheelView.addChangingListener(this);
    }

    /** 当前年月的天数列表 */
    private void updateDays() {
        Calendar c = Calendar.getInstance();
        // clear() wipes the time fields, and the date is set to the 1st, so getActualMaximum
        // reports the length of exactly that month.
        c.clear();
        c.set(Integer.parseInt(years[year]), month, 1);
        // February in a leap year gives 29 and selects the 29-day array. Any value other than 28,
        // 29 or 30 falls to the 31-day array.
        switch (c.getActualMaximum(Calendar.DAY_OF_MONTH)) {
        case 28:
            days = getResources().getStringArray(R.array.day_of_month_28);
            break;
        case 29:
            days = getResources().getStringArray(R.array.day_of_month_29);
            break;
        case 30:
            days = getResources().getStringArray(R.array.day_of_month_30);
            break;
        default:
            days = getResources().getStringArray(R.array.day_of_month_31);
            break;
        }
    }

    /** 更新生日显示 */
    private void updateDate() {
        // For indices month 4 and day 19, the text reads "Y-05-20", with both numbers zero-padded
        // to two digits.
        birthdayTv.setText(String.format("%s-%02d-%02d", years[year], month + 1, day + 1));
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        switch (wheel.getId()) {
        case R.id.wheelview_year:
        case R.id.wheelview_month:
            if (wheel.getId() == R.id.wheelview_year) {
                year = newValue;
            } else {
                month = newValue;
            }
            // The day adapter is rebuilt on every year or month change because the month length
            // can change, for example February switching between 28 and 29 days.
            updateDays();
            dayWheelView.setViewAdapter(new ArrayWheelAdapter<String>(this, days));
            // 超出当月天数时取当月最后一天
            if (day >= days.length) {
                day = days.length - 1;
            }
            dayWheelView.setCurrentItem(day);
            break;
        case R.id.wheelview_day:
            day = newValue;
            break;
        default:
            break;
        }
        updateDate();
    }

    /**
     * 生日不能晚于今天
     */
    final boolean compareTime() {
        Calendar birthday = Calendar.getInstance();
        birthday.clear();
        // The birthday is taken at midnight of the chosen day, so today itself is before now and
        // passes; only a later day fails and shows the toast.
        birthday.set(Integer.parseInt(years[year]), month, day + 1);
        if (birthday.after(Calendar.getInstance())) {
            ViewInject.toast(getString(R.string.exception_toast_birthday_after_today));
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key goes through the same BirthdaySaveListener as the title-bar back
            // button, with a null view, and the key is consumed so the default back handling does
            // not run.
            new BirthdaySaveListener(this).onTitleBarClick(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
