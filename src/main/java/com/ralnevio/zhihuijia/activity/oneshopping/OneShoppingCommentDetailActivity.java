/*
 * Shows one 晒单 entry in detail from a OneShoppingCommentBean passed in serialized form under
 * KEY_OBJ. initData reads the bean. initWidget then sets up a title bar whose right button shares
 * the bean, and fills the views from it in showdetail. Tapping the winning-number row opens a web
 * page with the calculation details for the bean's product and term. If the bean is null, the
 * views stay unfilled and both sharing and the detail link do nothing.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.WebViewActivity;
import com.ralnevio.zhihuijia.adapter.ForumGridAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingCommentBean;
import com.ralnevio.zhihuijia.utils.MiscUtils;
import com.ralnevio.zhihuijia.utils.PageUrls;
import com.ralnevio.zhihuijia.utils.PhoneValidator;
import com.ralnevio.zhihuijia.utils.ShareManager;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.CircleImageView;
import com.ralnevio.zhihuijia.view.IGridView;

import java.util.List;

/**
 * Description: 晒单详情
 */
public class OneShoppingCommentDetailActivity extends BaseActivity {
    /**
     * Intent extra key for the serialized bean that initData reads.
     */
    public static final String KEY_OBJ = "KEY_OBJ";
    @BindView(id = R.id.oneshop_comment_detail_nickname)
    private TextView nickNameTV;
    @BindView(id = R.id.oneshop_comment_detail_head_icon)
    private CircleImageView headIV;
    @BindView(id = R.id.oneshop_comment_detail_ptime)
    private TextView publishTimeTV;
    @BindView(id = R.id.oneshop_comment_detail_title)
    private TextView prodNameTV;
    @BindView(id = R.id.oneshop_comment_detail_buycount)
    private TextView buyCountTV;
    @BindView(id = R.id.oneshop_comment_detail_endtime)
    private TextView endTimeTV;
    @BindView(id = R.id.oneshop_comment_detail_ended_term_no)
    private TextView termNoTV;
    @BindView(id = R.id.oneshop_comment_detail_info)
    private TextView commentInfoTV;
    @BindView(id = R.id.oneshop_comment_detail_gridview)
    private IGridView imgGridView;
    @BindView(id = R.id.oneshop_comment_detail_scrollview)
    ScrollView mainScrollView;
    @BindView(id = R.id.iv_level)
    private ImageView levelIv;
    @BindView(click = true, id = R.id.oneshop_comment_detail_ended_look_detail_ll)
    private LinearLayout termNoLY;
    //勋章图片
    @BindView(id = R.id.iv_motrol)
    private ImageView lmotrolIv;

    /**
     * A single loader displays the avatar, level and medal images.
     */
    private ImageLoader bpmanager = new ImageLoader();

    /**
     * Null when the extra is missing; share, showCaluteDetail and showdetail each check for that
     * before using it.
     */
    OneShoppingCommentBean bean;

