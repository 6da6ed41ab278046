/*
 * Consumes long presses on own text bubbles by returning true, so the press is reported as handled
 * and nothing else happens.
 */
package com.ralnevio.zhihuijia.adapter.im;

import android.view.View;

class MsgLongClickListener implements View.OnLongClickListener
{
	final ChatMsgAdapter adapter;

	MsgLongClickListener(ChatMsgAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public boolean onLongClick(View v)
	{
		return true;
	}
}
