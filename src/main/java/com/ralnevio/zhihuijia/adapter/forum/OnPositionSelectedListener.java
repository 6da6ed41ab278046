/*
 * Callback interface that receives the list position of a selected row.
 */
package com.ralnevio.zhihuijia.adapter.forum;

public interface OnPositionSelectedListener {
    void onPositionSelected(int position);
}
