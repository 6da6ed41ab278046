/*
 * Empty Serializable type with no fields or methods besides its serialVersionUID.
 */
package com.ralnevio.zhihuijia.data.home;

import java.io.Serializable;

/**
 * 首页热门话题
 */
public class AppForumTopicEntity implements Serializable {

    private static final long serialVersionUID = 8983563451946337283L;
}
