/*
 * Shows the detail screen for one term of a product in the shopping draw, covering the header
 * info, the state panel and the list of buyer records. initData takes the product id and term id
 * from the Intent. initViews then sends the detail request, and each server reply comes back
 * through dispatchNetResponse, which branches on requestType. showDetailData draws one of three
 * states from the returned bean: in progress, waiting for the draw with a countdown, or drawn with
 * the winner shown. After the first successful detail reply, buyer records load from offset "0"
 * and are appended to the adapter. The fields id, term_id, detailBean, mLoginBean and isToJoin are
 * shared by the click handlers, the request methods and the response handler.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.LoginActivity;
import com.ralnevio.zhihuijia.activity.ProdGraphicDetailsActivity;
import com.ralnevio.zhihuijia.activity.WebViewActivity;
import com.ralnevio.zhihuijia.adapter.BuyerListAdapter;
import com.ralnevio.zhihuijia.adapter.find.FindShopsDetailsAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.utils.TimeUtils2;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.OneShoppingRequestHelper;
import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingBuyerBean;
import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingDetailBean;
import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingWinnerInfoBean;
import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingWinnerInfoEntity;
import com.ralnevio.zhihuijia.enums.OneShoppingDetailStatusType;
import com.ralnevio.zhihuijia.utils.PageUrls;
import com.ralnevio.zhihuijia.utils.PhoneValidator;
import com.ralnevio.zhihuijia.utils.ResourceStrings;
import com.ralnevio.zhihuijia.utils.ShareManager;
import com.ralnevio.zhihuijia.utils.TimerCountDown;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.CircleImageView;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.dialog.LuckyNumberDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 夺宝详情
 */
public class OneShoppingDetailActivity extends BaseActivity {

    /**
     * Intent extra keys. This activity also starts a new copy of itself with KEY_TERM_ID set to
     * "0" to open the latest term of the same product.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_TERM_ID = "term_id";

    /**
     * Tag placed on join_now_ly in the waiting and drawn states. widgetClick compares the tag's
     * string with it to choose between opening the latest term and adding to the cart.
     */
    private static final String TAG_GO = "TAG_GO";
    private static final String TAG_SERT = "TAG_SERT";

    /**
     * Loads the winner's head image into ended_winner_headimage when the drawn state is shown.
     */
    private ImageLoader mBitmapManager = new ImageLoader();

    @BindView(id=R.id.emptylayout)
    private EmptyLayout emptylayout;

    @BindView(id=R.id.one_shopping_detail_main_content)
    private LinearLayout mainContentLy;

    @BindView(id=R.id.one_shopping_detail_buyerlist, click = false)
    PullToRefreshListView buyerListView;

    /**
     * Holds the buyer records. Successive pages are appended to its getBuyers() list, so earlier
     * records stay.
     */
    BuyerListAdapter buerListAdapter;

    /**
     * Stays null until the first detail reply that succeeds with a body. Handlers that need it
     * check for null first, and the winning-check reply updates it in place.
     */
    private OneShoppingDetailBean detailBean;

    private TextView title,total_count,remain_count,look_account,buyerTime;

    @BindView(id=R.id.one_shopping_detail_join_now)
    private TextView join_now;
    @BindView(id=R.id.one_shopping_detail_join_now_icon)
    private ImageView join_now_icon;
    private ImageView status_image;
    @BindView(id=R.id.one_shopping_detail_join_now_ly,click = true)
    private LinearLayout join_now_ly;
    @BindView(id=R.id.one_shopping_detail_next_term,click = true)
    private TextView next_term;
    @BindView(id=R.id.one_shopping_detail_add_cart_ly,click = true)
    private LinearLayout add_cart;

    /**
     * Stays hidden until a page of buyer records with at least one entry arrives.
     */
    private LinearLayout buyerLy;
    private RelativeLayout joined_rl;
    private RelativeLayout detailLy;
    private RelativeLayout ending_look_detail_rl;
    private ViewPager shopsImgsShowPager;
    String[] detailImgs;
    /** 商品详情Adapter **/
    private FindShopsDetailsAdapter mShopsDeatailsAdapter;

    private RelativeLayout shopsImgsRl;
    TextView selectViewNumber;
    private ImageView share;
    private TextView joined_count;

