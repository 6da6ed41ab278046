/*
 * Dispatches taps in the post detail popup menu by the tapped item's id. The ids map to favourite,
 * share, report, toggling the comment sort order, or deleting one's own post.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.ralnevio.zhihuijia.data.CommonPopItem;

import java.util.List;

class ForumPopMenuItemClickListener implements AdapterView.OnItemClickListener {
    final ForumDetailActivity activity;
    final PopupWindow window;
    final List list;

    ForumPopMenuItemClickListener(ForumDetailActivity activity, PopupWindow window, List list) {
        this.activity = activity;
        this.window = window;
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup closes before anything else, so it is dismissed even when no post is loaded
        // and the tap then does nothing.
        window.dismiss();
        // The raw list must hold CommonPopItem objects in adapter order, because the position
        // indexes it directly.
        CommonPopItem item = (CommonPopItem) list.get(position);
        if (activity.forumDetail == null) {
            return;
        }
        switch (item.getId()) {
            case 1: //收藏
                activity.collect();
                break;
            case 2:// 分享
                activity.share();
                break;
            case 3://举报
                activity.goReport();
                break;
            case 4://切换排序
                // The order toggles between 0 and 1, and any nonzero value becomes 0. Comments
                // then reload from floor 0 with both refresh flags set and a progress dialog
                // showing.
                if (activity.orderType == 0) {
                    activity.orderType = 1;
                } else {
                    activity.orderType = 0;
                }
                activity.isrefresh = true;
                activity.isorderRefresh = true;
                activity.showProgressDialog();
                activity.getCommentListData(0, activity.owerType, activity.orderType);
                break;
            case 5://删除
                // The ismydelte flag is set on the activity before toDeletedByMine() runs.
                activity.ismydelte = true;
                activity.toDeletedByMine();
                break;
            // Any other item id does nothing.
            default:
                break;
        }
    }
}
