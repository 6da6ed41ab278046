/*
 * Shows the user's one-shop hub. The win count passed under WIN_COUNT_NUMBER is shown only when it
 * is nonzero. widgetClick maps each clickable row to its screen: records, wins and comments each
 * open their own activity, and the rules row opens WebViewActivity with a page address and a
 * title.
 */
package com.ralnevio.zhihuijia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.oneshopping.OneShoppingMyCommentActivity;
import com.ralnevio.zhihuijia.activity.oneshopping.OneShoppingMyWinnerRecordActivity;
import com.ralnevio.zhihuijia.activity.oneshopping.OneShoppingORecordActivity;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

/**
 * 我的一元购
 */
public class MyOneShoppingActivity extends BaseActivity {

    /**
     * Each row marked click = true has a case in widgetClick.
     */
    @BindView(id = R.id.my_showorder_item, click = true)
    private RelativeLayout myShowOrderItem;// 我的晒单

    @BindView(id = R.id.my_onecity_item, click = true)
    private RelativeLayout myOneCityItem;//一元购记录

    @BindView(id = R.id.my_win_item, click = true)
    private RelativeLayout myWinItem;//我的中奖

    @BindView(id = R.id.count_tv)
    private TextView winCountTv;// 中奖信息显示控件
    // 中奖信息
    public static final String WIN_COUNT_NUMBER = "win_count_number";

    @BindView(id = R.id.look_onebuy_rule, click = true)
    private TextView lookOneBuyRule;// 查看夺宝规则

    public void initWidget() {
        super.initWidget();
        TitleBarFactory.createOneShopMineBar(this);
        int winCount = getIntent().getIntExtra(WIN_COUNT_NUMBER, 0);
        // The extra defaults to 0, and in that case the text view keeps the text set by the
        // layout.
        if(winCount!=0){
            winCountTv.setText("" + winCount);
        }
    }

    public void setRootView() {
        setContentView(R.layout.app_myoneshop_layout);
    }

    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.my_onecity_item:// 一元购记录
                showActivity(MyOneShoppingActivity.this, OneShoppingORecordActivity.class);
                break;
            case R.id.my_win_item:// 我的中奖
                showActivity(MyOneShoppingActivity.this, OneShoppingMyWinnerRecordActivity.class);
                break;
            case R.id.my_showorder_item:// 我的晒单
                showActivity(MyOneShoppingActivity.this, OneShoppingMyCommentActivity.class);
                break;
            case R.id.look_onebuy_rule:// 查看夺宝规则
                Bundle bundle = new Bundle();
                // The bundle carries the rules page address under uri_key and its title under
                // name.
                bundle.putString("uri_key", 
                		"http://www.onebuy-rules.example/wweb_8/rule.html");
                bundle.putString("name", 
                		"夺宝规则");
                showActivity(MyOneShoppingActivity.this, WebViewActivity.class, bundle);
                break;
            default:
                break;
        }
    }
}
