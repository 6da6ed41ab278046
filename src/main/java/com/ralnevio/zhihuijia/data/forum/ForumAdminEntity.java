/*
 * Empty Serializable type with no fields or methods besides its serialVersionUID.
 */
package com.ralnevio.zhihuijia.data.forum;

import java.io.Serializable;

/**
 * 版块管理员(版主)，界面只统计人数
 */
public class ForumAdminEntity implements Serializable {

    private static final long serialVersionUID = -6518440734915838806L;
}
