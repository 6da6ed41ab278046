package com.ralnevio.zhihuijia.config;

import com.ralnevio.zhihuijia.location.AmountDefaults;

/**
 * 应用配置：defaultAmount / defaultRate 即 AmountDefaults 中的当前经纬度
 */
public class AppConfig extends AmountDefaults {
}
