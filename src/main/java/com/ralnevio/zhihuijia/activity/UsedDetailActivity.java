/*
 * Shows one second-hand listing. initViews posts a load runnable; dispatchNetResponse stores the
 * returned bean in usedDetail, and showDetailData fills the text views, image pager and badges
 * from it. usedDetail is the shared state and stays null until the first successful response, so
 * each click handler that reads it checks for null first. Taps page through the images, expand or
 * collapse the description, add or remove the favorite, open the report screen, start a chat with
 * the publisher or offer a call. A favorite change goes to the server, and only its response
 * updates collect_flag and the label, so the local flag follows the server.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.im.ChatMsgWindowActivity;
import com.ralnevio.zhihuijia.adapter.find.FindShopsDetailsAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.utils.BlankChecker;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.CommonRequestHelper;
import com.ralnevio.zhihuijia.data.helper.MineRemoteRequestHelper;
import com.ralnevio.zhihuijia.data.im.ChatGroupMsgEntity;
import com.ralnevio.zhihuijia.data.used.UsedDetailBean;
import com.ralnevio.zhihuijia.enums.IMMsgFromType;
import com.ralnevio.zhihuijia.enums.ReportFromType;
import com.ralnevio.zhihuijia.utils.DateUtils;
import com.ralnevio.zhihuijia.utils.DialogUtils;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * 二手详情
 */
public class UsedDetailActivity extends BaseActivity {

    @BindView(id = R.id.used_detail_scrollview)
    private PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(id = R.id.used_detail_mobile)
    private TextView mobile;
    @BindView(id = R.id.used_detail_title)
    private TextView title;
    @BindView(id = R.id.used_detail_price)
    private TextView price;
    @BindView(id = R.id.used_detail_create_time)
    private TextView create_time;
    @BindView(id = R.id.used_detail_read_count)
    private TextView read_count;
    @BindView(id = R.id.used_detail_new_or_old)
    private TextView new_or_old;
    @BindView(id = R.id.used_detail_district)
    private TextView district;
    @BindView(id = R.id.used_detail_type)
    private TextView type;
    @BindView(id = R.id.used_detail_link_man)
    private TextView link_man;
    @BindView(id = R.id.used_detail_from_person)
    private TextView from_person;
    @BindView(id = R.id.used_detail_from_middle)
    private TextView from_middle;
    @BindView(id = R.id.used_detail_description)
    TextView description;
    private ImageLoader bitmapManager = new ImageLoader();
    @BindView(id = R.id.used_detail_viewpager)
    private ViewPager mViewPager;
    @BindView(id = R.id.used_detail_img_index_ll)
    private LinearLayout used_detail_img_index_ll;
    @BindView(id = R.id.used_detail_sum_pic)
    private TextView sum_pic;
    @BindView(id = R.id.used_detail_current_pic)
    TextView current_pic;
    @BindView(id = R.id.used_detail_image_rl)
    private RelativeLayout used_detail_image_rl;
    @BindView(click = true, id = R.id.used_detail_img_arrow)
    private ImageView used_detail_img_arrow;
    @BindView(id = R.id.used_detail_collection_tv)
    private TextView used_detail_collection_tv;
    @BindView(click = true, id = R.id.used_detail_collection_ll)
    private LinearLayout used_detail_collection_ll;

    private ScrollView mScrollView;
    LoginBean mLoginBean;
    UsedDetailBean usedDetail;
    int page;
    String usedId;
    @BindView(id = R.id.used_detail_collection_img)
    private ImageView used_detail_collection_img;
    @BindView(click = true, id = R.id.used_detail_report)
    private TextView used_detail_report;

    @BindView(click = true, id = R.id.used_detail_call_ll)
    private LinearLayout call_ll;
    @BindView(click = true, id = R.id.used_detail_online_service)
    private ImageView online_service;

    /**
     * Number of lines the description is cut to when collapsed; the show-all toggle switches
     * between this and Integer.MAX_VALUE.
     */
    private static final int MAX_LINES = 6;
    @BindView(click = true, id = R.id.used_detail_show_all)
    TextView used_detail_show_all;

    /**
     * 成色转为中文数字
     */
    private String getNewOrOld() {
        String myOld = "";
        // The condition string is parsed as a float and rounded half up, so "8.5" gives 9 and "九".
        // Only whole values 0 to 10 map to a numeral; anything else leaves the empty string, and
        // showDetailData then shows just the suffix.
        int old = Math.round(Float.valueOf(usedDetail.getOld()));

        if (old == 10) {
            myOld = "十";
        } else if (old == 9) {
            myOld = "九";
        } else if (old == 8) {
            myOld = "八";
        } else if (old == 7) {
            myOld = "七";
        } else if (old == 6) {
            myOld = "六";
        } else if (old == 5) {
            myOld = "五";
        } else if (old == 4) {
            myOld = "四";
        } else if (old == 3) {
            myOld = "三";
        } else if (old == 2) {
            myOld = "二";
        } else if (old == 1) {
            myOld = "一";
        } else if (old == 0) {
            myOld = "零";
        }
        return myOld;
    }

