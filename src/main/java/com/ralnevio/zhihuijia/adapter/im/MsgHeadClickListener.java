/*
 * Opens ForumSelfActivity for whichever avatar was tapped. The right avatar opens the logged-in
 * user from the adapter's loginUser, and the left one opens the sender of the message stored in
 * the view's selected_view tag. Any other view id is ignored.
 */
package com.ralnevio.zhihuijia.adapter.im;

import android.view.View;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.forum.ForumSelfActivity;
import com.ralnevio.zhihuijia.data.im.ChatMsgEntity;

class MsgHeadClickListener implements View.OnClickListener
{
	final ChatMsgAdapter adapter;

	MsgHeadClickListener(ChatMsgAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		ChatMsgEntity message;
		switch (v.getId())
		{
			case R.id.iv_userhead_right:
				message = (ChatMsgEntity) v.getTag(R.id.selected_view);
				ForumSelfActivity.launcher(adapter.context,adapter.loginUser.id,adapter.loginUser.nickname);
				break;
			case R.id.iv_userhead:
				message = (ChatMsgEntity) v.getTag(R.id.selected_view);
				ForumSelfActivity.launcher(adapter.context,message.getSenderId(),message.getSenderName());
				break;
		}
	}
}
