/*
 * Shows one red packet's details in a list header, with the people who received it as list rows
 * and links to related pages. initData takes the packet id from the "id" extra, and initWidget
 * builds the header, footer, adapter and pull listener. initDataFromThread then requests the
 * detail for the logged-in user. Responses come back through dispatchNetResponse: type 5123 fills
 * the header and the first page, and type 5124 brings further pages fetched by getListData, both
 * sharing the page counter that updateListView advances. widgetClick sends the title, header and
 * footer buttons to the record, one-shopping, web link, share and shop screens.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.oneshopping.OneShoppingMainActivity;
import com.ralnevio.zhihuijia.activity.takeaway.SupermarketMainActivity;
import com.ralnevio.zhihuijia.activity.takeaway.TakeAwayShopMainActivity;
import com.ralnevio.zhihuijia.adapter.RedPacketDetailAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.core.utils.BlankChecker;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.RedPacketHelper;
import com.ralnevio.zhihuijia.data.red.GetRedPacketPepoleBean;
import com.ralnevio.zhihuijia.data.red.RedpacketDetailBean;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayOutShopBean;
import com.ralnevio.zhihuijia.location.CurrencyLabels;
import com.ralnevio.zhihuijia.utils.IntentUtils;
import com.ralnevio.zhihuijia.utils.PageUrls;
import com.ralnevio.zhihuijia.utils.ShareManager;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class RedPacketGetDetailActivity
  extends BaseActivity
{
  @BindView(click=true, id=R.id.redpacket_detail_title_back)
  private ImageView back;
  private TextView count;
  private TextView description;
  private RedPacketDetailAdapter detailListAdapter;
  private String id;
  private ImageView logoImg;
  @BindView(id=R.id.empty_layout)
  private EmptyLayout mEmptyLayout;
  /**
   * Filled by isLogined; its id identifies the user in detail requests and share links.
   */
  private LoginBean mLoginBean;
  @BindView(id=R.id.redpacket_detail_listview)
  private PullToRefreshListView mPullListView;
  private TextView money;
  private TextView my_record;
  private TextView not_get_count;
  private List<GetRedPacketPepoleBean> redPacketPepoleList;
  /**
   * Set by the 5123 response and read by showDetailData and by the link, share and shop buttons;
   * it is null until then, which those buttons check.
   */
  private RedpacketDetailBean redpacketDetailBean;
  @BindView(id=R.id.redpacket_point_title)
  private TextView redpacketPointTitle;
  @BindView(click=true, id=R.id.redpacket_detail_shop)
  private ImageView redpacket_detail_collection;
  @BindView(click=true, id=R.id.redpacket_detail_link)
  private ImageView redpacket_detail_link;
  private LinearLayout redpacket_detail_money_ll;
  @BindView(click=true, id=R.id.redpacket_detail_share)
  private ImageView redpacket_detail_share;
  private TextView sum_money;
  private TextView title;
  private TextView to_one_shopping;
  @BindView(id=R.id.redpacket_detail_title_ll)
  private LinearLayout top_title_ll;
  private Animation animationUtils;
  private ImageLoader bitmapManager = new ImageLoader();
  /**
   * Index of the next page to request. It starts at 0 and grows by one only after a full page of
   * 30 rows; while it is 0, updateListView replaces the rows instead of appending.
   */
  int page = 0;
  private final int SCROLL_WHAT = 0;
  private int lastY = 0;
  
  private void initLayout() {}
  
  private void initViews()
  {
    showProgressDialog();
    // Header and footer are added before setAdapter, which older Android ListView versions
    // require.
    View headerView = LayoutInflater.from(this).inflate(R.layout.activity_redpacket_get_detail_header, null);
    ((ListView)this.mPullListView.getRefreshableView()).addHeaderView(headerView);
    this.to_one_shopping = ((TextView)headerView.findViewById(R.id.redpacket_detail_to_one_shopping));
    // This activity is the click listener; the view's id is handled in widgetClick.
    this.to_one_shopping.setOnClickListener(this);
    this.logoImg = ((ImageView)headerView.findViewById(R.id.redpacket_detail_logo));
    this.title = ((TextView)headerView.findViewById(R.id.redpacket_detail_title));
    this.description = ((TextView)headerView.findViewById(R.id.redpacket_detail_description));
    this.redpacket_detail_money_ll = ((LinearLayout)headerView.findViewById(R.id.redpacket_detail_money_ll));
    this.money = ((TextView)headerView.findViewById(R.id.redpacket_detail_money));
    this.count = ((TextView)headerView.findViewById(R.id.redpacket_detail_get_count));
    this.not_get_count = ((TextView)headerView.findViewById(R.id.redpacket_detail_not_get_count));
    this.sum_money = ((TextView)headerView.findViewById(R.id.redpacket_detail_sum_money));
    View footerView = LayoutInflater.from(this).inflate(R.layout.activity_redpacket_get_detail_footer, null);
    ((ListView)this.mPullListView.getRefreshableView()).addFooterView(footerView);
    this.my_record = ((TextView)footerView.findViewById(R.id.redpacket_detail_my_record));
    this.my_record.setOnClickListener(this);
    this.redPacketPepoleList = new ArrayList();
    // The adapter and the activity share redPacketPepoleList, which updateListView fills in place.
    this.detailListAdapter = new RedPacketDetailAdapter((AbsListView)this.mPullListView.getRefreshableView(), this.redPacketPepoleList);
    this.mPullListView.setAdapter(this.detailListAdapter);
    // BOTH allows pulling from the start and from the end; updateListView narrows it to
    // PULL_FROM_START once a short page shows there is no more.
    this.mPullListView.setMode(PullToRefreshBase.Mode.BOTH);
    this.mPullListView.setOnRefreshListener(new RedPacketGetRefreshListener(this));
    this.animationUtils = AnimationUtils.loadAnimation(this, R.anim.red_point_title);
    this.redpacketPointTitle.setAnimation(this.animationUtils);
    this.animationUtils.start();
    // A defaultType of 0 hides the one-shopping entry.
    if (CurrencyLabels.defaultType == 0) {
      this.to_one_shopping.setVisibility(View.GONE);
    } else {
      this.to_one_shopping.setVisibility(View.VISIBLE);
    }
  }
  
  /**
   * Rereads the stored user on each call, so mLoginBean reflects the latest login; when no user is
   * stored it also opens LoginActivity and returns false.
   */
  private boolean isLogined()
  {
    this.mLoginBean = ((LoginBean)this.mUserPreference.getObject("APP_USER_KEY"));
    if (this.mLoginBean == null)
    {
      startActivity(new Intent(this, LoginActivity.class));
      return false;
    }
    return true;
  }
  
  private void showDetailData()
  {
    if (this.redpacketDetailBean != null)
    {
      this.bitmapManager.display(this.logoImg, this.redpacketDetailBean.getLogo());
      this.title.setText(this.redpacketDetailBean.getTitle());
      this.description.setText(this.redpacketDetailBean.getDescription());
      // Float.valueOf and Integer.valueOf throw NumberFormatException on non-numeric text, so
      // my_money and both counts must be numeric strings.
      this.money.setText(BlankChecker.formatNumber(Float.valueOf(this.redpacketDetailBean.getMy_money()).floatValue()));
      this.sum_money.setText(this.redpacketDetailBean.getTotal_money() + getString(R.string.public_currency_unit));
      this.count.setText(this.redpacketDetailBean.getActual_count() + getString(R.string.public_number_unit));
      // The unclaimed count is the total minus the claimed; for example, total "20" and actual "7"
      // show 13 followed by the number unit.
      int remaining = Integer.valueOf(this.redpacketDetailBean.getTotal_count()).intValue() - Integer.valueOf(this.redpacketDetailBean.getActual_count()).intValue();
      this.not_get_count.setText(remaining + getString(R.string.public_number_unit));
      // The link button is shown only when there is a URL to open, matching the check in
      // widgetClick.
      if (TextUtils.isEmpty(this.redpacketDetailBean.getUrl())) {
        this.redpacket_detail_link.setVisibility(View.GONE);
      } else {
        this.redpacket_detail_link.setVisibility(View.VISIBLE);
      }
    }
  }
  
  /**
   * Requires a non-null list, since addAll dereferences it.
   */
  private void updateListView(List<GetRedPacketPepoleBean> list)
  {
    if (this.page == 0) {
      this.redPacketPepoleList.clear();
    }
    this.redPacketPepoleList.addAll(list);
    this.detailListAdapter.setList(this.redPacketPepoleList);
    // A full page of 30 means more entries may follow
    if (list.size() == 30)
    {
      // For example, page 0 receiving 30 rows becomes page 1, so the next response is appended; a
      // response of 12 rows leaves page unchanged.
      this.page = (1 + this.page);
      this.mPullListView.setMode(PullToRefreshBase.Mode.BOTH);
    }
    else
    {
      this.mPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }
  }
  
  @Override
  protected void dispatchNetResponse(String code, int requestType, String message, Object result)
  {
    // Every response closes the dialog and ends any running pull before the type is checked.
    cancelProgressDialog();
    this.mPullListView.onRefreshComplete();
    switch (requestType)
    {
    case 5123:
      if ("500".equals(code))
      {
        if (result != null)
        {
          this.redpacketDetailBean = ((RedpacketDetailBean)result);
          showDetailData();
          // The detail bean carries the first page of receivers, so this response fills the list
          // as well as the header.
          updateListView(this.redpacketDetailBean.getGetlist());
        }
        else
        {
          // A success without data turns off pulling from the end.
          this.mPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
      }
      else
      {
        // On any non-success code, only pulling from the start stays enabled, and a non-null
        // result is shown as a toast.
        this.mPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        if (result != null) {
          ViewInject.toast(result.toString());
        }
      }
      initLayout();
      break;
    case 5124:
      // Further pages arrive as a plain list and go through the same page logic.
      if ("500".equals(code))
      {
        if (result != null) {
          updateListView((List)result);
        } else {
          this.mPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
      }
      else
      {
        this.mPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        if (result != null) {
          ViewInject.toast(result.toString());
        }
      }
      break;
    default:
      break;
    }
  }
  
  protected void getListData()
  {
    // No request is made without a login; the current page value decides which page is asked for.
    if (this.mLoginBean != null) {
      RedPacketHelper.getLuckyMomenyDetailList(this, this.id, this.page);
    }
  }
  
  @Override
  public void initData()
  {
    // Without an "id" extra the fixed id "8" is used, so id is never null afterwards.
    this.id = getIntent().getStringExtra("id");
    if (this.id == null) {
      this.id = "8";
    }
  }
  
  @Override
  public void initDataFromThread()
  {
    this.mLoginBean = ((LoginBean)this.mUserPreference.getObject("APP_USER_KEY"));
    // If the user is not logged in, isLogined has opened the login screen and no detail is
    // requested.
    if ((isLogined()) && (this.id != null)) {
      RedPacketHelper.getLuckyMomenyDetail(this, this.id, this.mLoginBean.id);
    }
  }
  
  @Override
  public void initWidget()
  {
    initViews();
  }
  
  @Override
  public void setRootView()
  {
    setContentView(R.layout.csl_activity_redpacket_get_detail);
  }
  
  @Override
  public void widgetClick(View view)
  {
    switch (view.getId())
    {
    case R.id.redpacket_detail_my_record:
      showActivity(this, MyRedPacketActivity.class);
      break;
    case R.id.redpacket_detail_to_one_shopping:
      showActivity(this, OneShoppingMainActivity.class);
      break;
    case R.id.redpacket_detail_title_back:
      finish();
      System.gc();
      break;
    case R.id.redpacket_detail_link:
      // Opens the packet's URL in WebViewActivity, with the packet title as its name and shareflag
      // set.
      if ((this.redpacketDetailBean != null) && (!TextUtils.isEmpty(this.redpacketDetailBean.getUrl())))
      {
        Bundle bundle = new Bundle();
        bundle.putString("uri_key", this.redpacketDetailBean.getUrl());
        bundle.putString("name", this.redpacketDetailBean.getTitle());
        bundle.putBoolean("shareflag", true);
        showActivity(this, WebViewActivity.class, bundle);
      }
      break;
    case R.id.redpacket_detail_share:
      if (this.redpacketDetailBean != null)
      {
        // Share text falls back from description to title to a fixed label
        String shareText = !TextUtils.isEmpty(this.redpacketDetailBean.getDescription())
            ? this.redpacketDetailBean.getDescription()
            : !TextUtils.isEmpty(this.redpacketDetailBean.getTitle()) ? this.redpacketDetailBean.getTitle()
            : "\u7ea2\u5305\u5206\u4eab";
        // The share image falls back from the logo to the picture.
        String shareImage = !TextUtils.isEmpty(this.redpacketDetailBean.getLogo()) ? this.redpacketDetailBean.getLogo()
            : this.redpacketDetailBean.getPicture();
        // Sharing needs a login; otherwise the login screen opens and nothing is shared.
        if (isLogined())
        {
          String shareUrl = PageUrls.getLuckMoneysDetailUrl(this.redpacketDetailBean.getId(), this.mLoginBean.id);
          ShareManager.getInstance().shareLink(this, this.redpacketDetailBean.getTitle(), shareText, shareImage, 8, this.mLoginBean.id, this.redpacketDetailBean.getId(), shareUrl);
        }
      }
      break;
    case R.id.redpacket_detail_shop:
      if ((this.redpacketDetailBean != null) && (!TextUtils.isEmpty(this.redpacketDetailBean.getCompany_id())))
      {
        // Company type 1 opens a takeaway or supermarket shop by numeric id; any other type opens
        // FindShopsDetailsActivity with the id as a string.
        if (this.redpacketDetailBean.getCompany_type() == 1)
        {
          // Shops with up to 500 products open as takeaway shops, larger ones as supermarkets
          if (this.redpacketDetailBean.getProd_count() <= 500)
          {
            TakeAwayOutShopBean shopBean = new TakeAwayOutShopBean();
            // parseInt throws NumberFormatException unless company_id holds a decimal int. For
            // example, prod_count 500 lands here, while 501 goes to the supermarket branch.
            shopBean.id = Integer.parseInt(this.redpacketDetailBean.getCompany_id());
            Intent intent = new Intent(this, TakeAwayShopMainActivity.class);
            intent.putExtra("item_key", shopBean);
            showActivity(this, intent);
          }
          else
          {
            Bundle bundle = new Bundle();
            TakeAwayOutShopBean shopBean = new TakeAwayOutShopBean();
            shopBean.id = Integer.parseInt(this.redpacketDetailBean.getCompany_id());
            bundle.putSerializable("marekt_data", shopBean);
            IntentUtils.startActivityWithExtras(this, SupermarketMainActivity.class, bundle);
          }
        }
        else
        {
          Bundle bundle = new Bundle();
          bundle.putString("shop_id", this.redpacketDetailBean.getCompany_id());
          showActivity(this, FindShopsDetailsActivity.class, bundle);
        }
      }
      break;
    default:
      break;
    }
  }
}
