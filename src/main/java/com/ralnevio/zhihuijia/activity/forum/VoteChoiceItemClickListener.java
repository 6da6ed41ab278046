/*
 * Click handler for the buttons inside each vote-choice cell; the clicked view carries its choice
 * item under the R.id.selected_view tag.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.view.View;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.data.forum.ForumPublishVoteChoicesItem;

 class VoteChoiceItemClickListener implements View.OnClickListener {

	 final ForumPublishVoteActivity activity;

	 VoteChoiceItemClickListener(ForumPublishVoteActivity activity) {
		 this.activity = activity;
	 }

	 @Override
	 public void onClick(View view) {
        switch (view.getId()) {
        case R.id.forum_publish_choics_vote_item_delete:
            ForumPublishVoteChoicesItem it = (ForumPublishVoteChoicesItem) view.getTag(R.id.selected_view);
            // Delete removes that item object from choicesItems and redraws the grid.
            activity.choicesItems.remove(it);
            activity.choiceGridAdapter.notifyDataSetChanged();
            break;
        case R.id.forum_publish_vote_choics_item_img:
        	it = (ForumPublishVoteChoicesItem) view.getTag(R.id.selected_view);
            // selitem is set to this choice before the picture popup opens.
            activity.selitem = it;
            activity.showAddPicPop();
            break;
        }
	 }
}
