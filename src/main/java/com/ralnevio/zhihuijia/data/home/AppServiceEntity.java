/*
 * Read-only Serializable home-page service entry with title, description, image URL, optional web
 * URL and a Mapping target. Its Mapping subclass adds nothing but a serialVersionUID, so it
 * carries exactly the fields, getters and from setter of AppAdvEntity.Mapping.
 */
package com.ralnevio.zhihuijia.data.home;

import java.io.Serializable;

/**
 * 首页生活服务
 */
public class AppServiceEntity implements Serializable {

    private static final long serialVersionUID = 4958104930532453337L;

    private String title;
    private String description;
    private String imageUrl;
    /** 链接，有则打开网页 */
    private String url;
    private Mapping mapping;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public Mapping getMapping() {
        return mapping;
    }

    /**
     * 跳转映射(与广告相同)
     */
    public static class Mapping extends AppAdvEntity.Mapping {

        private static final long serialVersionUID = -1364958203615497186L;
    }
}
