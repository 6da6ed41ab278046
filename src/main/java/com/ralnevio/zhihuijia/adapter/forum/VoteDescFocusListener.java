/*
 * When the EditText loses focus, copies its current text into the ForumPublishVoteChoicesItem
 * stored in its tag, so the item keeps the edited description after the row is rebound.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.view.View;
import android.widget.EditText;

import com.ralnevio.zhihuijia.data.forum.ForumPublishVoteChoicesItem;

class VoteDescFocusListener implements View.OnFocusChangeListener {

    final ForumVoteChoicesAdapter owner;

    VoteDescFocusListener(ForumVoteChoicesAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String desc = ((EditText) v).getText().toString();
            ForumPublishVoteChoicesItem item = (ForumPublishVoteChoicesItem) v.getTag();
            item.setDesc(desc);
        }
    }
}
