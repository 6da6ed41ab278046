/*
 * Confirms an in-store purchase of one product. The product detail entity comes in through the
 * launching intent under TO_STORE_IN. From it the screen shows the image, name, stock and price,
 * and lets the user change the quantity within stock or purchase limits. The user picks a visit
 * date and hour on two wheels and edits the contact phone and name through input dialogs. On
 * submit the inputs are validated and packed into a Bundle for OrderSubmitActivity. initWidget,
 * the click handler and the dialogs all read the entity that initData stores, so they depend on
 * initData having run first.
 */
package com.ralnevio.zhihuijia.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.find.FindProdShopDetailsEntity;
import com.ralnevio.zhihuijia.utils.DateUtils;
import com.ralnevio.zhihuijia.utils.NumberUtils;
import com.ralnevio.zhihuijia.view.dialog.DialogUtils;
import com.ralnevio.zhihuijia.view.wheelview.adapters.ArrayWheelAdapter;
import com.ralnevio.zhihuijia.view.wheelview.widget.WheelView;

import java.util.Date;

/**
 * @ Description: 到店购 提交订单
 */
public class ToStoreOrderActivity extends BaseActivity {

    @BindView(id = R.id.buy_Number)
    private TextView buyNumberTv;

    @BindView(id = R.id.amount_price_tv)
    private TextView amountPriceTv;

    @BindView(id = R.id.price_tv)
    private TextView priceTv;

    @BindView(id = R.id.head_img)
    private ImageView mHeadImg;

    @BindView(id = R.id.order_name_tv)
    private TextView orderNameTv;

    @BindView(id = R.id.inventory_tv)
    private TextView inventoryTv;

    /**
     * toStoreTimeTv, contactNameTv and contactPhoneTv are package-visible, unlike most views here,
     * so other classes in this package can reach them.
     */
    @BindView(id = R.id.to_store_time_tv)
    TextView toStoreTimeTv;

    @BindView(id = R.id.contact_name_tv)
    TextView contactNameTv;

    @BindView(id = R.id.contact_phone_tv)
    TextView contactPhoneTv;

    @BindView(click = true, id = R.id.return_iv)
    private ImageView returnIv;

    @BindView(click = true, id = R.id.redImageView)
    private ImageView redImageView;

    @BindView(click = true, id = R.id.addImageView)
    private ImageView addImageView;

    @BindView(click = true, id = R.id.contacts_layout)
    private RelativeLayout contactsLayout;

    @BindView(click = true, id = R.id.linkman_layout)
    private RelativeLayout linkmanLayout;

    @BindView(click = true, id = R.id.to_time_layout)
    private RelativeLayout toTimeLayout;

    @BindView(click = true, id = R.id.submit_order_tv)
    private TextView submitOrderTv;

    private ImageLoader mImageLoader = new ImageLoader();

    private FindProdShopDetailsEntity mFindProdShopDetailsEntity;//商品详情信息

    public static final String TO_STORE_IN = "to_store_flag";//跳转标识

    /**
     * Quantity starts at 1; the minus button never takes it below 1, and the plus button is capped
     * by stock or by purchase limits.
     */
    private int buyCountNumber = 1;

    /**
     * Filled in initWidget, either from panic-buy stock or from regular stock, where -1 becomes
     * 9999.
     */
    private int inventoryNumber = 0;//库存

    /**
     * dayInfo holds the selected hour and weekInfo the selected date; timeSelectDialog resets both
     * to the first wheel entries each time it opens.
     */
    String dayInfo;

    String weekInfo;

    //设置购买数量 小计金额
    private void setAmountPrice() {
        buyNumberTv.setText(String.valueOf(buyCountNumber));
        // Uses the panic price only for a non-group panic buy, the same rule as the submit bundle;
        // every other case uses the discount price.
        if ("1".equals(mFindProdShopDetailsEntity.getPanic_buy()) && mFindProdShopDetailsEntity.getGroup_buy() == 0) {
            amountPriceTv.setText("¥" + NumberUtils.multiply2(
                    buyCountNumber, mFindProdShopDetailsEntity.getPanic_buy_price()));
        } else {
            amountPriceTv.setText("¥" + NumberUtils.multiply2(
                    buyCountNumber, mFindProdShopDetailsEntity.getDiscount_price()));
        }
    }

