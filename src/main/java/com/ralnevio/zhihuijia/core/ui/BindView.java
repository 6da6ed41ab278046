package com.ralnevio.zhihuijia.core.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 控件绑定注解：按 id 查找控件并赋给字段，click 为 true 时同时设置点击监听
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BindView {

    /** 控件的资源 id */
    int id();

    /** 是否设置点击监听 */
    boolean click() default false;
}