    final void getusedInfoData() {
        // A no-argument Handler is bound to the calling thread's looper, so the load runnable runs
        // on a later turn of that loop rather than inside this call.
        Handler mHandler = new Handler();
        mHandler.post(new UsedDetailLoadRunnable(this));
    }

    //标题栏
    private void initTitleBar() {
        // The right-hand title button is wired to the share listener, which receives this
        // activity.
        TitleBarFactory.createSecondHandDetailBar(mActivity).setRightListener(new UsedDetailShareListener(this));
    }

    /**
     * 初始化视图UI
     */
    private void initViews() {

        // The dialog shown here is dismissed in dispatchNetResponse, which cancels it for every
        // response.
        showProgressDialog();
        getusedInfoData();
        //图片布局高度
        int w = DensityUtils.getScreenWidth(mContext);
        // Height keeps a 640:440 ratio to the screen width; for a 1080 px wide screen, 1080 * 440
        // / 640 = 742 after integer division.
        int h = (w * 440) / 640;
        used_detail_image_rl.setLayoutParams(new LinearLayout.LayoutParams(w, h));
        used_detail_img_index_ll.setAlpha(0.7f);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // The pager index is zero-based, so page 0 shows "1", matching the "1" that
                // showImages sets before any swipe.
                current_pic.setText("" + (arg0 + 1));
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Keeps the inner ScrollView so showDetailData can scroll it back to the top after a load.
        mScrollView = mPullToRefreshScrollView.getRefreshableView();
        mPullToRefreshScrollView.setOnRefreshListener(new UsedDetailRefreshListener(this));
    }

    /**
     * Counts arrow taps only. Swiping the pager does not change it and it is never reset, so it
     * grows with each tap and is folded into range by the modulo below.
     */
    int selPosition;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.used_detail_img_arrow:
                if (usedDetail == null) {
                    break;
                }
                selPosition = selPosition + 1;
                // With three images, taps move selPosition to 1, 2 and 3 and the pager to pages 1,
                // 2 and 0, wrapping back to the first image.
                mViewPager.setCurrentItem(selPosition % (usedDetail.getImages().size()));
                break;

            case R.id.used_detail_collection_ll:
                // isLogined is called first because it refreshes mLoginBean, whose id both
                // favorite calls send; when nobody is logged in, it opens the login screen and
                // nothing is sent.
                if (isLogined() && usedDetail != null) {
                    // A collect_flag of "1" marks the item as already a favorite, so the tap
                    // removes it; any other value adds it. The same type code 7 goes to both
                    // requests.
                    if (usedDetail != null && usedDetail.getCollect_flag().equals("1")) {    //取消收藏
                        MineRemoteRequestHelper.deteteCollectData(this, 7, usedDetail.getId() + "", mLoginBean.id);
                    } else {                                        //收藏
                        CommonRequestHelper.collection(this, Integer.valueOf(usedDetail.getId()), 7, mLoginBean.id);
                    }
                }
                break;
            case R.id.used_detail_report:
                // Uses usedId from the launching intent, so reporting works even before the detail
                // has loaded.
                ReportActivity.launcher(this, usedId, ReportFromType.SECONDHAND.getOrder());
                break;
            case R.id.used_detail_show_all:
                // isShowAll starts false, so the first tap expands the description to unlimited
                // lines and relabels the button; the next tap collapses it back to MAX_LINES.
                if (isShowAll) {
                    isShowAll = false;
                    description.setMaxLines(MAX_LINES);
                    used_detail_show_all.setText("展示更多");
                } else {
                    isShowAll = true;
                    description.setMaxLines(Integer.MAX_VALUE);
                    used_detail_show_all.setText("收起更多");
                }
                break;
            case R.id.used_detail_online_service:
                //联系发布者
                if (isLogined()) {
                    // Builds a chat entity that describes the publisher as a personal sender and
                    // hands it to the chat window under the "KEY_CHATGROUPMSGENTITY" extra.
                    if (usedDetail != null) {
                        Intent intent = new Intent(this, ChatMsgWindowActivity.class);
                        ChatGroupMsgEntity entity = new ChatGroupMsgEntity();
                        entity.setSenderId(usedDetail.getUserid());
                        entity.setSenderIcon(usedDetail.getHeadimage());
                        entity.setSenderName(usedDetail.getNickname());
                        entity.setSenderType(IMMsgFromType.PERSON.getOrder()); //表示个人
                        intent.putExtra("KEY_CHATGROUPMSGENTITY", entity);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.used_detail_call_ll:
                //拨打电话
                if (usedDetail != null && usedDetail.getMobile() != null) {
                    // The dialog is offered only when the detail has loaded and carries a mobile
                    // number; the call itself is left to UsedDetailCallAction.
                    DialogUtils.createPhoneCallDialog(mContext, usedDetail.getMobile(), new UsedDetailCallAction(this));
                }
                break;
        }
    }

