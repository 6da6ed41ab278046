/*
 * Hosts the order-record screen, whose three tabs (all, in progress, ended) swap fragments in one
 * container. initWidget copies the intent's where_come flag into static fields that the tab
 * fragments read, along with the viewed user id when the flag is 1. It then opens the first tab.
 * Each tab tap restyles the three labels and replaces the container with a new fragment from
 * FragmentType.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.fragment.FragmentType;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

/**
 * @des 订单记录
 */
public class OneShoppingORecordActivity extends BaseActivity {

    /**
     * Static so the tab fragments can read it without a reference to this activity; set again from
     * the intent on every initWidget, defaulting to 0.
     */
    public static int mWhereCode = 0;
    public static final String WHERE_COME = "where_come";
    public static final String WHERE_DATA = "where_data";
    /**
     * Static user id read by the tab fragments; assigned only when mWhereCode is 1, otherwise it
     * keeps the value it last held.
     */
    public static String mUseId;

    /**
     * click = true routes taps on these labels to widgetClick.
     */
    @BindView(id = R.id.record_all_tv, click = true)
    private TextView recordAllTv;

    @BindView(id = R.id.record_in_tv, click = true)
    private TextView recordInTv;

    @BindView(id = R.id.record_end_tv, click = true)
    private TextView recordEndTv;

    private BaseFragment mORecordAllIndex;
    private BaseFragment mORecordInIndex;
    private BaseFragment mORecordEndIndex;


    @Override
    public void setRootView() {
        setContentView(R.layout.oneshop_orderrecord_main);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        TitleBarFactory.createOrderRecordBar(mActivity);
        mWhereCode = getIntent().getIntExtra(WHERE_COME, 0);
        if (mWhereCode == 1) {
            mUseId = getIntent().getStringExtra(WHERE_DATA);
        }
        // Tab 0 opens first; its fragment reads the static fields set just above, so they must be
        // assigned before this call.
        setSelectStatus(0);
    }


    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.record_all_tv:
                setSelectStatus(0);
                break;
            case R.id.record_in_tv:
                setSelectStatus(1);
                break;
            case R.id.record_end_tv:
                setSelectStatus(2);
                break;
        }
    }


    /**
     * selectID 0, 1 and 2 select all, in progress and ended. The chosen label gets yellow text and
     * the underline, and the other two get gray text and no drawable. Any other value changes
     * nothing but still commits an empty transaction.
     */
    private void setSelectStatus(int selectID) {
        Drawable UnderlLine = getResources().getDrawable(R.drawable.oneshop_title_select_shape);
        // setCompoundDrawables draws with the drawable's own bounds, so without this the underline
        // would have zero size and not appear.
        UnderlLine.setBounds(0, 0, UnderlLine.getMinimumWidth(), UnderlLine.getMinimumHeight());
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        switch (selectID) {
            case 0: // 所有记录
                recordAllTv.setTextColor(getResources().getColor(R.color.yellow_f1));
                recordInTv.setTextColor(getResources().getColor(R.color.gray_53));
                recordEndTv.setTextColor(getResources().getColor(R.color.gray_53));
                recordAllTv.setCompoundDrawables(null, null, null, UnderlLine);
                recordInTv.setCompoundDrawables(null, null, null, null);
                recordEndTv.setCompoundDrawables(null, null, null, null);
                // A new fragment is created on every tab selection, so going back to a tab builds
                // it from scratch.
                mORecordAllIndex = FragmentType.createFragment(FragmentType.QRECORD_ALL.getCode());
                transaction.replace(R.id.orderRecordLayout, mORecordAllIndex);
                break;
            case 1: // 进行中
                recordInTv.setTextColor(getResources().getColor(R.color.yellow_f1));
                recordAllTv.setTextColor(getResources().getColor(R.color.gray_53));
                recordEndTv.setTextColor(getResources().getColor(R.color.gray_53));
                recordInTv.setCompoundDrawables(null, null, null, UnderlLine);
                recordAllTv.setCompoundDrawables(null, null, null, null);
                recordEndTv.setCompoundDrawables(null, null, null, null);
                mORecordInIndex = FragmentType.createFragment(FragmentType.QRECORD_IN.getCode());
                transaction.replace(R.id.orderRecordLayout, mORecordInIndex);
                break;
            case 2: // 已结束
                recordEndTv.setTextColor(getResources().getColor(R.color.yellow_f1));
                recordAllTv.setTextColor(getResources().getColor(R.color.gray_53));
                recordInTv.setTextColor(getResources().getColor(R.color.gray_53));
                recordEndTv.setCompoundDrawables(null, null, null, UnderlLine);
                recordAllTv.setCompoundDrawables(null, null, null, null);
                recordInTv.setCompoundDrawables(null, null, null, null);
                mORecordEndIndex = FragmentType.createFragment(FragmentType.QRECORD_END.getCode());
                transaction.replace(R.id.orderRecordLayout, mORecordEndIndex);
                break;
        }
        // commitAllowingStateLoss lets the switch proceed even after the activity state was saved,
        // though the change may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
