/*
 * Callback that receives the chosen string and its zero-based position.
 */
package com.ralnevio.zhihuijia.view.dialog;

public interface StringSelectListener
{
    public void onSelected(String item,int index);
}
