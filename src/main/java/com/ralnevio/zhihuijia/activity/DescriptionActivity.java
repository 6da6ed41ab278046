/*
 * Edits a free-text description passed in under CONTENT_FLAG and returns the trimmed text with
 * result code 300 when submitted. The title bar's back and OK buttons and the text watcher are
 * handled by separate listener classes built with this activity. The hardware back key hides the
 * keyboard, then either finishes directly or shows the give-up dialog, depending on isCheck.
 */
package com.ralnevio.zhihuijia.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.utils.DialogUtils;
import com.ralnevio.zhihuijia.utils.ResourceStrings;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.titlebar.TitleBarBuilder;

/**
 * 描述信息
 *
 */
public class DescriptionActivity extends BaseActivity {

	public static final String CONTENT_FLAG = "content";
	public static final int DESCRIPTION_CODE = 300;

	TitleBarBuilder mTitleBar;
	Dialog mCustomDialog;
	/**
	 * Integer.MAX_VALUE leaves the counter with no practical limit; it shows this value minus the
	 * text length.
	 */
	private static final int maxLen = Integer.MAX_VALUE;

	@BindView(id = R.id.et_sign)
	private EditText signEt;
	@BindView(id = R.id.number_tv)
	TextView numberTv;
	private String mContent;
	boolean isCheck = false;

	private void initTitleBar() {

		mTitleBar = mTitleBar = TitleBarFactory.createOkBar(mActivity,
				getString(R.string.house_publish_description_bar));
		mTitleBar.setBackListener(new DescriptionBackClickListener(this));

		mTitleBar.setRightListener(new DescriptionSubmitClickListener(this));
	}

	private void initView() {
		signEt.setText(mContent);
		// Puts the cursor after the existing text. This relies on initData having replaced a null
		// extra with "".
		signEt.setSelection(mContent.length());
		numberTv.setText(ResourceStrings.getSignString(this,
				maxLen - mContent.length()));

		signEt.addTextChangedListener(new DescriptionTextWatcher(
				DescriptionActivity.this, signEt));
	}

	final void showExitDialog() {
		mCustomDialog = DialogUtils.createGiveUpEditPhoneDialog(mContext,
				new DescriptionDismissDialogListener(this), new DescriptionExitDialogListener(this));
	}

	final void submit() {
		softHideDimmiss();
		Intent mIntent = new Intent();
		// Whitespace at both ends is trimmed before the text goes back under CONTENT_FLAG.
		mIntent.putExtra(CONTENT_FLAG, signEt.getText().toString().trim());
		this.setResult(DESCRIPTION_CODE, mIntent);
		finish();
		System.gc();
	}

	@Override
	public void initData() {
		super.initData();
		mContent = getIntent().getStringExtra(CONTENT_FLAG);
		mContent = mContent == null ? "" : mContent;
	}

	@Override
	public void initWidget() {
		super.initWidget();
		initTitleBar();
		initView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			softHideDimmiss();
			if (isCheck) {
				showExitDialog();
			} else {
				finish();
				System.gc();
			}
		}
		// Returns true for every key, so no key event, back included, reaches the default
		// handling.
		return true;
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_description_activity);
	}
}
