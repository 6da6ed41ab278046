/*
 * Item-click handler for the image grid on the reply screen: it hides the keyboard, then opens
 * either the add-picture popup or the viewer for the tapped image.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.core.utils.StringUtils;

 class ReplyImageItemClickListener  implements AdapterView.OnItemClickListener {

	 final ForumReplyMainPostActivity activity;

	 ReplyImageItemClickListener(ForumReplyMainPostActivity activity) {
		 this.activity = activity;
	 }

	public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        activity.closeKeyBoard();

        // A blank local path marks the add slot, which starts picking; any other row opens
        // gotoShowImgs at that position.
        if (StringUtils.isBlank(activity.imgItems.get(position).getLocalPic())) {
            // 添加图片
            activity.showAddPicPop();
        } else {
            /*** 查看图片 ****/
            activity.gotoShowImgs(position);
        }
	 }
}
