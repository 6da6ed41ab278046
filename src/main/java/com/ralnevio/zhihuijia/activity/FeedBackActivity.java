/*
 * Lets the user type feedback, shows a live count of characters left out of 200, and sends the
 * text with the stored user id. The TextWatcher refreshes the counter on every edit, and the title
 * bar's right button is wired to FeedBackClickListener. The server answer for request 39170 clears
 * the text on success and shows a toast either way.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.SystemRemoteRequestHelper;
import com.ralnevio.zhihuijia.utils.ResourceStrings;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

public class FeedBackActivity extends BaseActivity implements TextWatcher{

    @BindView(id = R.id.length)
    private TextView mTextView;
    @BindView(id = R.id.content)
    EditText mEditText;
    /**
     * Counter base. onTextChanged shows MAXLENGTH minus the current length, so 15 typed characters
     * show 185.
     */
    private static final int MAXLENGTH = 200 ;
    private LoginBean mLoginBean;
    @Override
    protected void dispatchNetResponse(String LoadState, int method, String errorNo, Object responseObject) {
        // The dialog is dismissed for every method before the switch.
        cancelProgressDialog();
        switch (method) {
            case 39170:
                if (LoadState.equals("500")) {
                    // Clearing the text fires onTextChanged, which returns the counter to the full
                    // 200.
                    mEditText.getText().clear();
                    ViewInject.toast(getString(R.string.toast_feedback_submit_success));
                } else {
                    ViewInject.toast(getString(R.string.toast_feedback_submit_fail));
                }
                break;

        }
    }

    @Override
    public void initData() {
        super.initData();
        // Must be loaded before submit, which reads its id.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        mTextView.setText(ResourceStrings.getSignString(this,MAXLENGTH ));
        mEditText.addTextChangedListener(this);

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_feedback);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mTextView.setText(ResourceStrings.getSignString(this,MAXLENGTH - s.length()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 隐藏键盘
     */
    final void hideSofeWare(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        View focus = getCurrentFocus();
        if (focus != null) {
            // Hides the keyboard only when a view has focus; with HIDE_NOT_ALWAYS a keyboard the
            // user forced open stays.
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar(){
        TitleBarFactory.createFeedbackBar(mActivity).setRightListener(new FeedBackClickListener(this));
    }

    /**
     * 提交意见
     */
    final void submit(String content){
        // Sends the content with the user id loaded in initData.
        SystemRemoteRequestHelper.submitFeedBack(this, content, mLoginBean.id);
    }
}
