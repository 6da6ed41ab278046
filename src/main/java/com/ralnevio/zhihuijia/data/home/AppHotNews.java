package com.ralnevio.zhihuijia.data.home;

/**
 * 首页热门资讯
 */
public class AppHotNews extends AppNewsNew {

    private static final long serialVersionUID = -2935806011914312036L;
}
