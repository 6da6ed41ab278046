/*
 * Keeps click counts in the main forum list in step with detail views. When a detailSayAction
 * broadcast arrives, the post whose id matches the extra gets its click_count raised by one, and
 * the adapter is told to redraw.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralnevio.zhihuijia.data.forum.ForumBBsListBean;
import com.ralnevio.zhihuijia.location.ForumKeys;

class ForumMainBroadcastReceiver extends BroadcastReceiver {
    final ForumMainFragment fragment;

    ForumMainBroadcastReceiver(ForumMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ForumKeys.detailSayAction.equals(action)) {
            // The id arrives as a string, so each bean id goes through String.valueOf before the
            // compare; a null postId matches no post.
            String postId = intent.getExtras().getString(ForumKeys.detailSayIdKey);
            if (fragment.forumBBsList != null) {
                for (ForumBBsListBean bean : fragment.forumBBsList) {
                    if (String.valueOf(bean.id).equals(postId)) {
                        bean.click_count++;
                        if (fragment.postAdapter != null) {
                            fragment.postAdapter.notifyDataSetChanged();
                        }
                        // Stops after the first match, so a post id that appears twice in the list
                        // is counted only once.
                        break;
                    }
                }
            }
        }
    }
}
