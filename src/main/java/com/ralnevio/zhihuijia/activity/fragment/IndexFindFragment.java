/*
 * Hosts three tabs (recommend, merchant and commodity) in a radio group. Each time the selection
 * changes, it swaps the matching child fragment into one container. The tab comes from a show type
 * (0 commodity, 1 merchant, anything else recommend) plus an optional array of category ids. These
 * are read from the arguments at start, and later from refreshData or a local broadcast. Each
 * switch builds a new child fragment and hands it the pending category once, after which the
 * category is cleared.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;

/**
 * @fileName IndexFindFragment.java
 * 发现主页Fragment
 */
public class IndexFindFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    @BindView(id = R.id.find_radio_rg)
    RadioGroup mTitleRg;

    @BindView(id = R.id.recommend_rb)
    RadioButton mRecommendRb;

    @BindView(id = R.id.merchant_rb)
    RadioButton mMerchantyRb;

    @BindView(id = R.id.commodity_rb)
    RadioButton mCommodityRb;

    private BaseFragment mFindRecommendIndex;

    private BaseFragment mFindMerchantIndex;

    private BaseFragment mFindCommondityIndex;

    /**
     * Stays -1 until a show type string is parsed. Only 0 and 1 select a specific tab.
     */
    int mShowtype = -1;

    /**
     * Pending category ids for the next child fragment. They are cleared once handed over, so
     * later tab switches start without them.
     */
    int[] mCategoryId = null;

    private LocalBroadcastManager mBroadcastManager;

    private BroadcastReceiver mDataChangeBroadCast=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                Bundle bundle=intent.getExtras();
                if (bundle != null) {
                    mCategoryId=bundle.getIntArray("intent.parentId");
                    String showtype=bundle.getString("intent.showtype");

                    if (!StringUtils.isEmpty(showtype)) {
                        // Integer.parseInt throws for a non-numeric show type, and the exception
                        // would leave onReceive.
                        mShowtype=Integer.parseInt(showtype);
                    }

                    // setChecked on a button that is already checked does not fire the group
                    // listener. So when the checked id is unchanged, change() calls
                    // onCheckedChanged directly to rebuild the child with the new category.
                    int checkedId=mTitleRg.getCheckedRadioButtonId();
                    initChange();

                    if (mTitleRg.getCheckedRadioButtonId() == checkedId) {
                        change();
                    }

                    mCategoryId=null;
                }
            }
        }
    };

    @Override
    protected View inflaterView(LayoutInflater arg0, ViewGroup arg1, Bundle arg2) {
        return arg0.inflate(R.layout.app_index_fragment_find, arg1, false);
    }

    @Override
    protected void initData() {
        super.initData();
        if (getArguments() != null) {
            mCategoryId = getArguments().getIntArray("intent.parentId");
            String showtype = getArguments().getString("intent.showtype");
            if(!StringUtils.isEmpty(showtype)){
                mShowtype=Integer.parseInt(showtype);
            }
        }
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        mTitleRg.setOnCheckedChangeListener(this);
        // The listener is set before initChange, so the first check loads the initial tab.
        initChange();
    }

    private void change() {
        // Show type 0 goes to commodity; any other value goes to merchant.
        if(mShowtype==0){
            onCheckedChanged(mTitleRg, R.id.commodity_rb);
        }else {
            onCheckedChanged(mTitleRg, R.id.merchant_rb);
        }
    }

    private void fragSetArgument(BaseFragment f){
        // Arguments are set only on a fragment that has none. With no pending category, the bundle
        // stays empty and the show type is not passed either.
        if(f.getArguments() == null){
            Bundle bundle = new Bundle();
            if (mCategoryId != null) {
                bundle.putIntArray("intent.parentId", mCategoryId);
                bundle.putInt("intent.showtype", mShowtype);
            }
            f.setArguments(bundle);
            mCategoryId=null;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each selection creates a new child fragment and replaces the container's content, so the
        // previous tab's state is not kept.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        switch (checkedId) {
            case R.id.recommend_rb:
                mFindRecommendIndex = FragmentType.createFragment(FragmentType.FIND_RECOMMEND.getCode());
                fragSetArgument(mFindRecommendIndex);
                ft.replace(R.id.find_parent_fl, mFindRecommendIndex);
                break;

            case R.id.merchant_rb:
                mFindMerchantIndex = FragmentType.createFragment(FragmentType.FIND_MERCHANT.getCode());
                fragSetArgument(mFindMerchantIndex);
                ft.replace(R.id.find_parent_fl, mFindMerchantIndex);
                break;

            case R.id.commodity_rb:
                mFindCommondityIndex = FragmentType.createFragment(FragmentType.FIND_COMMODITY.getCode());
                fragSetArgument(mFindCommondityIndex);
                ft.replace(R.id.find_parent_fl, mFindCommondityIndex);
                break;
        }
        //允许状态丢失的提交
        ft.commitAllowingStateLoss();
    }

    /**
     * 根据显示类型选中对应按钮
     */
    final void initChange(){
        // Checking a button fires onCheckedChanged through the group listener set in initWidget,
        // and that loads the tab.
        if(mShowtype==0){
            mCommodityRb.setChecked(true);
        }else if(mShowtype==1){
            mMerchantyRb.setChecked(true);
        }else{
            mRecommendRb.setChecked(true);
        }
    }

    @Override
    public void refreshData(Bundle b) {
        // Follows the same steps as the broadcast receiver; a null bundle is ignored.
        if(b!=null){
            mCategoryId=b.getIntArray("intent.parentId");
            String showtype=b.getString("intent.showtype");

            if (!StringUtils.isEmpty(showtype)) {
                mShowtype=Integer.parseInt(showtype);
            }

            int checkedId=mTitleRg.getCheckedRadioButtonId();
            initChange();

            if (mTitleRg.getCheckedRadioButtonId() == checkedId) {
                change();
            }

            mCategoryId=null;
        }

    }


    @Override
    protected void dispatchNetResponse(String taskId, int type, String errorCode, Object data) {

    }

    @Override
    protected void registerBroadcast() {
        // LocalBroadcastManager delivers only broadcasts sent within this app's process. The
        // receiver is removed in unRegisterBroadcast.
        mBroadcastManager=LocalBroadcastManager.getInstance(mContext);
        IntentFilter filter=new IntentFilter();
        filter.addAction("csl.find.receive.broadcast");
        mBroadcastManager.registerReceiver(mDataChangeBroadCast, filter);

    }

    @Override
    protected void unRegisterBroadcast() {
        mBroadcastManager.unregisterReceiver(mDataChangeBroadCast);
    }
}
