/*
 * Item-click handler for the image grid on the HD publish screen: it hides the keyboard, then
 * opens either the add-picture popup or the viewer for that image.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.core.utils.StringUtils;

 class PublishHDImageItemClickListener  implements AdapterView.OnItemClickListener {

	 final ForumPublishHDActivity activity;

	 PublishHDImageItemClickListener(ForumPublishHDActivity activity) {
		 this.activity = activity;
	 }

	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
        activity.closeKeyBoard();

        // A row whose local path is blank is the add slot and starts picking; a row with a path
        // opens gotoShowImgs at that position.
        if(StringUtils.isBlank(activity.imgItemList.get(position).getLocalPic()))
        {
            // 添加图片
            activity.showAddPicPop();
        }
        else
        {
            /*** 查看图片 ****/
            activity.gotoShowImgs(position);
        }
	 }
}
