/*
 * Caches the views of an in-progress record row in MyAddRecordAdapter, such as the progress bar,
 * counts and status label, and keeps the adapter that created it.
 */
package com.ralnevio.zhihuijia.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class InItemHolder{
    ImageView headImage;
    TextView shopName;
    TextView needNumber;
    TextView residueNumber;
    TextView parNumber;
    TextView statusText;
    ProgressBar progressBar;
    TextView lookNumber;
    TextView winnerProbText;
    final MyAddRecordAdapter adapter;

    InItemHolder(MyAddRecordAdapter adapter) {
        this.adapter = adapter;
    }
}
