/*
 * Four per-position setters reporting selected, checked, expanded and visible state as booleans.
 */
package com.ralnevio.zhihuijia.listener;

public interface CheckChangeListener {
    void setSelected(int position,boolean isSelected);
    void setChecked(int position,boolean isChecked);
    void setExpanded(int position,boolean isExtended);
    void setVisible(int position, boolean isVisible);
}
