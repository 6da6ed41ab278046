/*
 * Caches the views of a finished-record row in MyAddRecordAdapter, including the winner's fields,
 * and keeps the adapter that created it.
 */
package com.ralnevio.zhihuijia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.view.CircleImageView;

class EndItemHolder {
    ImageView headImage;
    TextView shopName;
    TextView needNumber;
    TextView parNumber;
    TextView winnersText;
    TextView winnerNumber;
    TextView buyNumber;
    TextView openTime;
    TextView lookNumber;
    CircleImageView winnerHeader;
    final MyAddRecordAdapter adapter;

    EndItemHolder(MyAddRecordAdapter adapter) {
        this.adapter = adapter;
    }
}
