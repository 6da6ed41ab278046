/*
 * Edits the personal signature. The starting text comes from CONTENT_FLAG, and a counter shows 30
 * minus the text length. A text watcher and the title-bar listeners receive this activity. submit
 * returns the trimmed text with result code SIGN_FLAG. Back either closes at once or shows a
 * discard dialog, depending on isCheck.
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
 * 签名
 *
 */
public class SignSettingActivity extends BaseActivity {
    @BindView(id = R.id.number_tv)
    TextView numberTv;
    TitleBarBuilder mTitleBar;

    @BindView(id = R.id.et_sign)
    private EditText signEt;

    /**
     * Read on back: while false the screen closes directly; while true, showExitDialog asks first.
     */
    boolean isCheck = false;

    public static final int SIGN_FLAG = 0x132;
    public static final String CONTENT_FLAG = "content";
    private String mContent;

    private void initTitleBar() {
        mTitleBar = TitleBarFactory.createPersonSignBar(mActivity);
        mTitleBar.setBackListener(new SignLeftClickListener(this));
        mTitleBar.setRightListener(new SignRightClickListener(this));
    }

    private void initView() {
        signEt.setText(mContent);
        // Puts the cursor at the end of the existing text.
        signEt.setSelection(mContent.length());
        // For example, a 12-character signature shows 18 remaining.
        numberTv.setText(ResourceStrings.getSignString(this, 30 - mContent.length()));
        signEt.addTextChangedListener(new SignTextWatcher(this, signEt));
    }

    Dialog mCustomDialog;// 提示未保存型对话框

    final void showExitDialog() {
        mCustomDialog = DialogUtils.createGiveUpEditPhoneDialog(
                mContext,
                new ExitDialogConfirmListener(this),
                new ExitDialogCancelListener(this));
    }

    @Override
    public void initData() {
        super.initData();
        mContent = getIntent().getStringExtra(CONTENT_FLAG);
        // A missing extra becomes an empty string, so the length calls in initView do not throw.
        mContent = mContent == null ? "" : mContent;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initView();
    }

    final void submit() {
        // Hides the keyboard before the result is sent and the screen finishes.
        softHideDimmiss();
        Intent intent = new Intent(this, MineSelfSettingActivity.class);
        intent.putExtra(CONTENT_FLAG, signEt.getText().toString().trim());
        setResult(SIGN_FLAG, intent);
        finish();
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            softHideDimmiss();
            if (!isCheck) {
                finish();
                System.gc();
            } else {
                showExitDialog();
            }
        }
        // Returns true for every key, so keys other than back are consumed here as well.
        return true;
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_sign_setting);
    }
}