    /**
     * 展示图片
     */
    private void showImages() {
        // With no image list, or an empty one, the whole image area is hidden instead of showing
        // an empty pager. Otherwise the counter reads 1 of size, and the adapter gets the image
        // strings as an array.
        if (usedDetail.getImages() != null && usedDetail.getImages().size() > 0) {
            int size = usedDetail.getImages().size();
            current_pic.setText("1");
            sum_pic.setText(String.valueOf(size));

            String[] strArray = usedDetail.getImages().toArray(new String[size]);

            FindShopsDetailsAdapter housePictureAdapter = new FindShopsDetailsAdapter(this.getSupportFragmentManager(), strArray);
            mViewPager.setAdapter(housePictureAdapter);
        } else {
            used_detail_image_rl.setVisibility(View.GONE);
        }
    }


    final boolean isLogined() {
        // Reads the current user from the application object on each call, so a login made after
        // this screen opened is picked up on the next tap.
        mLoginBean = mAppcation.getLoginUser();
        if (mLoginBean == null) {
            showActivity(this, LoginActivity.class);
            return false;
        }
        return true;
    }

    /**
     * 展示详情数据
     */
    private void showDetailData() {

        if (usedDetail != null) {
            showImages();
            title.setText(usedDetail.getTitle());
            // The price string is parsed to a float before formatting.
            price.setText(BlankChecker.formatPrice(Float.valueOf(usedDetail.getPrice())));
            create_time.setText(DateUtils.formatDate(usedDetail.getCreation_time(), DateUtils.DateStyle.YYYY_MM_D));
            read_count.setText(usedDetail.getReadcount() + "人浏览");
            new_or_old.setText(getNewOrOld() + "成新");
            district.setText(usedDetail.getDistrict());
            type.setText(usedDetail.getParent_name() + "/" + usedDetail.getType_name());
            link_man.setText(usedDetail.getLink_man());
            mobile.setText(usedDetail.getMobile());

            description.setText(usedDetail.getDescription());
            // Posted to the view's queue, so it runs after this method returns, once the new
            // description text has been set.
            description.post(new UsedDetailDescriptionRunnable(this));
            // An identity of 0 shows from_person; any other value shows from_middle.
            if (Integer.valueOf(usedDetail.getIdentity()) == 0) {
                from_person.setVisibility(View.VISIBLE);
            } else {
                from_middle.setVisibility(View.VISIBLE);
            }

            // Only the collected label is set here; a flag of "0" keeps whatever label the layout
            // or an earlier response left.
            if (usedDetail.getCollect_flag().equals("1")) {
                //1:已收藏0：未收藏
                used_detail_collection_tv.setText(getString(R.string.collected_str));
            }
            // Returns to the top so a refresh does not leave the user partway down the page.
            mScrollView.scrollTo(0, 0);
        }
    }

    @Override
    public void initData() {
        this.usedId = getIntent().getStringExtra("intent.detailId");
    }

    @Override
    public void initWidget() {
        initTitleBar();
        initViews();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_activity_used_detail);
    }

    @Override
    protected void dispatchNetResponse(String result, int taskId, String msg, Object data) {
        // The progress dialog and the pull-to-refresh spinner are both ended before the switch,
        // whatever the task or result.
        cancelProgressDialog();
        mPullToRefreshScrollView.onRefreshComplete();
        switch (taskId) {
            // On a "500" result the payload is cast to UsedDetailBean and replaces usedDetail; on
            // any other result, a non-null payload is shown as a toast.
            case 589826:
                if ("500".equals(result)) {
                    if (data != null) {
                        usedDetail = (UsedDetailBean) data;
                        showDetailData();
                    }
                } else if (data != null) {
                    ViewInject.toast(data.toString());
                }
                break;
            // Only after a "500" result is collect_flag set to "1", so the next tap takes the
            // remove branch.
            case 1795:
                if ("500".equals(result)) {
                    ViewInject.toast(getString(R.string.toast_collect_success));
                    if (usedDetail != null) {
                        usedDetail.setCollect_flag("1");
                        used_detail_collection_tv.setText(getString(R.string.collected_str));
                    }
                } else if (data != null) {
                    ViewInject.toast(data.toString());
                }
                break;
            // Mirrors the add case by setting the flag to "0"; when the result fails and carries
            // no payload, a fixed failure toast is shown instead.
            case 1794: //取消收藏
                cancelProgressDialog();
                if ("500".equals(result)) {
                    ViewInject.toast("取消收藏成功");
                    if (usedDetail != null) {
                        usedDetail.setCollect_flag("0");
                        used_detail_collection_tv.setText("收藏");
                    }
                } else if (data != null) {
                    ViewInject.toast(data.toString());
                } else {
                    ViewInject.toast("取消收藏失败");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Tracks whether the description is expanded; only the show-all click flips it.
     */
    private boolean isShowAll = false;

}
