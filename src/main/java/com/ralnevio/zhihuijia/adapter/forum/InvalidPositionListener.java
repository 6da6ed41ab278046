/*
 * Index filter given to each theme row's image grid; test returns false for every index it is
 * given.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import com.ralnevio.zhihuijia.listener.IndexFilter;

class InvalidPositionListener implements IndexFilter {
    final ForumPostAdapter adapter;

    InvalidPositionListener(ForumPostAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean test(int value) {
        return false;
    }
}