    private LinearLayout old_ended_ll;
    private LinearLayout old_menu_ll;
    private TextView non_joined_tip;

    TextView ending_time;
    private LinearLayout ending_ll;
    /**
     * At most one countdown is kept. showDetailData cancels the old one before it makes a new one,
     * and onDestroy cancels it.
     */
    private TimerCountDown timer;

    private LinearLayout ended_ll;
    private LinearLayout ended_look_detail_ll;
    private TextView ended_winner_name;
    private CircleImageView ended_winner_headimage;
    private TextView ended_winner_address;
    private TextView ended_winner_join_count;
    private TextView ended_time;
    private TextView ended_term_no;

    /**
     * Both default to "0". showDetailData replaces term_id with the term from the reply, so later
     * buyer-list, add-cart, lucky-number and winning-check calls use the real term even when the
     * screen was opened with "0".
     */
    private String id = "0";
    private String term_id = "0";
    @BindView(id=R.id.one_shopping_detail_bottom)
    private LinearLayout bottomView;

    /**
     * Login read from mUserPreference under "APP_USER_KEY". It is read again in initViews,
     * isLogined and share, and in onRestart when it is null, so it can lag behind a login or
     * logout until one of those runs.
     */
    private LoginBean mLoginBean;

    private ProgressBar mProgressBar;

    /**
     * Set just before addToCart. The add-cart reply branch reads it: true opens the cart screen,
     * false only shows a toast.
     */
    private boolean isToJoin;

    @Override
    public void initData() {
        // An extra replaces the "0" default only when it is non-empty. A missing or empty extra
        // keeps "0".
        if(!StringUtils.isEmpty(getIntent().getStringExtra(KEY_ID))){
            id  = getIntent().getStringExtra(KEY_ID);
        }
        if(!StringUtils.isEmpty(getIntent().getStringExtra(KEY_TERM_ID))){
            term_id  = getIntent().getStringExtra(KEY_TERM_ID);
        }
    }

