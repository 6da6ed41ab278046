/*
 * Binds forum category entries into rows of item_forum_main_alltype through BaseListAdapter, which
 * supplies the view holder and a scrolling flag. Each row shows the category title, description
 * and round picture.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.widget.AbsListView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.home.AppForumCategoryEntity;
import com.ralnevio.zhihuijia.view.roundimage.RoundedImageView;

import java.util.List;

/**
 * 论坛 列表页 适配器
 */
public class ForumCategoryAdapter extends BaseListAdapter<AppForumCategoryEntity> {

    private ImageLoader imageLoader = new ImageLoader();

    public ForumCategoryAdapter(AbsListView listView, List<AppForumCategoryEntity> entities) {
        super(listView, entities, R.layout.item_forum_main_alltype);
    }

    @Override
    public void bindView(ListViewHolder holder, AppForumCategoryEntity cate, boolean scrolling) {
        RoundedImageView headImage = (RoundedImageView) holder.getView(R.id.type_head_iv);
        TextView title = (TextView) holder.getView(R.id.type_title_tv);
        TextView sign = (TextView) holder.getView(R.id.type_sign_tv);

        title.setText(cate.title);
        sign.setText(cate.desc);

        // While the list scrolls, the load also gets R.drawable.cs_pub_small_icon; when idle the
        // picture is loaded with the plain call.
        if(scrolling){
            imageLoader.display(headImage, cate.picture, R.drawable.cs_pub_small_icon);
        }else{
            imageLoader.display(headImage, cate.picture);
        }
    }
}
