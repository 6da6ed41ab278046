/*
 * Lets a signed-in user rate and review one ordered item. It shows the order line passed in the
 * intent and collects text, four star ratings and up to four photos, then submits them. Photos
 * live in a string list owned by the grid adapter, where the literal "addimg" marks the trailing
 * add tile; the picker, camera and viewer results all edit that list and keep the tile last until
 * the list reaches four entries. On submit, widgetClick validates input and turns the list into
 * PublishImgItem records, then either starts one upload task per image or starts the submit thread
 * at once. A cached boolean blocks repeat submissions until dispatchNetResponse clears it.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Matrix;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.PublishImageAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.cache.FilePathUtils;
import com.ralnevio.zhihuijia.cache.CacheUtils;
import com.ralnevio.zhihuijia.cache.SessionManager;
import com.ralnevio.zhihuijia.cache.StorageDirs;
import com.ralnevio.zhihuijia.cache.StorageManager;
import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.CartOrderDetailBean;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.find.AttrNodeEntity;
import com.ralnevio.zhihuijia.data.find.AttrNodeEntity.Sub;
import com.ralnevio.zhihuijia.data.forum.PublishImgItem;
import com.ralnevio.zhihuijia.location.CounterDefaults;
import com.ralnevio.zhihuijia.utils.BitmapUtils;
import com.ralnevio.zhihuijia.utils.FileUtils;
import com.ralnevio.zhihuijia.utils.ImageSelectionCache;
import com.ralnevio.zhihuijia.utils.MiscUtils;
import com.ralnevio.zhihuijia.utils.ResourceStrings;
import com.ralnevio.zhihuijia.view.GradeStartLayout;
import com.ralnevio.zhihuijia.view.IGridView;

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
 * 评论订单界面
 */
