/*
 * Shows a product's introduction text, taken from the intent's prod_introduce extra, under a
 * goods-detail title bar.
 */
package com.ralnevio.zhihuijia.activity;

import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.titlebar.TitleBarBuilder;

/**
 * 商品介绍界面
 * 
 * 
 */
public class ProdIntroduceActivity extends BaseActivity {

	public static final String INTRODUCE_KEY = "prod_introduce";
	private TitleBarBuilder mTitleBar;
	@BindView(id = R.id.prod_introduce_tv)
	TextView mIntroduceTv;
	@Override
	public void setRootView() {
		setContentView(R.layout.csl_prod_introduce_layout);
	}

	@Override
	public void initData() {
		super.initData();
		mTitleBar = TitleBarFactory.createGoodDetailBar(this);
		// Needs the bound text view and the intent extras to exist already. A missing key only
		// yields null text.
		mIntroduceTv.setText(getIntent().getExtras().getString(INTRODUCE_KEY));
	}
	
}
