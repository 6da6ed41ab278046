/*
 * Delayed step posted by TermIdCallback that calls getEndListThread with the term id, the second
 * element of the split countdown result.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

class TermLoadRunnable implements Runnable {
    final TermIdCallback parentListener;
    final String[] temp;

    TermLoadRunnable(TermIdCallback parentListener, String[] temp){
        this.parentListener = parentListener;
        this.temp = temp;
    }

    @Override
    public void run() {
        parentListener.activity.getEndListThread(temp[1]);
    }
}
