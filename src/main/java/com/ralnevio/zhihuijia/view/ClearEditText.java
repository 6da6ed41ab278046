/*
 * Combines an EditText and a clear icon inside a FrameLayout rather than extending EditText, so
 * callers reach the input through getEditText. A TextWatcher shows the icon only while the text is
 * non-empty, and clicking the icon empties the text, which in turn hides it again. The setters
 * forward styling to the inner EditText or to the icon's layout.
 */
package com.ralnevio.zhihuijia.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 带清除按钮的输入框：有内容时右侧显示清除图标，点击清空
 */
public class ClearEditText extends FrameLayout {

    private EditText mEditText;
    private ImageView mClearImageView;

    public ClearEditText(Context context) {
        super(context);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        int iconSize = dp(24);
        mEditText = new EditText(context);
        // Right padding of the icon size plus 16 dp keeps text clear of the icon: the 24 dp icon
        // and its 8 dp margin take 32 dp, leaving 8 dp to spare.
        mEditText.setPadding(mEditText.getPaddingLeft(), mEditText.getPaddingTop(),
                iconSize + dp(16), mEditText.getPaddingBottom());
        addView(mEditText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));

        mClearImageView = new ImageView(context);
        mClearImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Hidden at first because the field starts empty; init sets no image, so nothing is drawn
        // until setClearImageDrawableId is called.
        mClearImageView.setVisibility(GONE);
        LayoutParams clearParams = new LayoutParams(iconSize, iconSize,
                Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        clearParams.rightMargin = dp(8);
        addView(mClearImageView, clearParams);

        mClearImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.setText("");
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also runs for programmatic setText, so the icon follows every text change.
                mClearImageView.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }
        });
    }

    private int dp(float value) {
        // The cast truncates: 24 dp at density 2.625 is 63.0 px, and 8 dp at density 1.5 is 12 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** 内部输入框 */
    public EditText getEditText() {
        return mEditText;
    }

    /** 设置清除图标 */
    public void setClearImageDrawableId(int resId) {
        mClearImageView.setImageResource(resId);
    }

    /** 设置清除图标距右边的距离（dp） */
    public void setClearImageRightPading(int padding) {
        // The value is in dp; the cast holds because addView gave the icon FrameLayout params.
        LayoutParams params = (LayoutParams) mClearImageView.getLayoutParams();
        params.rightMargin = dp(padding);
        mClearImageView.setLayoutParams(params);
    }

    /** 设置输入框背景色 */
    public void setEtBackgroundColor(int color) {
        mEditText.setBackgroundColor(color);
    }

    /** 限制最大输入长度 */
    public void setTextLength(int length) {
        // Replaces any filters already set on the input with this single length limit.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /** 设置输入类型 */
    public void setInputType(int type) {
        mEditText.setInputType(type);
    }

    @Override
    public void setMinimumHeight(int minHeight) {
        super.setMinimumHeight(minHeight);
        // mEditText is assigned only in init, which runs after the superclass constructor, so
        // calls made before that find it null.
        if (mEditText != null) {
            mEditText.setMinHeight(minHeight);
            // A taller box gets top-left gravity so the text starts in the corner.
            mEditText.setGravity(Gravity.TOP | Gravity.LEFT);
        }
    }
}
