/*
 * Builds and submits a forum vote post: a title, body, end date, a multi-choice flag, a text or
 * image choice type and a list of choices. The choices live in choicesItems, a list shared with
 * ForumVoteChoicesAdapter. A picked image flows from the popup to the camera or gallery, then to
 * onActivityResult and resultForImages, which fill in selitem. publishForumVotePost checks the
 * input and sends the create request, and dispatchNetResponse handles each reply. Image votes then
 * queue uploads, start UploadImgService and send a second publish request, while isToPublish
 * blocks a new submit while a request is in flight.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.DateTimeSettingActivity;
import com.ralnevio.zhihuijia.activity.LoginActivity;
import com.ralnevio.zhihuijia.activity.SelPicDictionaryActivity;
import com.ralnevio.zhihuijia.activity.WebViewActivity;
import com.ralnevio.zhihuijia.adapter.forum.ForumVoteChoicesAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.cache.FilePathUtils;
import com.ralnevio.zhihuijia.cache.StorageDirs;
import com.ralnevio.zhihuijia.cache.StorageManager;
import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.database.ImgUploadDB;
import com.ralnevio.zhihuijia.data.entity.UploadImgEntity;
import com.ralnevio.zhihuijia.data.forum.ForumPublishVoteChoicesItem;
import com.ralnevio.zhihuijia.data.helper.ForumRequestHelper;
import com.ralnevio.zhihuijia.data.home.AppForumCategoryEntity;
import com.ralnevio.zhihuijia.location.CounterDefaults;
import com.ralnevio.zhihuijia.location.CurrencyLabels;
import com.ralnevio.zhihuijia.service.UploadImgService;
import com.ralnevio.zhihuijia.utils.BitmapUtils;
import com.ralnevio.zhihuijia.utils.FileUtils;
import com.ralnevio.zhihuijia.utils.DateUtils;
import com.ralnevio.zhihuijia.utils.ImageSelectionCache;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布投票
 */
public class ForumPublishVoteActivity extends BaseActivity implements TextWatcher {

    /**
     * 传入论坛分类实体
     */
    public static final String KEY_OBJ = "forumSortEntity";

    //选择结束时间
    public final static int REQUESTCODE_VOTE_END_DATETIME = 101;
    /**
     * The title field; this activity is its TextWatcher and warns once its length reaches 30.
     */
    @BindView(id = R.id.forum_publish_vote_title)
    private EditText et_title;//标题
    /**
     * The category the vote is posted to; its id goes into the create request.
     */
    private AppForumCategoryEntity forumSort;
    /**
     * Set false just before the create request. It is reset to true on any create failure, on
     * text-vote success and on every publish-images reply; until then publishForumVotePost only
     * shows a toast.
     */
    private boolean isToPublish = true;
    @BindView(id = R.id.forum_publish_vote_content)
    private EditText et_content;//内容
    private PopupWindow mPopupWindow;
    private LinearLayout ll_pop;
    /**
     * Cleared only by recyle(); once false, a publish-images reply still clears the progress
     * dialog but no longer shows the success toast or finishes.
     */
    private boolean issend = true;
    /**
     * Reloaded by isLogined() on each publish attempt; its id is sent with the requests and used
     * in upload file names.
     */
    private LoginBean loginBean;
    private List<AppForumCategoryEntity> forumSorts;
    /**
     * Set from the create-vote reply and read by JumpToSortActivity; a value of 0 or less is left
     * out of the success toast.
     */
    private int addJifen = 0;//返回增加积分
    private int empiric = 0;//返回增加经验

