/*
 * Shows coupon lists in the fragment_content container, in one of two modes chosen from the intent
 * extras that initData reads. With a non-empty shop id and a type above -1, the radio group is
 * hidden and a single COUPON_MINE fragment carrying that state and shop id is shown. Otherwise
 * four COUPON_MINE fragments are built with states 0 to 3, and the radio group hands tab changes
 * to a CouponTabCheckedListener given this activity. initWidget runs initViews before
 * initFragments because initFragments uses rgp, which initViews looks up.
 */
package com.ralnevio.zhihuijia.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.fragment.FragmentType;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

/**
 * 优惠卷
 */
public class MineCouponActivity extends BaseActivity {

    /**
     * Looked up by hand in initRadioGroup rather than by BindView, so it stays null until
     * initViews runs.
     */
    private RadioGroup rgp;
    @BindView(id = R.id.rd_coupon_toused)
    private RadioButton rdCouponToused;
    /**
     * Read from the "useCoupon" extra but passed to fragments under the key "userCoupon".
     */
    private boolean useCoupon = false;

    public static final String KEY_SHOP_ID = "KEY_SHOP_ID";
    public static final String KEY_TYPE = "KEY_TYPE";
    private String shopId;
    /**
     * -1 means no type extra was given; together with shopId, it picks both the title in initViews
     * and the mode in initFragments.
     */
    private int type = -1;

    /**
     * Tab-mode pages, all made from the same COUPON_MINE code; only the arguments set in
     * initFragments tell them apart.
     */
    BaseFragment mGetFragment;
    BaseFragment mUsedFragment; // 已使用
    BaseFragment mPastFragment; // 已过期
    BaseFragment mToUseFragment;
    private BaseFragment mFragment;// 当前显示的页

    private void initFragments() {
        if (!StringUtils.isEmpty(shopId) & type > -1) {
            rgp.setVisibility(View.GONE);
            Bundle bundle = new Bundle();
            if (type == 0) {
                mFragment = FragmentType
                        .createFragment(FragmentType.COUPON_MINE
                                .getCode());
                bundle.putInt("state", 0);
                bundle.putString("shopid", shopId);
                mFragment.setArguments(bundle);
            } else if(type ==3){
                mFragment = FragmentType
                        .createFragment(FragmentType.COUPON_MINE
                                .getCode());
                bundle.putInt("state", 3);
                bundle.putString("shopid", shopId);
                bundle.putBoolean("userCoupon", useCoupon);
                mFragment.setArguments(bundle);
            }
            // Runs after the type branches and writes into the same bundle, so "userCoupon" is
            // overwritten and setArguments is repeated below. For type 3, useCoupon true and a
            // goodsAmount extra of "50", the fragment gets state 3, the shop id, userCoupon true
            // and goodsAmount "50".
            if (useCoupon) {
                bundle.putBoolean("userCoupon", true);
                String goodsAmount = getIntent().getStringExtra("goodsAmount");
                if (goodsAmount != null) {
                    bundle.putString("goodsAmount", goodsAmount);
                }
            } else {
                bundle.putBoolean("userCoupon", false);
            }

            mFragment.setArguments(bundle);
            FragmentTransaction ft = getSupportFragmentManager()
                    .beginTransaction();
            ft.replace(R.id.fragment_content, mFragment);
            ft.commit();

        } else {
            mGetFragment = FragmentType.createFragment(FragmentType.COUPON_MINE
                    .getCode());
            mUsedFragment = FragmentType
                    .createFragment(FragmentType.COUPON_MINE.getCode()); // 已使用
            mPastFragment = FragmentType.createFragment(FragmentType.COUPON_MINE
                    .getCode());// 已过期
            mToUseFragment = FragmentType
                    .createFragment(FragmentType.COUPON_MINE.getCode());
            // 传值
            Bundle bundle = new Bundle();
            // The state value is the only thing that differs between the four pages: 0 for
            // mGetFragment, 1 for mUsedFragment, 2 for mPastFragment and 3 for mToUseFragment.
            bundle.putInt("state", 0);
            mGetFragment.setArguments(bundle);

            Bundle bundle1 = new Bundle();
            bundle1.putInt("state", 1);
            mUsedFragment.setArguments(bundle1);

            Bundle bundle2 = new Bundle();
            bundle2.putInt("state", 2);
            mPastFragment.setArguments(bundle2);

            Bundle bundle3 = new Bundle();
            bundle3.putInt("state", 3);
            // Only the state 3 page gets userCoupon, and goodsAmount is added only when that extra
            // is present.
            if (useCoupon) {
                bundle3.putBoolean("userCoupon", true);
                String goodsAmount = getIntent().getStringExtra("goodsAmount");
                if (goodsAmount != null) {
                    bundle3.putString("goodsAmount", goodsAmount);
                }
            } else {
                bundle3.putBoolean("userCoupon", false);
            }
            mToUseFragment.setArguments(bundle3);
            // 初始化加入默认
            FragmentTransaction ft = getSupportFragmentManager()
                    .beginTransaction();
            // 判断是否是店铺使用优惠卷
            if (useCoupon) {

                // When a coupon is being chosen, the to-use page opens first and its radio button
                // is checked, so the tabs agree with the page shown; otherwise the state 0 page is
                // the default.
                ft.replace(R.id.fragment_content, mToUseFragment);
                rdCouponToused.setChecked(true);
                mFragment = mToUseFragment;
            } else {
                ft.replace(R.id.fragment_content, mGetFragment);
                mFragment = mGetFragment;
            }
            ft.commit();
        }
    }

    private void initRadioGroup() {
        rgp = (RadioGroup) findViewById(R.id.myorders_radiogroup);
        rgp.setOnCheckedChangeListener(new CouponTabCheckedListener(this));
    }

    private void initViews() {
        // Uses the same shop-id and type test as initFragments for types 0 and 3; any other
        // combination gets the standard coupon title bar.
        if (type == 0
                && !StringUtils.isEmpty(shopId)) {
            TitleBarFactory.createTitleBar3(mActivity, "商家优惠券");
        } else if (type == 3 && !StringUtils.isEmpty(shopId)) {
            TitleBarFactory.createTitleBar3(mActivity, "使用优惠券");
        } else {
            TitleBarFactory.createMineCouponBar(mActivity);
        }
        initRadioGroup();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_mine_coupon_group);
    }

    @Override
    public void initData() {
        super.initData();
        // Missing extras give useCoupon false and type -1, and type -1 alone is enough to select
        // the four-tab mode.
        useCoupon = getIntent().getBooleanExtra("useCoupon", false);
        shopId = getIntent().getStringExtra(KEY_SHOP_ID);
        type = getIntent().getIntExtra(KEY_TYPE, -1);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initViews();
        initFragments();
    }


}
