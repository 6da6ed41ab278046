/*
 * Callback that receives a chosen zero-based row index, as CategoryDialog sends it.
 */
package com.ralnevio.zhihuijia.view.dialog;

public interface IndexSelectListener
{
    public void onIndexSelected(int index);
}