    /**
     * @ Description :根据时间区间段分割数组
     */
    private String[] takeTime(String startTime, String endTime) {
        String[] strArray;//最终数据源

        // Both strings must be non-null, because isEmpty is called on them; if either is empty the
        // full 24-hour list below is used.
        if (!startTime.isEmpty() && !endTime.isEmpty()) {
            //开始时间
            String[] timeArray_start = startTime.split(":");
            int hour_start = Integer.valueOf(timeArray_start[0]);
            int minute_start = Integer.valueOf(timeArray_start[1]);
            // Rounds the opening time up to the next whole hour, so "09:30" starts the list at
            // 10:00 while "09:00" stays at 9.
            if (minute_start > 0) {
                hour_start += 1;
            }

            //结束时间
            String[] timeArray_end = endTime.split(":");
            // Only the hour of the closing time is used; its minutes are ignored, so "18:45" ends
            // the list at 18:00.
            int hour_end = Integer.valueOf(timeArray_end[0]);

            //分割时间
            int size = hour_end >= hour_start ? hour_end - hour_start : hour_end + 24 - hour_start;
            strArray = new String[size + 1];
            for (int i = 0; i < strArray.length; i++) {
                // The modulo keeps wrapped hours in 0-23. For example, "23:30" rounds up to 24,
                // which prints as 00:00.
                int hours = (hour_start + i) % 24;
                // Pads single-digit hours so every entry has the form HH:00.
                if (hours < 10) {
                    strArray[i] = "0" + hours + ":00";
                } else {
                    strArray[i] = hours + ":00";
                }
            }

        } else {
            // Without shop hours, offers every hour from 00:00 to 23:00.
            strArray = new String[24];
            for (int i = 0; i < strArray.length; i++) {
                if (i < 10) {
                    strArray[i] = "0" + i + ":00";
                } else {
                    strArray[i] = i + ":00";
                }
            }
        }
        return strArray;
    }


