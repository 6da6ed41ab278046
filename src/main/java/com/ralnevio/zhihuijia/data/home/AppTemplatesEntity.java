package com.ralnevio.zhihuijia.data.home;

import java.io.Serializable;

/**
 * 首页模板配置
 */
public class AppTemplatesEntity implements Serializable {

    private static final long serialVersionUID = -1204917370254410388L;

    /** 首页快捷入口模板 */
    private int temp1;

    /** 首页生活服务模板：2 带说明文字，其它 仅标题 */
    private int temp2;

    /** 首页推荐店铺模板：2 五格，其它 三格 */
    private int temp3;

    /** 首页抢购模板：2 带店名，3 五图，其它 三格 */
    private int temp4;

    /** 论坛分类模板：2 六格，其它 四格分页 */
    private int temp5;

    /** 首页推荐商品模板：2 单列列表，其它 两列网格 */
    private int temp6;

    public int getTemp1() {
        return temp1;
    }

    public int getTemp2() {
        return temp2;
    }

    public int getTemp3() {
        return temp3;
    }

    public int getTemp4() {
        return temp4;
    }

    public int getTemp5() {
        return temp5;
    }

    public int getTemp6() {
        return temp6;
    }
}
