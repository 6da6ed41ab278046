/*
 * Read-only Serializable launch-screen ad with string id, picture and end_time; end_time stays
 * text here, so any comparison with the clock must parse it first.
 */
package com.ralnevio.zhihuijia.data.home;

import java.io.Serializable;

/**
 * 启动页广告
 */
public class AppStartedAdEntity implements Serializable {

    private static final long serialVersionUID = 2603757935451917474L;

    private String id;
    /** 广告图片 */
    private String picture;
    /** 截止时间(秒) */
    private String end_time;

    public String getId() {
        return id;
    }

    public String getPicture() {
        return picture;
    }

    public String getEnd_time() {
        return end_time;
    }
}
