package com.ralnevio.zhihuijia.data.home;

import java.io.Serializable;

/**
 * 首页模板配置
 */
public class AppTemplatesEntity implements Serializable {

    private static final long serialVersionUID = -1204917370254410388L;

    /** 论坛分类模板：2 六格，其它 四格分页 */
    private int temp5;

    public int getTemp5() {
        return temp5;
    }
}
