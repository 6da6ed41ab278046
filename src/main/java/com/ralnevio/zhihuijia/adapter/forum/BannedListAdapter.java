/*
 * Binds each banned-user record to one row of a forum banned list, showing the avatar, nickname,
 * ban time, level badge and sex icon. The base adapter supplies the row holder, the context and
 * the current position, and calls convert for each row. Tapping the avatar or the nickname opens
 * that user's forum profile through onClick, which reads the record back from the tapped view's
 * tag. The cancel text gets its own click listener, built from this adapter and the row position.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.forum.ForumSelfActivity;
import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.forum.FourmBannedListBean;
import com.ralnevio.zhihuijia.listener.DeleteCallback;
import com.ralnevio.zhihuijia.view.CircleImageView;

import java.util.List;

public class BannedListAdapter extends BaseListAdapter<FourmBannedListBean> implements View.OnClickListener {
    /**
     * Delete callback set through setListener; it has package access, so other classes in this
     * package can read it.
     */
    DeleteCallback listener;
    private ImageLoader imageLoader = new ImageLoader();

    public BannedListAdapter(AbsListView lv, List<FourmBannedListBean> list) {
        super(lv, list, R.layout.forum_item_banned_list);
    }

    @Override
    public void convert(ListViewHolder viewHolder, FourmBannedListBean bannedListBean, boolean showDefault) {
        CircleImageView headImage = viewHolder.getView(R.id.my_head_img);
        TextView startBandingText = viewHolder.getView(R.id.cancel_banned_tv);
        TextView time = viewHolder.getView(R.id.banned_time_tv);
        TextView nick = viewHolder.getView(R.id.nick_name_tv);
        ImageView sex = viewHolder.getView(R.id.sex_iv);
        ImageView level = viewHolder.getView(R.id.level_iv);
        time.setText(bannedListBean.time);
        nick.setText(bannedListBean.nickname);
        imageLoader.display(level, bannedListBean.level_pic);
        // Sex code 1 shows the male icon and 2 the female icon; any other value hides the icon
        // with GONE, which also clears an icon left on a recycled row.
        if (bannedListBean.sex == 1) {
            sex.setVisibility(View.VISIBLE);
            sex.setImageDrawable(context.getResources().getDrawable(R.drawable.cs_forum_detail_man));
        } else if (bannedListBean.sex == 2) {
            sex.setVisibility(View.VISIBLE);
            sex.setImageDrawable(context.getResources().getDrawable(R.drawable.cs_forum_detail_woman));
        } else {
            sex.setVisibility(View.GONE);
        }
        // When showDefault is true the default head icon goes to the loader as a placeholder;
        // otherwise the loader gets only the URL.
        if (showDefault) {
            imageLoader.display(headImage, bannedListBean.headimage,R.drawable.cs_my_head_default_icon);
        } else {
            imageLoader.display(headImage, bannedListBean.headimage);
        }
        // The position is copied into the listener now, so the cancel click acts on this row's
        // index.
        int position = getPosition();
        startBandingText.setOnClickListener(new PositionClickListener2(this, position));

        // 设置头像以及昵称点击跳转
        headImage.setTag(bannedListBean);
        // Both views carry the same record as tag because onClick gets no position and must read
        // the bean from whichever view was tapped.
        nick.setTag(bannedListBean);
        headImage.setOnClickListener(this);
        nick.setOnClickListener(this);
    }

    public void setListener(DeleteCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The cast relies on the tag set in convert; only the avatar and nickname views register
        // this listener.
        FourmBannedListBean bean = (FourmBannedListBean) v.getTag();
        ForumSelfActivity.launcher(context,bean.userid,bean.nickname);
    }
}
