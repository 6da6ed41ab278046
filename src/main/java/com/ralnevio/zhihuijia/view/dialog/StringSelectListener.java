package com.ralnevio.zhihuijia.view.dialog;

public interface StringSelectListener
{
    /** 选中一项（列表对话框调用），默认转到 onTimeSelected */
    default void onSelected(String item,int index) {
        onTimeSelected(item, index);
    }

    /** 选中一项（别名） */
    default void onTimeSelected(String item,int index) {
    }
}
