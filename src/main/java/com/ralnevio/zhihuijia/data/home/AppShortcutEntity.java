/*
 * Serializable home-page shortcut with id, title, image URL, optional web URL, an int new_flag and
 * a Mapping that inherits everything from AppAdvEntity.Mapping. Only imageUrl and more can be
 * changed after construction, so an entry built on the client can be given an image and marked as
 * the "more" item.
 */
package com.ralnevio.zhihuijia.data.home;

import java.io.Serializable;

/**
 * 首页快捷入口
 */
public class AppShortcutEntity implements Serializable {

    private static final long serialVersionUID = -8420233587457451372L;

    private String id;
    private String title;
    private String imageUrl;
    /** 链接，有则打开网页 */
    private String url;
    /** 新入口标志：1 显示"新" */
    private int new_flag;
    private Mapping mapping;
    /** 是否为"更多"入口(本地添加) */
    private boolean more;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public int getNew_flag() {
        return new_flag;
    }

    public Mapping getMapping() {
        return mapping;
    }

    public boolean isMore() {
        return more;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * more defaults to false, so only entries passed through this setter count as the "more" item.
     */
    public void setMore(boolean more) {
        this.more = more;
    }

    /**
     * 跳转映射(与广告相同)
     */
    public static class Mapping extends AppAdvEntity.Mapping {

        private static final long serialVersionUID = 2473301860474734455L;
    }
}