    /**
     * @ Description : 到店时间选择
     */
    private void timeSelectDialog() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.csl_to_store_order_time, null);
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        // show() comes before setContentView because the dialog builds its own content when first
        // shown; setting the layout afterwards keeps it from being replaced.
        dialog.show();
        dialog.getWindow().setContentView(layout);

        TextView cancelBtn = (TextView) layout.findViewById(R.id.cancel_btn);//取消
        TextView submitBtn = (TextView) layout.findViewById(R.id.submit_btn);//提交

        //事件注册
        cancelBtn.setOnClickListener(new ToStoreDialogDismissListener(this, dialog));
        submitBtn.setOnClickListener(new ToStoreTimeConfirmListener(this, dialog));

        //年月日
        final String[] week = DateUtils.getDateStrings(new Date(), 7, "yyyy-MM-dd", true);
        // Defaults to the first date so a value exists even if the user confirms without
        // scrolling, matching setCurrentItem(0) below.
        weekInfo = week[0];
        final WheelView wheelWeek = (WheelView) layout.findViewById(R.id.wheelview_week);
        final WheelView wheelDay = (WheelView) layout.findViewById(R.id.wheelview_day);

        wheelWeek.setViewAdapter(new ArrayWheelAdapter<String>(this, week));
        // Hour choices are limited to the shop's opening hours from the entity.
        String[] oneToTwelve = takeTime(mFindProdShopDetailsEntity.getFrom_time(), mFindProdShopDetailsEntity.getTo_time());

        // Defaults to the first hour, for the same reason weekInfo defaults to the first date.
        dayInfo = oneToTwelve[0];
        wheelDay.setViewAdapter(new ArrayWheelAdapter<String>(this, oneToTwelve));
        //添加变更监听器
        wheelWeek.addChangingListener(new ToStoreWheelChangeListener(this, week, oneToTwelve));
        wheelDay.addChangingListener(new ToStoreWheelChangeListener(this, week, oneToTwelve));

        wheelWeek.setAlpha(1);
        wheelDay.setAlpha(1);//透明度
        wheelWeek.setVisibleItems(7);
        wheelDay.setVisibleItems(7);

        // Starting both wheels at index 0 keeps them in step with the defaults stored in weekInfo
        // and dayInfo.
        wheelWeek.setCurrentItem(0);
        wheelDay.setCurrentItem(0);
    }

    @Override
    public void initData() {
        super.initData();
        // The launching intent must carry extras with a FindProdShopDetailsEntity under
        // TO_STORE_IN; if it has no extras, getExtras() returns null and this line throws.
        mFindProdShopDetailsEntity = (FindProdShopDetailsEntity) getIntent().getExtras().
                getSerializable(TO_STORE_IN);
    }

    boolean isSelectTime = false;

    @Override
    public void initWidget() {
        super.initWidget();

        mImageLoader.display(mHeadImg, mFindProdShopDetailsEntity.getSmall_image());//商品缩略图

        orderNameTv.setText(mFindProdShopDetailsEntity.getName());//商品名称

        // Panic-buy stock is what remains of the panic allotment. For example, 50 on hand minus 12
        // sold shows "库存38件".
        if ("1".equals(mFindProdShopDetailsEntity.getPanic_buy())) {
            inventoryNumber = mFindProdShopDetailsEntity.getPanic_onhand() - mFindProdShopDetailsEntity.getPanic_saled_count();
        } else {
            // A regular on-hand value of -1 is shown and used as a stock of 9999.
            if (mFindProdShopDetailsEntity.getOnhand() == -1) {
                inventoryNumber = 9999;
            } else {
                inventoryNumber = mFindProdShopDetailsEntity.getOnhand();
            }
        }

        inventoryTv.setText("库存" + inventoryNumber + "件");//商品库存

        // Outside group buys the panic price applies when panic_buy is "1". A group buy hides the
        // visit-time row, relabels the button and always uses the discount price.
        if (mFindProdShopDetailsEntity.getGroup_buy() == 0) {
            if ("1".equals(mFindProdShopDetailsEntity.getPanic_buy())) {
                // The first subtotal multiplies by a parsed double, not NumberUtils.multiply2, so
                // a price of "12" shows "¥12.0" here while priceTv shows "¥12".
                amountPriceTv.setText("¥" + buyCountNumber * Double.valueOf(mFindProdShopDetailsEntity.getPanic_buy_price()));

                priceTv.setText("¥" + mFindProdShopDetailsEntity.getPanic_buy_price());
            } else {
                amountPriceTv.setText("¥" + buyCountNumber * Double.valueOf(mFindProdShopDetailsEntity.getDiscount_price()));

                priceTv.setText("¥" + mFindProdShopDetailsEntity.getDiscount_price());
            }
        } else {
            // A hidden time row is what the submit step later checks to tell a group buy from a
            // regular order.
            toTimeLayout.setVisibility(View.GONE);
            submitOrderTv.setText("提交订单");
            amountPriceTv.setText("¥" + buyCountNumber * Double.valueOf(mFindProdShopDetailsEntity.getDiscount_price()));

            priceTv.setText("¥" + mFindProdShopDetailsEntity.getDiscount_price());
        }

        buyNumberTv.setText(String.valueOf(buyCountNumber));//购买数量

        // Prefills the contact fields from the stored login object when one exists.
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginBean != null && !TextUtils.isEmpty(loginBean.mobile)) {
            contactPhoneTv.setText(loginBean.mobile);//联系方式
        }
        if (loginBean != null && !TextUtils.isEmpty(loginBean.nickname)) {
            contactNameTv.setText(loginBean.nickname);//联系人
            // A nickname equal to the phone number is cleared, so the contact name stays empty and
            // submission asks the user to fill it in.
            if (loginBean.nickname.equals(loginBean.mobile)) {
                contactNameTv.setText("");
            }
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_to_store_order_main);
    }

    @Override
    public void widgetClick(View view) {
        super.widgetClick(view);
        switch (view.getId()) {
            case R.id.return_iv: {
                finish();
                // System.gc() is only a request; the VM may ignore it.
                System.gc(); //提醒系统及时回收
            }
            break;
            case R.id.redImageView: {
                // Keeps the quantity at 1 or more; each change refreshes the count and subtotal
                // through setAmountPrice.
                if (buyCountNumber != 1) {
                    --buyCountNumber;
                    setAmountPrice();
                }
            }
            break;
            case R.id.addImageView: {
                // Caps increments by order type. A non-group panic buy with panic_buy_max above 0
                // is capped at that maximum, otherwise at stock. A regular item is capped at
                // stock. A group buy is capped at stock and, when gbuy_count is nonzero, at
                // gbuy_count too, so stock 38 with gbuy_count 5 stops at 5.
                if (mFindProdShopDetailsEntity.getGroup_buy() == 0) {
                    if ("1".equals(mFindProdShopDetailsEntity.getPanic_buy())) {
                        if (mFindProdShopDetailsEntity.getPanic_buy_max() > 0) {
                            if (buyCountNumber < mFindProdShopDetailsEntity.getPanic_buy_max()) {
                                ++buyCountNumber;
                                setAmountPrice();
                            }
                        } else {
                            if (buyCountNumber < inventoryNumber) {
                                ++buyCountNumber;
                                setAmountPrice();
                            }
                        }

                    } else {
                        if (buyCountNumber < inventoryNumber) {
                            ++buyCountNumber;
                            setAmountPrice();
                        }
                    }
                } else {
                    if (mFindProdShopDetailsEntity.getGbuy_count() == 0) {
                        if (buyCountNumber < inventoryNumber) {
                            ++buyCountNumber;
                            setAmountPrice();
                        }
                    } else {
                        if ((buyCountNumber < inventoryNumber) && (buyCountNumber < mFindProdShopDetailsEntity.getGbuy_count())) {
                            ++buyCountNumber;
                            setAmountPrice();
                        }
                    }

                }
            }
            break;
            case R.id.to_time_layout: {//到店时间
                timeSelectDialog();
                break;
            }
            case R.id.contacts_layout: {//联系方式
                // Opens the input dialog prefilled with the current phone text; the callback
                // receives this activity.
                DialogUtils.showInputDialog(mContext, "请输入手机号码", "确定", "取消",
                        contactPhoneTv.getText().toString(), 3, new ToStorePhoneInputCallback(this));
                break;
            }
            case R.id.linkman_layout: {//联系人
                // Opens the input dialog prefilled with the current contact name, with a callback
                // bound to this activity.
                DialogUtils.showInputDialog(mContext, "请输入联系人", "确定", "取消",
                        contactNameTv.getText().toString(), 1, new ToStoreNameInputCallback(this));
                break;
            }
            case R.id.submit_order_tv: {//确认下单
                // A visit time is required only for non-group orders, since group buys hide the
                // time row; isSelectTime starts false and is read only here.
                if (!isSelectTime && mFindProdShopDetailsEntity.getGroup_buy() == 0) {
                    ViewInject.toast("请选择到店时间!");
                    return;
                }
                if (TextUtils.isEmpty(contactPhoneTv.getText().toString())) {
                    ViewInject.toast("请填写联系方式!");
                    return;
                }
                if (TextUtils.isEmpty(contactNameTv.getText().toString())) {
                    ViewInject.toast("请填写联系人!");
                    return;
                }

                // Validation passed, so the order details are now collected for
                // OrderSubmitActivity.
                Bundle bundle = new Bundle();//传递下单信息
                bundle.putString("type", "buy");
                bundle.putInt("send_type", 1);//1-到店购
                bundle.putInt("buyCount", buyCountNumber);//购买数量
                bundle.putString("headImage", mFindProdShopDetailsEntity.getSmall_image());//商品缩略图
                bundle.putString("shopName", mFindProdShopDetailsEntity.getName());//商品名

                // Price follows the same rule as setAmountPrice; the is_pancy flag is added only
                // for a non-group panic buy.
                if ("1".equals(mFindProdShopDetailsEntity.getPanic_buy()) && mFindProdShopDetailsEntity.getGroup_buy() == 0) {
                    bundle.putString("price", mFindProdShopDetailsEntity.getPanic_buy_price());
                    bundle.putInt("is_pancy", 1);

                } else {
                    bundle.putString("price", mFindProdShopDetailsEntity.getDiscount_price());//优惠价
                }
                //到店时间
                if (toTimeLayout.getVisibility() == View.VISIBLE) {
                    bundle.putString("toStoreTime", toStoreTimeTv.getText().toString());
                    bundle.putString("groupBuy", "false");
                } else {
                    bundle.putString("groupBuy", mFindProdShopDetailsEntity.getGbuy_use_time());
                    bundle.putString("toStoreTime", "");
                }
                bundle.putString("contactPhone", contactPhoneTv.getText().toString());
                bundle.putString("contactName", contactNameTv.getText().toString());

                bundle.putString("goodsid", String.valueOf(mFindProdShopDetailsEntity.getId()));//商品id
                // companyid and shopid are both filled from getShopid().
                bundle.putString("companyid", mFindProdShopDetailsEntity.getShopid());//公司id
                bundle.putString("shopid", mFindProdShopDetailsEntity.getShopid());//商铺id
                bundle.putString("storeName", mFindProdShopDetailsEntity.getShopname());//商铺名
                showActivity(this, OrderSubmitActivity.class, bundle);
                // Finishing after the launch removes this screen from the back stack, so going
                // back from the submit page skips it.
                finish();
            }
            break;
            default: {
                break;
            }
        }
    }
}