    @Override
    public void initWidget() {
        // Order matters here. initListViews fills the header fields such as shopsImgsRl and
        // shopsImgsShowPager, which initViews resizes before it fires the detail request. Running
        // initViews first would hit null fields.
        initTitleBar();
        initListViews();
        initViews();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.one_shopping_detail_activity);
    }

    /** 标题栏 **/
    private void initTitleBar(){
        TitleBarFactory.createPrizeDetailBar(mActivity).setRightListener(new DetailCartClickListener(this));
    }

    private void initListViews() {
        // The header is inflated without a parent and added to the pull-to-refresh list, so all
        // detail widgets scroll with the buyer records. Their fields are looked up on header, not
        // on the activity's content view.
        View header = LayoutInflater.from(this).inflate(R.layout.one_shopping_detail_header, null);
        ((ListView)buyerListView.getRefreshableView()).addHeaderView(header);

        shopsImgsRl = (RelativeLayout) header.findViewById(R.id.shops_imgs_rl);
        shopsImgsShowPager = (ViewPager) header.findViewById(R.id.shops_imgs_show);
        selectViewNumber = (TextView)header.findViewById(R.id.select_view_number);
        //------------------------图文详情-------------------------------
        detailLy=(RelativeLayout)header.findViewById(R.id.one_shopping_detail_image_ly);
        detailLy.setOnClickListener(this);
        status_image = (ImageView)header.findViewById(R.id.one_shopping_detail_status_image);
        title = (TextView)header.findViewById(R.id.one_shopping_detail_title);
        mProgressBar = (ProgressBar)header.findViewById(R.id.one_shopping_detail_progressbar);
        total_count = (TextView)header.findViewById(R.id.one_shopping_detail_total_count);//需要
        remain_count = (TextView)header.findViewById(R.id.one_shopping_detail_remain_count);//还需
        share=(ImageView)header.findViewById(R.id.one_shopping_detail_share);
        share.setOnClickListener(this);

        joined_rl=(RelativeLayout)header.findViewById(R.id.one_shopping_detail_joined_rl);
        joined_count = (TextView)header.findViewById(R.id.one_shopping_detail_joined_count);//参与2次
        look_account = (TextView)header.findViewById(R.id.one_shopping_detail_joined_look_account);//查看中奖查询码
        look_account.setOnClickListener(this);
        old_ended_ll = (LinearLayout)header.findViewById(R.id.one_shopping_detail_old_ended_ll);
        old_ended_ll.setOnClickListener(this);
        old_menu_ll = (LinearLayout)header.findViewById(R.id.one_shopping_detail_old_menu_ll);
        old_menu_ll.setOnClickListener(this);
        //未参与时，提示登录/参与本期夺宝
        non_joined_tip = (TextView)header.findViewById(R.id.one_shopping_detail_nojoined_tip);
        non_joined_tip.setOnClickListener(this);

        ending_ll = (LinearLayout)header.findViewById(R.id.one_shopping_detail_ending_ll);
        ending_look_detail_rl = (RelativeLayout)header.findViewById(R.id.one_shopping_detail_ending_look_detail_rl);
        ending_look_detail_rl.setOnClickListener(this);
        ending_time = (TextView)header.findViewById(R.id.one_shopping_detail_ending_time);

        ended_ll = (LinearLayout)header.findViewById(R.id.one_shopping_detail_ended_ll);
        ended_look_detail_ll = (LinearLayout)header.findViewById(R.id.one_shopping_detail_ended_look_detail_ll);
        ended_look_detail_ll.setOnClickListener(this);
        ended_winner_name = (TextView)header.findViewById(R.id.one_shopping_detail_ended_winner_name);//中奖用户名
        ended_winner_headimage = (CircleImageView)header.findViewById(R.id.one_shopping_detail_ended_winner_headimage);//中奖用户头像
        ended_winner_address = (TextView)header.findViewById(R.id.one_shopping_detail_ended_winner_address);//中奖用户城市
        ended_winner_join_count = (TextView)header.findViewById(R.id.one_shopping_detail_ended_winner_join_count);//参与次数
        ended_time = (TextView)header.findViewById(R.id.one_shopping_detail_ended_time);//揭晓时间
        ended_term_no = (TextView)header.findViewById(R.id.one_shopping_detail_ended_term_no);//期号


        buyerTime = (TextView)header.findViewById(R.id.one_shopping_detail_buyerlist_termno);
        buyerLy = (LinearLayout)header.findViewById(R.id.one_shopping_detail_buyerlist_ly);
        // The adapter starts with an empty list, and pulling is disabled until a reply brings a
        // full page.
        List<OneShoppingBuyerBean> buyList = new ArrayList<OneShoppingBuyerBean>();
        buerListAdapter = new BuyerListAdapter(this, buyList);
        buyerListView.setAdapter(buerListAdapter);
        buyerListView.setMode(PullToRefreshBase.Mode.DISABLED);
        buyerListView.setOnRefreshListener(new BuyerListRefreshListener(this));
    }

    private void initViews() {
        int imageWidth = DensityUtils.getDisplayMetrics(this).widthPixels;
        // The image area keeps a 640:440 ratio to the screen width. For example, 1080 px wide
        // gives 1080 × 440 / 640 = 742.5, which is cut to 742 px high.
        int imageHeight = (int) (imageWidth * 440.0F / 640.0F);
        shopsImgsRl.getLayoutParams().width = imageWidth;
        shopsImgsRl.getLayoutParams().height = imageHeight;
        shopsImgsShowPager.setOnPageChangeListener(new ImagePageChangeListener(this));

        // The login is read here, before the request, because the request sends the user id.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        getDetailDatas();
    }

    protected void getDetailDatas() {
        //请求详细数据
        if(id!=null) {
            // The progress dialog shown here is closed by dispatchNetResponse. When no user is
            // logged in, "0" is sent as the user id.
            showProgressDialog();
            OneShoppingRequestHelper.getOneShoppingDetail(this, id, term_id, mLoginBean == null ? "0" : mLoginBean.id);
        }
    }

    /**
     * Requests one page of buyer records for the current id and term_id, starting at the given
     * offset string. The reply arrives in dispatchNetResponse and is appended to buerListAdapter.
     */
    final void getOneShoppingBuyList(String start) {
        OneShoppingRequestHelper.getOneShoppingBuyList(this, id, term_id, start);
    }

    /**
     * Sends the winning check for the current id and term_id. A reply with a winner is turned into
     * an entity in dispatchNetResponse, and the screen is redrawn as drawn.
     */
    final void checkProdWinning() {
        OneShoppingRequestHelper.checkOneShoppingProdWinning(this, id, term_id);
    }

    @Override
    public void widgetClick(View v) {
        Object tag;
        // Views bound with click = true and those given this activity as listener in initListViews
        // are routed here by id. The tag variable is used only by the join button.
        switch(v.getId()){
            case R.id.one_shopping_detail_add_cart_ly:// 加入购物车
                if(isLogined()){
                    showProgressDialog(getString(R.string.progress_add_shopcart_loading));
                    isToJoin = false;
                    addToCart();
                }
                break;
            case R.id.one_shopping_detail_join_now_ly:// 立即参与/已结束
                tag = v.getTag();
                // When the tag is TAG_GO, a fresh copy of this activity opens for the same product
                // at term "0", and the current screen stays on the back stack. Otherwise the user
                // must be logged in, and the item is added to the cart with isToJoin = true.
                if(tag != null && tag.toString().equals(TAG_GO)){
                    if(detailBean != null){
                        Intent in = new Intent(this, OneShoppingDetailActivity.class);
                        in.putExtra(KEY_ID, detailBean.getId());
                        in.putExtra(KEY_TERM_ID, "0");//去往最新一期
                        startActivity(in);
                    }
                }else{
                    if(isLogined()){
                        showProgressDialog();
                        isToJoin = true;
                        addToCart();
                    }
                }
                break;
            // Both the waiting and drawn panels open the same calculation page.
            case R.id.one_shopping_detail_ended_look_detail_ll://计算详情
            case R.id.one_shopping_detail_ending_look_detail_rl:
                showCaluteDetail();
                break;
            case R.id.one_shopping_detail_image_ly://查看图文详情
                Bundle bundle=new Bundle();
                // Passes the description image list and text to the graphic detail screen through
                // a Bundle.
                bundle.putSerializable("img_array", (Serializable) detailBean.getImage_desc());
                bundle.putString("img_desc", detailBean.getDescription());
                showActivity(this, ProdGraphicDetailsActivity.class, bundle);
                break;
            case R.id.one_shopping_detail_share:
                if(isLogined()){
                    share();
                }
                break;
            case R.id.one_shopping_detail_nojoined_tip:
                // The return value is ignored. The call is made only to open LoginActivity when no
                // user is stored.
                isLogined();
                break;
            case R.id.one_shopping_detail_joined_look_account://查看中奖查询码
                // The stored user is read again here rather than using mLoginBean. The product id
                // and term id are parsed to int for the dialog, and term_id is the server's term
                // once details have loaded.
                LoginBean lb = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if(lb != null && !TextUtils.isEmpty(lb.id)){
                    LuckyNumberDialog d = new LuckyNumberDialog(mContext, lb.id, Integer.parseInt(id), Integer.parseInt(term_id));
                    d.show();
                }

                break;
            case R.id.one_shopping_detail_old_ended_ll://往期揭晓列表入口
                // Only the product id is passed, under "KEY_PROID". The term is not sent.
                Intent in = new Intent(this, OneShoppingWinnerRecordActivity.class);
                in.putExtra("KEY_PROID",id);
                startActivity(in);
                break;
            case R.id.one_shopping_detail_old_menu_ll://评论列表入口
                // Opens the comment list, again keyed only by product id.
                Intent res = new Intent(this, OneShoppingCommentActivity.class);
                res.putExtra("KEY_PROID",id);
                startActivity(res);
                break;

        }
    }

    private void share() {

        // Uses the first product image for the share, or null when there are none.
        String imageUrl = null;
        if (detailBean.getImage()!=null && detailBean.getImage().length>0)
            imageUrl = detailBean.getImage()[0];
        String sharedLinkUrl = null;

        // The login is read again so the shared page carries the current user id, which is null
        // when logged out. The share title has the same "(第N期)name" form as the screen title.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        String sharedUserId = null;
        if(mLoginBean!=null)
            sharedUserId = mLoginBean.id;
        sharedLinkUrl = PageUrls.getOneYuanProductDetailUrl(detailBean.getId(), detailBean.getTerm_id(), sharedUserId);
        ShareManager.getInstance().shareLink(this, "(第"+detailBean.getTerm_no()+"期)"+detailBean.getName(),
                detailBean.getDescription(), imageUrl,
                10, sharedUserId, detailBean.getId(), sharedLinkUrl);
    }



    private void addToCart() {
        //加入购物车
        if(detailBean != null){
            // Callers run isLogined just before this, which refreshes mLoginBean to a non-null
            // user. When detailBean is still null, no request is sent. The count is always
            // OneShoppingRequestHelper.DEFAULT_BUYCOUNT.
            OneShoppingRequestHelper.getOneShoppingAddCart(this, mLoginBean.id, detailBean.getId(), term_id, String.valueOf(OneShoppingRequestHelper.DEFAULT_BUYCOUNT));
        }

    }

    private void showCaluteDetail(){
        if(detailBean != null){
            // The product id and term id are formatted into the calculation page address, which
            // opens in WebViewActivity under the title "计算详情". Nothing happens before details have
            // loaded.
            String uri = String.format("http://www.vendor-site.example/wweb_8/compute.php?accid=107&prodid=%1$s&termid=%2$s", detailBean.getId(), detailBean.getTerm_id());
            Bundle bundle=new Bundle();
            bundle.putString("uri_key", uri);
            bundle.putString("name", "计算详情");
            showActivity(this, WebViewActivity.class, bundle);
        }
    }

    private void showDetailData(){
        if(detailBean != null){
            // The term the server returned becomes the current term_id for all later requests.
            term_id = detailBean.getTerm_id();
            mainContentLy.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
            detailImgs = detailBean.getImage();
            // The image pager and its "1/N" counter are set only when the reply has images.
            // Otherwise the previous adapter, if any, stays in place.
            if(detailImgs!=null && detailImgs.length>0){
                mShopsDeatailsAdapter=new FindShopsDetailsAdapter(getSupportFragmentManager(), detailImgs);
                shopsImgsShowPager.setAdapter(mShopsDeatailsAdapter);
                selectViewNumber.setText("1/"+detailImgs.length);
            }
            //设置标题
            String term = "(第"+detailBean.getTerm_no()+"期)";
            title.setText(term+detailBean.getName());
            total_count.setText(ResourceStrings.getFormattedString(mContext, R.string.oneshop_end_sum_need, String.valueOf(detailBean.getTotal_count())));//需要
            // The amount still needed is total minus actual. For example, a total of 100 with 37
            // bought shows 63, and the bar has max 100 and progress 37.
            remain_count.setText(ResourceStrings.getFormattedString(mContext, R.string.oneshop_end_remain_need, String.valueOf(detailBean.getTotal_count() - detailBean.getActual_count())));//还需
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setMax(detailBean.getTotal_count());
            mProgressBar.setProgress(detailBean.getActual_count());
            //UI控制
            status_image.setVisibility(View.VISIBLE);
            ending_ll.setVisibility(View.GONE);
            ended_ll.setVisibility(View.GONE);
            next_term.setVisibility(View.GONE);
            add_cart.setVisibility(View.GONE);
            join_now_ly.setVisibility(View.VISIBLE);
            joined_rl.setVisibility(View.GONE);
            non_joined_tip.setVisibility(View.GONE);
            join_now_ly.setTag(null);
            String tip = null;
            // The status is compared with the order values of OneShoppingDetailStatusType. A
            // status matching none of the three leaves the reset layout with a null tip.
            if(detailBean.getStatus() == OneShoppingDetailStatusType.STARTING.getOrder()){//进行中
                status_image.setImageResource(R.drawable.one_shopping_detail_state_starting);
                add_cart.setVisibility(View.VISIBLE);
                join_now.setText("立即参与");
                join_now_icon.setImageResource(R.drawable.oneshop_detail_go);
                tip = (mLoginBean != null) ? "您还没有参加，赶紧参加吧!":"登录以查看我的夺宝号!";
            }else if(detailBean.getStatus() == OneShoppingDetailStatusType.ENDING.getOrder()){//等待揭晓
                status_image.setImageResource(R.drawable.one_shopping_detail_state_ending);
                ending_ll.setVisibility(View.VISIBLE);
                add_cart.setVisibility(View.GONE);
                next_term.setVisibility(View.VISIBLE);
                next_term.setText("最新一期正在火热进行中...");
                join_now.setText("立即前往");
                join_now_icon.setImageResource(R.drawable.oneshop_detail_cart);
                join_now_ly.setTag(TAG_GO);
                // The "id_termid" tag is put on both ending_time and the countdown, tying the
                // displayed timer to this product term.
                String tag = detailBean.getId() + "_" + detailBean.getTerm_id();
                ending_time.setTag(tag);
                // Any running countdown is stopped so two timers never write to ending_time.
                if(timer != null){
                    timer.cancel();
                }
                // An empty remaining time shows a zeroed display and starts no timer.
                if(StringUtils.isEmpty(detailBean.getLeft_time())){
                    ending_time.setText("00分00秒00");
                }else{
                    // The remaining time is given in seconds and turned into milliseconds, with a
                    // 10 ms tick. For example, "90" gives 90000 ms. The finish listener is set
                    // before start().
                    timer = new TimerCountDown(Long.parseLong(detailBean.getLeft_time()) * 1000L, 10L, tag);
                    timer.setFinishListener(new WinningCheckCallback(this));
                    timer.start();
                    timer.setTextView(ending_time);
                }

                tip = (mLoginBean != null) ? "您没有参与本期夺宝哦!":"登录以查看我的夺宝号!";
            }else if(detailBean.getStatus() == OneShoppingDetailStatusType.ENDED.getOrder()){//已揭晓
                status_image.setImageResource(R.drawable.one_shopping_detail_state_ended);
                ended_ll.setVisibility(View.VISIBLE);
                add_cart.setVisibility(View.GONE);
                next_term.setVisibility(View.VISIBLE);
                next_term.setText("最新一期正在火热进行中...");
                join_now.setText("立即前往");
                join_now_icon.setImageResource(R.drawable.oneshop_detail_cart);
                join_now_ly.setTag(TAG_GO);
                // The winner panel is filled only when winner info is present. Otherwise it keeps
                // whatever text it had before.
                OneShoppingWinnerInfoEntity winner = detailBean.getSelcted();//中奖者信息
                if (winner != null){
                    // The nickname is passed through PhoneValidator.maskPhone before it is shown.
                    // The address view is always hidden.
                    ended_winner_name.setText(PhoneValidator.maskPhone(winner.getNickname()));
                    mBitmapManager.display(ended_winner_headimage, winner.getHeadimage());
                    ended_winner_address.setVisibility(View.GONE);
                    ended_winner_join_count.setText(winner.getBuy_count());
                    ended_time.setText(winner.getEnd_time());
                    ended_term_no.setText(winner.getOpen_number());
                    ended_winner_name.setOnClickListener(new WinnerNicknameClickListener(this, winner));
                    ended_winner_headimage.setOnClickListener(new WinnerAvatarClickListener(this, winner));
                }
                tip = (mLoginBean != null) ? "您没有参与本期夺宝哦!":"登录以查看我的夺宝号!";
            }
            // The number of joins shown is the size of my_list. With no entries, the
            // state-specific tip is shown instead, and its click leads to isLogined.
            if(detailBean.getMy_list() != null && detailBean.getMy_list().size() > 0){
                joined_rl.setVisibility(View.VISIBLE);
                joined_count.setText(String.valueOf(detailBean.getMy_list().size()));
            }else{
                joined_rl.setVisibility(View.GONE);
                non_joined_tip.setVisibility(View.VISIBLE);
                non_joined_tip.setText(tip);
            }
        }
    }

    /**
     * Reads the stored user again and updates mLoginBean. When there is none, it opens
     * LoginActivity and returns false, so callers stop.
     */
    final boolean isLogined(){
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if(mLoginBean == null){
            Intent in = new Intent(mContext, LoginActivity.class);
            startActivity(in);
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // The image loader is released only inside this branch, that is, only when a countdown
        // existed.
        if(timer != null){
            timer.cancel();
            timer = null;
            mBitmapManager = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        String tip = null;
        // Picks up a login made while the screen was hidden. Only the tip text is changed and made
        // unclickable, and no data is requested again, so the joined count stays as loaded.
        if(mLoginBean == null)
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if(mLoginBean != null && detailBean != null){
            if(detailBean.getStatus() == OneShoppingDetailStatusType.STARTING.getOrder()){//进行中
                tip = "您还没有参加，赶紧参加吧!";
            }else if(detailBean.getStatus() == OneShoppingDetailStatusType.ENDING.getOrder()){//等待揭晓
                tip = "您没有参与本期夺宝哦!";
            }else if(detailBean.getStatus() == OneShoppingDetailStatusType.ENDED.getOrder()){//已揭晓
                tip = "您没有参与本期夺宝哦!";
            }
            if(!TextUtils.isEmpty(tip)){
                non_joined_tip.setText(tip);
                non_joined_tip.setClickable(false);
            }
        }
    }

    @Override
    protected void dispatchNetResponse(String code, int requestType,
                                       String msg, Object responseObj) {
        // Every reply closes the progress dialog first, whatever its type or code.
        cancelProgressDialog();
        List<OneShoppingBuyerBean> buyerResult;
        OneShoppingWinnerInfoEntity entity;
        switch (requestType) {
            // Detail reply. On "500" with a body, the bean is stored and drawn, and the first
            // buyer page is requested. On "502", the empty layout shows error type 5 with the
            // message text. Any other code shows the message as a toast.
            case 5379:

                if("500".equals(code))
                {
                    if(responseObj != null){
                        detailBean = (OneShoppingDetailBean) responseObj;
                        showDetailData();
                        getOneShoppingBuyList("0");//获取夺宝记录
                    }else{
                        // A "500" code with no body shows the empty layout with error type 3.
                        emptylayout.setVisibility(View.VISIBLE);
                        emptylayout.setErrorType(3);
                    }
                }else if("502".equals(code)){
                    emptylayout.setVisibility(View.VISIBLE);
                    if(responseObj != null){
                        emptylayout.setErrorType(5, responseObj.toString());
                    }else{
                        emptylayout.setErrorType(5, null);
                    }

                }else{
                    if(responseObj != null){
                        ViewInject.toast(responseObj.toString());
                    }
                }
                break;
            case 5380:
                // The pull-to-refresh state is ended before the code is checked, so a failed page
                // load does not leave the list refreshing.
                buyerListView.onRefreshComplete();
                if("500".equals(code)){
                    buyerResult = (List<OneShoppingBuyerBean>) responseObj;
                    if(buyerResult != null && !buyerResult.isEmpty()){
                        buyerLy.setVisibility(View.VISIBLE);
                        // New records are appended. The time label always uses the first record of
                        // the whole accumulated list, not the first record of this page.
                        buerListAdapter.getBuyers().addAll(buyerResult);
                        String timeString = TimeUtils2.formatTime(buerListAdapter.getBuyers().get(0).getCreation_time());
                        buyerTime.setText(timeString);
                        buerListAdapter.notifyDataSetChanged();
                        // A page of 30 or more records enables pulling from the end for another
                        // page, and a shorter page disables it. For example, 30 keeps paging on
                        // and 12 turns it off.
                        if(buyerResult.size() >= 30)
                            buyerListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                        else
                            buyerListView.setMode(PullToRefreshBase.Mode.DISABLED);
                    }else{
                        buyerListView.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                }else{
                    if(responseObj != null){
                        ViewInject.toast(responseObj.toString());
                    }
                }
                break;
            case 5383:
                if("500".equals(code)){
                    // The same add-cart reply leads to the cart screen or a toast, depending on
                    // which button set isToJoin.
                    if(isToJoin){
                        showActivity(this,OneShoppingShopCartActivity.class);
                    }else{
                        ViewInject.toast(getString(R.string.toast_add_cart_success));
                    }
                }else{
                    if(responseObj != null){
                        ViewInject.toast(responseObj.toString());
                    }
                }
                break;
            case 86041:
                if("500".equals(code)){
                    if(responseObj != null){
                        // The winner reply is copied field by field into the entity used by the
                        // drawn state, with selected_no going to open_number. The status is forced
                        // to drawn and the screen redrawn.
                        OneShoppingWinnerInfoBean r = (OneShoppingWinnerInfoBean) responseObj;
                        entity = new OneShoppingWinnerInfoEntity();
                        entity.setBuy_count(r.getBuy_count());
                        entity.setEnd_time(r.getEnd_time());
                        entity.setHeadimage(r.getHeadimage());
                        entity.setNickname(r.getNickname());
                        entity.setOpen_number(r.getSelected_no());
                        entity.setUserid(r.getUserid());
                        detailBean.setStatus(OneShoppingDetailStatusType.ENDED.getOrder());
                        detailBean.setSelcted(entity);
                        showDetailData();
                    }
                }
                break;
            default:
                break;
        }
    }
}
