/*
 * A fragment that inflates the same layout as the sent-posts fragment but binds no views and sends
 * no requests; any network response delivered to it is ignored.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseFragment;

public class ForumMySendReplayFragment extends BaseFragment {

	@Override
	protected View inflaterView(LayoutInflater arg0, ViewGroup arg1, Bundle arg2) {
		return arg0.inflate(R.layout.forum_fragment_my_send_post, arg1,false);
	}

	@Override
	protected void dispatchNetResponse(String mark, int stype, String murl, Object netResult) {
		
	}
		
}
