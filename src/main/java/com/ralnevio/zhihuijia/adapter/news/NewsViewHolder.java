package com.ralnevio.zhihuijia.adapter.news;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 新闻列表项所需要视图
 * 
 */
class NewsViewHolder {
	/** 图片 */
    ImageView headImage,topImage;
    /** 时间 */
    TextView timeText;
    /** 标题 */
    TextView titleText,topTitleText;
    /** 内容 */
    TextView contentText;
}
