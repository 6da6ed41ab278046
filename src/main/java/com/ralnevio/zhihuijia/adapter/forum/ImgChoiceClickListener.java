/*
 * Handles clicks in the picture vote list. Clicks on the checkbox or its area update the tapped
 * choice's checked flag; a click on the picture opens the image viewer at that row.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.view.View;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.data.forum.ForumVoteChoicesEntity;
import com.ralnevio.zhihuijia.enums.ForumVoteChoiceType;

class ImgChoiceClickListener implements View.OnClickListener {
	final ForumVoteImgChoiceAdapter adapter;

	ImgChoiceClickListener(ForumVoteImgChoiceAdapter forumVoteImgChoiceAdapter) {
		this.adapter = forumVoteImgChoiceAdapter;
	}

	@Override
	public void onClick(View arg0) {
		if(arg0.getId() == R.id.forum_detail_imgtxtchoice_checkbox ||
				arg0.getId() == R.id.forum_detail_imgtxtchoice_checkbox_ly){
			ForumVoteChoicesEntity choice = (ForumVoteChoicesEntity) arg0.getTag();
			// In read-only mode a click always leaves the choice unchecked. The refresh then
			// redraws the checkbox that the click had toggled.
			if(adapter.readOnlyMode == 1){
				choice.setIscheck(false);
				adapter.notifyDataSetChanged();
			}else{
				choice.setIscheck(!choice.ischeck());
				// Only a choice that has just become checked clears the others, compared by
				// identity. Unchecking a choice leaves the rest alone.
				if(adapter.choiceType == ForumVoteChoiceType.SINGLE.getValue() && choice.ischeck()){
					for(ForumVoteChoicesEntity choiceItem:adapter.choices){
						if(choice!=choiceItem){
							choiceItem.setIscheck(false);
						}
					}
				}
				adapter.notifyDataSetChanged();
			}
		}else if(arg0.getId() == R.id.forum_detail_imgtxtchoice_icon){
			int selected = Integer.parseInt(arg0.getTag(R.id.selected_view).toString());
			adapter.showImages(adapter.choices, selected);
		}
	}
	
}
