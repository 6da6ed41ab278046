/*
 * Keeps the latest recognized text in a private SharedPreferences file and shows it on screen. The
 * static saveResult writes the text under KEY_LAST_TEXT, and initWidget reads it back when the
 * screen builds its widgets. When nothing is stored, a placeholder string is shown instead.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

/**
 * 扫描结果：显示最近一次扫描识别出的文字
 */
public class ScanResultActivity extends BaseActivity {

    /** 扫描结果的存储 */
    public static final String PREFS_NAME = "scan_result";
    /** 最近一次识别出的文字 */
    public static final String KEY_LAST_TEXT = "last_text";

    @BindView(id = R.id.scan_result_text)
    private TextView mResultText;

    /** 记下一次识别结果 */
    public static void saveResult(Context context, String text) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a screen opened right after this call already reads the new text.
        prefs.edit().putString(KEY_LAST_TEXT, text).apply();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_activity_scan_result);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        TitleBarFactory.createTitleBar3(this, getString(R.string.title_scan_result));
        // The text is read only here, so a result saved while this screen is open appears only
        // after initWidget runs again. A null value (never saved) and an empty string both lead to
        // the scan_result_empty message.
        String text = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_LAST_TEXT, null);
        if (TextUtils.isEmpty(text)) {
            mResultText.setText(R.string.scan_result_empty);
        } else {
            mResultText.setText(text);
        }
    }
}
