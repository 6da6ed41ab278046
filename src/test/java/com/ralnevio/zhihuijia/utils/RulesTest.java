package com.ralnevio.zhihuijia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/** 界面所依赖的日期与金额规则 */
public class RulesTest {

    static String at(long offsetMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(System.currentTimeMillis() + offsetMillis));
    }

    static final long MINUTE = 60 * 1000L;
    static final long DAY = 24 * 60 * MINUTE;

    @Test
    public void dateRules() {
        // 外卖待付款订单：下单 15 分钟后失效（列表显示“已失效”），之前给出剩余毫秒与支付宝的分钟数
        assertFalse(DateUtils.isExpired("2024-05-01 10:00:00", "2024-05-01 10:14:59"));
        assertTrue(DateUtils.isExpired("2024-05-01 10:00:00", "2024-05-01 10:15:00"));
        assertTrue(DateUtils.isExpired("1714528800", "2024-05-01 23:00:00"));
        String fresh = at(-MINUTE, "yyyy-MM-dd HH:mm:ss");
        long left = Long.parseLong(DateUtils.getRemainingPayTime(fresh));
        assertTrue(left > 13 * MINUTE && left <= 14 * MINUTE);
        assertEquals("14m", DateUtils.formatTimeout(fresh));
        assertEquals("false", DateUtils.getRemainingPayTime(at(-16 * MINUTE, "yyyy-MM-dd HH:mm:ss")));
        assertEquals("", DateUtils.formatTimeout(at(-16 * MINUTE, "yyyy-MM-dd HH:mm:ss")));

        // 投票、活动的截止：只有日期时到当天结束才算过期；剩余天数按自然日计
        assertFalse(DateUtils.isExpired(at(0, "yyyy-MM-dd")));
        assertTrue(DateUtils.isExpired(at(-MINUTE, "yyyy-MM-dd HH:mm:ss")));
        assertEquals(3, DateUtils.daysUntil(at(3 * DAY, "yyyy-MM-dd")));

        // 发布活动：报名截止日 23:59:59 晚于活动开始即被拒
        assertTrue(DateUtils.toMillis("2024-05-01 23:59:59") > DateUtils.toMillis("2024-05-01 20:00"));
        assertEquals(0, DateUtils.toMillis("不是时间"));

        // 外卖评价：计划与实际送达之间每 10 分钟一个可选时间，含两端
        assertEquals(Arrays.asList("12:00", "12:10", "12:20", "12:25"),
                DateUtils.divideTimes("2024-05-01 12:00:00", "2024-05-01 12:25:00"));
    }

    @Test
    public void moneyRules() {
        // 金额显示去掉末尾的 0
        assertEquals("12.5", NumberUtils.trimTrailingZero("12.50"));
        assertEquals("0", NumberUtils.trimTrailingZero("0.00"));
        assertEquals("面议", NumberUtils.trimTrailingZero("面议"));
        // 两位小数，按十进制计算
        assertEquals("5.50", NumberUtils.roundTo2("5.5"));
        assertEquals(0.3, NumberUtils.multiply2(0.1, 3), 0);
        assertEquals(0.3, NumberUtils.add2(0.1, 0.2), 0);
        assertEquals(0.1, NumberUtils.subtract2(1.0, 0.9), 0);
        assertEquals(2.68, NumberUtils.roundTo2(2.675), 0);
        // 一元购中奖概率
        assertEquals("33.33", NumberUtils.formatPercent(1, 3));
        assertEquals("0.00", NumberUtils.formatPercent(1, 0));
    }
}