    /**
     * 是否允许多选
     */
    @BindView(id = R.id.forum_publish_vote_ismuilte)
    private ToggleButton muilteCheckBox;
    /**
     * 投票选项类型(文字/图片)
     */
    @BindView(id = R.id.forum_publish_vote_type)
    private RadioGroup choiceTypeGP;
    /**
     * 服务条款阅读同意按钮
     */
    @BindView(id = R.id.check_iv)
    private CheckBox mServiceCheckBox;
    /**
     * 服务条款
     */
    @BindView(click = true, id = R.id.serve_info_tv)
    private TextView mServeInfoTv;
    /**
     * Shows choicesItems through choiceGridAdapter, plus a footer view that adds choices.
     */
    @BindView(id = R.id.forum_publish_vote_choices)
    private ListView choicsListView;
    @BindView(click = true, id = R.id.forum_publish_vote_validtime_ly)  //有效时间
    private RelativeLayout mValidTimeLy;
    /**
     * Holds the date text returned by DateTimeSettingActivity; the publish step appends the
     * end-of-day time to it.
     */
    @BindView(id = R.id.forum_publish_vote_validtime)
    private TextView mValidTime;

    /**
     * Overwritten with the submitted type just before the create request, so the reply handler
     * knows whether images must be uploaded.
     */
    private int mChoiceType = 1;// 0 文字  1  图片

    /**
     * 添加存储投票选项数据
     */
    List<ForumPublishVoteChoicesItem> choicesItems;

    // 选择项图库
    private static final int REQ_CUSTOM_IMAGES_CODE = 1002;
    public static final int REQ_SHOWIMG_CODE = 1003;
    private static final int REQUEST_CODE_CAMERA = 1001;
    /**
     * Path handed to the camera app as its output file; it is read back and deleted in
     * onActivityResult.
     */
    private String cameraFile;
    private List<String> dataList;
    /**
     * Wraps the same list object as choicesItems, so changes to the items need
     * notifyDataSetChanged to show.
     */
    ForumVoteChoicesAdapter choiceGridAdapter;
    private final static int MAXIMGSIZE = 9;// 最大9张图片

