/*
 * Polls the red packet scroll view until it stops, then colors the title bar by how far it has
 * scrolled. RedPacketTouchListener starts the polling by posting message 0 on move events. Each
 * poll compares scrollY with lastY and posts itself again after 10 ms while the two differ. This
 * relies on activity.mHandler being this handler.
 */
package com.ralnevio.zhihuijia.activity;

import android.os.Handler;
import android.os.Message;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;

/**
 * 滑动时的标题栏背景颜色设置
 */
class RedPacketScrollHandler extends Handler {
	
	final MyRedPacketActivity activity;
	
	RedPacketScrollHandler(MyRedPacketActivity activity){
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) 
    {       
        if(msg.what == 0)
        {  
            // 滚动停止后才更新标题栏背景，否则继续轮询
            if(activity.lastY == activity.mScrollView.getScrollY())
            {
            	// The threshold is 20 dp in pixels. At density 2.0 the bar turns red above 40 px
            	// of scroll and transparent at 40 px or less.
            	if(activity.mScrollView.getScrollY() > DensityUtils.dpToPx(activity.mContext, 20.0F))
            	{
            		activity.top_title_ll.setBackgroundColor(activity.getResources().getColor(R.color.red_fe));
            	}else
            	{
            		activity.top_title_ll.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
            	}
            	
            }
            else
            {
                // Saving the current offset lets the next poll tell whether the view moved during
                // the last 10 ms.
                activity.lastY = activity.mScrollView.getScrollY();  
                activity.mHandler.sendEmptyMessageDelayed(0, 10);  
            }  
            
        }  
    }  
}
