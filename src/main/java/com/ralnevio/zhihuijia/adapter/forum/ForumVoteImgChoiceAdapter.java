/*
 * Shows vote choices that each carry a picture, with a checkbox, a title and a vote count. One
 * ImgChoiceClickListener is shared by every row. It either updates the choices' checked flags
 * according to readOnlyMode and choiceType and refreshes the list, or opens the pictures through
 * showImages. Checked state lives in the ForumVoteChoicesEntity objects, so getView rebuilds each
 * checkbox from them on every bind.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.ShowImagesActivity;
import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.forum.ForumVoteChoicesEntity;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ForumVoteImgChoiceAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	
	private ImageLoader imageLoader;
	
	/**
	 * Package-visible so the click listener can clear the other choices in single-choice mode.
	 */
	List<ForumVoteChoicesEntity> choices;
	private ImageSize sizeProvider;
	 
	private ImgChoiceClickListener clickListener;
	
	/**
	 * The listener compares this with ForumVoteChoiceType.SINGLE to decide whether checking one
	 * choice unchecks the rest.
	 */
	int choiceType = 1;
    int readOnlyMode = 1; //1 read only, other values edit mode
	
	public ForumVoteImgChoiceAdapter(Context context, List<ForumVoteChoicesEntity> choices, ImageSize sizeProvider) {
		
		imageLoader = new ImageLoader(); 
		
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		
		this.sizeProvider = sizeProvider;
		this.choices = choices;
		
		clickListener = new ImgChoiceClickListener(this);
	}


	/**
	 * Collects the full picture URL of each choice that has one and opens the image viewer at
	 * index selected, with editing off. A null or empty list does nothing.
	 */
	final void showImages(List<ForumVoteChoicesEntity> photos, int selected) {
		if(photos==null||photos.isEmpty()){
			return;
		}
		
		ArrayList<String> imgurls=new ArrayList<String>();
		for (ForumVoteChoicesEntity photoInfo : photos) {
			if(!StringUtils.isEmpty(photoInfo.getPic()))
				imgurls.add(photoInfo.getPic());
		}
		
		Intent intent = new Intent(context, ShowImagesActivity.class);
		intent.putExtra("position", selected);
		intent.putExtra("edit", false);
		intent.putStringArrayListExtra("imgurllist",imgurls);
		
		context.startActivity(intent);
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
			arg1 = inflater.inflate(R.layout.forum_detail_imgtxtchoice_item, null);
		}
		
		CheckBox box = (CheckBox) ViewUtils.findView(arg1,R.id.forum_detail_imgtxtchoice_checkbox);
		TextView title = (TextView) ViewUtils.findView(arg1,R.id.forum_detail_imgtxtchoice_title);
		TextView votecount = (TextView) ViewUtils.findView(arg1,R.id.forum_detail_imgtxtchoice_votecount);
		ImageView imageview = (ImageView) ViewUtils.findView(arg1,R.id.forum_detail_imgtxtchoice_icon);
		View checkboxLayout = ViewUtils.findView(arg1,R.id.forum_detail_imgtxtchoice_checkbox_ly);
		
		// Without a size provider, the image view keeps its layout size.
		if(sizeProvider != null){
			imageview.getLayoutParams().height = sizeProvider.getHeight();
			imageview.getLayoutParams().width = sizeProvider.getWidth();
		}
		
		title.setText(choice.getTitle());
		votecount.setText(String.valueOf(choice.getCount())+"票");
		// Checked state comes from the entity, so a recycled row shows its own choice rather than
		// the previous one.
		box.setChecked(choice.ischeck());
		
		box.setOnClickListener(clickListener);
		// The checkbox and its surrounding layout both carry the entity itself, which the listener
		// reads with a plain getTag().
		box.setTag(choice);
		
		checkboxLayout.setTag(choice);
		checkboxLayout.setOnClickListener(clickListener);
		
		// The picture carries its row position as a string under a key. The listener parses it
		// back into the index it passes to showImages.
		imageview.setTag(R.id.selected_view, ""+arg0);
		imageview.setOnClickListener(clickListener);
		
		// The row shows the thumbnail, while showImages hands the viewer the full pictures.
		imageLoader.display(imageview, choice.getThbpic());
		return arg1;
	}

}