public class EvaluateOrderActivity extends BaseActivity implements
        OnItemClickListener {
    /**
     * Upper bound on grid list entries, counting the add tile: when a fifth entry would appear the
     * last one is dropped, so at most four photos show.
     */
    private static final int MAXIMGSIZE = 4;
    @BindView(id = R.id.evaluate_imags_grid)
    private IGridView evaluateImagsGrid;
    private PublishImageAdapter imgsGridAdapter;
    /**
     * Target size for grid thumbnails, set to a square of gridItmeWidth in initWidget.
     */
    private ImageSize mBitmapParam = new ImageSize();
    /**
     * Side length in pixels of one grid cell; see initWidget for how it is derived.
     */
    private int gridItmeWidth;
    /**
     * Initial backing list for the adapter; initWidget seeds it with the "addimg" tile so the grid
     * is never empty.
     */
    private List<String> imagesList = new ArrayList<String>();
    private PopupWindow mPopupWindow;
    /**
     * Shared by every clickable area of the add-photo popup.
     */
    private View.OnClickListener popOnclickListener = new EvaluatePhotoChooseClickListener(this);
    @BindView(id = R.id.parent_layout)
    private RelativeLayout parentLayout;
    private LinearLayout ll_pop;
    @BindView(click = true, id = R.id.post_comment_ib)
    private TextView postCommentIb;
    /**
     * Holds the adapter's list while resultForImages rebuilds the adapter, so the new adapter
     * reuses the same entries.
     */
    private List<String> dataList;

    /**
     * Request codes must differ so onActivityResult can tell the picker (1002), viewer (1003) and
     * camera (1001) results apart.
     */
    private static final int REQ_CUSTOM_IMAGES_CODE = 1002;
    public static final int REQ_SHOWIMG_CODE = 1003;

    @BindView(click = true, id = R.id.return_iv)
    private ImageView return_iv;

    @BindView(id = R.id.head_title_img)
    private ImageView headTitleImg;
    @BindView(id = R.id.trade_name_tv)
    private TextView tradeNameTv;
    @BindView(id = R.id.introduce_titel_tv)
    private TextView introduceTitelTv;
    @BindView(id = R.id.unit_number_tv)
    private TextView unitNumberTv;
    @BindView(id = R.id.price_tv)
    private TextView priceTv;
    @BindView(id = R.id.number_tv)
    private TextView numberTv;
    @BindView(id = R.id.number_count_tv)
    private TextView numberCountTv;
    @BindView(id = R.id.price_count_tv)
    private TextView priceCountTv;

    @BindView(id = R.id.evaluate_edittext)
    EditText discussEditText;
    @BindView(id = R.id.quality_start_layout)
    GradeStartLayout qualityStartLayout;
    @BindView(id = R.id.serve_start_layout)
    GradeStartLayout serveStartLayout;
    @BindView(id = R.id.logistics_start_layout)
    GradeStartLayout logisticsStartLayout;
    @BindView(id = R.id.cost_start_layout)
    GradeStartLayout costStartLayout;

    private static final int REQUEST_CODE_CAMERA = 1001;

    /**
     * Absolute path the camera was told to write to; set in camera() before launching and read
     * back in onActivityResult, so it must survive until the result arrives.
     */
    private String cameraFile;

    /**
     * 调用相机
     */
    final void camera() {
        // Names the capture file after the current time in milliseconds, such as "123456.png",
        // inside the cache directory, and passes it to the camera as a file Uri.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File path = StorageDirs.getCacheDirectory(EvaluateOrderActivity.this, false);
        String fileName = System.currentTimeMillis() + ".png";
        File file = new File(path, fileName);
        cameraFile = file.getPath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    LoginBean mLoginBean;
    /**
     * Order line shown on screen, read from the intent in initWidget.
     */
    CartOrderDetailBean mOrderDetailBean;
    private ImageLoader mImageLoader = new ImageLoader();
    String contentStr = "";

    Handler mHandler = new EvaluateOrderHandler(this);

    /**
     * Rebuilds images from scratch on every call so a second submit does not duplicate entries.
     * Returns with an empty list when the adapter holds at most one entry, which is the add tile
     * alone. Blank paths and the tile are skipped while the index i still counts them, so remote
     * names follow grid positions.
     */
    private void createimgsItem() {
        images.clear();
        if (imgsGridAdapter == null || imgsGridAdapter.getItems() == null
                || imgsGridAdapter.getItems().size() <= 1) {
            return;
        }
        for (int i = 0; i < imgsGridAdapter.getItems().size(); i++) {
            PublishImgItem item = new PublishImgItem();
            String loaclPath = imgsGridAdapter.getItems().get(i);
            if (StringUtils.isEmpty(loaclPath) || "addimg".equals(loaclPath))
                continue;
            item.setLocalFile(imgsGridAdapter.getItems().get(i));
            // mLoginBean must be non-null here; widgetClick only reaches this after isLogined has
            // loaded it.
            String name = MiscUtils.buildImageFileName(i,
                    Integer.valueOf(mLoginBean.id));
            item.setUrl(name);
            item.setThumb_url(MiscUtils.thumbnailName(name));
            images.add(item);
        }
    }

    /**
     * 关闭弹出的Popwindow
     */
    final void dismissPopupWindow() {
        // Clearing the reference makes the next showAddPicPop build a fresh window instead of
        // reusing a dismissed one.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    private void gotoShowImgs(int postion) {
        // The viewer gets only real paths; because the tile is always last, a tapped photo's grid
        // position equals its index in this filtered list.
        ArrayList<String> imgs = new ArrayList<String>();
        for (String tmpStr : imgsGridAdapter.getItems()) {
            if (!"addimg".equals(tmpStr)) {
                imgs.add(tmpStr);
            }
        }
        Intent intent = new Intent(this, ShowImagesActivity.class);
        intent.putExtra("position", postion);
        intent.putExtra("edit", true);
        intent.putStringArrayListExtra("imgurllist", imgs);
        startActivityForResult(intent, REQ_SHOWIMG_CODE);
    }

    private boolean isLogined() {
        // Rereads the stored user instead of trusting the value from setRootView, so a login
        // completed after the screen opened is seen.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (null == mLoginBean) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return false;
        }
        return true;
    }

    private void resultForImages() {
        // 将选中的图片插入到添加按钮之前
        for (int i = 0; i < ImageSelectionCache.SelectedImages.size(); i++) {
            // Inserting at size - 1 keeps the last entry in place. Example: ["a", "addimg"] plus
            // selections x and y becomes ["a", "x", "addimg"] then ["a", "x", "y", "addimg"]; one
            // more selection z gives five entries, and the trailing "addimg" is removed, leaving
            // four photos.
            imgsGridAdapter.getItems().add(imgsGridAdapter.getItems().size() - 1,
                    ImageSelectionCache.SelectedImages.get(i));
            if (imgsGridAdapter.getItems().size() > MAXIMGSIZE) {
                imgsGridAdapter.getItems().remove(
                        imgsGridAdapter.getItems().size() - 1);
            }
        }
        dataList = imgsGridAdapter.getItems();
        // 另外一种刷新图片列表的方式
        evaluateImagsGrid.setAdapter(null);
        imgsGridAdapter = null;
        imgsGridAdapter = new PublishImageAdapter(this, dataList,
                new ImageSize(gridItmeWidth, gridItmeWidth));
        evaluateImagsGrid.setAdapter(imgsGridAdapter);
        System.gc();
    }

    final void selectPhoto() {
        ImageSelectionCache.SelectedImages.clear();
        ImageSelectionCache.SelectedImages.clear();
        // Remaining photo slots, handed to the picker through a shared static: with only the add
        // tile (size 1) it is 4, with two photos plus the tile (size 3) it is 2.
        CounterDefaults.defaultIndex = MAXIMGSIZE
                - imgsGridAdapter.getItems().size() + 1;
        Intent intent = new Intent(this, SelPicDictionaryActivity.class);
        startActivityForResult(intent, REQ_CUSTOM_IMAGES_CODE);
    }

    private void setDiscussThread() {
        // Submission runs on a plain background thread, off the UI thread.
        EvaluateSubmitRunnable run = new EvaluateSubmitRunnable(this);
        new Thread(run).start();
    }

    final void setOneBtn() {
        // 只能点一次
        Boolean bool = CacheUtils.getBoolean("CAHCE_EVALUATE_SUCCESS",
                Boolean.valueOf(false));
        // The flag is written true before the thread starts, so a second tap while a submit is in
        // flight does nothing; the 4137 branch of dispatchNetResponse resets it to false after
        // either outcome.
        if (!bool) {
            CacheUtils.put("CAHCE_EVALUATE_SUCCESS", Boolean.valueOf(true));
            setDiscussThread();
        }
    }

    private void setPopupwindParams() {
        // Focus, outside touch and a non-null transparent background together let the popup close
        // on taps outside it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // 设置背景透明
        PaintDrawable pd = new PaintDrawable(0);
        mPopupWindow.setBackgroundDrawable(pd);
        // 设置弹出窗体的动画效果
        mPopupWindow.setAnimationStyle(R.style.multPopShowTheme);

        // Must run after showAddPicPop assigns mPopupWindow and ll_pop; the full-screen window is
        // shown at the bottom, with parentLayout supplying the window to attach to.
        mPopupWindow.showAtLocation(parentLayout,
                Gravity.BOTTOM, 0, 0);
        // Slides the inner panel up from one own-height below its place to its resting position
        // over 300 ms; setFillAfter keeps it at the end position.
        Animation a = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        a.setDuration(300);
        a.setFillAfter(true);
        ll_pop.startAnimation(a);
    }

    private void showAddPicPop() {
        View view = LayoutInflater.from(this).inflate(
                R.layout.csl_publish_choose_pic_pop, null);
        // The window covers the whole screen so the outer dismiss area can catch taps around the
        // panel.
        mPopupWindow = new PopupWindow(view, LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
        ll_pop = (LinearLayout) view.findViewById(R.id.publish_choose_pic_ll);
        setPopupwindParams();
        view.findViewById(R.id.publish_choose_pic_dismiss_ll).setOnClickListener(
                popOnclickListener);
        view.findViewById(R.id.publish_choose_pic_cancel_ll).setOnClickListener(
                popOnclickListener);
        view.findViewById(R.id.publish_choose_pic_album).setOnClickListener(
                popOnclickListener);
        view.findViewById(R.id.publish_choose_pic_camera).setOnClickListener(
                popOnclickListener);
    }

    /**
     * Upload records rebuilt by createimgsItem on each submit.
     */
    List<PublishImgItem> images = new ArrayList<PublishImgItem>();
    /**
     * Reset to 0 in widgetClick before each upload batch starts.
     */
    int ptcsize = 0;

    /**
     * 上传图片(后台上传)
     */

    private void uploadimg(PublishImgItem publishImgItem) {
        // Each image gets its own task, started with the local path, the remote name and the
        // thumbnail name in that order.
        EvaluateImageUploadCallback imageTask = new EvaluateImageUploadCallback(
                this);
        String paramName = publishImgItem.getLocalFile();
        imageTask.execute(paramName, publishImgItem.getUrl(),
                publishImgItem.getThumb_url());
    }

    /**
     * 将Bitmap写入文件
     *
     * @throws java.io.IOException
     */
    private boolean writeBitmapToFile(Bitmap bitmap, String imgPath)
            throws IOException {
        // A null bitmap returns false before any file is opened, so no file is created.
        if (bitmap == null) {
            return false;
        }
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(imgPath), 8 * 1024);
            // 设置存储格式
            String name = imgPath.substring(imgPath.lastIndexOf("/") + 1)
                    .toUpperCase();
            // Format comes from the upper-cased file name: "123.png" becomes "123.PNG" and is
            // written as PNG, any name without "PNG" as JPEG, both at quality 100. The finally
            // block closes the stream even if compress throws.
            return bitmap.compress(
                    name.contains("PNG") ? CompressFormat.PNG : CompressFormat.JPEG,
                    100, os);
        } finally {
            if (os != null) {
                os.close();
            }
        }
    }

    @Override
    protected void dispatchNetResponse(String LoadState, int method,
                                       String errorNo, Object responseObject) {
        // Base handling runs first; only method 4137 is handled here, and any other id gets no
        // extra work.
        super.dispatchNetResponse(LoadState, method, errorNo, responseObject);
        switch (method) {
            case 4137:
                cancelProgressDialog();
                // Cleared before the result is checked, so the submit button works again after
                // success or failure.
                CacheUtils.put("CAHCE_EVALUATE_SUCCESS", Boolean.valueOf(false));
                // Only LoadState "500" takes the success path; any other state shows the failure
                // toast. A null response on that path shows nothing beyond the already closed
                // dialog.
                if (LoadState.equals("500")) {
                    // 评论发表成功
                    if (responseObject != null) {
                        try {
                            JSONObject temp = new JSONObject(responseObject
                                    .toString());
                            // optInt yields 0 for absent keys, so missing rewards are left out of
                            // the message. Example: add_jifen 5 and add_empiric 0 give "评论成功
                            // ,获取5分".
                            int add_jifen = temp.optInt("add_jifen");
                            int add_empiric = temp.optInt("add_empiric");
                            StringBuilder messageBuilder = new StringBuilder();
                            messageBuilder.append("评论成功");
                            if (add_jifen > 0) {
                                messageBuilder.append(" ,获取").append(add_jifen).append("分");
                            }
                            if (add_empiric > 0) {
                                messageBuilder.append(" ,获取").append(add_empiric).append("经验");
                            }
                            ViewInject.toast(messageBuilder.toString());
                            // Closes every activity registered with SessionManager, sends the
                            // local refresh broadcast, then opens MyOrderActivity with code 4 in
                            // its bundle. A response body that is not valid JSON is only logged,
                            // with no toast.
                            SessionManager.getInstance().finishAll();
                            Bundle bundle = new Bundle();
                            bundle.putInt("code", 4);
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("csl.order.discuss.refresh.action"));
                            showActivity(this, MyOrderActivity.class, bundle);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else
                    ViewInject.toast("评论失败");
                break;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Four cells share the screen width minus 70 dp, using integer math: on a 1080 px screen
        // where dpToPx returns 210, each cell is (1080 - 210) / 4 = 217 px.
        gridItmeWidth = (BaseApplication.screenWidth - MiscUtils.dpToPx(this,
                70.0F)) / 4;
        mBitmapParam.setWidth(gridItmeWidth);
        mBitmapParam.setHeight(gridItmeWidth);
        imagesList.add("addimg");
        imgsGridAdapter = new PublishImageAdapter(mContext, imagesList, mBitmapParam);
        evaluateImagsGrid.setAdapter(imgsGridAdapter);
        evaluateImagsGrid.setOnItemClickListener(this);

        // The launching intent must carry a CartOrderDetailBean under "info"; every text on this
        // screen is read from it.
        mOrderDetailBean = (CartOrderDetailBean) getIntent().getExtras()
                .getSerializable("info");
        tradeNameTv.setText(mOrderDetailBean.getShop_name());
        mImageLoader.display(headTitleImg, mOrderDetailBean.getPicture());
        introduceTitelTv.setText(mOrderDetailBean.getGoods_name());
        StringBuilder builder = new StringBuilder();
        List<AttrNodeEntity> names = mOrderDetailBean.getAttrs();
        // Builds one attribute line: each attribute name, a colon, then each value followed by a
        // space. Example: 颜色 with 红 and 尺寸 with L, XL gives "颜色:红 尺寸:L XL ".
        if (names != null && names.size() > 0) {
            for (AttrNodeEntity name : names) {
                List<Sub> subs = name.getSub();
                builder.append(name.getName()).append(":");
                if (subs != null && subs.size() > 0) {
                    for (Sub sub : subs) {
                        builder.append(sub.name).append(" ");
                    }
                }
            }
        }
        unitNumberTv.setText(builder.toString());
        priceTv.setText(getString(R.string.public_currency_flag)
                + mOrderDetailBean.getGoods_price());
        numberTv.setText(getString(R.string.public_goods_num_flag)
                + mOrderDetailBean.getGoods_number());
        String goodsCountFormat = ResourceStrings.getFormattedString(mContext, R.string.my_order_good_total_num, mOrderDetailBean.getGoods_number());
        numberCountTv.setText(goodsCountFormat);
        // Actual fee and shipping fee are formatted as currency first, then placed into the
        // total-price template.
        String payActualFee = ResourceStrings.getCurrencyString(mContext, mOrderDetailBean.getActual_fee());
        String freightFee = ResourceStrings.getCurrencyString(mContext, mOrderDetailBean.getShipping_fee());
        String goodCountPriceFormat = ResourceStrings.getFormattedString(
                mContext, R.string.my_order_good_total_price, payActualFee,
                freightFee);
        priceCountTv.setText(goodCountPriceFormat);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled picker or camera, leave the grid
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CUSTOM_IMAGES_CODE: {
                    resultForImages();
                    break;
                }
                case REQUEST_CODE_CAMERA: { // 拍照返回
                    if (cameraFile != null) {
                        ImageSize imageSize = new ImageSize();
                        // Requests a decode size of twice the cell side, such as 434 px for a 217
                        // px cell.
                        imageSize.setWidth(gridItmeWidth * 2);
                        imageSize.setHeight(gridItmeWidth * 2);
                        Bitmap bmpBitmap = BitmapUtils.decodeFile(cameraFile,
                                imageSize);
                        int angle = BitmapUtils.readRotation(cameraFile);
                        // A positive angle from readRotation makes a rotated copy through a
                        // filtered createBitmap, which replaces bmpBitmap before saving.
                        if (angle > 0) {
                            Matrix matrix = new Matrix();
                            matrix.setRotate(angle);
                            bmpBitmap = Bitmap
                                    .createBitmap(bmpBitmap, 0, 0,
                                            bmpBitmap.getWidth(),
                                            bmpBitmap.getHeight(), matrix,
                                            true);
                        }
                        // The bitmap is written under a new time-based name in the app storage
                        // directory; the original capture is deleted afterwards whether or not
                        // writing succeeded.
                        String photoName = System.currentTimeMillis() + ".png";
                        String imgPath = FilePathUtils.buildPath(StorageManager
                                .getInstance(this).getDirs().getPath(), photoName);
                        try {
                            writeBitmapToFile(bmpBitmap, imgPath);
                            // Same insert-before-last and trim rule as resultForImages, but the
                            // existing adapter is reattached rather than replaced.
                            imgsGridAdapter.getItems().add(imgsGridAdapter.getItems().size() - 1,
                                    imgPath);
                            if (imgsGridAdapter.getItems().size() > MAXIMGSIZE) {
                                imgsGridAdapter.getItems().remove(
                                        imgsGridAdapter.getItems().size() - 1);
                            }
                            evaluateImagsGrid.setAdapter(imgsGridAdapter);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        FileUtils.deleteFile(new File(cameraFile));
                    }
                    break;
                }
                case REQ_SHOWIMG_CODE: {
                    ArrayList<String> imagePaths = data
                            .getStringArrayListExtra("returnimgurllist");
                    // Rebuilds only when the viewer returned fewer paths than the grid has
                    // entries, tile included. Example: ["a", "b", "addimg"] with ["a"] returned
                    // gives ["a", "addimg"]; with four photos and no tile, returning all four
                    // leaves the grid as is, while returning three rebuilds it with the tile
                    // restored.
                    if (imagePaths.size() < imgsGridAdapter.getItems().size()) {
                        imgsGridAdapter.getItems().clear();
                        imgsGridAdapter.getItems().addAll(imagePaths);
                        imgsGridAdapter.getItems().add("addimg");
                        imgsGridAdapter.notifyDataSetChanged();
                    }
                    break;

                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Unregisters from SessionManager before the default back handling finishes the screen,
        // undoing the add in setRootView.
        SessionManager.getInstance().removeActivity();
        super.onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Positions map straight onto the adapter list, so the tile position opens the add-photo
        // popup and any other position opens the viewer.
        String itemValue = imgsGridAdapter.getItems().get(position);
        if ("addimg".equals(itemValue)) {
            showAddPicPop();
        } else {
            gotoShowImgs(position);
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_evaluate_order_main);
        // Loads the saved user and registers this screen so SessionManager.finishAll can close it
        // after a successful submit.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        SessionManager.getInstance().add(this);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.return_iv:
                SessionManager.getInstance().removeActivity();
                finish();
                System.gc();
                break;
            case R.id.post_comment_ib:
                if (isLogined()) {
                    // Checks run in order: signed in, forbid not 1, non-blank text, and all four
                    // ratings non-zero; the first failure shows a toast and stops.
                    if (mLoginBean.forbid == 1) {
                        ViewInject.toast(getString(R.string.forbid_tip));
                        return;
                    }
                    if (StringUtils.isEmpty(discussEditText.getText().toString())) {
                        ViewInject.toast("请输入评论!");
                        return;
                    }
                    int startNumber = qualityStartLayout.getStartNumber();
                    int serveNumber = serveStartLayout.getStartNumber();
                    int logisticsNumber = logisticsStartLayout.getStartNumber();
                    int costNumber = costStartLayout.getStartNumber();
                    if (startNumber == 0 || serveNumber == 0 || logisticsNumber == 0
                            || costNumber == 0) {
                        ViewInject.toast("评分不能为空!");
                        return;
                    }
                    createimgsItem();
                    // With no photos the text and ratings go straight to setOneBtn; otherwise one
                    // upload task starts per image and setOneBtn is not called here.
                    if (images == null || images.isEmpty()) {
                        showProgressDialog("正在发表评论中....");
                        setOneBtn();
                        return;
                    }
                    showProgressDialog("正在发表评论中....");
                    ptcsize = 0;
                    for (PublishImgItem img : images) {
                        uploadimg(img);
                    }
                }

                break;
        }
    }

}
