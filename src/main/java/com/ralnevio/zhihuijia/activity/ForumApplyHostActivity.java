/*
 * Shows and submits a form for applying to moderate a forum category. initWidget loads the
 * categories from the application's home result into a CategoryDialog. If a failed earlier
 * application arrives under FAILED_KEY, the form is prefilled from it; otherwise the phone comes
 * from the stored login user. A successful reply to request 16392 resets the user's moderator
 * fields and records the chosen category. It then saves the user to preferences and the
 * application, sends a local "csl.apply.forumbbs.action" broadcast, and closes the screen.
 * forumSort and mLoginBean must be non-null by then, since both are dereferenced on success.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.HomeResultBean;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.forum.ForumApplyAdminBean;
import com.ralnevio.zhihuijia.data.home.AppForumCategoryEntity;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.dialog.CategoryDialog;
import com.ralnevio.zhihuijia.view.titlebar.TitleBarBuilder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版主申请
 *
 */
public class ForumApplyHostActivity extends BaseActivity {

    /**
     * 拿到上个页面的数据
     */
    private ForumApplyAdminBean bean;

    /**
     * APP_USER_KEY
     * 获取登陆人信息
     */
    LoginBean mLoginBean;

    /**
     * 选择论坛分类
     */
    @BindView(id = R.id.forum_apply_host_choose_type, click = true)
    private TextView chooseTypeTv;

    /**
     * 头图
     */
    @BindView(id = R.id.forum_apply_host_topbg)
    private ImageView topBgImageView;

    /**
     * 申请失败的大布局
     */
    @BindView(id = R.id.fail_result_layout)
    private LinearLayout failResultLayout;

    /**
     * 申请失败的信息
     */
    @BindView(id = R.id.forum_fail_info)
    private TextView failInfoTv;

    /**
     * 申请失败数据的key
     */

    public static final String FAILED_KEY = "faile_key";
    /**
     * 后台返回的论坛分类
     */
    List<AppForumCategoryEntity> mForumCategoryList;


    /**
     * 选择论坛分类的Dialog
     */
    private CategoryDialog mAdminDialog;

    /**
     * 输入的自我介绍
     */
    @BindView(id = R.id.forum_apply_host_msg)
    EditText msgEdt;

    /**
     * 输入的姓名
     */
    @BindView(id = R.id.forum_apply_host_name)
    EditText nameEdt;

    /**
     * 输入的电话号码
     */
    @BindView(id = R.id.forum_apply_host_tel)
    EditText tellphoneEdt;


    /**
     * 选择的类型
     */
    @BindView(id = R.id.forum_apply_host_type)
    TextView typeTv;

    /**
     * The message filter uses the literal 300, not this field.
     */
    int MAX_COUNT=300;

    AppForumCategoryEntity forumSort;

    @Override
    protected void dispatchNetResponse(String statusCode, int requestCode, String result, Object object) {
        // The base class handles the reply first, then the submit result is processed below.
        super.dispatchNetResponse(statusCode, requestCode, result, object);
        switch (requestCode) {
            case 16392:
                cancelProgressDialog();
                if (statusCode.equals("500")) {
                    ViewInject.toast("申请提交成功");
                    LocalBroadcastManager instance = LocalBroadcastManager.getInstance(this);
                    mLoginBean.moderator_status=0;
                    mLoginBean.moderator_type=0;
                    mLoginBean.bbs_type_id=forumSort.getId();
                    // The same updated LoginBean is written to preferences and to the application,
                    // so later reads from either source agree.
                    mUserPreference.put("APP_USER_KEY",mLoginBean);
                    mAppcation.setLoginUser(mLoginBean);
                    instance.sendBroadcast(new Intent("csl.apply.forumbbs.action"));
                    finish();
                } else {
                    try {
                        // A failure shows the server's "msg" field. If result is not JSON or has
                        // no "msg", the exception is caught and nothing is shown.
                        ViewInject.toast(new JSONObject(result).getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        TitleBarBuilder builder=TitleBarFactory.createForumApplyBar(this);

        // The header height follows a 720:266 ratio of screen width, so 1080 px gives 1080*266/720
        // = 399 px.
        topBgImageView.getLayoutParams().height = BaseApplication.screenWidth * 266 / 720;

        HomeResultBean bean = mAppcation.getHomeResult();
        // Without a home result the dialog is never built, so widgetClick ignores taps on the
        // category chooser.
        if (bean != null) {
            mForumCategoryList = bean.getmForumCategory();
            mAdminDialog = new CategoryDialog(this, mForumCategoryList);
            mAdminDialog.setListener(new ForumSortSelectListener(this));
        }

        // "this." is required because the local HomeResultBean above is also named bean and
        // shadows the field.
        this.bean = (ForumApplyAdminBean) getIntent().getSerializableExtra(FAILED_KEY);

        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        // The login phone is used only when there is no failed application; otherwise that
        // application's telephone fills the field.
        if (mLoginBean != null && StringUtils.isNotEmpty(mLoginBean.mobile) && this.bean == null) {
            tellphoneEdt.setText(mLoginBean.mobile);
        }

        if(this.bean!=null)
        {
            //显示失败视图
            failResultLayout.setVisibility(View.VISIBLE);

            //显示后台返回的信息
            failInfoTv.setText(this.bean.remark);

            //显示姓名
            nameEdt.setText(this.bean.realname);

            //显示电话
            tellphoneEdt.setText(this.bean.telephone);

            msgEdt.setText(this.bean.message);
        }

        // The 300-character limit is set after the prefill above, so it applies to later edits but
        // not to text already set from a failed application.
        msgEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
        msgEdt.addTextChangedListener(new ForumMessageTextWatcher(this));


        // The title bar's right button is what submits the form.
        builder.setRightListener(new ForumApplyClickListener(this));
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_forum_apply_host);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId())
        {
            case R.id.forum_apply_host_choose_type:
                if(mAdminDialog!=null)
                {
                    // The chooser opens only when categories were loaded in initWidget.
                    mAdminDialog.show();
                }
                break;
        }
    }
}
