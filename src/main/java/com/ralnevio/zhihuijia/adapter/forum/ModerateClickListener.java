/*
 * Routes a moderation click to the post adapter's topListener. It chooses the callback by the
 * clicked view's id and passes the row position fixed at construction, together with true.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.view.View;

import com.ralnevio.zhihuijia.R;

public class ModerateClickListener implements android.view.View.OnClickListener {
    final ForumPostAdapter adapter;
    private int position;

    public ModerateClickListener(ForumPostAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public void onClick(View v) {
        // Delete maps to setVisible, digest to setSelected, recommend to setChecked and shut-up to
        // setExpanded; an unknown id does nothing.
        switch (v.getId()) {
            case R.id.to_delete_tv:
                // Each branch checks topListener for null, so a tap before a listener is set does
                // nothing.
                if (adapter.topListener != null) {
                    adapter.topListener.setVisible(position, true);
                }
                break;
            case R.id.to_digest_tv:
                if (adapter.topListener != null) {
                    adapter.topListener.setSelected(position, true);
                }
                break;
            case R.id.to_recommend_tv:
                if (adapter.topListener != null) {
                    adapter.topListener.setChecked(position, true);
                }
                break;
            case R.id.to_shutup_tv:
                if (adapter.topListener != null) {
                    adapter.topListener.setExpanded(position, true);
                }
                break;
        }
    }
}
