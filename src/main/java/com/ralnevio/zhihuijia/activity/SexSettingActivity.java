/*
 * Lets the user choose boy or girl. A tap on either row shows that row's check mark, returns the
 * code SEX_BOY or SEX_GRIL under the "sex" key with result code SEX_CODE, and closes the screen.
 * The result goes back to whichever activity started this one for a result.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

/**
 * 选择性别界面
 *
 */
public class SexSettingActivity extends BaseActivity {
    @BindView(id = R.id.sex_boy_rl, click = true)
    RelativeLayout sexBoyRl;
    @BindView(id = R.id.sex_gril_rl, click = true)
    RelativeLayout sexGrilRl;
    @BindView(id = R.id.boy_select_iv)
    private ImageView boySelectIv;
    @BindView(id = R.id.gril_select_iv)
    private ImageView grilSelectIv;
    /**
     * Stays -1 until a row is tapped; each tap sets it just before the result is sent.
     */
    public int selectSexCode = -1;
    public static final int SEX_BOY = 1;
    public static final int SEX_GRIL = 2;
    /**
     * A custom result code rather than RESULT_OK; the caller must compare against this value to
     * recognise the sex result.
     */
    public static final int SEX_CODE = 0xcb;
    public static final String SEX_FLAG = "sex";

    @Override
    public void initWidget() {
        super.initWidget();
        TitleBarFactory.createPersonSexBar(mActivity);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_sex_setting);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.sex_gril_rl:
                selectSexCode = SEX_GRIL;
                boySelectIv.setVisibility(View.GONE);
                grilSelectIv.setVisibility(View.VISIBLE);
                setBundleData(selectSexCode);
                break;
            case R.id.sex_boy_rl:
                selectSexCode = SEX_BOY;
                boySelectIv.setVisibility(View.VISIBLE);
                grilSelectIv.setVisibility(View.GONE);
                setBundleData(selectSexCode);
                System.gc();
                break;
        }
    }

    /**
     * setResult hands only the intent's extras to the caller; finish then closes the screen
     * immediately after one tap.
     */
    private void setBundleData(int sexCode) {
        Intent intent = new Intent(this, MineSelfSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(SEX_FLAG, sexCode);
        intent.putExtras(bundle);
        setResult(SEX_CODE, intent);
        finish();
    }

}
