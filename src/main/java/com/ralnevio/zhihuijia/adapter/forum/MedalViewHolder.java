/*
 * Caches a medal row's ImageView and keeps the adapter that created it.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.widget.ImageView;

final class MedalViewHolder {

    final ForumMedalsAdapter adapter;

    MedalViewHolder(ForumMedalsAdapter owner) {
        this.adapter = owner;
    }
    ImageView medalImage;
}
