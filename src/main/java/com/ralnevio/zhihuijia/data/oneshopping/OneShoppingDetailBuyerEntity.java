/*
 * Empty Serializable type with no fields or methods besides its serialVersionUID.
 */
package com.ralnevio.zhihuijia.data.oneshopping;

import java.io.Serializable;

/**
 * 一元购详情中的参与记录，界面未展示
 */
public class OneShoppingDetailBuyerEntity implements Serializable {

    private static final long serialVersionUID = -8849431064017702531L;
}
