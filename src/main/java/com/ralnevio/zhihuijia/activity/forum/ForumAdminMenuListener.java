/*
 * Turns the four admin menu actions on a forum post into confirm dialogs. Each method stores the
 * row in mUsePosition, picks a prompt from the post's current flag and shows a dialog. The
 * dialog's confirm callback (Recommend, Forbid, Delete or Essence) holds this listener and the
 * position, and later calls back into the same activity. The recommend and essence paths first
 * write isIntroduce (1 or 2), which their callbacks pass to admincfgthread to say which setting to
 * change. The boolean arguments from CheckChangeListener are ignored.
 */
package com.ralnevio.zhihuijia.activity.forum;

import com.ralnevio.zhihuijia.listener.CheckChangeListener;
import com.ralnevio.zhihuijia.view.dialog.DialogUtils;

 class ForumAdminMenuListener implements CheckChangeListener {

	 final ForumPostMainActivity activity;

	 ForumAdminMenuListener(ForumPostMainActivity activity) {
	 super();
	 this.activity = activity;
	 }

    @Override
    public void setChecked(final int position,boolean isChecked) {
        // Mode 1 marks a recommend change; it must be set before the dialog because
        // RecommendConfirmListener reads it on confirm.
        activity.isIntroduce = 1;
        activity.mUsePosition = position;
        String content = "";
        // recommend 0 gives the prompt to recommend; any other value gives the prompt to remove
        // the recommendation.
        if(activity.forumBBsList.get(position).recommend == 0){
            content = "是否推荐该帖子?";
        }else{
            content = "是否取消该对该贴的推荐?";
        }
        DialogUtils.showConfirmDialog(activity, 0, true, true, "提示",
                content, "确定", "取消", -1,-1,
                new RecommendConfirmListener(this , position), null);
    }

    @Override
    public void setExpanded(final int position, boolean isExpanded) {
        // The mute path leaves isIntroduce unchanged, because adminForBid does not take it.
        activity.mUsePosition = position;
        String content = "";
        if(activity.forumBBsList.get(position).forbid_flag_owner == 0){
            content = "是否对该用户禁言";
        }else{
            content = "是否取消该用户禁言";
        }
        DialogUtils.showConfirmDialog(activity, 0, true, true, "提示",
                content, "确定", "取消", -1,-1,
                new ForbidConfirmListener(this , position), null);
    }

    @Override
    public void setVisible(final int position, boolean isVisible) {
        activity.mUsePosition = position;
        // 删除
        DialogUtils.showConfirmDialog(activity, 0, true, true, "提示",
                "是否删除该帖子!", "确定", "取消", -1, -1,
                new DeleteConfirmListener(this , position), null);
    }

    @Override
    public void setSelected(final int position, boolean isSelected) {
        // Mode 2 marks an essence change, read by EssenceConfirmListener on confirm.
        activity.isIntroduce = 2;
        activity.mUsePosition = position;
        String content = "";
        if(activity.forumBBsList.get(position).isTop == 0){
            content = "是否对该帖子进行加精?";
        }else{
            content = "是否取消该帖子的加精?";
        }
        DialogUtils.showConfirmDialog(activity, 0, true, true, "提示",
                content, "确定", "取消", -1,-1,
                new EssenceConfirmListener(this , position), null);
    }

}
