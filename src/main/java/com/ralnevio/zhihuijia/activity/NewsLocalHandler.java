/*
 * Main-thread handler that applies news list request results to NewsLocalActivity. Code 257
 * handles a loaded page, and codes 258, 259 and 260 handle failures. Each failure code differs in
 * its toast text and empty-layout error type. Every branch works on the activity's shared fields,
 * such as mRequestDataSize and newsListItem. Those fields must already hold the latest result when
 * the message is handled.
 */
package com.ralnevio.zhihuijia.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.utils.ResourceStrings;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

@SuppressLint("HandlerLeak") class NewsLocalHandler extends Handler {
	
	final NewsLocalActivity activity;
	
	NewsLocalHandler(NewsLocalActivity activity){
		this.activity = activity;
	}
	
    @SuppressWarnings({ "deprecation" })
	@Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 257:
            	activity.cancelProgressDialog();
				// A full page of 10 items means more may follow, so mPage advances (for example
				// from 1 to 2) and pull-up loading is enabled. A shorter page allows only
				// pull-down refresh.
				if (activity.mRequestDataSize==10) {
					activity.mPage++;
					activity.mInfoList.setMode(PullToRefreshBase.Mode.BOTH);
				}else {
					activity.mInfoList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
				// The size check keeps get(0) from running on an empty list before the first item
				// is flagged with setTopOne.
				if (activity.newsListItem.size()>0) {
					activity.newsListItem.get(0).setTopOne(true);
				}
				activity.setPullToRefresh();
				if (activity.newsListItem.size()==0) {
					ViewInject.toast(activity.getString(R.string.toast_no_data));
				}
				activity.mInfoItemAdapter.notifyDataSetChanged();
                activity.mEmptyLayout.setErrorType(4);
                break;
            case 258:
            	activity.cancelProgressDialog();
            	activity.mInfoList.onRefreshComplete();
            	activity.mInfoItemAdapter.notifyDataSetChanged();
            	ViewInject.toast(activity.getString(R.string.exception_find_good_data_get_fail));
            	// The list is swapped for the empty layout only when nothing is shown. Items
            	// already loaded stay visible after a failed reload.
            	if (activity.newsListItem==null||activity.newsListItem.size()<=0) {
            		activity.mEmptyLayout.setErrorMessage(activity.getString(R.string.exception_find_good_data_get_fail));
				    activity.mEmptyLayout.setErrorType(3);
				    activity.mInfoList.setVisibility(View.GONE);
				}
                break;
            case 259:
            	activity.cancelProgressDialog();
            	activity.mInfoList.onRefreshComplete();
            	activity.mInfoItemAdapter.notifyDataSetChanged();
				// msg.obj must be a String; it is inserted into the formatted error toast.
				String errorMessage = (String) msg.obj;
				ViewInject.toast(ResourceStrings.getFormattedString(activity.mContext,
						R.string.toast_request_data_error, errorMessage));
				if (activity.newsListItem==null||activity.newsListItem.size()<=0) {
					activity.mEmptyLayout.setErrorType(3);
					activity.mInfoList.setVisibility(View.GONE);
				}
                break;
            case 260:
            	activity.mInfoList.onRefreshComplete();
            	activity.cancelProgressDialog();
            	// Same empty-list check as the other failure codes, but it uses error type 1 and a
            	// network toast.
            	if (activity.newsListItem==null||activity.newsListItem.size()<=0) {
            		activity.mEmptyLayout.setErrorType(1);
				    activity.mInfoList.setVisibility(View.GONE);
				}
                ViewInject.toast(activity.getString(R.string.exception_toast_base_not_network));
                break;
            default:
                break;
        }

        super.handleMessage(msg);
    }
}
