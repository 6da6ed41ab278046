/*
 * Updates the tapped text vote choice's checked flag and refreshes the list, for both checkbox and
 * whole-row clicks.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.view.View;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.data.forum.ForumVoteChoicesEntity;
import com.ralnevio.zhihuijia.enums.ForumVoteChoiceType;

class TxtChoiceClickListener implements View.OnClickListener {
	final ForumVoteTxtChoiceAdapter adapter;

	TxtChoiceClickListener(ForumVoteTxtChoiceAdapter forumVoteTxtChoiceAdapter) {
		this.adapter = forumVoteTxtChoiceAdapter;
	}

	@Override
	public void onClick(View arg0) {
		ForumVoteChoicesEntity choice = (ForumVoteChoicesEntity) arg0.getTag(R.id.selected_view);
		// Read-only mode forces the choice off, undoing the checkbox's own toggle on the next
		// redraw.
		if(adapter.readOnlyMode == 1){
			choice.setIscheck(false);
			adapter.notifyDataSetChanged();
		}else{
			choice.setIscheck(!choice.ischeck());
			// In single-choice mode, checking one choice clears every other choice. Unchecking a
			// choice leaves the rest unchanged.
			if(adapter.choiceType == ForumVoteChoiceType.SINGLE.getValue() && choice.ischeck()){
				for(ForumVoteChoicesEntity choiceItem:adapter.choices){
					if(choice!=choiceItem){
						choiceItem.setIscheck(false);
					}
				}
			}
			adapter.notifyDataSetChanged();
		}
	}
	
}
