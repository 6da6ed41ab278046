package com.ralnevio.zhihuijia.listener;

public interface CheckChangeListener {
    void setSelected(int position,boolean isSelected);
    void setChecked(int position,boolean isChecked);
    void setExpanded(int position,boolean isExtended);
    void setVisible(int position, boolean isVisible);

    /** 推荐，同 setChecked */
    default void onRecommend(int position, boolean value) {
        setChecked(position, value);
    }

    /** 禁言，同 setExpanded */
    default void onShutUp(int position, boolean value) {
        setExpanded(position, value);
    }

    /** 删除，同 setVisible */
    default void onDelete(int position, boolean value) {
        setVisible(position, value);
    }

    /** 加精，同 setSelected */
    default void onDigest(int position, boolean value) {
        setSelected(position, value);
    }
}
