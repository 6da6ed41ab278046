/*
 * Handles a choice in the sort popup. It clears the shown news and limits the list to pull-down
 * refresh. It then sets mType from the chosen entry, calls reminderDialog, updates the label and
 * closes the popup.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NewsLocalSortItemClickListener implements AdapterView.OnItemClickListener {
	
	final NewsLocalActivity activity;
	private PopupWindow popupWindow;

    public NewsLocalSortItemClickListener(NewsLocalActivity activity,PopupWindow popupWindow){
    	this.activity = activity;
        this.popupWindow = popupWindow;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
    	activity.mInfoList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    	// The list is emptied and the adapter told before any data for the new type arrives; both
    	// must be non-null.
    	if (activity.newsListItem!=null&&activity.mInfoItemAdapter!=null) {
    		activity.newsListItem.clear();
    		activity.mInfoItemAdapter.notifyDataSetChanged();
		}
        // position indexes newSortItem directly, so the popup's rows must follow that list's
        // order.
        activity.mType=activity.newSortItem.get(position).getId();
        activity.reminderDialog();
        activity.select_type_txt.setText(activity.newSortItem.get(position).getTitle());
        popupWindow.dismiss();
        popupWindow = null;
    }
}
