/*
 * Shows two rows for the user's published items, and each click opens its own list screen:
 * MyHouseActivity for house listings and MyUsedActivity for used goods.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

/**
 * 我的发布
 */
public class MyIssueActivity extends BaseActivity {
    /** 我的房源信息 */
    @BindView(id = R.id.my_house_item, click = true)
    private RelativeLayout myHouseItem;
    /** 我的二手物品信息 */
    @BindView(id = R.id.my_used_item, click = true)
    private RelativeLayout myUsedItem;

    @Override
    public void setRootView() {
        setContentView(R.layout.app_my_issue_layout);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The returned title bar is not kept, since this screen never changes it later.
        TitleBarFactory.createMineIssueBar(this);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // Clicks from views other than the two rows are ignored.
        switch (v.getId()) {
            case R.id.my_used_item:
                showActivity(this, MyUsedActivity.class);
                break;
            case R.id.my_house_item:
                showActivity(this, MyHouseActivity.class);
                break;
        }
    }
}
