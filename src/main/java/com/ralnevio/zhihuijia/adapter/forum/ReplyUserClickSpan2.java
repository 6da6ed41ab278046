/*
 * Opens the profile of the user a reply was addressed to. It reads the ReplyItemEntity from the
 * clicked view's tag and passes the reply-to user id and nickname to ForumSelfActivity, with the
 * link drawn without an underline.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ralnevio.zhihuijia.activity.forum.ForumSelfActivity;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.forum.FourmMyReplyInfoBean;

class ReplyUserClickSpan2 extends ClickableSpan {
	final ReplyCommentAdapter adapter;

	ReplyUserClickSpan2(ReplyCommentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View widget) {
		FourmMyReplyInfoBean.ReplyItemEntity baseBean = (FourmMyReplyInfoBean.ReplyItemEntity) widget.getTag();
		// Does nothing when the reply has no target user id, so a reply to the post itself opens
		// no screen.
		if (!StringUtils.isEmpty(baseBean.getReuserid())) {
			ForumSelfActivity.launcher(adapter.context, baseBean.getReuserid(), baseBean.getRenickname());
		}
	}
	
	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		ds.setUnderlineText(false);
	}
}
