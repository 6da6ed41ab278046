/*
 * Shows another forum user's profile page: avatar, level, address, signature, medals, one-yuan
 * record counts, red packet, renting and used-goods counts, and the latest post. launcher passes
 * the user id and display name as extras, and initWidget reads them, sizes the header and medal
 * grid, then sends the profile request. The reply arrives in dispatchNetResponse, which stores
 * userInfoBean, fills the views and enables or disables each count row. widgetClick routes taps;
 * some targets need userInfoBean to be loaded first, and several also need a logged-in user.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.LoginActivity;
import com.ralnevio.zhihuijia.activity.MyHouseActivity;
import com.ralnevio.zhihuijia.activity.MyRedPacketActivity;
import com.ralnevio.zhihuijia.activity.MyUsedActivity;
import com.ralnevio.zhihuijia.activity.im.ChatMsgWindowActivity;
import com.ralnevio.zhihuijia.activity.item.home.HomeItemRouter;
import com.ralnevio.zhihuijia.activity.oneshopping.OneShoppingMyCommentActivity;
import com.ralnevio.zhihuijia.activity.oneshopping.OneShoppingMyWinnerRecordActivity;
import com.ralnevio.zhihuijia.activity.oneshopping.OneShoppingORecordActivity;
import com.ralnevio.zhihuijia.adapter.forum.ForumMedalsAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.forum.FourmUserInfoBean;
import com.ralnevio.zhihuijia.data.helper.ForumRequestHelper;
import com.ralnevio.zhihuijia.data.im.ChatGroupMsgEntity;
import com.ralnevio.zhihuijia.enums.IMMsgFromType;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.CircleImageView;
import com.ralnevio.zhihuijia.view.IGridView;

import java.util.ArrayList;
import java.util.List;

public class ForumSelfActivity extends BaseActivity {
    @BindView(id = R.id.top_title_layout)
    private RelativeLayout topTitleLayout;

    @BindView(id = R.id.rlayout_head)
    private RelativeLayout headLayout;
    @BindView(id = R.id.self_head_img)
    private CircleImageView selfHeadImg;
    @BindView(id = R.id.self_nickname_tv)
    private TextView selfNickNameTv;
    @BindView(id = R.id.self_address_tv)
    private TextView selfAddressTv;
    @BindView(id = R.id.self_sign_tv)
    private TextView selfSignTv;
    @BindView(id = R.id.self_level_img)
    private ImageView selfLevelImg;
    @BindView(id = R.id.self_sex_img)
    private ImageView selfSexImg;
    @BindView(id = R.id.self_motrol_img)
    private ImageView selfMotrolImg;

    @BindView(id = R.id.rlayout_medal)
    private RelativeLayout medalLayout;
    @BindView(id = R.id.view_medal)
    private View medalView;
    @BindView(click = true, id = R.id.self_medal_gz)
    private TextView gzTitleTv;
    @BindView(id = R.id.self_medal_gv)
    private IGridView selfMedalGv;

    @BindView(click = true, id = R.id.chat_tv)
    private TextView chatTv;

    @BindView(id = R.id.self_duobao_head_lable)
    private TextView duobaoHeadTv;
    @BindView(click = true, id = R.id.order_record_tv)
    private TextView orderRecordTv;
    @BindView(click = true, id = R.id.win_record_tv)
    private TextView winRecordTv;
    @BindView(click = true, id = R.id.bask_record_tv)
    private TextView baskRecordTv;


    @BindView(id = R.id.self_redpacket_lable)
    private TextView redpacketLableTv;
    @BindView(click = true, id = R.id.redpacket_number_tv)
    private TextView redpacketNumberTv;

    @BindView(id = R.id.self_renting_lable)
    private TextView rentingLableTv;
    @BindView(click = true, id = R.id.renting_number_tv)
    private TextView rentingNumberTv;

    @BindView(id = R.id.self_used_lable)
    private TextView selfUsedLableTv;
    @BindView(click = true, id = R.id.used_number_tv)
    private TextView usedNumberTv;

    @BindView(id = R.id.self_post_head_lable)
    private TextView postHeadLableTv;
    @BindView(id = R.id.self_post_title_tv)
    private TextView postTitleTv;
    @BindView(click = true, id = R.id.self_post_list_ly)
    private RelativeLayout postListLayout;

    /**
     * Backing list for the medal grid; the response handler appends to it and then calls
     * notifyDataSetChanged on forumSelfAdapter.
     */
    private List<FourmUserInfoBean.MedalsEntity> medalsEntityList;
    private ForumMedalsAdapter forumSelfAdapter;

    /**
     * Read from the user preference in initWidget to pick the first-person labels, and reassigned
     * by isLogined on each guarded click.
     */
    private LoginBean loginBean;

    private ImageLoader mImageLoader = new ImageLoader();
    /**
     * Null until a response with status "500" arrives; the chat, bask, red packet and post-list
     * clicks read it.
     */
    private FourmUserInfoBean userInfoBean;

    /**
     * Id of the profile being shown, taken from the USE_ID extra; it is sent with the profile
     * request and passed to several record screens.
     */
    private String mUserId;
    public static final String USE_NAME = "use_name";
    public static final String USE_ID = "use_id";

    /**
     * NEW_TASK allows starting from a non-Activity Context; setFlags replaces any earlier flags,
     * so CLEAR_TOP must come first and NEW_TASK be added on top.
     */
    public static void launcher(Context mContext, String useId, String useName) {
        Intent intent = new Intent(mContext,ForumSelfActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(USE_NAME, useName);
        intent.putExtra(USE_ID, useId);
        mContext.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_self_main);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The name passed by launcher becomes the title-bar text.
        String name = getIntent().getStringExtra(USE_NAME);
        TitleBarFactory.createTitleBarWithLayout5(this, topTitleLayout, name);
        mUserId = getIntent().getStringExtra(USE_ID);
        loginBean = (LoginBean) BaseApplication.getInstance().getUserPreference(mContext).getObject("APP_USER_KEY");
        // When the viewed id matches the stored login user's id, three labels are rebuilt with "我"
        // ("me") put into their format strings; for any other user the layout's own label text
        // stays.
        if (loginBean != null && loginBean.id.equals(mUserId)){
            redpacketLableTv.setText(String.format(getResources().getString(R.string.forum_self_is_redpacket), "我"));
            rentingLableTv.setText(String.format(getResources().getString(R.string.forum_self_is_zufan), "我"));
            selfUsedLableTv.setText(String.format(getResources().getString(R.string.forum_self_is_used), "我"));
        }

        // Header keeps a 720:308 ratio to the screen width; multiplying before dividing avoids
        // truncation, e.g. 1080 px wide gives 1080*308/720 = 462 px high.
        int headWidth = mAppcation.screenWidth;
        int headHeight = headWidth * 308 / 720;

        headLayout.getLayoutParams().width = headWidth;
        headLayout.getLayoutParams().height = headHeight;

        // Medal cells take a third of the width left after 130 dp of margins; at 720 px with 130
        // dp = 260 px this gives (720-260)/3 = 153 px.
        int medalWidth = (headWidth - DensityUtils.dpToPx(mContext, 130)) / 3;

        medalsEntityList = new ArrayList<>();
        forumSelfAdapter = new ForumMedalsAdapter(medalsEntityList, medalWidth);
        selfMedalGv.setAdapter(forumSelfAdapter);

        // Underlines the medal-rules link; setFlags replaces the paint's other flags, so
        // anti-aliasing is switched back on right after.
        gzTitleTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
        gzTitleTv.getPaint().setAntiAlias(true);

        // The request is sent only after the adapter is attached, since the reply fills
        // medalsEntityList through it.
        getUserInfoThread();
    }

    private void getUserInfoThread() {
        // The result is not returned here; it comes back later through dispatchNetResponse.
        ForumRequestHelper.userinfor(this, mUserId);
    }

    /**
     * Refreshes loginBean from the application; when no user is logged in it opens LoginActivity
     * and returns false so the caller skips its navigation.
     */
    private boolean isLogined() {
        loginBean = mAppcation.getLoginUser();
        if (loginBean == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }
        return true;
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // One Intent is built per tap and given its target inside the matching case; taps on other
        // ids leave it unused.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.self_medal_gz://勋章规则
                HomeItemRouter.openWebView(this, "https://www.vendor.example/wweb_8/medalrule.html", "勋章规则");
                break;
            case R.id.chat_tv://聊天
                // userInfoBean is checked first so that, by short-circuit, the login screen is not
                // opened while the profile has not loaded yet.
                if (userInfoBean != null && isLogined()) {
                    intent.setClass(this, ChatMsgWindowActivity.class);
                    // The chat screen is seeded with the viewed user as the sender, marked as a
                    // person, built from the loaded profile rather than from mUserId.
                    ChatGroupMsgEntity entity = new ChatGroupMsgEntity();
                    entity.setSenderId(userInfoBean.userid);
                    entity.setSenderIcon(userInfoBean.headimage);
                    entity.setSenderName(userInfoBean.nickname);
                    entity.setSenderType(IMMsgFromType.PERSON.getOrder());
                    intent.putExtra("KEY_CHATGROUPMSGENTITY", entity);
                    startActivity(intent);
                }
                break;
            case R.id.order_record_tv://订单记录
                if (isLogined()) {
                    // Order and win records receive the user id as where_data, with where_come set
                    // to 1 for both.
                    intent.setClass(this, OneShoppingORecordActivity.class);
                    intent.putExtra("where_come", 1);
                    intent.putExtra("where_data", mUserId);
                    startActivity(intent);
                }
                break;
            case R.id.win_record_tv://中奖记录
                if (isLogined()) {
                    intent.setClass(this, OneShoppingMyWinnerRecordActivity.class);
                    intent.putExtra("where_come", 1);
                    intent.putExtra("where_data", mUserId);
                    startActivity(intent);
                }
                break;
            case R.id.bask_record_tv://晒单记录
                if (isLogined()) {
                    intent.setClass(this, OneShoppingMyCommentActivity.class);
                    intent.putExtra("where_come", 1);
                    // Unlike the order and win records, the bask record gets the whole profile
                    // object as where_data.
                    intent.putExtra("where_data", userInfoBean);
                    startActivity(intent);
                }
                break;
            case R.id.redpacket_number_tv://红包
                // Red packet, renting and used rows skip the login check; the response handler
                // disables each of them when its count is zero, which keeps them from being
                // clicked.
                intent.setClass(this, MyRedPacketActivity.class);
                intent.putExtra("where_come", 1);
                intent.putExtra("where_data", userInfoBean);
                startActivity(intent);
                break;
            case R.id.renting_number_tv://租房转让
                intent.setClass(this, MyHouseActivity.class);
                intent.putExtra("where_come", 1);
                intent.putExtra("use_id", mUserId);
                startActivity(intent);
                break;
            case R.id.used_number_tv://二手
                intent.setClass(this, MyUsedActivity.class);
                intent.putExtra("where_come", 1);
                intent.putExtra("use_id", mUserId);
                startActivity(intent);
                break;
            case R.id.self_post_list_ly://动态列表
                // Opens the full post list only when the profile has a latest post, matching the
                // placeholder shown otherwise.
                if (userInfoBean != null && userInfoBean.last_bbs != null){
                    ForumUserAllPostActivity.launcher(mContext, userInfoBean.userid);
                }
                break;
        }
    }

    @Override
    protected void dispatchNetResponse(String s, int i, String s1, Object o) {
        super.dispatchNetResponse(s, i, s1, o);
        switch (i) {
            // Case code 16391, labelled as user info; only the "500" status is handled and any
            // other status leaves the page as initialised.
            case 16391://用户信息
                if (s.equals("500")) {
                    userInfoBean = (FourmUserInfoBean) o;
                    if (userInfoBean != null) {
                        mImageLoader.display(selfHeadImg, userInfoBean.headimage);
                        mImageLoader.display(selfLevelImg, userInfoBean.level_pic);
                        // The address shows only when both province and city are non-empty, joined
                        // by two spaces; if either is missing it shows "未知" ("unknown").
                        if (!TextUtils.isEmpty(userInfoBean.province) && !TextUtils.isEmpty(userInfoBean.city)) {
                            selfAddressTv.setText(userInfoBean.province + "  " + userInfoBean.city);
                        } else {
                            selfAddressTv.setText("未知");
                        }
                        selfNickNameTv.setText(userInfoBean.nickname);
                        // Sex 1 and 2 pick the man and woman icons; any other value leaves the
                        // image from the layout.
                        if (userInfoBean.sex == 1) {
                            selfSexImg.setImageResource(R.drawable.cs_forum_detail_man);
                        } else if (userInfoBean.sex == 2) {
                            selfSexImg.setImageResource(R.drawable.cs_forum_detail_woman);
                        }

                        // Medals are appended to the adapter's list, so the grid shows whatever
                        // entries it holds after the refresh.
                        if (userInfoBean.medals != null && userInfoBean.medals.size() > 0) {
                            medalsEntityList.addAll(userInfoBean.medals);
                            forumSelfAdapter.notifyDataSetChanged();
                        } else {
                            // With no medals, a single placeholder cell named "暂无勋章" ("no medals
                            // yet") with pic "NULL" is shown; MedalsEntity is an inner class, so a
                            // throwaway outer FourmUserInfoBean is needed to create it.
                            FourmUserInfoBean fourmUserInfoBean = new FourmUserInfoBean();
                            FourmUserInfoBean.MedalsEntity entity = fourmUserInfoBean.new MedalsEntity();
                            entity.name = "暂无勋章";
                            entity.pic = "NULL";
                            medalsEntityList.add(entity);
                            forumSelfAdapter.notifyDataSetChanged();
                        }

                        selfSignTv.setText(userInfoBean.isgin);

                        FourmUserInfoBean.OneYuanEntity oneYuanEntity = userInfoBean.oneyuan;
                        if (oneYuanEntity != null) {
                            // For each one-yuan count, zero disables the row; a non-zero count
                            // adds a left icon and right arrow and appends the count to the label,
                            // e.g. order 3 gives label + "  (3)".
                            if (oneYuanEntity.order == 0) {
                                orderRecordTv.setEnabled(false);
                            } else {
                                Drawable drawable = mContext.getResources().getDrawable(R.drawable.cs_my_onecity_icon);
                                // setCompoundDrawables draws with each drawable's existing bounds,
                                // so they are set to the minimum size first or the icons would not
                                // show at a usable size.
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                Drawable arrow = mContext.getResources().getDrawable(R.drawable.cs_redpacket_item_arrow);
                                arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
                                orderRecordTv.setCompoundDrawables(drawable, null, arrow, null);
                                orderRecordTv.setEnabled(true);
                                orderRecordTv.setText(getResources().getString(R.string.forum_selfinfo_order_record_lable) + "  (" + oneYuanEntity.order + ")");
                            }

                            if (oneYuanEntity.win == 0){
                                winRecordTv.setEnabled(false);
                            } else {
                                Drawable arrow = mContext.getResources().getDrawable(R.drawable.cs_redpacket_item_arrow);
                                arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
                                Drawable drawable = mContext.getResources().getDrawable(R.drawable.cs_my_win_icon);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                                winRecordTv.setCompoundDrawables(drawable, null, arrow, null);
                                winRecordTv.setEnabled(true);
                                winRecordTv.setText(getResources().getString(R.string.forum_selfinfo_win_record_lable) + "  (" + oneYuanEntity.win + ")");
                            }

                            if (oneYuanEntity.cmt == 0){
                                baskRecordTv.setEnabled(false);
                            } else {
                                Drawable arrow = mContext.getResources().getDrawable(R.drawable.cs_redpacket_item_arrow);
                                arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
                                Drawable drawable = mContext.getResources().getDrawable(R.drawable.cs_my_showorder_icon);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                                baskRecordTv.setCompoundDrawables(drawable, null, arrow, null);
                                baskRecordTv.setEnabled(true);
                                baskRecordTv.setText(getResources().getString(R.string.forum_selfinfo_bask_record_lable) + "  (" + oneYuanEntity.cmt + ")");
                            }

                            // Concatenating with "" turns the total into text for the header
                            // label.
                            duobaoHeadTv.setText(oneYuanEntity.total+"");
                        } else{
                            // Without one-yuan data all three record rows are disabled, so none
                            // can open.
                            orderRecordTv.setEnabled(false);
                            winRecordTv.setEnabled(false);
                            baskRecordTv.setEnabled(false);
                        }


                        // The red packet, renting and used rows share one rule: zero shows
                        // "该用户尚未发布" ("this user has not published yet") and disables the row, and
                        // any other count shows the number with an arrow on the right.
                        if (userInfoBean.lucky == 0){
                            redpacketNumberTv.setText("该用户尚未发布");
                            redpacketNumberTv.setEnabled(false);
                        } else {
                            Drawable drawable = mContext.getResources().getDrawable(R.drawable.cs_redpacket_item_arrow);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            redpacketNumberTv.setCompoundDrawables(null, null, drawable, null);
                            // The count is turned into a String before setText, because an int
                            // passed to setText would be read as a string resource id.
                            redpacketNumberTv.setText(userInfoBean.lucky+"");
                            redpacketNumberTv.setEnabled(true);
                        }

                        if (userInfoBean.house == 0){
                            rentingNumberTv.setText("该用户尚未发布");
                            rentingNumberTv.setEnabled(false);
                        } else{
                            Drawable drawable = mContext.getResources().getDrawable(R.drawable.cs_redpacket_item_arrow);
                            drawable.setBounds(0,0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            rentingNumberTv.setCompoundDrawables(null, null, drawable, null);
                            rentingNumberTv.setText(userInfoBean.house+"");
                            rentingNumberTv.setEnabled(true);
                        }

                        if (userInfoBean.used == 0){
                            usedNumberTv.setText("该用户尚未发布");
                            usedNumberTv.setEnabled(false);
                        } else {
                            Drawable drawable = mContext.getResources().getDrawable(R.drawable.cs_redpacket_item_arrow);
                            drawable.setBounds(0,0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            usedNumberTv.setCompoundDrawables(null, null, drawable, null);
                            usedNumberTv.setText(userInfoBean.used+"");
                            usedNumberTv.setEnabled(true);
                        }

                        // The header label shows the post count as text.
                        postHeadLableTv.setText(userInfoBean.bbs+"");
                        // The latest post title is shown when present; otherwise the placeholder
                        // text is shown and the title is disabled, while the click on
                        // postListLayout checks last_bbs on its own.
                        if (userInfoBean.last_bbs != null){
                            postTitleTv.setText(userInfoBean.last_bbs.title);
                            postTitleTv.setEnabled(true);
                        } else{
                            postTitleTv.setText("该用户尚未发布");
                            postTitleTv.setEnabled(false);
                        }
                    }
                }
                break;
        }

    }
}
