/*
 * Handles taps on a post's image grid and opens the tapped picture through the post adapter.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.data.forum.ForumBBsListBean;

public class ForumItemClickListener implements AdapterView.OnItemClickListener{
    final ForumPostAdapter adapter ;

    private int type;
    private ForumBBsListBean bean;
    public ForumItemClickListener(ForumPostAdapter adapter,ForumBBsListBean bean,int type){
        this.adapter = adapter;
        this.bean = bean;
        this.type = type;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Type 0 shows the post's images and type 1 its vote choices; any other type makes the tap
        // do nothing, and position is the tapped grid cell.
        switch (type){
            case 0:
                adapter.showImages(position, bean.images);    // 查看图片
                break;
            case 1:
                adapter.showVoteImages(position,bean.vote_choices);// 查看图片
                break;
        }
    }
}
