/*
 * Radio-group listener that switches the vote choice grid between text mode 0 and picture mode 1
 * when the vote type changes; any other checked id changes nothing.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.widget.RadioGroup;

import com.ralnevio.zhihuijia.R;

 class VoteTypeCheckListener implements RadioGroup.OnCheckedChangeListener {

	 final ForumPublishVoteActivity activity;

	 VoteTypeCheckListener(ForumPublishVoteActivity activity) {
		 this.activity = activity;
	 }

	 public void onCheckedChanged(RadioGroup radiogroup, int checkedId) {
        switch (checkedId) {
        case R.id.forum_publish_vote_type_txt:
            // 文字
            activity.choiceGridAdapter.setPicMode(0);
            break;
        case R.id.forum_publish_vote_type_img:
            // 图片
            activity.choiceGridAdapter.setPicMode(1);
            break;
        default:
            break;
        }
	 }
}
