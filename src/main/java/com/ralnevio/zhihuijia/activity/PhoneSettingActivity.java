/*
 * Edits one line of text and returns it to the caller as an activity result. The intent's "flag"
 * extra picks the mode (phone, nickname, real name, house title or house description), and
 * "content" supplies the starting text. initData reads those, initTitleBar picks the title and
 * input type from the mode, and initView fills the field before attaching this activity as its
 * TextWatcher. The first edit enables the title bar's right button and sets isCheck, which later
 * makes the back key ask through a dialog before leaving. submit puts the trimmed text under the
 * mode's key and returns the mode code as the result code.
 */
package com.ralnevio.zhihuijia.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.utils.DialogUtils;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.ClearEditText;
import com.ralnevio.zhihuijia.view.titlebar.TitleBarBuilder;

/***
 * 安全设置::手机号
 */
public class PhoneSettingActivity extends BaseActivity implements TextWatcher {
	private TitleBarBuilder mTitleBar;
	
	private EditText mEditText;// 输入框
	@BindView(id = R.id.phone_et)
	private ClearEditText mClearEt;

	/**
	 * Each mode pairs an extra key with a code. The code both selects the mode through COMM_FLAG
	 * and is returned as the result code by submit.
	 */
	public final static String PHONE_FLAG = "phone";
	public final static int PHONE_CODE = 0X25c;

	public final static String NICK_NAME_FLAG = "nick_name";
	public final static int NICK_NAME_CODE = 0X25d;
	
	public final static String REAL_NAME_FLAG = "real_name";
	public final static int REAL_NAME_CODE = 0X25e;

	public static final String COMM_FLAG = "flag";
	
	public static final String CONTENT = "content";
	
	public final static String HOUSE_PUBLISH_TITLE_FLAG = "house_publish_title";
	public final static int HOUSE_PUBLISH_TITLE_CODE = 0X25f;
	
	public final static String HOUSE_PUBLISH_DES_FLAG = "house_publish_des";
	public final static int HOUSE_PUBLISH_DES_CODE = 0X260;
	
	/**
	 * Set from the intent in initData. A missing flag gives 0, which matches no case, so the title
	 * stays empty and submit sets no result.
	 */
	private int mCommFlag = -1;
	private String mContent;
	private String titleName = "";
	Dialog mCustomDialog;

	/**
	 * 初始化title
	 */
	private void initTitleBar() {
		// REAL_NAME_CODE reuses the nickname title, and initView relies on that title to apply the
		// 12-character limit to both name modes.
		switch (mCommFlag) {
		case PHONE_CODE:
			titleName = getString(R.string.title_webview_phone_setting_phone);
			mClearEt.setInputType(InputType.TYPE_CLASS_NUMBER);
			break;
		case NICK_NAME_CODE:
			titleName = getString(R.string.title_webview_phone_setting_nickname);
			break;
		case REAL_NAME_CODE:
			titleName = getString(R.string.title_webview_phone_setting_nickname);
			break;
		case HOUSE_PUBLISH_TITLE_CODE:
			titleName = getString(R.string.house_publish_title_bar);
			break;
		case HOUSE_PUBLISH_DES_CODE:
			titleName = getString(R.string.house_publish_description_bar);
			break;
		}
		mTitleBar = TitleBarFactory.createOkBar(mActivity, titleName);
		mTitleBar.setBackListener(new PhoneSettingBackListener(this));
		mTitleBar.setRightListener(new PhoneSettingSubmitListener(
				this));
	}

	/**
	 * Becomes true on the first text change and is never reset. onKeyDown uses it to choose
	 * between the give-up dialog and leaving at once.
	 */
	boolean isCheck = false;

