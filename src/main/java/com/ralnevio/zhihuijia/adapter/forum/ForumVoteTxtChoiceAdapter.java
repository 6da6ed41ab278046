/*
 * Shows text-only vote choices, each with a checkbox, a title and a count; either the checkbox or
 * the whole row toggles a choice. One TxtChoiceClickListener applies readOnlyMode and choiceType
 * to the entities' checked flags and refreshes the list. getView then redraws each checkbox from
 * its entity.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.data.forum.ForumVoteChoicesEntity;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.List;

public class ForumVoteTxtChoiceAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	
	/**
	 * Package-visible so the listener can uncheck the other choices.
	 */
	List<ForumVoteChoicesEntity> choices;
	private ImageSize sizeProvider;
	 
	private TxtChoiceClickListener clickListener;
	
	/**
	 * The listener compares this with ForumVoteChoiceType.SINGLE when a choice becomes checked.
	 */
	int choiceType = 1;
    int readOnlyMode = 1; //1 read only, other values edit mode
	
	public ForumVoteTxtChoiceAdapter(Context context, List<ForumVoteChoicesEntity> choices, ImageSize sizeProvider) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		
		this.sizeProvider = sizeProvider;
		this.choices = choices;
		
		clickListener = new TxtChoiceClickListener(this);
	}
	
	public void setChoiceType(int choiceType){
		this.choiceType = choiceType;
	}
	
	public void setReadOnlyMode(int readOnlyMode){
		this.readOnlyMode = readOnlyMode;
	}
	
	@Override
	public int getCount() {
		return choices == null ? 0 : choices.size();
	}

	@Override
	public Object getItem(int arg0) {
		return choices == null ? null : choices.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int arg0, View arg1, ViewGroup arg2) {
		final ForumVoteChoicesEntity choice = choices.get(arg0);
		if (arg1 == null) {
			arg1 = inflater.inflate(R.layout.forum_detail_txtchoice_item, null);
		}
		
		CheckBox box = (CheckBox) ViewUtils.findView(arg1,R.id.forum_detail_txtchoice_checkbox);
		TextView title = (TextView) ViewUtils.findView(arg1,R.id.forum_detail_txtchoice_title);
		TextView votecount = (TextView) ViewUtils.findView(arg1,R.id.forum_detail_txtchoice_count);
		
		title.setText(choice.getTitle());
		// Only the number is shown, without the suffix the picture adapter appends.
		votecount.setText(String.valueOf(choice.getCount()));
		
		box.setChecked(choice.ischeck());
		box.setOnClickListener(clickListener);
		
		// The checkbox and the row store the entity under the same key, so one listener handles
		// either click the same way.
		box.setTag(R.id.selected_view, choice);
		arg1.setTag(R.id.selected_view, choice);
		arg1.setOnClickListener(clickListener);
		
		return arg1;
	}

	

}
