/*
 * Opens the web view on the moderator-record page for the current forum category, with the
 * category id appended as the typeid query value.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.view.View;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

class ForumRecordClickListener implements RightClickCallback {

    final ForumSortActivity activity;

    ForumRecordClickListener(ForumSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleBarClick(View view, Object... objects) {
        // The id is read at click time, e.g. category id 12 makes the address end in typeid=12.
        String url = "http://www.forum-host.example/wweb_8/moderator_record.php?accid=107&typeid=" + activity.forumSort.getId();
        Intent intent = new Intent(activity.mActivity, WebViewActivity.class);
        intent.putExtra("name", activity.getString(R.string.title_webview_forum_record_manage));
        intent.putExtra("uri_key", url);
        activity.startActivity(intent);
    }
}
