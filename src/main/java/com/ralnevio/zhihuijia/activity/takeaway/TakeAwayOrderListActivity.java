/*
 * Shows takeaway orders under five status tabs numbered 1 to 5, with a count badge beside each tab
 * and the matching order list in a fragment below. Every way of changing tab goes through
 * setSelectStatus: the intent extra read in initWidget, a tab click, an activity result, and a new
 * intent carrying a CancelEntity. setSelectStatus restyles the tabs, swaps in a fresh order
 * fragment for that status and then asks for the per-status counts. The counts come back through
 * dispatchNetResponse as response 4144 and are drawn by setOutCountShow. mLoginBean must be loaded
 * before the first setSelectStatus call, or the count request is skipped.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.fragment.FragmentType;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.CancelEntity;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.find.MyOutCountBean;
import com.ralnevio.zhihuijia.data.helper.FindRequestHelper;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

/**
 * 外卖订单列表Activity
 */

public class TakeAwayOrderListActivity extends BaseActivity {

    /**
     * Intent extra key for the tab to open first. It takes a value from 1 to 5, as setSelectStatus
     * does, and initWidget falls back to 1 when the extra is absent; TakeAwayOrderSuccedActivity
     * passes 2.
     */
    public final static String TAKEAWAY_ORDER_TYPE = "take_type";
    /**
     * The five tab labels use click = true, so their clicks reach widgetClick, which turns the
     * view id into a status number.
     */
    @BindView(click = true, id = R.id.tv_tobepay)
    private TextView tobepayTv;
    @BindView(click = true, id = R.id.tv_tobesend)
    private TextView tobesendTv;
    @BindView(click = true, id = R.id.tv_tobereceiver)
    private TextView tobereceiver;
    @BindView(click = true, id = R.id.tv_finish)
    private TextView finishTv;
    @BindView(click = true, id = R.id.tv_cancel)
    private TextView cancelTv;
    /**
     * The five count badges follow the tab order; setOutCountShow shows each one only for a count
     * above zero.
     */
    @BindView(id = R.id.tobepay_number_tv)
    private TextView tobepayNumberTv;
    @BindView(id = R.id.tobesend_number_tv)
    private TextView tobesendNumberTv;
    @BindView(id = R.id.tobereceiver_number_tv)
    private TextView tobereceiverNumberTv;
    @BindView(id = R.id.finish_number_tv)
    private TextView finishNumberTv;
    @BindView(id = R.id.cancel_number_tv)
    private TextView cancelNumberTv;
    /**
     * Read from the user preference in initWidget. While it is null, no count request is sent and
     * the badges keep whatever they last showed.
     */
    private LoginBean mLoginBean;
    /**
     * Holds the fragment made by the latest setSelectStatus call; each call replaces it with a new
     * instance.
     */
    private BaseFragment orderFragment;

    /**
     * 获取各订单数量
     */
    private void getMyOutCount() {
        // The request is sent with the user's id; its result comes back asynchronously through
        // dispatchNetResponse with response code 4144.
        if (mLoginBean != null) {
            FindRequestHelper.myOutCountThread(this, mLoginBean.id);
        }
    }

    /**
     * Maps getOrder1 to getOrder5 onto the badges in tab order. A count above zero shows the
     * number, so getOrder3() == 2 shows "2" beside the receive tab. Zero or a negative count hides
     * the badge, and a null bean hides all five.
     */
    private void setOutCountShow(MyOutCountBean bean) {
        if (null != bean) {
            if (bean.getOrder1() > 0) {
                tobepayNumberTv.setVisibility(View.VISIBLE);
                tobepayNumberTv.setText(String.valueOf(bean.getOrder1()));
            } else {
                tobepayNumberTv.setVisibility(View.GONE);
            }
            if (bean.getOrder2() > 0) {
                tobesendNumberTv.setVisibility(View.VISIBLE);
                tobesendNumberTv.setText(String.valueOf(bean.getOrder2()));
            } else {
                tobesendNumberTv.setVisibility(View.GONE);
            }
            if (bean.getOrder3() > 0) {
                tobereceiverNumberTv.setVisibility(View.VISIBLE);
                tobereceiverNumberTv.setText(String.valueOf(bean.getOrder3()));
            } else {
                tobereceiverNumberTv.setVisibility(View.GONE);
            }
            if (bean.getOrder4() > 0) {
                finishNumberTv.setVisibility(View.VISIBLE);
                finishNumberTv.setText(String.valueOf(bean.getOrder4()));
            } else {
                finishNumberTv.setVisibility(View.GONE);
            }
            if (bean.getOrder5() > 0) {
                cancelNumberTv.setVisibility(View.VISIBLE);
                cancelNumberTv.setText(String.valueOf(bean.getOrder5()));
            } else {
                cancelNumberTv.setVisibility(View.GONE);
            }
        } else {
            tobepayNumberTv.setVisibility(View.GONE);
            tobesendNumberTv.setVisibility(View.GONE);
            tobereceiverNumberTv.setVisibility(View.GONE);
            finishNumberTv.setVisibility(View.GONE);
            cancelNumberTv.setVisibility(View.GONE);

        }

    }

