/*
 * Shows one shop's detail page: initData takes the shop id from the intent, and initWidget shows a
 * progress dialog and runs a background runnable that fetches the shop. Server replies come back
 * through dispatchNetResponse, switched on request code. The detail reply fills the header,
 * scores, image pager and first product page through setShopInfo. Pulling up from the end fetches
 * more products, which are appended to the same list. Clicks open a phone dialog, the map,
 * sharing, the collect toggle or the coupon screen. mFindBusinesShop is set only by a successful
 * detail reply and is read by setShopInfo, the click handlers and the page counter.
 */
package com.ralnevio.zhihuijia.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.find.FindProdAdapter;
import com.ralnevio.zhihuijia.adapter.find.FindShopsDetailsAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.location.AppConfig;
import com.ralnevio.zhihuijia.location.CurrencyLabels;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.find.FindBusinessShop;
import com.ralnevio.zhihuijia.data.find.FindProdListBean;
import com.ralnevio.zhihuijia.data.helper.CommonRequestHelper;
import com.ralnevio.zhihuijia.data.helper.MineRemoteRequestHelper;
import com.ralnevio.zhihuijia.utils.DialogUtils;
import com.ralnevio.zhihuijia.utils.PageUrls;
import com.ralnevio.zhihuijia.utils.ShareManager;
import com.ralnevio.zhihuijia.view.CollapsibleTextView;
import com.ralnevio.zhihuijia.view.IGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi") public class FindShopsDetailsActivity extends BaseActivity implements ViewPager.OnPageChangeListener,AdapterView.OnItemClickListener,OnRefreshListener2<ScrollView>{
    /**
     * Intent extra key for the shop id; initData reads it with a default of "0", and a non-blank
     * "intent.detailId" extra overrides it.
     */
    public static final String COM_SHOP_ID = "shop_id";
    @BindView(id = R.id.ec_title)
    TextView baseTitle;
    @BindView(id = R.id.ec_back, click = true)
    ImageView returnBack;
    @BindView(id=R.id.shops_imgs_show)
    ViewPager shopsImgsShowVp;
    @BindView(id=R.id.shops_imgs_rl)
    RelativeLayout shopsImgsRl;
    /**
     * Pager adapter built in setShopInfo from the shop's image array.
     */
    private FindShopsDetailsAdapter mShopsDeatailsAdapter;
    @BindView(id=R.id.select_view_number)
    TextView selectViewNumber;
    @BindView(id=R.id.shop_introduce_tv)
    CollapsibleTextView shopIntroduceTv;
    @BindView(id=R.id.opening_time_tv)
    TextView openingTimeTv;
    @BindView(id=R.id.collect_number_tv)
    TextView collectNumberTv;
    @BindView(id=R.id.special_offers_layout)
    LinearLayout specialoffersLayout;
    @BindView(id=R.id.special_offers_tv)
    TextView specialOffersTv;
    @BindView(id=R.id.notice_grade_tv)
    TextView noticeGradeTv;
    @BindView(id=R.id.serveattiude_grade_tv)
    TextView serveattiudeGradeTv;
    @BindView(id=R.id.shop_goods_grid)
    IGridView shopGoodsGrid;
    @BindView(click=true, id=R.id.call_shop_phone)
    ImageView callShopPhone;
    @BindView(id=R.id.shop_name_tv)
    TextView shopNameTv;
    @BindView(id=R.id.shop_level_img)
    ImageView shopLevelImg;
    @BindView(id=R.id.shop_head_img)
    ImageView shopHeadImg;
    @BindView(id=R.id.logistics_grade_tv)
    TextView logisticsGradeTv;
    @BindView(click=true, id=R.id.address_tv)
    TextView addressTv;
    @BindView(id = R.id.title_collect, click = true)
	ImageView collectIv;
    @BindView(click = true, id = R.id.title_share)
	ImageView shareIv;
    @BindView(click = true, id = R.id.coupon_get_img)
	ImageView couponGetIv;
    @BindView(click = true, id = R.id.location_rl)
    RelativeLayout locationRl;
    /**
     * Shop id taken from the intent in initData; the coupon screen receives it as "KEY_SHOP_ID".
     */
    String mShopId;
    /**
     * Null until a detail reply with code "500" and a non-null object arrives; its collect_flag is
     * switched between "1" and "0" after collect and uncollect replies.
     */
    FindBusinessShop  mFindBusinesShop;
    private ScrollView mScrollView;
    private FindProdAdapter mFindProductListAdapter;
    private List<FindProdListBean> mFindProdList;
    @BindView(id=R.id.shops_main_scroll)
    private PullToRefreshScrollView mPullToRefreshScrollView;
    /**
     * Product page counter, starting at 1; the product-list reply increments it only when it
     * returns 10 or more items.
     */
    int mPageNo = 1;
    /**
     * Size of the most recent product batch, set by setShopInfo and by each product-list reply.
     */
    private int mProdListSize = 0;
    /**
     * Set again on every isLogined call; share and collect read its id right after that check
     * succeeds.
     */
    private LoginBean loginBean;
    private ImageLoader mImageLoader = new ImageLoader();
    /**
     * Pixel sizes of the page-indicator dots, converted in initData from 6dp and 3dp.
     */
    private int viewPagerCircleSize;
    private int viewPagerCircleMargin;
    
    @Override
    protected void dispatchNetResponse(String responseCode, int requestCode, String responseMsg, Object obj) {
        super.dispatchNetResponse(responseCode, requestCode, responseMsg, obj);
        switch (requestCode) {
        // Shop detail reply: closes the progress dialog opened in initWidget, and fills the page
        // only on "500" with a non-null shop.
        case 4113:
            cancelProgressDialog();
            if("500".equals(responseCode)){
                mFindBusinesShop = (FindBusinessShop)obj;
                if(mFindBusinesShop != null)
                    setShopInfo();
            }
            break;
        case 4114:
            // The refresh indicator is stopped before the code is checked, so it ends even when
            // the reply fails.
            mPullToRefreshScrollView.onRefreshComplete();
            if("500".equals(responseCode)){
                List<FindProdListBean> tmpList = (List<FindProdListBean>)obj;
                mProdListSize = tmpList.size();
                // Example: a batch of 10 moves mPageNo from 1 to 2 and keeps pull-up on; a batch
                // of 7 turns pull-up off. Either way the batch is appended to the existing
                // products.
                if (mProdListSize >= 10) {
                    mPageNo++;
                } else {
                    mPullToRefreshScrollView.setMode(Mode.DISABLED);
                }
                mFindProdList.addAll(tmpList);
                mFindProductListAdapter.notifyDataSetChanged();
            }
            break;
        // Share reply: responseMsg holds a "msg" field that is itself JSON text; add_jifen and
        // add_empiric are read from it, and only positive amounts are added to the message.
        case 32769:
            // 分享后返回的积分与经验结果
            if("500".equals(responseCode)){
                if(obj != null){
                    int pointsNum = 0;
                    int empirics = 0;
                    JSONObject object = null;
                    try {
                        object = new JSONObject(responseMsg);
                        object = new JSONObject(object.optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    pointsNum = object.optInt("add_jifen");
                    empirics = object.optInt("add_empiric");
                    StringBuilder builder = new StringBuilder();
                    builder.append("分享成功");
                    if (pointsNum > 0) {
                        builder.append(",获得").append(pointsNum).append(CurrencyLabels.pointsLabel);
                    }
                    if (empirics > 0) {
                        builder.append(",获得").append(empirics).append("经验");
                    }
                }
            }else if("501".equals(responseCode)){
                ViewInject.toast("会员账号不存在");
            }else if("504".equals(responseCode)){
                ViewInject.toast("分享成功,"+CurrencyLabels.pointsLabel+"获取已达今日最大次数");
            }
            break;
        // Uncollect reply: on success it sets the flag to "0" and shows the uncollected icon;
        // otherwise it toasts the returned object's text, or a fixed message when that object is
        // null.
        case 1794:
            cancelProgressDialog();
            if("500".equals(responseCode)){
                ViewInject.toast("取消收藏成功");
                if(null != mFindBusinesShop){
                    mFindBusinesShop.collect_flag = "0";
                    collectIv.setImageResource(R.drawable.cs_yellowpage_collect);
                }
            }else{
                if(obj != null)
                    ViewInject.toast(obj.toString());
                else
                    ViewInject.toast("取消收藏失败");
            }
            break;
            // Collect reply, the mirror of the case above: success sets the flag to "1" and shows
            // the collected icon.
            case 1795:
    		cancelProgressDialog();
    		if("500".equals(responseCode)){
    			ViewInject.toast(getString(R.string.toast_collect_success));
    			if(null !=  mFindBusinesShop){
    				mFindBusinesShop.collect_flag = "1";
    				collectIv.setImageResource(R.drawable.cs_forum_detail_collection_collected);
    			}
    		}else{
    			if(obj != null)
    				ViewInject.toast(obj.toString());
    			else
    				ViewInject.toast("收藏失败");
    			
    		}
            break;
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_activity_find_shops_details);
    }

    @Override
    public void initData() {
        super.initData();
        viewPagerCircleSize = DensityUtils.dpToPx(mContext, 6);
        viewPagerCircleMargin = DensityUtils.dpToPx(mContext, 3);
        // Falls back to "0" when the extras hold no shop id.
        mShopId = getIntent().getExtras().getString(COM_SHOP_ID, "0");
        String detailId = getIntent().getStringExtra("intent.detailId");
        if(!StringUtils.isBlank(detailId)){
            mShopId = detailId;
        }
    }
    
    @SuppressLint("InlinedApi") @Override
    public void initWidget() {
        super.initWidget();
        mFindProdList = new ArrayList<FindProdListBean>();
        // The grid adapter gets mFindProdList; later changes to that list are followed by
        // notifyDataSetChanged so the grid redraws.
        mFindProductListAdapter = new FindProdAdapter(mContext, shopGoodsGrid, mFindProdList, 1, 1);
		shopGoodsGrid.setAdapter(mFindProductListAdapter);
		shopGoodsGrid.setOnItemClickListener(this);
        baseTitle.setText("商家详情");
        shopIntroduceTv.setTextColor(getResources().getColor(R.color.gray_8d));
        // Converts 14dp to pixels and then to sp, because setTextSize here takes sp.
        shopIntroduceTv.setTextSize(DensityUtils.pxToSp(this, DensityUtils.dpToPx(this, 14)));
        // Only pull-up from the bottom is enabled, which calls onPullUpToRefresh to load more
        // products.
        mPullToRefreshScrollView.setMode(Mode.PULL_FROM_END);
        mPullToRefreshScrollView.setOnRefreshListener(this);
        mScrollView = mPullToRefreshScrollView.getRefreshableView();
        // Hidden until setShopInfo makes it visible, so no empty layout shows while loading.
        mPullToRefreshScrollView.setVisibility(View.GONE);
        int width = BaseApplication.screenWidth;
        // Keeps a 640:440 ratio; for example, a width of 1080 gives 1080*440/640 = 742 after
        // integer division.
        int height = width*440/640;
        shopsImgsRl.setLayoutParams(new LinearLayout.LayoutParams(width,height));
        shopsImgsShowVp.setOnPageChangeListener(this);
        showProgressDialog();
        loadData();
    }
    
    private void loadData() {
        // Runs ShopDetailRunnable on a new thread so the UI thread is not blocked.
        new Thread(new ShopDetailRunnable(this)).start();
    }
    
    private void loadProdListData(){
        new Thread(new ShopProdListRunnable(this)).start();
    }
    /**
     * Needs a non-null mFindBusinesShop; the detail reply calls it only after checking that.
     */
    private void setShopInfo() {
        mPullToRefreshScrollView.setVisibility(View.VISIBLE);
        openingTimeTv.setText(mFindBusinesShop.from_time+"-"+mFindBusinesShop.to_time);
        collectNumberTv.setText("已有"+mFindBusinesShop.collect_count+"人收藏");
        // newopen equal to 1 shows the special-offers block; any other value leaves it as the
        // layout sets it.
        if(mFindBusinesShop.newopen == 1){
            specialoffersLayout.setVisibility(View.VISIBLE);
        }
        if(mFindBusinesShop.collect_flag.equals("1")){
        	collectIv.setImageResource(R.drawable.cs_forum_detail_collection_collected);
        }
        noticeGradeTv.setText(mFindBusinesShop.quality_score+"分");
        serveattiudeGradeTv.setText(mFindBusinesShop.service_score+"分");
        logisticsGradeTv.setText(mFindBusinesShop.logistics_score+"分");
        mImageLoader.display(shopHeadImg, mFindBusinesShop.logoImage);
        addressTv.setText(mFindBusinesShop.address);
        shopIntroduceTv.setText(mFindBusinesShop.description);
        shopIntroduceTv.setToggleTexts("展开全部", "收起介绍");
        shopNameTv.setText(mFindBusinesShop.shopname);
        // With one or more images the pager is filled; with a null or empty array the whole image
        // area is hidden.
        if(mFindBusinesShop.images != null && mFindBusinesShop.images.length != 0){
            mShopsDeatailsAdapter = new FindShopsDetailsAdapter(getSupportFragmentManager(), mFindBusinesShop.images);
            shopsImgsShowVp.setAdapter(mShopsDeatailsAdapter);
            for(int i=0; i<mFindBusinesShop.images.length; i++){
                @SuppressWarnings("unused")
                int imgId = 0;
                // The first dot uses the selected drawable to match page 0; the rest use the
                // default drawable.
                if(i == 0){
                    imgId = R.drawable.cs_point_selected;
                }else{
                    imgId = R.drawable.cs_point_default;
                }
                ImageView iv = new ImageView(mContext);  
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(viewPagerCircleSize, viewPagerCircleSize);
                params.setMargins(viewPagerCircleMargin, 0, viewPagerCircleMargin, 0);
                iv.setLayoutParams(params);
                iv.setImageResource(imgId);
            }
        }else{
            shopsImgsRl.setVisibility(View.GONE);
        }
        
        // levelid 2, 3 and 4 show the silver, golden and diamond badges; any other value leaves
        // the badge as the layout sets it.
        switch (mFindBusinesShop.levelid) {
		case 2:
			shopLevelImg.setImageResource(R.drawable.cs_shop_silver);
			shopLevelImg.setVisibility(View.VISIBLE);
			break;
		case 3:
			shopLevelImg.setImageResource(R.drawable.cs_shop_golden);
			shopLevelImg.setVisibility(View.VISIBLE);
			break;
		case 4:
			shopLevelImg.setImageResource(R.drawable.cs_shop_diamond);
			shopLevelImg.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
        
        // Products that come with the detail replace the list contents, so a repeated detail load
        // does not add duplicates.
        mProdListSize = mFindBusinesShop.products.size();
        mFindProdList.clear();
        mFindProdList.addAll(mFindBusinesShop.products);
        mFindProductListAdapter.notifyDataSetChanged();
        if(mFindBusinesShop.images != null){
            // The counter starts at the first image; for example, 5 images show "1/5".
            selectViewNumber.setText("1/"+mFindBusinesShop.images.length);
        }
        // Jumps back to the top after rebinding so the page opens at its header.
        mScrollView.scrollTo(0, 0);
        // Fewer than 10 products means there is no next page, so pull-up is turned off; this
        // matches the threshold in the product-list reply.
        if(mFindProdList.size()<10){
        	mPullToRefreshScrollView.setMode(Mode.DISABLED);
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
        case R.id.ec_back:
            finish();
            System.gc();
            break;
        case R.id.call_shop_phone:
            // Opens a dialog showing the shop's phone number; ShopCallListener handles the user's
            // choice.
            DialogUtils.createPhoneCallDialog(mContext, mFindBusinesShop.phone,
                    new ShopCallListener(this));
            break;
        case R.id.address_tv:
        // Both the address text and the location row open the map at the shop's coordinates.
        case R.id.location_rl:
            goLBSMap(mFindBusinesShop.latitude, mFindBusinesShop.longitude);
            break;
		case R.id.title_share:
			// Sharing needs loaded shop data and a logged-in user; the link is built from the shop
			// id and the user id.
			if(null != mFindBusinesShop && isLogined()){
				String shareLink = PageUrls.getShopUrl(mFindBusinesShop.shopid, loginBean.id);
				// A non-empty logo is shared as a link with that logo; otherwise the image array
				// is shared, or null when there are no images.
				if(!StringUtils.isEmpty(mFindBusinesShop.logoImage))
					ShareManager.getInstance().shareLink(this, mFindBusinesShop.shopname, mFindBusinesShop.description, mFindBusinesShop.logoImage, 4, loginBean.id,String.valueOf(mFindBusinesShop.shopid), shareLink);
				else{
					List<String> images = null;
					if(mFindBusinesShop.images != null){
						images = Arrays.asList(mFindBusinesShop.images);
					}
					ShareManager.getInstance().shareImages(this, mFindBusinesShop.shopname, mFindBusinesShop.description, images, 4, loginBean.id, String.valueOf(mFindBusinesShop.shopid), shareLink);
				}

			}
			break;
	    case R.id.title_collect:
	    	if(isLogined()){
	    		// Toggles on collect_flag: "1" sends a delete-collection request, and any other
	    		// value sends a collect request. Both requests carry type 4 and the user id.
	    		if(null != mFindBusinesShop && mFindBusinesShop.collect_flag.equals("1")){
		            MineRemoteRequestHelper.deteteCollectData(this, 4, mFindBusinesShop.shopid, loginBean.id);
		        }else if(null != mFindBusinesShop){
		        	CommonRequestHelper.collection(this, Integer.valueOf(mFindBusinesShop.shopid), 4, loginBean.id);
		        }
	    	}
	        break;
        case R.id.coupon_get_img:
            // Opens the coupon screen for this shop with type 0, only when logged in.
            if (isLogined()) {
                Intent it = new Intent(this, MineCouponActivity.class);
                it.putExtra("KEY_SHOP_ID", mShopId);
                it.putExtra("KEY_TYPE", 0);
                startActivity(it);
            }
;            break;
        }
    }
    
    private void goLBSMap(String lat, String lng) {
            // An empty latitude or longitude shows a toast instead of opening the map.
            if (StringUtils.isEmpty(lat) || StringUtils.isEmpty(lng)) {
                ViewInject.toast(getString(R.string.toast_gps_null));
            }else{
                Intent i = null;
                // When AppConfig.shareId is 61 the map opens BBGMapActivity, otherwise
                // MapActivity; both get the coordinates as doubles and "csl.map.lbs" set to false.
                if (AppConfig.shareId == 61) {
                    i = new Intent(this, BBGMapActivity.class);
                } else {
                    i = new Intent(this, MapActivity.class);
                }
                i.putExtra("csl.map.lat", Double.valueOf(lat));
                i.putExtra("csl.map.lng", Double.valueOf(lng));
                i.putExtra("csl.map.lbs", false);
                startActivity(i);
            }
    }
    
    /** 判断是否已经登录了*/
    private boolean isLogined() {
        // Besides the check, it stores the current user in loginBean and opens LoginActivity when
        // no user is logged in.
        loginBean = mAppcation.getLoginUser();
        if (loginBean == null) {
            showActivity(this, LoginActivity.class);
            return false;
        }     
        return true;
    }

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Turns the 0-based page into a 1-based counter; for example, position 2 of 5 images shows
		// "3/5".
		selectViewNumber.setText((position+1)+"/"+mFindBusinesShop.images.length);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// The grid position is used as an index into mFindProdList, the list the adapter shows.
		bundle.putString("prod_id_key", mFindProdList.get(position).id);
		bundle.putString("come_in", "normal_come");
		showActivity(FindShopsDetailsActivity.this, ProdDetailsActivity.class, bundle);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// Reloads the full shop detail.
		loadData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// Fetches the next product page; its reply appends to the list.
		loadProdListData();
	}
    
}
