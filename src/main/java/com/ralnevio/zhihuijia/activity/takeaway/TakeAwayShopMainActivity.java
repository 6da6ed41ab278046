/*
 * Hosts a shop's page with three tabs, menu, reviews and store, each a fragment shown in one
 * container below a title bar with a share action. initWidget reads the shop from the intent. If
 * the shop has a positive id but no name, it shows a progress dialog and requests the details, and
 * the reply under command 5641 replaces the shop and calls showdata; otherwise showdata runs at
 * once. showdata builds the title bar and selects the menu tab, which sets baseFragment, and tab
 * clicks are ignored until then. setSelectStatus creates each fragment on first use and afterwards
 * hides and shows them, with baseFragment tracking the visible one.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.LoginActivity;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.TakeAwayRequestHelper;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayOutShopBean;
import com.ralnevio.zhihuijia.utils.PageUrls;
import com.ralnevio.zhihuijia.utils.ShareManager;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

/**
 * @description: 商铺主页
 */
public class TakeAwayShopMainActivity extends BaseActivity {

    public static final String SHOP_ITEM_KEY = "item_key";
    @BindView(id = R.id.tv_menu, click = true)
    private TextView menuTv;
    @BindView(id = R.id.tv_store, click = true)
    private TextView storeTv;
    @BindView(id = R.id.tv_discuss, click = true)
    private TextView discussTv;
    private BaseFragment baseFragment;
    private TakeAwayShopMenuFragment shopMenuFragment;
    private TakeAwayDiscussMainFragment discussMainFragment;
    private TakeAwayStoreFragment storeFragment;
    private TakeAwayOutShopBean outShopBean;
    private LoginBean loginBean;


    /**
     * Stores the current user in loginBean so share can read its id right after this returns true.
     * When there is no user, it opens the login screen and returns false.
     */
    private boolean isLogined() {
        //用户信息
        loginBean = mAppcation.getLoginUser();
        if (null == loginBean) {
            showActivity(this, LoginActivity.class);
            return false;
        }
        return true;
    }


