/*
 * Turns server time text or Unix timestamps into Date values, then formats, compares and measures
 * them against the clock for delivery slots, payment timeouts, deadlines and opening hours. Text
 * is resolved by parse, which tries a 9 to 13 digit timestamp and then each DATE_PATTERNS entry
 * through parseStrict; deadline methods use parseEnd, which stretches a bare date to its last
 * second. Unparseable text yields null, 0, false, an empty string, "false" or the original text
 * instead of an exception. Formatters and calendars use the default locale and time zone.
 */
package com.ralnevio.zhihuijia.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期时间工具类，输入多为接口返回的时间文本
 * （"yyyy-MM-dd HH:mm:ss"、"yyyy-MM-dd HH:mm"、"yyyy-MM-dd"，或秒 / 毫秒时间戳）
 */
public class DateUtils {

    /** 待付款订单的保留时间：15 分钟 */
    public static final long PAY_TIMEOUT_MILLIS = 15 * 60 * 1000L;

    /** 送达时间列表的间隔：10 分钟 */
    private static final long DIVIDE_STEP_MILLIS = 10 * 60 * 1000L;

    private static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String PATTERN_DATE = "yyyy-MM-dd";

    /** 可以识别的日期格式，依次尝试 */
    private static final String[] DATE_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM/dd",
            "yyyy年MM月dd日 HH:mm", "yyyy年MM月dd日"};

    /** 只有时分的格式 */
    private static final String[] TIME_PATTERNS = {"HH:mm:ss", "HH:mm"};

    /** 日期显示样式 */
    public enum DateStyle {
        /** 年-月-日 */
        YYYY_MM_D("yyyy-MM-dd");

        private final String mPattern;

        DateStyle(String pattern) {
            mPattern = pattern;
        }

        public String getPattern() {
            return mPattern;
        }
    }

    // ---------------------------------------------------------------- 解析

    /** 按给定格式解析，失败时再按常见格式解析，都失败返回 null */
    public static Date parse(String date, String pattern) {
        if (isBlank(date)) {
            return null;
        }
        if (pattern != null) {
            // The given pattern gets the trimmed text first; when it fails, the timestamps and
            // common formats in parse(String) get a turn.
            Date result = parseStrict(date.trim(), pattern);
            if (result != null) {
                return result;
            }
        }
        return parse(date);
    }

    /** 按常见格式或时间戳解析，失败返回 null */
    public static Date parse(String date) {
        if (isBlank(date)) {
            return null;
        }
        String value = date.trim();
        // Up to 10 digits mean seconds and 11 to 13 mean milliseconds, e.g. "1500000000" becomes
        // 1500000000000 ms while a 13-digit value is used as is; other digit counts go on to the
        // patterns.
        if (value.matches("^\\d{9,13}$")) {
            long time = Long.parseLong(value);
            return new Date(value.length() <= 10 ? time * 1000L : time);
        }
        // The first pattern that consumes the whole text wins, e.g. "2020-01-02 10:00" fails the
        // seconds pattern and matches "yyyy-MM-dd HH:mm".
        for (String pattern : DATE_PATTERNS) {
            Date result = parseStrict(value, pattern);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    /** 时间文本转毫秒，无法解析时返回 0 */
    public static long toMillis(String date) {
        Date result = parse(date);
        return result == null ? 0L : result.getTime();
    }

    // ---------------------------------------------------------------- 格式化

    /** 日期按格式输出 */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // A new formatter per call, since SimpleDateFormat keeps mutable state and isn't
        // thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** 时间文本按样式输出，无法解析时原样返回 */
    public static String formatDate(String date, DateStyle style) {
        Date result = parse(date);
        return result == null ? nullToEmpty(date) : formatDate(result, style.getPattern());
    }

    /** 时间文本输出为 "yyyy-MM-dd"，无法解析时原样返回 */
    public static String formatDate(String date) {
        Date result = parse(date);
        return result == null ? nullToEmpty(date) : formatDate(result, PATTERN_DATE);
    }

    /** 时间文本输出为 "yyyy-MM-dd HH:mm"，无法解析时原样返回 */
    public static String formatDateTime(String date) {
        Date result = parse(date);
        return result == null ? nullToEmpty(date) : formatDate(result, "yyyy-MM-dd HH:mm");
    }

    /** 时间文本输出为 "刚刚"、"5分钟前" 等友好时间，无法解析时原样返回 */
    public static String formatTime(String date) {
        Date result = parse(date);
        return result == null ? nullToEmpty(date) : TimeUtils.friendlyTime(result);
    }

    /** 当前时间 "yyyy-MM-dd HH:mm:ss" */
    public static String getCurrentTime() {
        return formatDate(new Date(), PATTERN_DATE_TIME);
    }

    /** 当前日期 "yyyy-MM-dd" */
    public static String getCurrentDate() {
        return formatDate(new Date(), PATTERN_DATE);
    }

    /**
     * 从 start 起连续 count 天的日期文本，withWeek 为 true 时在后面加 " 周X"
     */
    public static String[] getDateStrings(Date start, int count, String pattern, boolean withWeek) {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes this
        // array.
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        // A negative count yields an empty array; start must not be null.
        String[] result = new String[Math.max(count, 0)];
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        for (int i = 0; i < result.length; i++) {
            String text = formatDate(calendar.getTime(), pattern);
            if (withWeek) {
                text += " " + weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1];
            }
            result[i] = text;
            // Adding to DAY_OF_MONTH carries into the next month and year, e.g. Jan 31 plus one
            // day is Feb 1.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return result;
    }

    /**
     * planned 到 finish 之间每 10 分钟一个的时间点 "HH:mm"（含两端），用于选择实际送达时间
     */
    public static List<String> divideTimes(String planned, String finish) {
        Date from = parse(planned);
        Date to = parse(finish);
        if (from == null || to == null) {
            return null;
        }
        List<String> result = new ArrayList<String>();
        long end = to.getTime();
        // Example: 10:00:00 to 10:25:00 on one day gives 10:00, 10:10 and 10:20 here, and 10:25 is
        // appended below. If planned is after finish the loop adds nothing and only the end time
        // is returned.
        for (long time = from.getTime(); time <= end; time += DIVIDE_STEP_MILLIS) {
            result.add(formatDate(new Date(time), "HH:mm"));
        }
        String last = formatDate(to, "HH:mm");
        // The text check avoids repeating the end when it fell on a step, e.g. a 10:20 finish
        // already in the list.
        if (!result.contains(last)) {
            result.add(last);
        }
        return result;
    }

    // ---------------------------------------------------------------- 比较

    /** 两个时间比较：a 早于 b 返回 -1，相同 0，晚于 1；无法解析的一方视为最早 */
    public static int compareDate(String a, String b) {
        Date da = parse(a);
        Date db = parse(b);
        // Unparseable text becomes Long.MIN_VALUE, so two unparseable values compare equal and
        // either sorts before any real time.
        long ta = da == null ? Long.MIN_VALUE : da.getTime();
        long tb = db == null ? Long.MIN_VALUE : db.getTime();
        return ta < tb ? -1 : (ta == tb ? 0 : 1);
    }

    /** 两个时间按自然日比较：a 的日期早于 b 返回 -1，同一天 0，晚于 1 */
    public static int compareDays(String a, String b) {
        Date da = parse(a);
        Date db = parse(b);
        if (da == null || db == null) {
            // The == is true only when both are null, giving 0; a single null sorts first.
            return da == db ? 0 : (da == null ? -1 : 1);
        }
        // dayIndex counts local calendar days, so 23:59 and 00:01 the next morning differ by one.
        long days = dayIndex(da) - dayIndex(db);
        return days < 0 ? -1 : (days == 0 ? 0 : 1);
    }

    /** a 是否不晚于 b（如实际送达时间不晚于计划时间） */
    public static boolean isBefore(String a, String b) {
        Date da = parse(a);
        Date db = parse(b);
        // Equal times count as not later and return true; either side unparseable returns false.
        return da != null && db != null && !da.after(db);
    }

    /** 时间是否已经过去 */
    public static boolean isPastTime(String time) {
        Date date = parse(time);
        // At exactly the current millisecond both this and checkTime return false.
        return date != null && date.getTime() < System.currentTimeMillis();
    }

    /** 时间是否还没到（在将来） */
    public static boolean checkTime(String time) {
        Date date = parse(time);
        return date != null && date.getTime() > System.currentTimeMillis();
    }

    // ---------------------------------------------------------------- 截止时间

    /** 截止时间是否已过；只有日期时截止到当天结束，无法解析时视为未过期 */
    public static boolean isExpired(String endTime) {
        // Example: "2020-01-01" counts as expired only once 23:59:59 local time on that day has
        // passed.
        Date end = parseEnd(endTime);
        return end != null && end.getTime() < System.currentTimeMillis();
    }

    /** 下单时间 addTime 起的付款时限（15 分钟）在 now 时是否已过 */
    public static boolean isExpired(String addTime, String now) {
        Date add = parse(addTime);
        Date current = parse(now);
        // Exactly 15 minutes after addTime already counts as expired, because of the >=.
        return add != null && current != null
                && current.getTime() - add.getTime() >= PAY_TIMEOUT_MILLIS;
    }

    /** 截止时间距现在的毫秒数（已过为负），无法解析时为 0 */
    public static long diffFromNow(String endTime) {
        Date end = parseEnd(endTime);
        return end == null ? 0L : end.getTime() - System.currentTimeMillis();
    }

    /** 今天到截止日期相差的自然日数（今天为 0，已过为负） */
    public static int daysUntil(String endTime) {
        Date end = parse(endTime);
        if (end == null) {
            return 0;
        }
        // Uses parse rather than parseEnd, but only the day matters: an end at 00:30 tomorrow
        // gives 1 even if it is under an hour away.
        return (int) (dayIndex(end) - dayIndex(new Date()));
    }

    /** 距截止时间的剩余毫秒数文本，已过或无法解析时返回 "false" */
    public static String getRemainingMillis(String endTime) {
        long left = diffFromNow(endTime);
        return left > 0 ? String.valueOf(left) : "false";
    }

    /** 待付款订单剩余的付款毫秒数文本，已超时或无法解析时返回 "false" */
    public static String getRemainingPayTime(String addTime) {
        long left = payMillisLeft(addTime);
        return left > 0 ? String.valueOf(left) : "false";
    }

    /** 支付宝 it_b_pay 参数：剩余付款分钟数 "Nm"，已超时或无法解析时返回空串 */
    public static String formatTimeout(String addTime) {
        long left = payMillisLeft(addTime);
        if (left <= 0) {
            return "";
        }
        // Rounds up to whole minutes: 61000 ms left gives "2m", exactly 60000 ms gives "1m".
        long minutes = (left + 60 * 1000L - 1) / (60 * 1000L);
        return minutes + "m";
    }

    // ---------------------------------------------------------------- 营业时间

    /** 当前时刻是否在 from ~ to（"HH:mm"）之间，支持跨午夜；没有设置时视为全天 */
    public static boolean isInRange(String from, String to) {
        int start = minuteOfDay(from);
        int end = minuteOfDay(to);
        // Either bound missing or unparseable means always open.
        if (start < 0 || end < 0) {
            return true;
        }
        Calendar now = Calendar.getInstance();
        int current = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // Both ends are inclusive at minute resolution. From "22:00" to "06:00" has start 1320
        // above end 360, so the wrap branch below applies: 23:30 (1410) is in range, 12:00 (720)
        // is not.
        if (start <= end) {
            return current >= start && current <= end;
        }
        return current >= start || current <= end;
    }

    // ---------------------------------------------------------------- 内部

    private static long payMillisLeft(String addTime) {
        Date add = parse(addTime);
        if (add == null) {
            return 0L;
        }
        return add.getTime() + PAY_TIMEOUT_MILLIS - System.currentTimeMillis();
    }

    /** 解析截止时间；只有日期时取当天 23:59:59 */
    private static Date parseEnd(String endTime) {
        if (isBlank(endTime)) {
            return null;
        }
        String value = endTime.trim();
        Date dateOnly = parseStrict(value, PATTERN_DATE);
        // A date-only value is pushed to its last second: midnight plus 24 hours minus 1 second.
        if (dateOnly != null && value.length() <= 10) {
            return new Date(dateOnly.getTime() + 24 * 3600 * 1000L - 1000L);
        }
        return parse(value);
    }

    /** 一天中的分钟数，无法解析返回 -1 */
    private static int minuteOfDay(String time) {
        if (isBlank(time)) {
            return -1;
        }
        Date date = null;
        // "HH:mm:ss" is tried before "HH:mm"; a full date-time such as "2020-01-01 09:30" falls
        // through to parse and gives 570.
        for (String pattern : TIME_PATTERNS) {
            date = parseStrict(time.trim(), pattern);
            if (date != null) {
                break;
            }
        }
        if (date == null) {
            date = parse(time);
        }
        if (date == null) {
            return -1;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    /** 本地时区下的自然日序号 */
    private static long dayIndex(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adding zone and DST offsets shifts UTC milliseconds to local wall time before dividing
        // by a day; floorDiv keeps times before 1970 on the right day instead of rounding toward
        // zero.
        long offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        return Math.floorDiv(date.getTime() + offset, 24 * 3600 * 1000L);
    }

    private static Date parseStrict(String value, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // Non-lenient parsing rejects values like "2020-02-30" instead of rolling them into March.
        format.setLenient(false);
        try {
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(value, position);
            // Requiring the whole string to be consumed rejects trailing text, e.g.
            // "2020-01-02abc" under "yyyy-MM-dd".
            return position.getIndex() == value.length() ? date : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().length() == 0;
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
