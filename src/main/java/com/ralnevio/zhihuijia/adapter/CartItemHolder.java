/*
 * Caches the views of one cart row so a recycled row is rebound without repeated lookups;
 * CartAdapter stores it as the row's tag.
 */
package com.ralnevio.zhihuijia.adapter;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

class CartItemHolder {
    ImageView headImage;
    TextView nameText;
    TextView buyCountText;
    TextView leftCountText;
    ImageView reduceButton;
    EditText countEdit;
    ImageView addButton;
    TextView selectStatusText;
    TextView remindText;
    CheckBox selectBox;
}