	@SuppressLint("ResourceAsColor")
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The guard makes the right button get enabled and recoloured only on the first change,
		// not on every keystroke.
		if (!isCheck) {
			mTitleBar.setRightClickable(true);
			mTitleBar.setRightTextColor(R.color.gray_4a);
			mTitleBar.apply();
		}
		isCheck = true;
		Editable etext = mEditText.getText();
		// Moves the caret back to the end of the text after each change.
		Selection.setSelection(etext, etext.length());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	/** 初始化view */
	private void initView() {
		mEditText = mClearEt.getEditText();
		// The field is filled before the TextWatcher is attached, so the initial content does not
		// count as an edit and does not set isCheck.
		mEditText.setText(mContent);
		mEditText.setSelection(mContent.length());
		mClearEt.setClearImageDrawableId(R.drawable.cs_clear_icon);
		mClearEt.setClearImageRightPading(20);
		mClearEt.setEtBackgroundColor(getResources().getColor(R.color.white));
		mEditText.addTextChangedListener(this);
		// Compares the title text rather than the mode, so it matches both NICK_NAME_CODE and
		// REAL_NAME_CODE.
		if (titleName.equals(getString(R.string.title_webview_phone_setting_nickname))) {
			mClearEt.setTextLength(12);
		}
		// Only the nickname mode keeps the layout's hint; every other mode clears it.
		if (mCommFlag != NICK_NAME_CODE) {
			mEditText.setHint("");
		}
		if (mCommFlag == HOUSE_PUBLISH_DES_CODE) {
			mClearEt.setMinimumHeight(100);
		}
	}

	/**
	 * 展示对话框
	 */
	final void showExitDialog() {
		mCustomDialog = DialogUtils.createGiveUpEditPhoneDialog(mContext,
				new PhoneSettingDismissCallback(this),
				new PhoneSettingDismissExitCallback(this));
	}

	/**
	 * 提交
	 */
	final void submit() {
		softHideDimmiss();
		// The intent is used only to carry the result extras back to whoever started this screen.
		Intent intent = new Intent(this, MineSelfSettingActivity.class);
		// 获取输入框的昵称
		switch (mCommFlag) {
		case PHONE_CODE:
			intent.putExtra(PHONE_FLAG, mClearEt.getEditText().getText()
					.toString().trim());
			// The mode code doubles as the result code, so the caller tells modes apart by it and
			// reads the extra under the matching key.
			setResult(PHONE_CODE, intent);
			break;
		case NICK_NAME_CODE:
			intent.putExtra(NICK_NAME_FLAG, mClearEt.getEditText().getText()
					.toString().trim());
			setResult(NICK_NAME_CODE, intent);
			break;
		case REAL_NAME_CODE:
			intent.putExtra(REAL_NAME_FLAG, mClearEt.getEditText().getText()
					.toString().trim());
			setResult(REAL_NAME_CODE, intent);
			break;
		case HOUSE_PUBLISH_TITLE_CODE:
			intent.putExtra(HOUSE_PUBLISH_TITLE_FLAG, mClearEt.getEditText().getText()
					.toString().trim());
			setResult(HOUSE_PUBLISH_TITLE_CODE, intent);
			break;
		case HOUSE_PUBLISH_DES_CODE:
			intent.putExtra(HOUSE_PUBLISH_DES_FLAG, mClearEt.getEditText().getText()
					.toString().trim());
			setResult(HOUSE_PUBLISH_DES_CODE, intent);
			break;
		default:
			break;
		}
		finish();
		System.gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for every key, so no key event goes on to the default handling. Only the
		// back key is acted on.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			softHideDimmiss();
			if (isCheck) {
				showExitDialog();
			} else {
				finish();
				System.gc();
			}
		}
		return true;
	}

	/**
	 * 获取从上一页面intent传过来的数据
	 */
	@Override
	public void initData() {
		super.initData();
		mCommFlag = getIntent().getIntExtra(COMM_FLAG, 0);
		mContent = getIntent().getStringExtra(CONTENT);
		if (mContent == null) {
			mContent = "";
		}
	}
	
	@Override
	public void setRootView() {
		setContentView(R.layout.csl_phone_setting);
	}

	public void initWidget() {
		super.initWidget();
		initTitleBar();
		initView();
	}
}
