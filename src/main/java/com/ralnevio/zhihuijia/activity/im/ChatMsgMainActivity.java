/*
 * Hosts the message screen, which swaps one of two fragments, a chat list and a notification list,
 * into flayout_post_frame. Two tab rows select the fragment. init runs on first creation and on
 * every new intent. With a stored login it opens the tab named by the "type" extra. Without a
 * login it shows only notifications and hides the tab row. The tab that is not selected keeps its
 * fragment instance, so switching tabs reuses the same objects.
 */
package com.ralnevio.zhihuijia.activity.im;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

public class ChatMsgMainActivity extends BaseActivity {

    public static final String POST_WAY = "post_way";
    public static final int POST_WAY_MINEPUBLISH = 1;
    public static final int POST_WAY_MINEREPLY = 2;

    @BindView(id = R.id.flayout_post_frame)
    private FrameLayout postFrameLayout;
    @BindView(click = true, id = R.id.rlayout_my_reply)
    private RelativeLayout myReplyLayout;
    @BindView(click = true, id = R.id.rlayout_my_send_post)
    private RelativeLayout mySendPostLayout;
    @BindView(click = true, id = R.id.rlayout_my_vote)
    private RelativeLayout myVoteLayout;
    private ChatMsgListFragment mChatMsgListFragment;
    private NotificationInfoFragment mNotifyFragment;
    private BaseFragment mCurrentFragment;
    @BindView(id = R.id.my_send_post_tv)
    private TextView sendPostTv;
    @BindView(id = R.id.my_reply_tv)
    private TextView replyTv;
    @BindView(id = R.id.view_1)
    private View view_1;
    @BindView(id = R.id.view_2)
    private View view_2;
    @BindView(id = R.id.rlayout_my_send_post_tab)
    private LinearLayout tabLy;

    @Override
    protected void dispatchNetResponse(String message, int requestCode, String failInfo, Object obj) {

    }

    /**
     * Type 0 opens the chat list tab.
     */
    public static void launcher(Context context) {
        launcher(context,0);
    }

    public static void launcher(Context context,int type) {
        Intent intent = new Intent(context, ChatMsgMainActivity.class);
        // CLEAR_TOP removes any activities stacked above an existing instance, and NEW_TASK lets a
        // non-Activity context such as a service start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    /**
     * mCurrentFragment records the last fragment passed in. The base class's changeFragment does
     * the actual swap into the frame.
     */
    public void exchangeFragment(BaseFragment target) {
        mCurrentFragment = target;
        super.changeFragment(R.id.flayout_post_frame, target);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        TitleBarFactory.createTitleBar3(mActivity, "消息");
        // Both fragments are created once per activity instance, and later tab switches and new
        // intents reuse them.
        mChatMsgListFragment = new ChatMsgListFragment();
        mNotifyFragment = new NotificationInfoFragment();
        init(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() still returns the first intent here, so the new one is passed in directly to
        // pick the tab.
        init(intent);
    }

    private void init(Intent intent){
        // The stored login is read again on each call, so the screen follows a login or logout
        // that happens between intents.
        LoginBean mLogin = (LoginBean) BaseApplication.getInstance().getUserPreference(BaseApplication.getInstance()).getObject("APP_USER_KEY");
        if(mLogin!=null) {
            // Only 0 selects the chat list. Any other value, for example 2, selects notifications.
            if(intent.getIntExtra("type",0)==0){
                changeView(R.id.rlayout_my_send_post);
            }else{
                changeView(R.id.rlayout_my_reply);
            }
        }else{
            exchangeFragment(mNotifyFragment);
            // A guest has no chat list, so the tab row is hidden and notifications are the only
            // content.
            tabLy.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.im_activity_chatmsg_main);
    }

    /**
     * The selected tab's label turns pink_dark and the other label turns gray_8d, and each tab's
     * indicator view shows only when its tab is selected. Ids with no case leave the tabs and the
     * fragment as they are.
     */
    private void changeView(int id) {
        switch (id) {
            case R.id.rlayout_my_send_post:
                sendPostTv.setTextColor(getResources().getColor(R.color.pink_dark));
                replyTv.setTextColor(getResources().getColor(R.color.gray_8d));
                view_1.setVisibility(View.VISIBLE);
                view_2.setVisibility(View.INVISIBLE);
                exchangeFragment(mChatMsgListFragment);
                break;
            case R.id.rlayout_my_reply:
                replyTv.setTextColor(getResources().getColor(R.color.pink_dark));
                sendPostTv.setTextColor(getResources().getColor(R.color.gray_8d));
                view_1.setVisibility(View.INVISIBLE);
                view_2.setVisibility(View.VISIBLE);
                exchangeFragment(mNotifyFragment);
                break;
        }
    }



    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // Every click-bound view is routed here by id, and only the two tab row ids change
        // anything.
        changeView(v.getId());
    }
}
