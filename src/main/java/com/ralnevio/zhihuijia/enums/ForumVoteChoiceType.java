/*
 * Two-constant enum mapping each vote choice mode to a fixed int through getValue, with no lookup
 * from int back to constant.
 */
package com.ralnevio.zhihuijia.enums;

/**
 * 投票选择方式(与帖子的 vote_type 对应)
 */
public enum ForumVoteChoiceType {

    /** 单选 */
    SINGLE(0),
    /** 多选 */
    MULTIPLE(1);

    private int value;

    ForumVoteChoiceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
