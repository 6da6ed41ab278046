/*
 * Shows one rental listing. It reads the listing id from the launching intent and posts a
 * HouseDetailLoader. When dispatchNetResponse receives the detail result, it stores it in
 * houseDetail and fills the image pager, text fields, source label, collect icon and equipment
 * grid. The title-bar buttons and contact rows act on that stored houseDetail, so most of them do
 * nothing until a detail has arrived. Share, collect and chat also pass through isLogined, which
 * refreshes mLoginBean before its id is read. A collect tap sends one of two requests chosen by
 * collect_flag, and the matching response writes the new flag back and swaps the icon.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.ralnevio.zhihuijia.adapter.HouseEquipmentAdapter;
import com.ralnevio.zhihuijia.adapter.find.FindShopsDetailsAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.location.AppConfig;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.CommonRequestHelper;
import com.ralnevio.zhihuijia.data.helper.MineRemoteRequestHelper;
import com.ralnevio.zhihuijia.data.house.HouseDetailBean;
import com.ralnevio.zhihuijia.data.house.HouseEquipmentBean;
import com.ralnevio.zhihuijia.data.im.ChatGroupMsgEntity;
import com.ralnevio.zhihuijia.enums.IMMsgFromType;
import com.ralnevio.zhihuijia.enums.ReportFromType;
import com.ralnevio.zhihuijia.utils.DateUtils;
import com.ralnevio.zhihuijia.utils.DialogUtils;
import com.ralnevio.zhihuijia.utils.PageUrls;
import com.ralnevio.zhihuijia.utils.ShareManager;
import com.ralnevio.zhihuijia.view.IGridView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class HouseDetailActivity extends BaseActivity{

    @BindView(id = R.id.pub_detail_title,click = false)
    private TextView pub_detail_title;
    @BindView(id = R.id.pub_detail_return,click = true)
    private ImageView pub_detail_return;
    @BindView(id = R.id.pub_detail_share,click = true)
    private ImageView pub_detail_share;
    @BindView(id = R.id.pub_detail_collect,click = true)
    private ImageView pub_detail_collect;
    @BindView(id = R.id.house_detail_viewpager)
    private ViewPager mViewPager;
    @BindView(id = R.id.house_detail_scrollview)
    private PullToRefreshScrollView mPullToRefreshScrollView;
    /**
     * Inner ScrollView of the pull-to-refresh wrapper. It is taken in initViews so showDetailData
     * can jump back to the top after filling the page.
     */
    private ScrollView mScrollView;
    @BindView(id = R.id.house_detail_image_rl)
    private RelativeLayout house_detail_image_rl;
    @BindView(id = R.id.house_detail_img_index_ll)
    private LinearLayout house_detail_img_index_ll;
    @BindView(id = R.id.house_detail_current_pic)
    TextView current_pic;
    @BindView(id = R.id.house_detail_sum_pic)
    private TextView sum_pic;
    @BindView(id =R.id.house_detail_img_arrow,click = true)
    private ImageView house_detail_img_arrow;
    @BindView(id = R.id.house_detail_title)
    private TextView title; // 标题
    @BindView(id = R.id.house_detail_read_count)
    private TextView read_count;
    @BindView(id = R.id.house_detail_rent)
    private TextView rent;
    @BindView(id = R.id.house_detail_rental_mode)
    private TextView rental_mode;
    @BindView(id = R.id.house_detail_room_type)
    private TextView room_type;
    @BindView(id = R.id.house_detail_renovation_type)
    private TextView renovation_type;//装修
    @BindView(id = R.id.house_detail_housing_type)
    private TextView housing_type;
    @BindView(id = R.id.house_detail_housing_area)
    private TextView housing_area;
    @BindView(id = R.id.house_detail_housing_area_ly)
    private LinearLayout housing_area_ly;
    @BindView(id = R.id.house_detail_floor)
    private TextView floor;
    @BindView(id = R.id.house_detail_orientation)
    private TextView orientation;
    @BindView(id = R.id.house_detail_orientation_ly)
    private LinearLayout house_detail_orientation_ly;
    @BindView(id = R.id.house_detail_floor_ly)
    private LinearLayout house_detail_floor_ly;
    @BindView(id = R.id.house_detail_housing_type_ly)
    private LinearLayout house_detail_housing_type_ly;
    @BindView(id = R.id.house_detail_village)
    private TextView village;//小区
    @BindView(id = R.id.house_detail_address)
    private TextView address;//地址
    @BindView(id = R.id.house_detail_description)
    private TextView description;// 描述
    @BindView(id = R.id.house_detail_create_time)
    private TextView create_time;
    @BindView(id = R.id.house_detail_from_person)
    private TextView from_person;
    @BindView(id = R.id.house_detail_from_middle)
    private TextView from_middle;
    @BindView(id = R.id.house_detail_link_man)
    private TextView link_man;
    @BindView(id = R.id.house_detail_mobile)
    private TextView mobile;
    @BindView(id = R.id.house_detail_call_ll,click = true)
    private LinearLayout call_ll;
    @BindView(id = R.id.house_detail_feature_gridview)
    private IGridView house_detail_feature_gridview;//房屋设施
    @BindView(id = R.id.house_detail_report,click = true)
    private TextView house_detail_report;//举报
    @BindView(id = R.id.house_detail_online_service,click = true)
    private TextView online_service;


    /**
     * Used only by showHousefeature to load equipment icons into the views it creates.
     */
    private ImageLoader bitmapManager = new ImageLoader();
    /**
     * Index of the image the arrow button last moved to. It only ever grows, and the arrow handler
     * reduces it modulo the image count, so it never needs resetting.
     */
    int selPosition;
    String houseId;
    int page;
    private LoginBean mLoginBean;
    /**
     * Last detail received from the server, and null until the first successful response. Nearly
     * every click branch and the collect responses check it before use.
     */
    HouseDetailBean houseDetail;

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_activity_house_detail);
    }

    @Override
    public void initWidget() {
        initTitleBar();
        initViews();
    }

    @Override
    public void initData() {
        // Listing id from the launching intent. The report button uses this value directly, so
        // reporting works even before the detail has loaded.
        houseId = getIntent().getStringExtra("intent.detailId");
    }

    final void getHouseInfoData(){
        // A Handler built with no arguments is bound to the calling thread's looper. Posting
        // therefore runs the loader on a later pass of that thread's message queue, not inline
        // during initViews.
        Handler mHandler =new Handler();
        HouseDetailLoader loader = new HouseDetailLoader(this);
        mHandler.post(loader);
    }
    private void initTitleBar(){
        pub_detail_title.setText(getString(R.string.house_detail_title));
    }
    private  void initViews(){
        // The dialog is dismissed at the top of dispatchNetResponse, so it closes on any response,
        // not only a successful one.
        showProgressDialog();
        getHouseInfoData();
        int width = DensityUtils.getScreenWidth(mContext);
        // Keeps the image area at a 640:440 ratio of the screen width, using integer division. For
        // example, a 1080-pixel-wide screen gives 1080*440/640 = 742 pixels high.
        int height = width*440 / 640;
        house_detail_image_rl.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        // Makes the page-index strip over the images partly transparent.
        house_detail_img_index_ll.setAlpha(0.7f);
        mViewPager.setOnPageChangeListener(new HouseImagePageChangeListener(this));
        // The pull-to-refresh wrapper exposes its inner ScrollView here. Its refresh listener is
        // registered right after.
        mScrollView = (ScrollView)mPullToRefreshScrollView.getRefreshableView();
        mPullToRefreshScrollView.setOnRefreshListener(new HouseDetailRefreshListener(this));
    }

    @Override
    protected void dispatchNetResponse(String url, int resultCode, String result, Object obj) {
        // Both the progress dialog and the pull-to-refresh spinner are stopped for every result
        // code before the switch. A failed request therefore still ends the loading state.
        cancelProgressDialog();
        mPullToRefreshScrollView.onRefreshComplete();
        switch (resultCode) {
            case 524290: // 房屋详情
                // The url argument holding "500" is the success marker in all three branches. Any
                // other value goes to the else path, which toasts obj when present.
                if ("500".equals(url)) {
                    if (obj != null) {
                        // The new detail replaces the previous one entirely, so a refresh
                        // re-renders every field from scratch.
                        houseDetail = (HouseDetailBean) obj;
                        showDetailData();
                    }
                } else {
                    if (obj != null)
                        ViewInject.toast(obj.toString());
                }
                break;
            case 1794: // 取消收藏
                cancelProgressDialog();
                if ("500".equals(url)) {
                    ViewInject.toast("取消收藏成功");
                    if(houseDetail!=null){
                        // Writing "0" back keeps the next collect tap sending a collect request
                        // instead of another removal.
                        houseDetail.setCollect_flag("0");
                        pub_detail_collect.setImageResource(R.drawable.cs_forum_detail_collection);
                    }
                } else {
                    if (obj != null) {
                        ViewInject.toast(obj.toString());
                    } else {
                        ViewInject.toast("取消收藏失败");
                    }
                }
                break;
            case 1795: // 收藏
                // On success the flag becomes "1" and the icon switches to the collected image.
                // The next tap then sends the removal request.
                if ("500".equals(url)) {
                    ViewInject.toast(getString(R.string.toast_collect_success));
                    if(houseDetail!=null){
                        houseDetail.setCollect_flag("1");
                        pub_detail_collect.setImageResource(R.drawable.cs_forum_detail_collection_collected);
                    }
                } else {
                    if (obj != null) {
                        ViewInject.toast(obj.toString());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.pub_detail_return:{
                this.finish();
                break;
            }
            case R.id.pub_detail_share:{
                // isLogined runs first because of short-circuit evaluation. It reloads mLoginBean,
                // whose id goes into both the page url and the share call.
                if(isLogined()&&houseDetail!=null){
                    String url = PageUrls.getHouseUrl(houseDetail.getId(),mLoginBean.id);
                    ShareManager.getInstance().shareImages(this, houseDetail.getTitle(), houseDetail.getDescription(),houseDetail.getImages(), 6,mLoginBean.id,houseDetail.getId(),url);
                }
                break;
            }
            case R.id.pub_detail_collect:{
                if(isLogined() && houseDetail != null) {
                    // A collect_flag of "1" means the listing is already collected, so the tap
                    // removes it. Any other value sends a collect request with the id parsed as an
                    // Integer. Both requests pass the same type code 6 as the share call.
                    if (houseDetail != null && houseDetail.getCollect_flag().equals("1"))
                        MineRemoteRequestHelper.deteteCollectData(this, 6, houseDetail.getId(), mLoginBean.id);
                    else
                        CommonRequestHelper.collection(this, Integer.valueOf(houseDetail.getId()), 6, mLoginBean.id);
                }
                break;
            }
            case R.id.house_detail_call_ll:{
                // The call dialog needs a phone number. Without a loaded detail or a mobile value,
                // the tap is ignored.
                if(houseDetail!=null&&houseDetail.getMobile()!=null){
                    DialogUtils.createPhoneCallDialog(mContext, houseDetail.getMobile(),new CallPhoneListener(this));
                }
                break;
            }

            case R.id.house_detail_report:{
                ReportActivity.launcher(this, houseId, ReportFromType.RENTAL.getOrder());
                break;
            }
            case R.id.house_detail_online_service:{
                if(isLogined()&&houseDetail!=null){
                    // Opens a chat with the listing's publisher. The publisher's user id, head
                    // image and nickname fill the sender fields, marked as a person-type sender,
                    // and the entity travels under the "KEY_CHATGROUPMSGENTITY" extra.
                    Intent intent = new Intent(HouseDetailActivity.this, ChatMsgWindowActivity.class);
                    ChatGroupMsgEntity entity = new ChatGroupMsgEntity();
                    entity.setSenderId(houseDetail.getUserid());
                    entity.setSenderIcon(houseDetail.getHeadimage());
                    entity.setSenderName(houseDetail.getNickname());
                    entity.setSenderType(IMMsgFromType.PERSON.getOrder());
                    intent.putExtra("KEY_CHATGROUPMSGENTITY", entity);
                    startActivity(intent);
                }
                break;
            }
            case R.id.house_detail_img_arrow:{//switch img
                // Advances one image and wraps at the end. For example, with 3 images and
                // selPosition at 2, it becomes 3, and 3 % 3 = 0 returns to the first image.
                if(houseDetail!=null)
                    mViewPager.setCurrentItem(++selPosition%houseDetail.getImages().size());
                break;
            }
            default:
                break;
        }
    }
    /**
     * Re-reads the current user from the application object on each call, so a login completed in
     * LoginActivity is picked up on the next tap. Returns false and opens the login screen when no
     * user is stored.
     */
    private boolean isLogined(){
        boolean result = true;
        mLoginBean = mAppcation.getLoginUser();
        if(mLoginBean==null){
            showActivity(this, LoginActivity.class);
            result = false;
        }
        return result;
    }
    /**
     * Called only after a detail response has been stored. It fills the images first and then
     * every text field from the same houseDetail snapshot.
     */
    private void showDetailData(){
        if(houseDetail!=null){
            showImages();
            title.setText(houseDetail.getTitle());
            // 61 版本按周以 $ 计租，隐藏面积、朝向、楼层
            if(AppConfig.shareId==61){
                // This branch shows rent without the rental-mode, area, orientation and floor
                // fields, so those are left unfilled.
                rent.setText(houseDetail.getRent()+"$/周");
                rental_mode.setVisibility(View.GONE);
                housing_area_ly.setVisibility(View.GONE);
                house_detail_orientation_ly.setVisibility(View.GONE);
                house_detail_floor_ly.setVisibility(View.GONE);
                // The housing-type row's margins are cleared while the neighbouring area,
                // orientation and floor rows are hidden.
                LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams)house_detail_housing_type_ly.getLayoutParams();
                lp.setMargins(0, 0, 0, 0);
            }else{
                rent.setText(houseDetail.getRent()+"元/月");
                rental_mode.setVisibility(View.VISIBLE);
                housing_area_ly.setVisibility(View.VISIBLE);
                house_detail_orientation_ly.setVisibility(View.VISIBLE);
                house_detail_floor_ly.setVisibility(View.VISIBLE);
                rental_mode.setText("( " + houseDetail.getRental_mode() + " )");
                housing_area.setText(houseDetail.getHousing_area() + "m²");
                orientation.setText(houseDetail.getOrientation());
                floor.setText(houseDetail.getFloor());

            }

            // The creation time is shown at day precision in the YYYY_MM_D style.
            create_time.setText(DateUtils.formatDate(houseDetail.getCreation_time(), DateUtils.DateStyle.YYYY_MM_D));
            read_count.setText(houseDetail.getReadcount() + "人浏览");
            room_type.setText(houseDetail.getRoom_type());
            renovation_type.setText(houseDetail.getRenovation_type());
            housing_type.setText(houseDetail.getHousing_type());
            village.setText(houseDetail.getVillage());
            address.setText(houseDetail.getAddress());
            link_man.setText(houseDetail.getLink_man());
            mobile.setText(houseDetail.getMobile());
            description.setText(houseDetail.getDescription());

            // The identity is parsed as an integer. 0 reveals the from_person label, and any other
            // value reveals from_middle. Neither label is hidden again here, so the other one
            // keeps its layout visibility.
            if (Integer.valueOf(houseDetail.getIdentity()) == 0) {
                from_person.setVisibility(View.VISIBLE);
            }else {
                from_middle.setVisibility(View.VISIBLE);
            }
            // Only the collected state changes the icon here. For any other flag, the icon set in
            // the layout stays as it is.
            if (houseDetail.getCollect_flag().equals("1")) {
                pub_detail_collect.setImageResource(R.drawable.cs_forum_detail_collection_collected);
            }

            // The grid adapter is set only when equipment exists. With an empty list, the grid
            // keeps whatever adapter it had.
            if(houseDetail.getEquipment().size()>0)
            {
                HouseEquipmentAdapter equipmentAdapter = new HouseEquipmentAdapter(mContext, houseDetail.getEquipment());
                house_detail_feature_gridview.setAdapter(equipmentAdapter);
            }
            // Resets the scroll to the top after the content changes, for example after a
            // pull-to-refresh reload.
            mScrollView.scrollTo(0, 0);
        }

    }

    /**
     * For each equipment item, it builds an icon view loaded through bitmapManager and a gray
     * 14-size name label with the address drawable on its left.
     */
    private void showHousefeature() {
        for (int i = 0; i < houseDetail.getEquipment().size(); i++) {

            HouseEquipmentBean housefeature = houseDetail.getEquipment().get(i);
            ImageView feature_img = new ImageView(mContext);
            feature_img.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            bitmapManager.display(feature_img, housefeature.getPicture());
            TextView feature_name = new TextView(mContext);
            feature_name.setTextColor(getResources().getColor(R.color.gray_71));
            feature_name.setTextSize(14);
            feature_name.setText(housefeature.getName());
            Drawable locationImg = getResources().getDrawable(R.drawable.cs_house_info_address);
            // setCompoundDrawables draws using the drawable's own bounds. Setting them to its
            // minimum size is needed for the icon to get a size.
            locationImg.setBounds(0, 0,
                    locationImg.getMinimumWidth(),
                    locationImg.getMinimumHeight());
            feature_name
                    .setCompoundDrawables(locationImg, null, null, null);
        }
    }


    /**
     * 显示轮播图片
     */
    private void showImages() {
        // A missing or empty image list hides the whole image area instead of showing an empty
        // pager.
        if(houseDetail.getImages()!=null&&houseDetail.getImages().size()>0){
            int imgLen = houseDetail.getImages().size();
            // The counter starts at the first image, numbered from 1, and the total shows the list
            // size. For example, 4 images gives "1" over "4".
            current_pic.setText("1");
            sum_pic.setText(String.valueOf(imgLen));
            // The adapter takes the URLs as an array, so the list is copied into one of exactly
            // imgLen entries.
            String[] adsUrl = houseDetail.getImages().toArray(new String[imgLen]);
            FindShopsDetailsAdapter adsAdapter = new FindShopsDetailsAdapter(this
                    .getSupportFragmentManager(), adsUrl);
            mViewPager.setAdapter(adsAdapter);
        }else {
            house_detail_image_rl.setVisibility(View.GONE);
        }

    }
}
