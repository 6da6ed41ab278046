/*
 * Runs a screen for writing a reply to a forum post with up to nine attached images, taking the
 * forum id from the launching intent. Images come from the camera or the gallery picker, and each
 * one goes into imgItems, the list shared with the grid adapter, where an item with an empty local
 * path stays as the trailing "add" slot. publishForumPost sends the text and items through
 * ForumRequestHelper. When the reply comes back, dispatchNetResponse takes the new reply id,
 * queues the images in ImgUploadDB, starts UploadImgService and sends the publish request. The
 * screen then finishes with RESULT_OK and the reply id, either when the publish response arrives
 * or straight away if there are no images.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.LoginActivity;
import com.ralnevio.zhihuijia.activity.SelPicDictionaryActivity;
import com.ralnevio.zhihuijia.activity.ShowImagesActivity;
import com.ralnevio.zhihuijia.activity.WebViewActivity;
import com.ralnevio.zhihuijia.adapter.forum.PublishImgAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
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
import com.ralnevio.zhihuijia.data.forum.ForumPublishContentImgsItem;
import com.ralnevio.zhihuijia.data.helper.ForumRequestHelper;
import com.ralnevio.zhihuijia.location.CounterDefaults;
import com.ralnevio.zhihuijia.service.UploadImgService;
import com.ralnevio.zhihuijia.utils.BitmapUtils;
import com.ralnevio.zhihuijia.utils.FileUtils;
import com.ralnevio.zhihuijia.utils.ImageSelectionCache;
import com.ralnevio.zhihuijia.utils.MiscUtils;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.IGridView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TextWatcher, but all three callbacks below are empty, so text changes trigger nothing
 * here.
 */
