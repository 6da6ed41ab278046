package com.ralnevio.zhihuijia.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

/**
 * 某个用户的全部帖子
 */
public class ForumUserAllPostActivity extends BaseActivity {

    /** 打开 userId 的全部帖子 */
    public static void launcher(Context context, String userId) {
        Intent intent = new Intent(context, ForumUserAllPostActivity.class);
        intent.putExtra(ForumUserSendPostFragment.KEY_USER_ID, userId);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_user_all_post);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        TitleBarFactory.createPostListBar(this);
        ForumUserSendPostFragment fragment = new ForumUserSendPostFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ForumUserSendPostFragment.KEY_USER_ID,
                getIntent().getStringExtra(ForumUserSendPostFragment.KEY_USER_ID));
        fragment.setArguments(bundle);
        changeFragment(R.id.flayout_post_frame, fragment);
    }
}