    /**
     * type selects the tab from 1 to 5. A value outside that range restyles nothing, but a
     * fragment is still created with that status and the counts are still requested.
     */
    private void setSelectStatus(int type) {
        // A single drawable is shared as the underline of the selected tab. setBounds is required
        // because setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws nothing
        // without bounds.
        Drawable pitchOnDrawable = getResources().getDrawable(
                R.drawable.takeaway_all_title_select_shape);
        pitchOnDrawable.setBounds(0, 0, pitchOnDrawable.getMinimumWidth(),
                pitchOnDrawable.getMinimumHeight());
        // The transaction is opened before the switch and is only filled and committed after it.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        switch (type) {
            // Each case paints the selected tab red_e9 and the other four gray_61. It also sets
            // the underline on the selected tab and clears it on the others, so exactly one tab is
            // marked.
            case 1://待付款
                tobepayTv.setTextColor(getResources().getColor(R.color.red_e9));
                tobesendTv.setTextColor(getResources().getColor(R.color.gray_61));
                tobereceiver.setTextColor(getResources().getColor(R.color.gray_61));
                finishTv.setTextColor(getResources().getColor(R.color.gray_61));
                cancelTv.setTextColor(getResources().getColor(R.color.gray_61));

                tobepayTv.setCompoundDrawables(null, null, null, pitchOnDrawable);
                tobesendTv.setCompoundDrawables(null, null, null, null);
                tobereceiver.setCompoundDrawables(null, null, null, null);
                finishTv.setCompoundDrawables(null, null, null, null);
                cancelTv.setCompoundDrawables(null, null, null, null);
                break;
            case 2://待发货
                tobepayTv.setTextColor(getResources().getColor(R.color.gray_61));
                tobesendTv.setTextColor(getResources().getColor(R.color.red_e9));
                tobereceiver.setTextColor(getResources().getColor(R.color.gray_61));
                finishTv.setTextColor(getResources().getColor(R.color.gray_61));
                cancelTv.setTextColor(getResources().getColor(R.color.gray_61));

                tobepayTv.setCompoundDrawables(null, null, null, null);
                tobesendTv.setCompoundDrawables(null, null, null, pitchOnDrawable);
                tobereceiver.setCompoundDrawables(null, null, null, null);
                finishTv.setCompoundDrawables(null, null, null, null);
                cancelTv.setCompoundDrawables(null, null, null, null);
                break;
            case 3://待收货
                tobepayTv.setTextColor(getResources().getColor(R.color.gray_61));
                tobesendTv.setTextColor(getResources().getColor(R.color.gray_61));
                tobereceiver.setTextColor(getResources().getColor(R.color.red_e9));
                finishTv.setTextColor(getResources().getColor(R.color.gray_61));
                cancelTv.setTextColor(getResources().getColor(R.color.gray_61));

                tobepayTv.setCompoundDrawables(null, null, null, null);
                tobesendTv.setCompoundDrawables(null, null, null, null);
                tobereceiver.setCompoundDrawables(null, null, null, pitchOnDrawable);
                finishTv.setCompoundDrawables(null, null, null, null);
                cancelTv.setCompoundDrawables(null, null, null, null);
                break;
            case 4://已完成
                tobepayTv.setTextColor(getResources().getColor(R.color.gray_61));
                tobesendTv.setTextColor(getResources().getColor(R.color.gray_61));
                tobereceiver.setTextColor(getResources().getColor(R.color.gray_61));
                finishTv.setTextColor(getResources().getColor(R.color.red_e9));
                cancelTv.setTextColor(getResources().getColor(R.color.gray_61));

                tobepayTv.setCompoundDrawables(null, null, null, null);
                tobesendTv.setCompoundDrawables(null, null, null, null);
                tobereceiver.setCompoundDrawables(null, null, null, null);
                finishTv.setCompoundDrawables(null, null, null, pitchOnDrawable);
                cancelTv.setCompoundDrawables(null, null, null, null);
                break;
            case 5://已取消
                tobepayTv.setTextColor(getResources().getColor(R.color.gray_61));
                tobesendTv.setTextColor(getResources().getColor(R.color.gray_61));
                tobereceiver.setTextColor(getResources().getColor(R.color.gray_61));
                cancelTv.setTextColor(getResources().getColor(R.color.red_e9));
                finishTv.setTextColor(getResources().getColor(R.color.gray_61));

                tobepayTv.setCompoundDrawables(null, null, null, null);
                tobesendTv.setCompoundDrawables(null, null, null, null);
                tobereceiver.setCompoundDrawables(null, null, null, null);
                cancelTv.setCompoundDrawables(null, null, null, pitchOnDrawable);
                finishTv.setCompoundDrawables(null, null, null, null);
                break;
        }
        // A new fragment is built on every call, including a re-click on the current tab. The tab
        // number goes into its arguments under KEY_ORDER_STATUS.
        orderFragment = FragmentType
                .createFragment(FragmentType.TAKEAWAY_ORDER.getCode());
        Bundle mBundle = new Bundle();
        mBundle.putInt("KEY_ORDER_STATUS", type);
        orderFragment.setArguments(mBundle);
        // 2.往容器内加入新的碎片
        ft.replace(R.id.flayout_vessel, orderFragment);
        // 3.提交事物
        ft.commitAllowingStateLoss();
        // 4.请求各订单状态数据
        getMyOutCount();
    }

    @Override
    protected void dispatchNetResponse(String resultCode, int responseCode,
                                       String message, Object responseObject) {
        // Only response 4144 is handled. The badges update only when resultCode is "500" and the
        // object is non-null; any other outcome leaves them unchanged.
        switch (responseCode) {
            case 4144:// 获取外卖订单数量
                if (resultCode.equals("500") && null != responseObject) {
                    setOutCountShow((MyOutCountBean) responseObject);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        TitleBarFactory.createTakeawayOrderBar(this);
        // A missing extra gives 1, the pending-payment tab.
        int TakeAwayType = this.getIntent().getIntExtra(TAKEAWAY_ORDER_TYPE,
                1);
        // This must run before setSelectStatus below, because that call ends with getMyOutCount,
        // which reads mLoginBean.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        //默认显示待付款
        setSelectStatus(TakeAwayType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch is on resultCode, not requestCode. For 1010, data must carry extras holding
        // "code": 1 opens tab 4, 2 opens tab 1, and any other value opens tab 3.
        switch (resultCode) {
            case 1010:
                int code = data.getExtras().getInt("code");
                if (code == 1) {
                    setSelectStatus(4);
                } else if (code == 2) {
                    setSelectStatus(1);
                } else {
                    setSelectStatus(3);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The CancelEntity arrives under "cancelKey". Types 8193, 8194 and 8195 open tabs 1, 2 and
        // 3; any other type, or a missing extra, leaves the current tab as it is.
        CancelEntity action = (CancelEntity) intent
                .getSerializableExtra("cancelKey");
        if (action != null) {
            switch (action.getCancelType()) {
                case 8193: // 待付款
                    setSelectStatus(1);
                    break;
                case 8194: // 待发货
                    setSelectStatus(2);
                    break;
                case 8195: // 待收货
                    setSelectStatus(3);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_takeaway_order_main);
    }

    @Override
    public void widgetClick(View v) {
        // Each label id maps to the same status number its tab uses in setSelectStatus. Other ids
        // fall through with no effect.
        switch (v.getId()) {
            case R.id.tv_tobepay://待付款
                setSelectStatus(1);
                break;
            case R.id.tv_tobesend://待发货
                setSelectStatus(2);
                break;
            case R.id.tv_tobereceiver://待收货
                setSelectStatus(3);
                break;
            case R.id.tv_finish://已完成
                setSelectStatus(4);
                break;
            case R.id.tv_cancel://已取消
                setSelectStatus(5);
                break;

        }
    }

}