public class ForumReplyMainPostActivity extends BaseActivity implements
        TextWatcher {
    /**
     * Intent extra key for the forum id; launcherForResult writes it and initData reads it.
     */
    public static final String KEY_ID = "KEY_ID";

    /**
     * click = true routes taps on this view to widgetClick.
     */
    @BindView(click = true, id = R.id.serve_info_tv)
    private TextView mServeInfoTv;
    @BindView(id = R.id.check_iv)
    CheckBox mServiceCheckBox;
    @BindView(id = R.id.forum_publish_post_choose_sort_tv, click = true)
    private TextView tv_sort;
    @BindView(id = R.id.forum_publish_post_content)
    EditText et_content;
    /**
     * Sent as the reply text by publishForumPost; nothing in this class assigns it.
     */
    String content;
    @BindView(id = R.id.forum_publish_post_gridview)
    private IGridView imgGridView;
    @BindView(id = R.id.scrollView)
    private ScrollView mainView;

    /**
     * Backs the grid adapter; new images go in at index 0 so the empty "add" item stays last, and
     * the list is held to MAXIMGSIZE entries counting that slot.
     */
    List<ForumPublishContentImgsItem> imgItems = new ArrayList<ForumPublishContentImgsItem>();
    private PublishImgAdapter imgGridAdapter;
    private static final int MAXIMGSIZE = 9;
    /**
     * Set back to true whenever a 16389 response arrives or a reply request fails.
     */
    boolean isToPublish = true;
    private static final int REQUEST_CODE_CAMERA = 1001;
    /**
     * Path given to the camera as its output file; onActivityResult re-encodes it and then deletes
     * it.
     */
    private String cameraFile;
    private static final int REQ_CUSTOM_IMAGES_CODE = 1002;
    /**
     * Equals 1003, one above the gallery request code, so the three request codes stay distinct.
     */
    public static final int REQ_SHOWIMG_CODE = REQ_CUSTOM_IMAGES_CODE + 1;
    LoginBean loginBean;

    /**
     * Grid cell size in pixels; cells are square because initParams copies width into height.
     */
    private int gridItmeWidth;
    private int gridItmeHeight;
    private String forumId;
    /**
     * Cleared by recyle; while false, a 16389 response no longer closes the screen.
     */
    private boolean issend = true;
    private int addJifen = 0;
    private int empiric = 0;
    /**
     * 弹窗（三个选项）
     */
    private PopupWindow mPopupWindow;
    private LinearLayout ll_pop;
    /**
     * One listener instance serves all four popup buttons, telling them apart by view.
     */
    private View.OnClickListener popOnclickListener = new ReplyPopClickListener(
            this);
    /**
     * Filled from the 16662 response and returned to the caller by JumpToSortActivity.
     */
    String replyId;

    @Override
    public void initData() {
        super.initData();
        // Stays null if the activity was started without the KEY_ID extra.
        forumId = getIntent().getStringExtra(KEY_ID);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_reply_mainpost);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // initParams must run before initViews because initGridView builds the adapter's ImageSize
        // from the cell size.
        initParams();
        initTitleBar();
        initViews();
    }

    private void initViews() {
        initGridView();
    }

    private void initTitleBar() {
        TitleBarFactory.createReplyBar(mActivity).setRightListener(new ReplyPublishTitleListener(this));
    }

    private void initParams() {
        // Three columns share the screen width minus 55dp of spacing; e.g. on a 1080px screen
        // where 55dp is 165px, (1080 - 165) / 3 = 305px per cell, using integer division.
        gridItmeWidth = (DensityUtils.getScreenWidth(mContext) - MiscUtils.dpToPx(this, 55.0f)) / 3;
        gridItmeHeight = gridItmeWidth;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; any other result leaves the image list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    if (cameraFile != null) {
                        ImageSize size = new ImageSize();
                        // Decodes at twice the cell size, which is enough for a sharp thumbnail
                        // without loading the full photo.
                        size.setWidth(gridItmeWidth * 2);
                        size.setHeight(gridItmeHeight * 2);
                        Bitmap bm = BitmapUtils.decodeFile(cameraFile, size);
                        // When BitmapUtils.readRotation reports a positive angle, the bitmap is
                        // rotated by it before saving so the stored copy carries that rotation in
                        // its pixels.
                        int angel = BitmapUtils.readRotation(cameraFile);
                        if (angel > 0) {
                            Matrix matrix = new Matrix();
                            matrix.setRotate(angel);
                            bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
                                    bm.getHeight(), matrix, true);
                        }

                        // The .png suffix makes writeBitmapToFile choose PNG encoding.
                        String fileName = System.currentTimeMillis() + ".png";
                        String path = FilePathUtils.buildPath(
                                StorageManager.getInstance(this).getDirs().getPath(), fileName);

                        try {
                            // resultForImages runs only if writing did not throw; PNG encoding
                            // ignores the quality value of 100.
                            writeBitmapToFile(bm, path, 100);
                            resultForImages(path);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The camera's original file is removed whether or not the re-encoded copy
                        // was written.
                        FileUtils.deleteFile(new File(cameraFile));
                    }
                    break;
                case REQ_CUSTOM_IMAGES_CODE:
                    // Selections arrive through the shared static list, which selectPhoto clears
                    // before opening the picker.
                    resultForImages(ImageSelectionCache.SelectedImages);
                    break;
            }
        }
    }

    /**
     * Picks the format from the name after the last '/': if its upper-cased form contains "PNG",
     * e.g. "123.png", it writes PNG, otherwise JPEG as for "a.jpg"; returns false for a null
     * bitmap and otherwise compress's result, and the finally block closes the stream even when
     * compress throws.
     */
    private boolean writeBitmapToFile(Bitmap bitmap, String filePath, int qulity)
            throws IOException {
        if (bitmap == null)
            return false;

        OutputStream os = null;
        try {
            os = new BufferedOutputStream(
                    new FileOutputStream(filePath, false), 8 * 1024);
            String fileName = filePath
                    .substring(filePath.lastIndexOf("/") + 1);
            String fileEx = fileName.toUpperCase();
            boolean flag = false;
            if (fileEx.contains("PNG"))
                flag = bitmap.compress(Bitmap.CompressFormat.PNG, qulity, os);
            else
                flag = bitmap
                        .compress(Bitmap.CompressFormat.JPEG, qulity, os);
            return flag;
        } finally {
            if (os != null) {
                os.close();
                os = null;
            }
        }
    }

    /**
     * Reads only the image bounds (inJustDecodeBounds), so width and height are known without
     * decoding pixels; the server name uses index 0 and the user id, or "1001" when no user is
     * loaded, and Integer.valueOf throws if the id is not numeric.
     */
    private void resultForImages(String res) {
        ForumPublishContentImgsItem visualCirclePostImgsItem = new ForumPublishContentImgsItem();
        visualCirclePostImgsItem.setLocalPic(res);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(res, opts);
        visualCirclePostImgsItem.setPw(opts.outWidth);
        visualCirclePostImgsItem.setPh(opts.outHeight);
        String pic = createFileName(0,
                Integer.valueOf(loginBean != null ? loginBean.id : "1001"));
        visualCirclePostImgsItem.setPic(pic);
        visualCirclePostImgsItem.setThbpic(createThumbFileName(pic));
        // With 8 images plus the slot (9 items), adding one gives 10, and removing index 9 drops
        // the trailing add slot, leaving 9 images and no slot.
        imgItems.add(0, visualCirclePostImgsItem);
        if (imgItems.size() > MAXIMGSIZE) {
            imgItems.remove(MAXIMGSIZE);
        }
        // Re-setting the adapter rebuilds the grid from the updated list.
        imgGridView.setAdapter(imgGridAdapter);
    }

    /**
     * Each path is inserted at index 0, so the last selected image ends up first; the loop index
     * goes into the file name to keep names apart when several are made in the same millisecond.
     */
    private void resultForImages(List<String> res) {
        String path;
        for (int i = 0; i < res.size(); i++) {
            path = res.get(i);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            ForumPublishContentImgsItem visualCirclePostImgsItem = new ForumPublishContentImgsItem();
            visualCirclePostImgsItem.setLocalPic(path);
            visualCirclePostImgsItem.setPw(opts.outWidth);
            visualCirclePostImgsItem.setPh(opts.outHeight);
            String userId = "1001";
            if (loginBean != null)
                userId = loginBean.id;
            String pic = createFileName(i, Integer.valueOf(userId));
            visualCirclePostImgsItem.setPic(pic);
            visualCirclePostImgsItem.setThbpic(createThumbFileName(pic));
            imgItems.add(0, visualCirclePostImgsItem);

        }
        // Same trim as the single-image path: once the list exceeds nine entries, the item at
        // index 9 is removed.
        if (imgItems.size() > MAXIMGSIZE) {
            imgItems.remove(MAXIMGSIZE);
        }
        imgGridView.setAdapter(imgGridAdapter);
    }

    /**
     * Builds "<current millis>_<index>_<userId>.png", e.g. index 2 and user 42 gives
     * "<millis>_2_42.png".
     */
    private String createFileName(int index, int userId) {
        return System.currentTimeMillis() + "_" + index + "_" + userId + ".png";
    }

    /**
     * Thumbnail name is the image name with "thb_" in front.
     */
    private String createThumbFileName(String original) {
        return "thb_" + original;
    }

    /**
     * The first item has no local picture and acts as the "add" slot.
     */
    private void initGridView() {
        ForumPublishContentImgsItem visualCirclePostImgsItem = new ForumPublishContentImgsItem();
        imgItems.add(visualCirclePostImgsItem);
        imgGridAdapter = new PublishImgAdapter(this, imgItems,
                new ImageSize(gridItmeWidth, gridItmeHeight));
        // Delete taps reach widgetClick's forum_grid_item_delete case, which reads the item from
        // the view's tag.
        imgGridAdapter.setDeleteListener(this);
        imgGridView.setAdapter(imgGridAdapter);
        imgGridView.setOnItemClickListener(new ReplyImageItemClickListener(
                this));
    }

    @Override
    protected void dispatchNetResponse(String url, int action, String data,
                                       Object posts) {
        switch (action) {
            // After this response, a url of "500" with issend still true closes the screen with
            // success; in every case the dialog is dismissed.
            case 16389:
                isToPublish = true;
                cancelProgressDialog();
                if ("500".equals(url) && issend) {
                    JumpToSortActivity();

                }
                break;
            // On a url of "500", data is JSON whose "msg" field is itself a JSON string holding
            // "replyid"; a parse failure shows a toast, resets the state and breaks out, and super
            // is still called.
            case 16662:
                if ("500".equals(url)) {
                    JSONObject inall = null;
                    try {
                        JSONObject inallc = new JSONObject(data);
                      inall=  new JSONObject(inallc.optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        isToPublish = true;
                        ViewInject.toast(getString(R.string.exception_toast_base_not_network));
                        cancelProgressDialog();
                        break;
                    }
                    replyId = inall.optString("replyid");
                    // More than one item means at least one real image besides the add slot; the
                    // progress dialog then stays up until the 16389 response, while a text-only
                    // reply finishes at once.
                    if (imgItems.size() > 1) {
                        pulishImgs(replyId);
                        setPublishData(forumId, loginBean.id, replyId);
                    } else {
                        cancelProgressDialog();
                        JumpToSortActivity();
                    }
                } else {
                    isToPublish = true;
                    ViewInject.toast(getString(R.string.exception_toast_base_not_network));
                    cancelProgressDialog();
                }
                break;
        }
        // The base class gets every response after the local handling.
        super.dispatchNetResponse(url, action, data, posts);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.forum_publish_post_choose_sort_tv:
                // Tapping the sort label only hides the soft keyboard.
                closeKeyBoard();
                break;
            case R.id.serve_info_tv:
                // Opens the service-terms page in WebViewActivity, passing the address under
                // "uri_key" and the title under "name".
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("uri_key",
                        "http://www.vendor.example/wweb_8/contract.php?appid=APP_ID");
                intent.putExtra("name",
                        getString(R.string.title_webview_server_info));
                startActivity(intent);
                break;
            case R.id.forum_grid_item_delete:
                ForumPublishContentImgsItem imgsItem = (ForumPublishContentImgsItem) v
                        .getTag(R.id.selected_view);
                removeItem(imgsItem);
                break;
        }

    }

    /**
     * The catch also covers getCurrentFocus returning null when no view has focus.
     */
    final void closeKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses loginBean.id, which within this class only isLogined assigns, so isLogined must have
     * returned true first.
     */
    final void publishForumPost() {
        showProgressDialog(getString(R.string.progress_forum_pulish_submit));

        ForumRequestHelper.bbsFourmReply(this, loginBean.id, forumId, content,
                imgItems);
    }

    /**
     * Each item with a local path becomes an upload row tied to recordId, carrying the server and
     * thumbnail names generated at selection; the add slot is skipped, and the upload service is
     * started in every case.
     */
    private void pulishImgs(String recordId) {
        UploadImgEntity entity = null;
        List<UploadImgEntity> entities = new ArrayList<UploadImgEntity>();
        if (imgItems.size() > 1) {
            for (ForumPublishContentImgsItem item : imgItems) {
                if (!StringUtils.isEmpty(item.getLocalPic())) {
                    entity = new UploadImgEntity();
                    entity.setLocalPic(item.getLocalPic());
                    entity.setServerPicUrl(item.getPic());
                    entity.setServerThumbPicUrl(item.getThbpic());
                    entity.setPh(item.getPh());
                    entity.setPw(item.getPw());
                    entity.setTime(System.currentTimeMillis());
                    entity.setRecordeId(recordId);
                    ImgUploadDB.getInstance(this).save(entity);
                }
            }
        }
        startService(new Intent(ForumReplyMainPostActivity.this,
                UploadImgService.class));
    }

    /**
     * Clears the shared selection and stops a later 16389 response from closing the screen.
     */
    private void recyle() {
        issend = false;
        ImageSelectionCache.SelectedImages.clear();
        ImageSelectionCache.SelectedImages.clear();
    }

    /**
     * Loads the saved user stored under "APP_USER_KEY" into loginBean; when none is found it opens
     * LoginActivity and returns false.
     */
    final boolean isLogined() {
        loginBean = (LoginBean) mUserPreference
                .getObject("APP_USER_KEY");
        if (loginBean == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        } else
            return true;
    }

    private void setPublishData(String forumId, String userId, String replyid) {
        ForumRequestHelper.bbsForumReplyPublish(this, forumId, replyid, userId);
    }

    /**
     * Returns replyId to the caller under "id" and closes the screen.
     */
    private void JumpToSortActivity() {
        ViewInject.toast("回贴成功");
        Intent mIntent2 = new Intent();
        mIntent2.putExtra("id", replyId);

        setResult(RESULT_OK, mIntent2);
        finish();
    }

    /**
     * Starts this screen for a result, passing the forum id under KEY_ID.
     */
    public static void launcherForResult(Activity activity, String section,
                                         int req_code) {
        Intent intent = new Intent(activity, ForumReplyMainPostActivity.class);
        intent.putExtra(KEY_ID, section);
        activity.startActivityForResult(intent, req_code);

    }

    int ptcsize = 0;
    int psize = 0;

    /**
     * After removing the item, appends a fresh add slot only when fewer than nine entries remain
     * and none of them has an empty local path; e.g. 9 images with no slot, minus one, gives 8
     * images plus a new slot.
     */
    private void removeItem(ForumPublishContentImgsItem item) {
        imgItems.remove(item);
        int psize = imgItems.size();
        if (psize < MAXIMGSIZE) {
            // add the empty "add picture" slot only if none is left
            boolean ptc = true;
            for (ForumPublishContentImgsItem pubItem : imgItems) {
                if (StringUtils.isEmpty(pubItem.getLocalPic())) {
                    ptc = false;
                    break;
                }
            }
            if (ptc) {
                ForumPublishContentImgsItem visualCirclePostImgsItem = new ForumPublishContentImgsItem();
                imgItems.add(visualCirclePostImgsItem);
            }
        }
        imgGridView.setAdapter(imgGridAdapter);
    }

    /**
     * Skips the add slot; because that slot is always last, the grid position also indexes this
     * image list correctly.
     */
    final void gotoShowImgs(int position) {
        ArrayList<String> images = new ArrayList<>();
        for (ForumPublishContentImgsItem visualCirclePostImgsItem : imgItems) {
            if (!StringUtils.isEmpty(visualCirclePostImgsItem.getLocalPic())) {
                images.add(visualCirclePostImgsItem.getLocalPic());
            }
        }
        Intent intent = new Intent(this, ShowImagesActivity.class);
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("imgurllist", images);
        startActivityForResult(intent, REQ_SHOWIMG_CODE);

    }

    /**
     * 展示选图选择
     */
    final void showAddPicPop() {
        // The popup fills the whole screen, with the choice panel inside ll_pop.
        View popView = LayoutInflater.from(this).inflate(
                R.layout.csl_publish_choose_pic_pop, null);
        mPopupWindow = new PopupWindow(popView, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        ll_pop = (LinearLayout) popView
                .findViewById(R.id.publish_choose_pic_ll);
        // This call also shows the popup; the button listeners are attached afterwards.
        setPopupwindParams();
        popView.findViewById(R.id.publish_choose_pic_dismiss_ll)
                .setOnClickListener(popOnclickListener);
        // 最下方的取消按钮
        popView.findViewById(R.id.publish_choose_pic_cancel_ll)
                .setOnClickListener(popOnclickListener);
        // 我的相册
        popView.findViewById(R.id.publish_choose_pic_album).setOnClickListener(
                popOnclickListener);
        // 相机
        popView.findViewById(R.id.publish_choose_pic_camera)
                .setOnClickListener(popOnclickListener);
    }

    /**
     * 设置一些参数
     */
    private void setPopupwindParams() {
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A non-null background lets the popup be dismissed by touches outside it.
        mPopupWindow.setBackgroundDrawable(new PaintDrawable(0));
        mPopupWindow.setAnimationStyle(R.style.multPopShowTheme);
        mPopupWindow.showAtLocation(mainView, Gravity.BOTTOM, 0, 0);

        // 设置各个动画
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        ta.setDuration(300);
        ta.setFillAfter(true);
        ll_pop.startAnimation(ta);
    }

    /**
     * 拍照
     */
    final void camera() {
        Intent intent = new Intent(
                android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo is written to the cache directory and cameraFile remembers its path for
        // onActivityResult.
        File dir = StorageDirs.getCacheDirectory(this, false);

        String fileName = System.currentTimeMillis() + ".png";
        File file = new File(dir, fileName);
        cameraFile = file.getPath();
        Uri imageUri = Uri.fromFile(file);
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 选择图片
     */
    final void selectPhoto() {
        ImageSelectionCache.SelectedImages.clear();
        ImageSelectionCache.SelectedImages.clear();
        // Tells the picker how many images it may still take; if getImages returns the adapter's
        // list including the add slot, 3 images plus the slot give 9 - 4 + 1 = 6, the free places.
        CounterDefaults.defaultIndex = MAXIMGSIZE - imgGridAdapter.getImages().size() + 1;
        Intent intent = new Intent(this, SelPicDictionaryActivity.class);
        startActivityForResult(intent, REQ_CUSTOM_IMAGES_CODE);
    }

    /**
     * 消除pop
     */
    final void dismissPopupWindow() {
        // The field is nulled only after a showing popup is dismissed, so the next showAddPicPop
        // builds a new one.
        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
                mPopupWindow = null;
            }
        }
    }

    /**
     * For an existing file, returns the stream's available() count; for a missing file, creates it
     * empty, logs an error and returns 0.
     */
    private long getFileSize(File f) throws IOException {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            size = fis.available();
        } else {
            f.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }
}
