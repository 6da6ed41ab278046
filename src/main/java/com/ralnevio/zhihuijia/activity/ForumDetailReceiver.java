/*
 * Listens for forbid broadcasts and applies one to the open post when its forum type matches. It
 * updates the forbidden count. If the muted user is the post's author, it also updates the
 * author's forbid flag.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralnevio.zhihuijia.location.ForumKeys;

class ForumDetailReceiver extends BroadcastReceiver {
    final ForumDetailActivity activity;

    ForumDetailReceiver(ForumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ForumKeys.forbidAction.equals(action)) {
            Bundle bundle = intent.getExtras();
            int count = bundle.getInt(ForumKeys.forbidCountKey);
            int typeId = bundle.getInt(ForumKeys.forbidTypeIdKey);
            String createUserId = bundle.getString(ForumKeys.forbidUserIdKey);
            int fobibState = bundle.getInt(ForumKeys.forbidFlagKey);
            // Broadcasts for other forum types are ignored. Only a type id equal to
            // activity.forumTypeId is applied.
            if (activity.forumTypeId == typeId) {
                activity.setFordbindCount(count);
                if (createUserId != null) {
                    // The author id is converted to text with String.valueOf before it is compared
                    // with the broadcast's string user id, e.g. 42 becomes "42".
                    if (String.valueOf(activity.forumDetail.getUserid()).equals(createUserId)) {
                        // The new flag is stored on forumDetail before setUserForbid() is called.
                        activity.forumDetail.setForbid_flag_owner(fobibState);
                        activity.setUserForbid();
                    }
                }
            }
        }
    }
}