    /**
     * The choice that receives the next picked or captured image; resultForImages does nothing
     * while it is null.
     */
    ForumPublishVoteChoicesItem selitem;

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_publish_vote);
    }

    @Override
    public void initData() {
        super.initData();
        // Falls back to the first category in the application's home result when the intent
        // carries none, which needs that list to be non-empty.
        forumSort = (AppForumCategoryEntity) getIntent().getSerializableExtra(KEY_OBJ);
        if (forumSort == null) {
            forumSort = BaseApplication.getInstance().getHomeResult().getmForumCategory().get(0);
        }

    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initViews();
    }

    private void initViews() {
        et_title.addTextChangedListener(this);
        initChoiceListView();
        initChoiceTypRG();
        //初始化
        mValidTime.setFocusable(true);
        mValidTime.setFocusableInTouchMode(true);
    }

    /**
     * 初始化 投票类型选择器控件
     */
    private void initChoiceTypRG() {
        choiceTypeGP.setOnCheckedChangeListener(new VoteTypeCheckListener(this));
    }

    /**
     * 初始化 拍照或添加选择 投票选项
     */
    private void initChoiceListView() {
        // Starts with two blank choices whose ids are "0" and "1"; createFileName puts these ids
        // into upload names.
        choicesItems = new ArrayList<ForumPublishVoteChoicesItem>();
        //默认 添加两个选项
        for (int i = 0; i < 2; i++) {
            ForumPublishVoteChoicesItem item = new ForumPublishVoteChoicesItem();
            item.setId(String.valueOf(i));
            choicesItems.add(item);
        }
        //添加底部添加按钮 布局文件
        View view = LayoutInflater.from(this).inflate(R.layout.forum_publish_vote_choices_footview, null);
        // The footer is a list row outside the adapter, so it gets its own click listener.
        view.setOnClickListener(new AddVoteChoiceClickListener(this));
        choicsListView.addFooterView(view);
        // The third constructor argument is passed as null.
        choiceGridAdapter = new ForumVoteChoicesAdapter(this, choicesItems, null);
        //设置事件监听
        choiceGridAdapter.setItemClickListener(new VoteChoiceItemClickListener(this));
        choicsListView.setAdapter(choiceGridAdapter);


    }

    private void initTitleBar() {
        TitleBarFactory.createPostContentBar(mActivity)
                .setRightListener(new PublishVoteTitleListener(this));
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }

    /**
     * 添加图片弹窗点击事件
     */
    private View.OnClickListener popOnclickListener = new VoteChoicePopClickListener(this);

    /**
     * 显示添加图片popueWindow
     */
    final void showAddPicPop() {
        // The popup is created with -1 for width and height, which is MATCH_PARENT, so it fills
        // the screen.
        View rootView = LayoutInflater.from(this).inflate(R.layout.csl_publish_choose_pic_pop, null);
        // 布局文件, 屏幕宽度, 高度
        mPopupWindow = new PopupWindow(rootView, -1, -1);
        ll_pop = (LinearLayout) rootView.findViewById(R.id.publish_choose_pic_ll);
        // 设置属性
        setPopupwindParams();
        // All four popup views share the single popOnclickListener.
        rootView.findViewById(R.id.publish_choose_pic_dismiss_ll).setOnClickListener(popOnclickListener);
        rootView.findViewById(R.id.publish_choose_pic_cancel_ll).setOnClickListener(popOnclickListener);
        rootView.findViewById(R.id.publish_choose_pic_album).setOnClickListener(popOnclickListener);
        rootView.findViewById(R.id.publish_choose_pic_camera).setOnClickListener(popOnclickListener);
    }

    /**
     * 设置添加统一图片popueWindow属性
     */
    private void setPopupwindParams() {
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // PopupWindow needs a background drawable for outside touches to dismiss it on older
        // platform versions; a fully transparent one is used.
        mPopupWindow.setBackgroundDrawable(new PaintDrawable(0));
        mPopupWindow.setAnimationStyle(R.style.multPopShowTheme);
        // et_title only supplies the window to attach to; Gravity.BOTTOM with zero offsets places
        // the popup at the bottom of the screen.
        mPopupWindow.showAtLocation(et_title, Gravity.BOTTOM, 0, 0);
        // Slides ll_pop up from one own height below its place into position over 300 ms;
        // setFillAfter keeps the end position.
        TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        trans.setDuration(300);
        trans.setFillAfter(true);
        ll_pop.startAnimation(trans);
    }

    final void dismissPopupWindow() {
        // Safe to call when no popup exists; the reference is dropped so the next showAddPicPop
        // builds a fresh window.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    /**
     * 打开相机
     */
    final void camera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera writes the full image to this cache file, and the
        // result intent does not carry it. That is why the path is kept in cameraFile.
        File path = StorageDirs.getCacheDirectory(this, false);
        String pictureFileName = System.currentTimeMillis() + ".png";
        File pictureFile = new File(path, pictureFileName);
        cameraFile = pictureFile.getPath();
        Uri pictureUri = Uri.fromFile(pictureFile);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);
        startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
    }

    /**
     * 清除已选图片并打开图库选择
     */
    final void selectPhoto() {
        // Empties the shared selection cache so the gallery result reads only this pick;
        // onActivityResult uses just its first entry.
        ImageSelectionCache.SelectedImages.clear();
        ImageSelectionCache.SelectedImages.clear();
        CounterDefaults.defaultIndex = 1;
        Intent intent = new Intent(this, SelPicDictionaryActivity.class);
        startActivityForResult(intent, REQ_CUSTOM_IMAGES_CODE);
    }

    private boolean isLogined() {
        // Each call opens the login screen when nobody is logged in and returns false, and the
        // caller then simply stops.
        loginBean = mAppcation.getLoginUser();
        if (loginBean == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        } else {
            return true;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //关闭键盘
    private void closeKeyBoard() {

        // "input_method" is the INPUT_METHOD_SERVICE name. If no view has focus, getCurrentFocus
        // returns null, and the exception that follows is caught and printed.
        try {
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(this.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    final void publishForumVotePost() {
        // Moves focus to the date label first so that the keyboard close below acts on the current
        // window.
        mValidTime.requestFocus();
        if (isLogined()) {
            if (isToPublish) {
                closeKeyBoard();
                // Users flagged with forbid == 1 are stopped before any field is checked.
                if (loginBean.forbid == 1) {
                    ViewInject.toast(getString(R.string.forbid_tip));
                    return;
                }
                String title = et_title.getText().toString();
                String content = et_content.getText().toString();

                // For a date text d, the end time becomes "d 23:59:59". DateUtils.toMillis
                // converts it and the result is divided by 1000 to give seconds, which are sent as
                // a string.
                String time = mValidTime.getText().toString();
                if (StringUtils.isEmpty(title)) {
                    ViewInject.toast(getString(R.string.toast_forum_publicpost_title_null));
                    return;
                } else if (StringUtils.isEmpty(content)) {
                    ViewInject.toast(getString(R.string.toast_forum_publicpost_content_null));
                    return;
                } else if (StringUtils.isEmpty(time)) {
                    ViewInject.toast(getString(R.string.toast_forum_publicpost_vote_enttime_null));
                    return;
                }
                //结束时间取当天最后一秒
                String edTime = time + " 23:59:59";
                //判断服务条款选择状态
                if (!mServiceCheckBox.isChecked()) {
                    ViewInject.toast("未同意服务条款,不能发布");
                    return;
                }
                //转换为秒级时间戳
                long edTimeStamp = (DateUtils.toMillis(edTime)) / 1000;
                //是否多选
                boolean isMuilt = muilteCheckBox.isChecked();
                // Both flags travel as integers: 1 means multi-choice or image choices, 0 means
                // single choice or text.
                int muilit = isMuilt ? 1 : 0;
                //是否图片投票
                int ctype = choiceTypeGP.getCheckedRadioButtonId() == R.id.forum_publish_vote_type_img ? 1 : 0;
                // The checks run in order — title, content, end date, terms box, then the choices
                // — and the first failure shows its toast and returns.
                if (choicesItems.isEmpty()) {
                    ViewInject.toast("请添加投票选项");
                    return;
                } else {
                    //验证图片选择输入
                    if (ctype == 1) {
                        // Image votes need a thumbnail name and a description on every choice.
                        // Only resultForImages sets the thumbnail name, so a choice without a
                        // picked image fails. Messages count from 1, so index 0 reports item 1.
                        for (int i = 0; i < choicesItems.size(); i++) {
                            ForumPublishVoteChoicesItem item = choicesItems.get(i);
                            if (StringUtils.isBlank(item.getThbpic())) {
                                ViewInject.toast("第" + (i + 1) + "项没有添加图片");
                                return;
                            }
                            if (StringUtils.isBlank(item.getDesc())) {
                                ViewInject.toast("第" + (i + 1) + "项没有填写描述文字");
                                return;
                            }
                        }
                    } else {
                        // Text votes need only a description on every choice.
                        for (int i = 0; i < choicesItems.size(); i++) {
                            if (StringUtils.isBlank(choicesItems.get(i).getDesc())) {
                                ViewInject.toast("第" + (i + 1) + "项没有填写描述文字");
                                return;
                            }
                        }
                    }

                }

                mChoiceType = ctype;
                isToPublish = false;
                // The create request is sent next, and its reply arrives in dispatchNetResponse
                // under case 16656.
                showProgressDialog(getString(R.string.progress_forum_pulish_submit));

                //提交投票
                ForumRequestHelper.bbsFourmVoteCreate(this, title, content, forumSort.getId(), loginBean.id,
                        null, null, null, String.valueOf(edTimeStamp), muilit, ctype, choicesItems);
            } else {
                // Shown while an earlier submit is still waiting for its reply.
                ViewInject.toast(getString(R.string.toast_house_publish_publishing));
            }
        }
    }

    private void setPublishData(int recodeId, int userId) {
        // Sent only for image votes once their uploads are queued; the reply is handled under case
        // 16389.
        ForumRequestHelper.bbsForumPublish(this, recodeId, userId);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checks the whole title on every edit and only shows a toast; it does not cut the text.
        if (et_title.getText().length() >= 30) {
            ViewInject.toast(getString(R.string.toast_forum_publicpost_textarea_length_error));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Runs only after a successful create reply for an image vote. It saves one upload record per
     * choice that has a local picture, tagged with the new record id. The server names come from
     * resultForImages.
     */
    private void pulishImgs(String recorId) {
        //输出数组
        List<Object> imgs = new ArrayList<Object>();
        // With one choice or fewer, nothing is saved, but the service below is still started.
        if (choicesItems.size() > 1) {
            for (ForumPublishVoteChoicesItem item : choicesItems) {
                if (!StringUtils.isBlank(item.getLocalPic())) {
                    UploadImgEntity entity = new UploadImgEntity();
                    entity.setLocalPic(item.getLocalPic());
                    entity.setServerPicUrl(item.getPic());
                    entity.setServerThumbPicUrl(item.getThbpic());
                    entity.setPh(item.getPh());
                    entity.setPw(item.getPw());
                    entity.setTime(System.currentTimeMillis());// 设置传送时间
                    entity.setRecordeId(recorId);
                    //保存待上传图片记录
                    ImgUploadDB.getInstance(this).save(entity);
                }
            }
        }
        // The upload service is started whether or not any record was saved.
        Intent service = new Intent(this, UploadImgService.class);
        this.startService(service);
    }

    private void recyle() {
        // With issend false, a later publish-images reply skips the success toast and does not
        // finish the screen.
        issend = false;
        ImageSelectionCache.SelectedImages.clear();
        ImageSelectionCache.SelectedImages.clear();
        try {
            // getChildCount counts only the rows currently attached. Any exception from a row ends
            // the loop through the empty catch.
            for (int i = 0; i < choicsListView.getChildCount(); i++) {
                ImageView imageView = (ImageView) choicsListView.getChildAt(i).findViewById(R.id.image);
                imageView.setImageBitmap(null);
            }
            System.gc();
        } catch (Exception e) {
        }
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // Receives clicks from the views bound with click = true.
        switch (v.getId()) {
            case R.id.serve_info_tv://服务条款
                // Opens the terms page in WebViewActivity, passing its address as "uri_key" and
                // its title as "name".
                Intent toServerInfo = new Intent(this, WebViewActivity.class);
                toServerInfo.putExtra("uri_key", "http://www.vendor.example/wweb_8/contract.php?appid=YOUR_APP_ID");
                toServerInfo.putExtra("name", getString(R.string.title_webview_server_info));
                startActivity(toServerInfo);
                break;
            case R.id.forum_publish_vote_validtime_ly:
                clickSelVOteEndTime();
                break;
        }
    }

    /**
     * 跳转选择结束时间
     */
    private void clickSelVOteEndTime() {
        // The picker answers with result code 841 and the chosen date in the "birthday" extra;
        // onActivityResult reads both.
        Intent timeTntent = new Intent(this, DateTimeSettingActivity.class);
        startActivityForResult(timeTntent, REQUESTCODE_VOTE_END_DATETIME);
    }

    @Override
    protected void dispatchNetResponse(String statusCode, int statusId, String response, Object errorMsg) {
        // statusId tells which request replied: 16389 for the publish-images request and 16656 for
        // create-vote.
        switch (statusId) {
            // Every reply here clears the progress dialog and the lock. Only status "500" with
            // issend still true shows the toast and finishes; any other status leaves the screen
            // open without a message.
            case 16389://发布帖子图片
                cancelProgressDialog();
                isToPublish = true;
                if ("500".equals(statusCode)) {
                    if (issend) {
                        JumpToSortActivity();
                    }
                }
                break;
            case 16656://创建投票
                // In this handler, status "500" is the success path.
                if ("500".equals(statusCode)) {
                    JSONObject msg = null;
                    try {
                        // The reply's "msg" field is itself a JSON string and is parsed a second
                        // time. If either parse fails, the lock is released, a failure toast
                        // appears, and the break leaves the switch.
                        JSONObject result = new JSONObject(response);
                        String msgstr = result.optString("msg");
                        msg = new JSONObject(msgstr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        isToPublish = true;
                        cancelProgressDialog();
                        ViewInject.toast("提交失败");
                        break;
                    }
                    //获取发布投票的内容
                    int recodeId = msg.optInt("id");
                    // add_jifen arrives as a string. An empty value or one of 0 or less gives 0,
                    // while "5" gives 5.
                    String salJifen = msg.optString("add_jifen");
                    empiric = msg.optInt("add_empiric");
                    if (!StringUtils.isEmpty(salJifen) && Integer.valueOf(salJifen) > 0) {
                        addJifen = Integer.valueOf(salJifen);
                    } else {
                        addJifen = 0;
                    }

                    // Image votes keep the progress dialog and the lock until the publish-images
                    // reply. Text votes are complete here.
                    if (mChoiceType == 1) {
                        pulishImgs(recodeId + "");// 开始发送图片
                        // loginBean.id is a string and must parse as an integer.
                        setPublishData(recodeId, Integer.valueOf(loginBean.id));
                    } else {
                        isToPublish = true;
                        cancelProgressDialog();
                        JumpToSortActivity();
                    }
                } else {
                    isToPublish = true;
                    cancelProgressDialog();
                    // A failed create reply shows the supplied error text, or a generic failure
                    // message.
                    if (errorMsg != null) {
                        ViewInject.toast(errorMsg.toString());
                    } else {
                        ViewInject.toast("提交失败");
                    }
                }
                break;
        }
    }

    private void JumpToSortActivity() {
        // With addJifen 5 and empiric 10, the toast reads "发帖成功,获得5个" + pointsLabel + " 增加了10积分".
        // When both are 0 or less, the resource message is shown. The screen finishes in both
        // cases.
        StringBuilder str = new StringBuilder();
        str.append("发帖成功,获得");

        if (addJifen > 0) {
            str.append(addJifen).append("个").append(CurrencyLabels.pointsLabel + " ");
        }
        if (empiric > 0) {
            str.append("增加了").append(empiric).append("积分");
        }
        if (addJifen <= 0 && empiric <= 0) {
            ViewInject.toast(getString(R.string.toast_forum_publicpost_send_success));
        } else {
            ViewInject.toast(str.toString());
        }
        finish();
    }


    int ptcsize = 0;
    int psize = 0;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Camera and gallery results count only with RESULT_OK. The date picker is matched by its
        // own result code 841.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    if (cameraFile != null) {
                        ImageSize outSize = new ImageSize();
                        // Decodes with a square bound of two-thirds of the screen width: on a
                        // 1080-pixel-wide screen, 720 by 720 is passed to BitmapUtils.decodeFile.
                        outSize.setWidth(DensityUtils.getDisplayMetrics(this).widthPixels * 2 / 3);
                        outSize.setHeight(DensityUtils.getDisplayMetrics(this).widthPixels * 2 / 3);
                        Bitmap bitmap = BitmapUtils.decodeFile(cameraFile, outSize);
                        int rotation = BitmapUtils.readRotation(cameraFile);
                        // A positive rotation read from the file redraws the bitmap through a
                        // rotation matrix, giving a new, upright bitmap.
                        if (rotation > 0) {
                            // 表示需要旋转
                            Matrix matrix = new Matrix();
                            matrix.setRotate(rotation);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                                    true);
                        }
                        // 创建目标图片路径
                        String filePath = System.currentTimeMillis() + ".png";
                        // The new file name ends in ".png", so writeBitmapToFile chooses PNG
                        // output.
                        String targetFilePath = FilePathUtils.buildPath(StorageManager.getInstance(this).getDirs()
                                .getPath(), filePath);
                        try {
                            writeBitmapToFile(bitmap, targetFilePath);
                            // An IOException while writing is printed, and the choice is then left
                            // unchanged.
                            resultForImages(targetFilePath);//更新选项图片
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The camera's original file is deleted once processing finishes, whether
                        // or not the write succeeded.
                        File file = new File(cameraFile);
                        FileUtils.deleteFile(file);
                    }
                    break;
                case REQ_CUSTOM_IMAGES_CODE:
                    // Only the first selected path is used for the choice.
                    if (!ImageSelectionCache.SelectedImages.isEmpty()) {
                        resultForImages(ImageSelectionCache.SelectedImages.get(0));
                    }
                    break;
            }
        } else if (resultCode == 841 && requestCode == REQUESTCODE_VOTE_END_DATETIME) {
            //选择的结束时间
            String time = intent.getStringExtra("birthday");
            // Sets the end date shown on screen; publishForumVotePost reads this text.
            mValidTime.setText(time);
        }
    }

    /**
     * 返回拿到的图片路径
     *
     * @param imagePath 图片路径
     */
    private void resultForImages(String imagePath) {
        if (selitem != null) {
            // The local path goes into the upload records that pulishImgs saves.
            selitem.setLocalPic(imagePath);
            //获取图片尺寸
            BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
            // A bounds-only decode reads the width and height without allocating pixels. A file
            // that cannot be decoded reports -1 for both.
            bmpFactoryOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, bmpFactoryOptions);
            int imageWidth = bmpFactoryOptions.outWidth;
            int imageHeight = bmpFactoryOptions.outHeight;
            selitem.setPw(imageWidth);
            selitem.setPh(imageHeight);
            // When nobody is logged in, the literal id shown here is used; the id must parse as an
            // integer.
            String userid = loginBean != null ? loginBean.id : "1001";
            //设置上传文件名
            String pic = createFileName(selitem.getId(), Integer.valueOf(userid));
            selitem.setPic(pic);
            selitem.setThbpic(createThumbFileName(pic));
            //刷新
            choiceGridAdapter.notifyDataSetChanged();
        }


    }

    private String createFileName(String id, int userId) {
        // Uses the current time in milliseconds, then the choice id and the user id, joined by
        // underscores.
        return System.currentTimeMillis() + "_" + id + "_" + userId + ".png";
    }

    private String createThumbFileName(String url) {
        String thbPropatter = "thb_";
        return thbPropatter + url;
    }


    /**
     * 将bitmap写入到文件中
     *
     * @param bitmap         bitmap
     * @param targetFilePath 目标文件地址
     * @return 返回是否成功
     * @throws IOException IO异常
     */
    private boolean writeBitmapToFile(Bitmap bitmap, String targetFilePath) throws IOException {
        // A null bitmap returns false without creating the target file.
        if (bitmap == null) {
            return false;
        } else {
            OutputStream out = null;
            try {
                // Writes through an 8 KB buffer.
                out = new BufferedOutputStream(new FileOutputStream(targetFilePath), 8 * 1024);
                // 根据图片类型 是否包含png 来实现JPEG/PNG多种格式的输出
                // 获取文件名
                String fileName = targetFilePath.substring(targetFilePath.lastIndexOf("/") + 1);
                CompressFormat currentFormat;
                if (fileName.toUpperCase().contains("PNG")) {
                    currentFormat = CompressFormat.PNG;
                } else {
                    currentFormat = CompressFormat.JPEG;
                }
                return bitmap.compress(currentFormat, 100, out);
            } finally {
                // The finally block closes the stream even when compress throws; an IOException
                // from close reaches the caller.
                if (out != null) out.close();
            }
        }
    }

}