    /**
     * @Title: setSelectStatus
     * @description: 设置选中状态效果
     * @param nType  0,1,2
     */
    private void setSelectStatus(int nType) {

        // The same underline drawable is placed under the selected tab's text. setBounds is needed
        // because setCompoundDrawables uses the drawable's existing bounds, and a drawable without
        // bounds would not be drawn.
        Drawable drawable = getResources().getDrawable(R.drawable.takeaway_all_title_select_shape);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        // One transaction is begun per call and committed inside the chosen case. An nType outside
        // 0 to 2 leaves it uncommitted and changes neither the colours nor the fragments.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        switch (nType) {
            case 0:
                menuTv.setTextColor(getResources().getColor(R.color.red_e9));
                discussTv.setTextColor(getResources().getColor(R.color.gray_61));
                storeTv.setTextColor(getResources().getColor(R.color.gray_61));

                menuTv.setCompoundDrawables(null, null, null, drawable);
                discussTv.setCompoundDrawables(null, null, null, null);
                storeTv.setCompoundDrawables(null, null, null, null);

                // The menu fragment is the first one added, on the call from showdata while
                // baseFragment is still null, so that branch hides nothing. Later visits hide
                // whichever fragment baseFragment points at.
                if (null == shopMenuFragment) {
                    shopMenuFragment = new TakeAwayShopMenuFragment();
                    Bundle args = new Bundle();
                    args.putSerializable("KEY_SHOP_OBJ", outShopBean);
                    shopMenuFragment.setArguments(args);
                    transaction.add(R.id.flayout_vessel, shopMenuFragment).commit();
                } else {
                    transaction.hide(baseFragment).show(shopMenuFragment).commit();
                }
                baseFragment = shopMenuFragment;
                break;
            case 1:
                discussTv.setTextColor(getResources().getColor(R.color.red_e9));
                menuTv.setTextColor(getResources().getColor(R.color.gray_61));
                storeTv.setTextColor(getResources().getColor(R.color.gray_61));

                discussTv.setCompoundDrawables(null, null, null, drawable);
                menuTv.setCompoundDrawables(null, null, null, null);
                storeTv.setCompoundDrawables(null, null, null, null);

                // Each fragment is created once and then kept, hidden while another tab is chosen,
                // so it is not rebuilt on later tab switches.
                if (null == discussMainFragment) {
                    discussMainFragment = new TakeAwayDiscussMainFragment();
                    Bundle args = new Bundle();
                    args.putSerializable("KEY_SHOP_OBJ", outShopBean);
                    discussMainFragment.setArguments(args);
                    transaction.hide(baseFragment).add(R.id.flayout_vessel, discussMainFragment).commit();
                } else {
                    transaction.hide(baseFragment).show(discussMainFragment).commit();
                }

                baseFragment = discussMainFragment;
                break;
            case 2:
                storeTv.setTextColor(getResources().getColor(R.color.red_e9));
                discussTv.setTextColor(getResources().getColor(R.color.gray_53));
                menuTv.setTextColor(getResources().getColor(R.color.gray_53));

                storeTv.setCompoundDrawables(null, null, null, drawable);
                discussTv.setCompoundDrawables(null, null, null, null);
                menuTv.setCompoundDrawables(null, null, null, null);

                if (null == storeFragment) {
                    storeFragment = new TakeAwayStoreFragment();
                    Bundle args = new Bundle();
                    args.putSerializable("item_key", outShopBean);
                    storeFragment.setArguments(args);
                    transaction.hide(baseFragment).add(R.id.flayout_vessel, storeFragment).commit();
                } else {
                    transaction.hide(baseFragment).show(storeFragment).commit();
                }
                baseFragment = storeFragment;
                break;
        }
    }

    @Override
    public void widgetClick(View v) {
        // baseFragment stays null until showdata selects the first tab, so clicks made while the
        // shop details are still loading do nothing.
        if (null == baseFragment) return; //商铺信息尚未加载
        switch (v.getId()) {
            case R.id.tv_menu: //菜单
                setSelectStatus(0);
                break;
            case R.id.tv_discuss:
                setSelectStatus(1); //评论
                break;
            case R.id.tv_store: //店铺
                setSelectStatus(2);
                break;
        }
    }

    final void share() {
        // Both a shop and a logged-in user are needed. The shop is checked first, so the login
        // screen opens only when there is a shop to share.
        if (null != outShopBean && isLogined()) {
            String web_shop_Url = PageUrls.getOutShopUrl(outShopBean.id + "", loginBean.id);
            ShareManager.getInstance().shareLink(this, outShopBean.name, outShopBean.address, outShopBean.picture, 4, loginBean.id, String.valueOf(outShopBean.id), web_shop_Url);
        }
    }

    private void showdata() {
        // The title needs the shop name, which is why showdata only runs once the name is known,
        // either from the intent or from the details reply.
        TitleBarFactory.createShareBar(this, outShopBean.name).setRightListener(new ShopShareClickListener(this));
        setSelectStatus(0);
    }

    @Override
    protected void dispatchNetResponse(String state, int cmd, String remark, Object data) {
        super.dispatchNetResponse(state, cmd, remark, data);
        switch (cmd) {
            case 5641:
                cancelProgressDialog();
                // On a success state with a non-null shop, the inner break leaves the switch and
                // skips the toast. Every other outcome reaches the toast of data's text, and
                // nothing is shown when data is null.
                if (state.equals("500")) {
                    TakeAwayOutShopBean bean = (TakeAwayOutShopBean) data;
                    if (null != bean) {
                        outShopBean = bean;
                        showdata();
                        break;
                    }
                }
                if (null != data)
                    ViewInject.toast(data.toString());
                break;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();

        outShopBean = (TakeAwayOutShopBean) getIntent().getSerializableExtra(SHOP_ITEM_KEY);
        // A missing shop or an id of zero or less leaves the page without a title bar or tabs.
        // When the name is already present, the shop from the intent is used as it is, with no
        // network request.
        if (null != outShopBean && outShopBean.id > 0) {
            if (StringUtils.isEmpty(outShopBean.name)) {
                showProgressDialog();
                TakeAwayRequestHelper.outShopDetail(TakeAwayShopMainActivity.this, String.valueOf(outShopBean.id));
            } else
                showdata();
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_takeaway_all_main);
    }
}
