package com.ralnevio.zhihuijia.view;

/**
 * 评分星级变化的监听
 */
public interface ScoreChangeListener {

    /** 星级变化，score 为选中的星数 */
    void onScoreChanged(int score);
}
