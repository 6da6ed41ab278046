/*
 * Shows one of three states, loading, network error or no data, as a centred vertical stack of
 * image, spinner, message and button, and hides itself for HIDE_LAYOUT. Every setter stores its
 * value and then calls showState, which recomputes all four children from mErrorState,
 * mErrorImageRes, mErrorMessage, mButtonEnabled and the button's own mHasClickListener flag. Only
 * setErrorType also changes this layout's visibility. The view starts GONE in HIDE_LAYOUT.
 */
package com.ralnevio.zhihuijia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;

/**
 * 列表上方的空状态布局：加载中、网络错误、无数据三种状态，无数据时可显示一个操作按钮。
 * 按钮在调用 setErrorButton(…, true) 或设置了点击监听后才显示。
 */
public class EmptyLayout extends LinearLayout {

    /** 网络错误 */
    public static final int NETWORK_ERROR = 1;
    /** 加载中 */
    public static final int NETWORK_LOADING = 2;
    /** 无数据 */
    public static final int NODATA = 3;
    /** 隐藏 */
    public static final int HIDE_LAYOUT = 4;
    /** 无数据（带提示信息） */
    public static final int NODATA_ENABLE_CLICK = 5;

    private ImageView mImageView;
    private ProgressBar mProgressBar;
    private TextView mMessageView;
    private ErrorButton mErrorButton;

    /**
     * Starts hidden; showState treats HIDE_LAYOUT the same as no data.
     */
    private int mErrorState = HIDE_LAYOUT;
    private int mErrorImageRes;
    /**
     * null means the state's default string is used; a message stays in place across state changes
     * until it is replaced.
     */
    private String mErrorMessage;
    /**
     * Set only from setErrorButton's visible argument; setting a click listener on the button also
     * makes it show.
     */
    private boolean mButtonEnabled;

    public EmptyLayout(Context context) {
        super(context);
        init(context);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 12 dp of spacing, doubled for the top and bottom padding.
        int space = dp(12);
        setPadding(space, space * 2, space, space * 2);

        mImageView = new ImageView(context);
        addView(mImageView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mMessageView = new TextView(context);
        mMessageView.setGravity(Gravity.CENTER);
        mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mMessageView.setTextColor(0xff8d8d8d);
        LayoutParams messageParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = space;
        addView(mMessageView, messageParams);

        mErrorButton = new ErrorButton(context);
        // Default label, replaced when setErrorButton is called.
        mErrorButton.setText(R.string.views_empty_button);
        LayoutParams buttonParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = space;
        addView(mErrorButton, buttonParams);

        // showState touches every child, so it must run after all four are added; it runs before
        // the layout is hidden so the children are already correct once the layout is shown.
        showState();
        setVisibility(GONE);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** 设置状态 */
    public void setErrorType(int type) {
        mErrorState = type;
        showState();
        // Every type except HIDE_LAYOUT makes the layout visible, including values that match no
        // constant.
        setVisibility(type == HIDE_LAYOUT ? GONE : VISIBLE);
    }

    /** 设置状态及提示文字（为 null 时显示默认提示） */
    public void setErrorType(int type, String message) {
        // The message is stored before the type so that the single showState inside setErrorType
        // already uses it; passing null brings back the default text.
        mErrorMessage = message;
        setErrorType(type);
    }

    /** 当前状态 */
    public int getErrorState() {
        return mErrorState;
    }

    /** 隐藏 */
    public void dismiss() {
        setErrorType(HIDE_LAYOUT);
    }

    /** 操作按钮 */
    public Button getErrorBtn() {
        return mErrorButton;
    }

    /** 设置提示图片 */
    public void setErrorImag(int resId) {
        // A resource id of 0 hides the image and leaves the previously set picture in place.
        mErrorImageRes = resId;
        showState();
    }

    /** 设置提示文字 */
    public void setErrorMessage(String message) {
        mErrorMessage = message;
        showState();
    }

    /**
     * 设置操作按钮
     *
     * @param backgroundRes 背景
     * @param text          文字
     * @param textColorRes  文字颜色（颜色或颜色选择器）
     * @param visible       是否显示
     */
    public void setErrorButton(int backgroundRes, String text, int textColorRes, boolean visible) {
        mErrorButton.setBackgroundResource(backgroundRes);
        mErrorButton.setText(text);
        // getColorStateList accepts both a plain colour resource and a colour selector.
        mErrorButton.setTextColor(getResources().getColorStateList(textColorRes));
        mButtonEnabled = visible;
        showState();
    }

    /** 按状态显示各子视图；隐藏状态下保留无数据的样子，外部直接设为可见时照常显示 */
    private void showState() {
        boolean loading = mErrorState == NETWORK_LOADING;
        mProgressBar.setVisibility(loading ? VISIBLE : GONE);
        // The image is hidden while loading, and also whenever no resource has been set.
        mImageView.setVisibility(!loading && mErrorImageRes != 0 ? VISIBLE : GONE);
        if (mErrorImageRes != 0) {
            mImageView.setImageResource(mErrorImageRes);
        }
        mMessageView.setText(getMessage());
        // HIDE_LAYOUT counts as no data, so if the layout is made visible from outside it looks
        // like the no-data state.
        boolean noData = mErrorState == NODATA || mErrorState == NODATA_ENABLE_CLICK
                || mErrorState == HIDE_LAYOUT;
        // For example, NODATA with neither the flag nor a listener leaves the button GONE, and
        // NETWORK_ERROR or NETWORK_LOADING never shows it.
        mErrorButton.setVisibility(noData && (mButtonEnabled || mErrorButton.mHasClickListener)
                ? VISIBLE : GONE);
    }

    private String getMessage() {
        switch (mErrorState) {
            case NETWORK_LOADING:
                // The loading text ignores mErrorMessage.
                return getContext().getString(R.string.views_empty_loading);
            case NETWORK_ERROR:
                return mErrorMessage != null ? mErrorMessage
                        : getContext().getString(R.string.views_empty_network_error);
            // NODATA, NODATA_ENABLE_CLICK, HIDE_LAYOUT and any unknown value all take the no-data
            // text.
            default:
                return mErrorMessage != null ? mErrorMessage
                        : getContext().getString(R.string.views_empty_no_data);
        }
    }

    /**
     * 操作按钮：设置点击监听后即可显示
     */
    private class ErrorButton extends Button {

        boolean mHasClickListener;

        ErrorButton(Context context) {
            super(context);
        }

        @Override
        public void setOnClickListener(View.OnClickListener listener) {
            super.setOnClickListener(listener);
            mHasClickListener = listener != null;
            // Re-runs the enclosing layout's showState so the button appears or disappears at
            // once.
            showState();
        }
    }
}
