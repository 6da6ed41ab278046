/*
 * Shows wheel pickers for year, month and day, plus hour and minute when the BIRTHDAY_FLAG_HM
 * extra is positive, and writes the chosen value as text into birthdayTv. initData builds the
 * label arrays (ten years from the current one, months, 24 hours, 60 minutes) and reads an
 * optional starting date. initView then binds the adapters and positions the wheels. Every wheel
 * change goes through onChanged, which records the new index in year, month, day, hour or min and
 * rebuilds the text. A month change also swaps the day list for one of that month's length.
 */
package com.ralnevio.zhihuijia.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.wheelview.adapters.ArrayWheelAdapter;
import com.ralnevio.zhihuijia.view.wheelview.widget.OnWheelChangedListener;
import com.ralnevio.zhihuijia.view.wheelview.widget.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("NewApi")
public class DateTimeSettingActivity extends BaseActivity implements
		OnWheelChangedListener {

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
	private String[] months;
	private String[] years;
	private String[] days;
	private String[] hours;
	private String[] mins;
	/**
	 * These are wheel indexes, not calendar values: year indexes years, while month and day are
	 * zero-based, so month 0 is January and day 0 is the 1st.
	 */
	private int year, month, day;
	/**
	 * Hour and minute indexes equal the displayed values, since both label lists start at 0.
	 */
	private int hour, min;
	private String mData;
	public static final String BIRTHDAY_FLAG = "birthday";
	public static final String BIRTHDAY_FLAG_HM = "isshowhm";
	public static final int BIRTHDAY_CODE = 841;
	private final int DAY_28 = 28;
	private final int DAY_30 = 30;
	private final int DAY_29 = 29;
	private final int DAY_31 = 31;
	/**
	 * Read from BIRTHDAY_FLAG_HM. It defaults to 0, which hides the time wheels.
	 */
	int showHMFlag;

	private boolean compareTime() {
		return true;
	}

	@SuppressLint("SimpleDateFormat")
	private int getDate(String type) {
		SimpleDateFormat format = new SimpleDateFormat(type);
		return Integer
				.parseInt(format.format(new Date(System.currentTimeMillis())));
	}

	/**
	 * Returns the label array for a month of 28 to 31 days; any other count returns null.
	 */
	private String[] getDays(int day) {
		String[] dayslist = null;
		switch (day) {
		case DAY_28:
			dayslist = mContext.getResources().getStringArray(
					R.array.day_of_month_28);
			break;
		case DAY_29:
			dayslist = mContext.getResources().getStringArray(
					R.array.day_of_month_29);
			break;
		case DAY_30:
			dayslist = mContext.getResources().getStringArray(
					R.array.day_of_month_30);
			break;
		case DAY_31:
			dayslist = mContext.getResources().getStringArray(
					R.array.day_of_month_31);
			break;
		default:
			break;
		}
		return dayslist;
	}

	/**
	 * 从Date中获得小时
	 */
	public static int getHour(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c.get(Calendar.HOUR_OF_DAY);
	}

	private String[] getHours() {
		// The index equals the hour, so setCurrentItem(hour) selects it; 7 becomes "07时".
		String[] nHours = new String[24];
		for (int j = 0; j < 24; j++) {
			if (j < 10) {
				nHours[j] = "0" + j + "时";
			} else {
				nHours[j] = j + "时";
			}
		}
		return nHours;
	}

	private String[] getMins() {
		String[] nMins = new String[60];
		for (int j = 0; j < 60; j++) {
			if (j < 10) {
				nMins[j] = "0" + j + "分";
			} else {
				nMins[j] = j + "分";
			}
		}
		return nMins;
	}

	/**
	 * 从Date中获得分钟
	 */
	public static int getMinute(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c.get(Calendar.MINUTE);
	}

	private void initTitleBar() {
		TitleBarFactory.createDatePickerBar(this.mActivity).setRightListener(
				new BirthdaySaveClickListener(this));
	}

	/**
	 * 初始化WheelView
	 */
	private void initView() {

		yearWheelView.setViewAdapter(new ArrayWheelAdapter<String>(this, years));
		monthWheelView.setViewAdapter(new ArrayWheelAdapter<String>(this,
				months));

		// 默认30天
		dayWheelView.setViewAdapter(new ArrayWheelAdapter<String>(this,
				getDays(30)));

		yearWheelView.setAlpha(1.0f);
		monthWheelView.setAlpha(1.0f);
		dayWheelView.setAlpha(1.0f);
		yearWheelView.setVisibleItems(7);
		monthWheelView.setVisibleItems(7);
		dayWheelView.setVisibleItems(7);

		yearWheelView.addChangingListener(this);
		monthWheelView.addChangingListener(this);
		dayWheelView.addChangingListener(this);

		// mData is never null here because initData falls back to "".
		if (!mData.isEmpty()) {
			// 格式：2012-05-20
			String[] data = mData.split("-");
			String y = data[0];
			// A year outside the ten listed leaves the year wheel where it was.
			for (int i = 0; i < years.length; i++) {
				if (years[i].equals(y)) {
					yearWheelView.setCurrentItem(i);
					break;
				}
			}
			// Example: "2012-05-20" selects month index 4 and day index 19.
			monthWheelView.setCurrentItem(Integer.valueOf(data[1]) - 1);
			dayWheelView.setCurrentItem(Integer.valueOf(data[2]) - 1);
		} else {
			// Index 0 is the current year, the first entry built in initData.
			yearWheelView.setCurrentItem(0);

			// 获取当前月份
			monthWheelView.setCurrentItem(getDate("MM") - 1);

			// 获取当前日期
			dayWheelView.setCurrentItem(getDate("dd") - 1);
		}

		if (showHMFlag > 0) {
			hourWheelView.setVisibility(View.VISIBLE);
			minWheelView.setVisibility(View.VISIBLE);
			hourWheelView.addChangingListener(this);
			minWheelView.addChangingListener(this);

			hourWheelView.setViewAdapter(new ArrayWheelAdapter<String>(this,
					hours));
			minWheelView.setViewAdapter(new ArrayWheelAdapter<String>(this,
					mins));

			hourWheelView.setAlpha(1.0f);
			minWheelView.setAlpha(1.0f);
			hourWheelView.setVisibleItems(7);
			minWheelView.setVisibleItems(7);
			// The hour and minute wheels start at the present time, whatever mData holds.
			hourWheelView.setCurrentItem(getHour(new Date()));
			minWheelView.setCurrentItem(getMinute(new Date()));

		} else {
			hourWheelView.setVisibility(View.GONE);
			minWheelView.setVisibility(View.GONE);

		}
	}

	private String nowYear() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy");
		return format.format(new java.util.Date());
	}

	/**
	 * 更新生日显示----设置只显示日期信息
	 */
	private void updateDate(String y, int m, int d) {
		StringBuilder strBD = new StringBuilder();
		strBD.append(y).append("-");
		// m is a zero-based index, so m up to 8 covers months 1 to 9, which get a leading zero.
		// For example, m=4 gives "05" and d=19 gives "20".
		if (m <= 8) {
			strBD.append("0" + (m + 1));
		} else {
			strBD.append((m + 1));
		}
		strBD.append("-");
		if (d <= 8) {
			strBD.append("0" + (d + 1));
		} else {
			strBD.append((d + 1));
		}
		birthdayTv.setText(strBD.toString());
	}

	/**
	 * 更新生日显示----设置显示日期时间
	 */
	private void updateDate(String y, int m, int d, int h, int mm) {
		StringBuilder strBD = new StringBuilder();
		strBD.append(y).append("-");
		if (m <= 8) {
			strBD.append("0" + (m + 1));
		} else {
			strBD.append((m + 1));
		}
		strBD.append("-");
		if (d <= 8) {
			strBD.append("0" + (d + 1));
		} else {
			strBD.append((d + 1));
		}

		strBD.append(" ");
		// Unlike month and day, h and mm are already the shown values and are padded directly, so
		// h=7 gives "07".
		if (h < 10) {
			strBD.append("0" + h);
		} else {
			strBD.append(h);
		}

		strBD.append(":");
		if (mm < 10) {
			strBD.append("0" + mm);
		} else {
			strBD.append(mm);
		}

		birthdayTv.setText(strBD.toString());
	}

	private void updateDays(int nowMonth) {
		days = null;
		// nowMonth is the month wheel index, which lines up with Calendar's zero-based constants,
		// so FEBRUARY is index 1.
		switch (nowMonth) {
		case Calendar.FEBRUARY:
			// February gets 29 days when the current year from getDate, not the wheel's year, is
			// divisible by 4.
			if ((getDate("yyyy")) % 4 == 0) {
				days = getDays(DAY_29);
			} else {
				days = getDays(DAY_28);
			}
			break;
		case Calendar.APRIL:
		case Calendar.JUNE:
		case Calendar.SEPTEMBER:
		case Calendar.NOVEMBER:
			days = getDays(DAY_30);
			break;
		default:
			days = getDays(DAY_31);
			break;
		}
	}

	/**
	 * 将日期格式的字符串转成时间戳
	 */
	public long getTimestamp(String date) {
		SimpleDateFormat format = new SimpleDateFormat(
				getString(R.string.public_date_format));
		long stamp = 0;
		try {
			// On a ParseException the stack trace is printed and 0 is returned.
			stamp = format.parse(date).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return stamp;
	}

	@Override
	public void initData() {
		super.initData();
		initTitleBar();

		if (getIntent().getExtras() != null) {
			// An absent date becomes "", which initView takes as "start at today".
			mData = getIntent().getExtras().getString(BIRTHDAY_FLAG, "");
			showHMFlag = getIntent().getExtras().getInt(BIRTHDAY_FLAG_HM);
		} else {
			mData = "";
		}

		// 初始化月份数据
		months = getResources().getStringArray(R.array.public_month);

		// 获取今年
		int mYear = Integer.valueOf(nowYear());
		// 初始化年份数据，10年
		years = new String[10];
		// If the current year is Y, the list holds Y through Y+9.
		for (int i = 0; i < years.length; i++) {
			years[i] = String.valueOf((mYear + i));
		}

		// 获取小时数据
		hours = getHours();

		// 获取分钟数据
		mins = getMins();

	}

	@Override
	public void initWidget() {
		super.initWidget();
		initView();

	}

	@Override
	public void onChanged(WheelView mWheelView, int oldValue, int newValue) {
		int id = mWheelView.getId();
		switch (id) {
		case R.id.wheelview_year:
			year = newValue;
			// When the time wheels are hidden, the shorter form without hour and minute is
			// written.
			if (showHMFlag > 0) {
				updateDate(years[year], month, day, hour, min);
			} else {
				updateDate(years[year], month, day);
			}
			break;
		case R.id.wheelview_month:
			month = newValue;
			updateDays(newValue);
			// The day adapter is replaced on every month change so the wheel only offers that
			// month's days.
			dayWheelView.setViewAdapter(new ArrayWheelAdapter<String>(this,
					days));
			// 若选择的日期超出月份，则设置当前为当月的最后一天
			if (day >= days.length) {
				dayWheelView.setCurrentItem(days.length - 1);
			} else {
				dayWheelView.setCurrentItem(day);
			}

			if (showHMFlag > 0) {
				updateDate(years[year], month, day, hour, min);
			} else {
				updateDate(years[year], month, day);
			}
			break;
		case R.id.wheelview_day:
			day = newValue;
			if (showHMFlag > 0) {
				updateDate(years[year], month, day, hour, min);
			} else {
				updateDate(years[year], month, day);
			}
			break;

		case R.id.wheelview_hour:
			hour = newValue;
			// Hour and minute changes always use the long form, since these wheels only get
			// listeners when they are shown.
			updateDate(years[year], month, day, hour, min);
			break;

		case R.id.wheelview_min:
			min = newValue;
			updateDate(years[year], month, day, hour, min);
			break;
		}

	}

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_datetime_setting);
	}

}