    @Override
    public void initData() {
        super.initData();
        bean = (OneShoppingCommentBean) getIntent().getSerializableExtra(KEY_OBJ);

    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.oneshop_comment_detail_ended_look_detail_ll:
                showCaluteDetail();
                break;
        }

    }

    @Override
    public void initWidget() {
        initTitleBar();
        initViews();
    }

    private void initViews() {
        showdetail();
    }

    private void initTitleBar() {
        // The title bar's right button gets a share listener built with this activity.
        TitleBarFactory.createShowOrderDetailBar(mActivity).setRightListener(new CommentDetailShareClickListener(this));
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.oneshop_activity_comment_detail);
    }

    /**
     * Builds the same share as the list screen. The first thumbnail becomes the image, or null if
     * there is none. The title is "(第N期)product的晒单", where N is the term number.
     */
    final void share(OneShoppingCommentBean bean) {
        if (bean != null) {
            String logoUrl = null;
            List<String> thbs = bean.getThb_pictures();
            if (thbs != null && !thbs.isEmpty()) {
                logoUrl = thbs.get(0);
            }
            // uid is null when no user is stored under "APP_USER_KEY"; the URL builder and the
            // share call then receive null.
            LoginBean userBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            String uid = null;
            if (userBean != null) {
                uid = userBean.id;
            }
            String url = PageUrls.getOneYuanProductCommentUrl(bean.getId(), uid);
            String title = "(第" + bean.getTerm_no()
                    + "期)" + bean.getProd_name()
                    + "的晒单";
            ShareManager.getInstance()
                    .shareLink(this, title, bean.getContent(), logoUrl, 10, uid, bean.getProd_id(), url);
        }

    }

    private void showCaluteDetail() {
        if (bean != null) {
            // Puts the product id into %1$s and the term id into %2$s of the fixed page address.
            String url = String.format("http://www.shop.example/wweb_8/compute.php?accid=107&prodid=%1$s&termid=%2$s", bean.getProd_id(), bean.getTerm_id());
            Bundle bd = new Bundle();
            // The page goes to WebViewActivity with its address under "uri_key" and the title
            // "计算详情" under "name".
            bd.putString("uri_key", url);
            bd.putString("name", "计算详情");
            showActivity(OneShoppingCommentDetailActivity.this, WebViewActivity.class, bd);
        }

    }

    private void showdetail() {
        if (bean != null) {

            bpmanager.display(headIV, bean.getHeadimage());
            // The nickname is shown after it passes through PhoneValidator.maskPhone, not as it is
            // stored.
            nickNameTV.setText(PhoneValidator.maskPhone(bean.getNickname()));
            publishTimeTV.setText(bean.getTime());
            prodNameTV.setText("(第" + bean.getTerm_no() + "期)" + bean.getProd_name());
            // The string from buildColoredText is parsed with Html.fromHtml, so any markup it
            // holds is rendered instead of being shown as text.
            buyCountTV.setText(Html.fromHtml(MiscUtils.buildColoredText("本期购买:", bean.getBuy_count() + "", "人次", getResources().getColor(R.color.light_blue))));
            endTimeTV.setText("揭晓时间: " + bean.getEnd_time());
            termNoTV.setText("中奖号码: " + bean.getOpen_number());
            commentInfoTV.setText(bean.getContent());
            // Taps on the nickname and on the avatar go to separate listeners, and both listeners
            // receive this activity.
            nickNameTV.setOnClickListener(new CommentDetailUserClickListener(this));
            headIV.setOnClickListener(new CommentDetailAvatarClickListener(this));
            bpmanager.display(levelIv, bean.getLevel_pic());
            // The medal view is hidden when StringUtils.isEmpty reports the medal URL as empty;
            // otherwise it is shown and loaded.
            if (!StringUtils.isEmpty(bean.getMedal_pic())) {
                lmotrolIv.setVisibility(View.VISIBLE);
                bpmanager.display(lmotrolIv, bean.getMedal_pic());
            } else {
                lmotrolIv.setVisibility(View.GONE);

            }
            // Grid images use the screen width less 20 dp, with a height of 13/20 of that width.
            // For example, a 1080 px screen where 20 dp is 60 px gives 1020 by 663, using integer
            // division.
            int screenW = DensityUtils.getScreenWidth(this);
            screenW -= DensityUtils.dpToPx(this, 20.0F);
            int screenH = screenW * 13 / 20;
            ForumGridAdapter adapter = new ForumGridAdapter(this, bean.getPictures(), true, new ImageSize(screenW, screenH));
            // The same picture list that feeds the grid is also passed as the selected URLs.
            adapter.setSelectedUrls(bean.getPictures());
            imgGridView.setAdapter(adapter);
            // Posts ScrollToTopRunnable 300 ms later on a Handler bound to the current thread's
            // looper.
            new Handler().postDelayed(new ScrollToTopRunnable(this), 300);
        }
    }
}
