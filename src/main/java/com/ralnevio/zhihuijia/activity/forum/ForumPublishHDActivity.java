/*
 * A form screen that lets a signed-in user post an event-style forum thread and attach up to nine
 * pictures. Field values arrive from several picker screens through onActivityResult, and
 * publishForumVotePost validates them in a fixed order before sending one create request through
 * ForumRequestHelper. The reply comes back in dispatchNetResponse, which either finishes the
 * screen or, when pictures are attached, queues them in ImgUploadDB, starts UploadImgService and
 * sends a follow-up request. The picture grid shares imgItemList with its adapter. The list keeps
 * an empty "add" tile at its end whenever there is room for another picture.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.DateTimeSettingActivity;
import com.ralnevio.zhihuijia.activity.GLocationMapActivity;
import com.ralnevio.zhihuijia.activity.LoginActivity;
import com.ralnevio.zhihuijia.activity.SelPicDictionaryActivity;
import com.ralnevio.zhihuijia.activity.ShowImagesActivity;
import com.ralnevio.zhihuijia.activity.WebViewActivity;
import com.ralnevio.zhihuijia.adapter.CommonPopAdapter;
import com.ralnevio.zhihuijia.adapter.SortChooseAdapter;
import com.ralnevio.zhihuijia.adapter.forum.PublishImgAdapter;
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
import com.ralnevio.zhihuijia.data.CommonPopItem;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.database.ImgUploadDB;
import com.ralnevio.zhihuijia.data.entity.UploadImgEntity;
import com.ralnevio.zhihuijia.data.forum.ForumCostItem;
import com.ralnevio.zhihuijia.data.forum.ForumPublishContentImgsItem;
import com.ralnevio.zhihuijia.data.helper.ForumRequestHelper;
import com.ralnevio.zhihuijia.data.home.AppForumCategoryEntity;
import com.ralnevio.zhihuijia.location.CounterDefaults;
import com.ralnevio.zhihuijia.location.CurrencyLabels;
import com.ralnevio.zhihuijia.service.UploadImgService;
import com.ralnevio.zhihuijia.utils.BitmapUtils;
import com.ralnevio.zhihuijia.utils.DateUtils;
import com.ralnevio.zhihuijia.utils.FileUtils;
import com.ralnevio.zhihuijia.utils.ImageSelectionCache;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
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

public class ForumPublishHDActivity extends BaseActivity implements TextWatcher {
    @BindView(id = R.id.forum_publish_hd_title)
    private EditText et_title;
    @BindView(id = R.id.forum_publish_hd_content)
    private EditText et_content;
    @BindView(id = R.id.forum_publish_hd_gridview)
    private IGridView gridview;
    @BindView(id = R.id.forum_publish_hd_account)
    private EditText mAcccountEt;

    @BindView(id = R.id.forum_publish_hd_address_name)
    private TextView mAddressTxt;

    @BindView(id = R.id.forum_publish_hd_time)
    private TextView mTimeTxt;

    @BindView(id = R.id.forum_publish_hd_accendtime)
    private TextView mAcctEndTime;

    @BindView(id = R.id.forum_publish_hd_xxaddress_name)
    private EditText mxxAddressNameEt;

    @BindView(id = R.id.forum_publish_hd_content_main)
    private ScrollView mainView;

    @BindView(id = R.id.check_iv)
    private CheckBox mServiceCheckBox;

    @BindView(click = true, id = R.id.forum_publish_hd_tag_ly)
    private RelativeLayout mSelTagLY;

    @BindView(click = true, id = R.id.forum_publish_hd_accendtime_ly)
    private RelativeLayout mAcctEndTimeLy;

    @BindView(click = true, id = R.id.forum_publish_hd_address_ly)
    private RelativeLayout mAddressLY;

    @BindView(click = true, id = R.id.forum_publish_hd_time_ly)
    private RelativeLayout mTimeLY;

    @BindView(click = true, id = R.id.forum_publish_hd_cost_ly)
    private RelativeLayout mCostLY;

    @BindView(id = R.id.forum_publish_hd_cost)
    private TextView mCostTxt;

    @BindView(id = R.id.forum_publish_hd_tag_name)
    TextView mTagTxt;

    @BindView(id = R.id.forum_publish_category_name)
    TextView tv_sort;

    @BindView(click = true, id = R.id.forum_publish_category_ly)
    private LinearLayout mCategoryLy;

    @BindView(click = true, id = R.id.serve_info_tv)
    private TextView mServeInfoTv;
    /**
     * Category the post goes under; it stays null unless one is passed in the intent or chosen
     * later, and publishing is refused while it is null.
     */
    AppForumCategoryEntity forumSort;
    List<AppForumCategoryEntity> forumSorts;
    /**
     * Highlighted index handed to SortChooseAdapter; -1 selects nothing, and no shown code changes
     * it.
     */
    int selectedPos = -1;
    private PopupWindow mPopupWindow;
    private LinearLayout ll_pop;
    /**
     * Upper bound on grid entries, including the add tile; with nine pictures attached the add
     * tile is dropped.
     */
    private static final int MAXIMGSIZE = 9;
    /**
     * Grid contents shared with imgGridAdapter; entries with an empty local path are the add tile,
     * so size() > 1 is used throughout to mean at least one picture is attached.
     */
    List<ForumPublishContentImgsItem> imgItemList;
    private PublishImgAdapter imgGridAdapter;
    /**
     * Cleared just before the create request is sent and set again on every path that ends the
     * request, so a second tap on publish only shows a "publishing" toast.
     */
    private boolean isToPublish = true;// 是否可以发布
    /**
     * Only read by the method 16389 branch; once recyle clears it, that branch no longer shows the
     * success toast or finishes the screen.
     */
    private boolean issend = true;
    private LoginBean loginBean;
    /**
     * Path the camera was told to write to; onActivityResult reads it back because the camera
     * returns no data for this request.
     */
    private String cameraFile;
    private final static int REQUEST_CODE_CAMERA = 1001;
    private final static int REQ_CUSTOM_IMAGES_CODE = 1002;
    private final static int REQ_SHOWIMG_CODE = 1003;
    public static final String KEY_OBJ = "forumSortEntity";

    /**
     * Reward counts parsed from the create reply and shown by JumpToSortActivity.
     */
    private int addJifen = 0;
    private int empiric = 0;
    private static final int REQUESTCODE_ADDRESS = 2001;
    private static final int REQUESTCODE_DATETIME = 2002;
    private static final int REQUESTCODE_ACCT_DATETIME = 2003;
    private static final int REQUESTCODE_COSTSET = 2004;

    /**
     * Grid cell size in pixels, computed by initParams and read once when initGridView builds the
     * adapter.
     */
    private int gridItmeWidth = 0;
    private int gridItmeHeight = 0;
    List<CommonPopItem> tagItemList;
    private List<ForumCostItem> costItems;

    // 弹出窗口中各按钮的点击处理
    private View.OnClickListener popOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Serves both the picture-source popup and the category popup; the dismiss and cancel
            // ids of both only close the window, while album and camera leave it open and start
            // another screen.
            final int vID = v.getId();
            switch (vID) {
                case R.id.publish_choose_pic_dismiss_ll:
                    dismissPopupWindow();
                    break;
                case R.id.publish_choose_pic_cancel_ll:
                    dismissPopupWindow();
                    break;
                case R.id.publish_choose_pic_album:
                    selectPhoto();
                    break;
                case R.id.publish_choose_pic_camera:
                    camera();
                    break;
                case R.id.forum_publish_choose_sort_dismiss_ll:
                    dismissPopupWindow();
                    break;
                case R.id.forum_publish_choose_sort_cancel:
                    dismissPopupWindow();
                    break;
            }
        }
    };

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_publish_hd);
    }

    @Override
    public void initData() {
        super.initData();
        // May be null, in which case initViews shows the category chooser instead of hiding it.
        forumSort = (AppForumCategoryEntity) getIntent().getSerializableExtra(KEY_OBJ);
        // Categories and event tags come from the home data already held by the application
        // object; they feed the category popup and the tag list.
        forumSorts = BaseApplication.getInstance().getHomeResult().getmForumCategory();
        tagItemList = BaseApplication.getInstance().getHomeResult().getAccTag();
        // Runs here so the cell size is ready before initGridView builds the adapter with it.
        initParams();
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.forum_publish_category_ly:
                // The keyboard is hidden first so the bottom popup is not shown under it.
                closeKeyBoard();
                showChooseSortPop();
                break;
            case R.id.serve_info_tv:
                Intent it = new Intent(this, WebViewActivity.class);
                it.putExtra("uri_key", "http://www.provider.example/wweb_8/contract.php?appid=YOUR_APP_ID");
                it.putExtra("name", getString(R.string.title_webview_server_info));
                startActivity(it);
                break;
            case R.id.forum_publish_hd_tag_ly:
                clickSelTag();
                break;
            case R.id.forum_publish_hd_address_ly:
                clickSelHDAddress();
                break;
            case R.id.forum_publish_hd_time_ly:
                clickSelHDTime();
                break;
            case R.id.forum_publish_hd_cost_ly:
                clickSetCost();
                break;
            case R.id.forum_publish_hd_accendtime_ly:
                clickSelHDAcctTime();
                break;
            case R.id.forum_grid_item_delete:
                // The delete button of a grid cell carries its item in a view tag under
                // R.id.selected_view.
                removeItem((ForumPublishContentImgsItem) v.getTag(R.id.selected_view));
                break;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initViews();
        initGridView();
    }

    private void JumpToSortActivity() {
        // Example: addJifen 5 and empiric 0 give the success text followed by "5个" and the points
        // label; the empiric part is appended only when positive.
        StringBuilder toastContent = new StringBuilder("发帖成功,获得");
        if (addJifen > 0) {
            toastContent.append(addJifen).append("个").append(CurrencyLabels.pointsLabel +" ");
        }
        if (empiric > 0) {
            toastContent.append("增加了").append(empiric).append("积分");
        }
        // With both counts at zero the generic success string is shown instead of the bare prefix.
        if (addJifen > 0 || empiric > 0) {
            ViewInject.toast(toastContent.toString());
        } else {
            ViewInject.toast(getString(R.string.toast_forum_publicpost_send_success));
        }
        // Finishing here is the only shown way the screen closes after a publish.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the image requests are checked against RESULT_OK; the picker screens below are
        // matched by their own result codes paired with the request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_CUSTOM_IMAGES_CODE:
                    // The album picker returns its choice through the shared ImageSelectionCache
                    // list, not through the intent; an empty list adds nothing.
                    if (!ImageSelectionCache.SelectedImages.isEmpty()) {
                        resultForImages(ImageSelectionCache.SelectedImages);
                    }
                    break;
                case REQUEST_CODE_CAMERA: // 返回现在不传值
                    if (cameraFile != null) {

                        final ImageSize sz = new ImageSize();
                        // Decode target is two thirds of the screen width on both sides, e.g. 1080
                        // px wide gives 720 x 720.
                        sz.setWidth(DensityUtils.getDisplayMetrics(this).widthPixels * 2 / 3);
                        sz.setHeight(DensityUtils.getDisplayMetrics(this).widthPixels * 2 / 3);
                        Bitmap bmp = BitmapUtils.decodeFile(cameraFile, sz);
                        // A positive rotation read from the photo file is applied to the decoded
                        // bitmap, so the saved copy is upright.
                        int rotable = BitmapUtils.readRotation(cameraFile);
                        if (rotable > 0) {
                            Matrix localMatrix = new Matrix();
                            localMatrix.setRotate(rotable);
                            Bitmap bitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), localMatrix,
                                    true);
                            bmp = bitmap;
                        }

                        // The ".png" name makes writeBitmapToFile choose PNG for the copy written
                        // to app storage.
                        final String fileName = System.currentTimeMillis() + ".png";
                        final String path = FilePathUtils.buildPath(StorageManager.getInstance(this).getDirs().getPath(), fileName);
                        try {
                            // Only a successful write reaches resultForImages; an IO error is
                            // printed and no grid entry is added.
                            writeBitmapToFile(bmp, path);
                            resultForImages(path);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The camera's original file is deleted whether or not the copy was
                        // written.
                        FileUtils.deleteFile(new File(cameraFile));
                    }
                    break;

            }
        } else if (resultCode == 3010 && requestCode == REQUESTCODE_ADDRESS) {
            // The map picker returns a display name plus latitude and longitude strings.
            Bundle bundle = data.getExtras();
            String localAddress = bundle.getString("DATA_SEL_ADDRESS");
            // Stored as "lat&lng" in the view tag; publishForumVotePost splits it on "&", so index
            // 0 is the latitude value and index 1 the longitude value.
            String latlng = bundle.getString("DATA_SEL_LAT") + "&"
                    + bundle.getString("DATA_SEL_LNG");
            mAddressTxt.setText(localAddress);
            mAddressTxt.setTag(latlng);
        } else if (resultCode == 841 && requestCode == REQUESTCODE_DATETIME) {
            // Both date pickers return their text under the "birthday" key; only the target view
            // differs.
            String time = data.getStringExtra("birthday");
            mTimeTxt.setText(time);
        } else if (resultCode == 841 && requestCode == REQUESTCODE_ACCT_DATETIME) {
            String time = data.getStringExtra("birthday");
            mAcctEndTime.setText(time);
        } else if (resultCode == 110 && requestCode == REQUESTCODE_COSTSET) {
            // The cost list is kept as returned; the label shows only that costs were set, and
            // clickSetCost hands this list back when the screen is reopened.
            costItems = data.getParcelableArrayListExtra("RESULT_DATA");
            mCostTxt.setText("已设置");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initGridView() {
        // The grid starts with one empty item, which acts as the add tile.
        imgItemList = new ArrayList<ForumPublishContentImgsItem>();
        ForumPublishContentImgsItem addItem = new ForumPublishContentImgsItem();
        imgItemList.add(addItem);
        // The adapter holds the same list object, so later edits to imgItemList show up once the
        // grid is given the adapter again.
        imgGridAdapter = new PublishImgAdapter(this, imgItemList, new ImageSize(gridItmeWidth, gridItmeHeight));
        // The delete buttons in grid cells are routed back to widgetClick through this activity.
        imgGridAdapter.setDeleteListener(this);
        gridview.setAdapter(imgGridAdapter);
        // Item clicks are handled by PublishHDImageItemClickListener, which gets this activity.
        gridview.setOnItemClickListener(new PublishHDImageItemClickListener(this));

    }

    private void initViews() {
        et_title.addTextChangedListener(this);
        // A category passed in the intent is fixed for this post, so the chooser is hidden.
        if (forumSort != null) {
            mCategoryLy.setVisibility(View.GONE);
        } else {
            mCategoryLy.setVisibility(View.VISIBLE);
        }
    }

    private void initParams() {
        // Three cells per row after 20 dp of margins; e.g. a 1080 px screen at density 3 loses 60
        // px, giving (1080 - 60) / 3 = 340 px square cells.
        gridItmeWidth = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dpToPx(this, 20.0F)) / 3;
        gridItmeHeight = gridItmeWidth;
    }

    /**
     * @TODO 选择图片
     */
    final void selectPhoto() {

        // The shared selection list is emptied before the picker opens, so onActivityResult sees
        // only this round's choice.
        ImageSelectionCache.SelectedImages.clear();
        ImageSelectionCache.SelectedImages.clear();

        // The value written is the number of free picture slots: photos = size - 1, so 9 - photos
        // = 10 - size; e.g. two photos plus the add tile (size 3) gives 7.
        CounterDefaults.defaultIndex = MAXIMGSIZE - imgItemList.size() + 1;
        final Intent intent = new Intent(ForumPublishHDActivity.this, SelPicDictionaryActivity.class);
        ForumPublishHDActivity.this.startActivityForResult(intent, REQ_CUSTOM_IMAGES_CODE);
    }

    /**
     * @TODO 打开相机
     */
    final void camera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo is written to the cache directory under a time-based name; onActivityResult
        // copies it to app storage and deletes this file.
        final File dir = StorageDirs.getCacheDirectory(this, false);
        final String fileName = System.currentTimeMillis() + ".png";
        final File photoFile = new File(dir, fileName);
        // Saved before the camera starts, because the result intent does not carry the path.
        cameraFile = photoFile.getPath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        ForumPublishHDActivity.this.startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    final void showAddPicPop() {
        // mPopupWindow and ll_pop are shared with the category popup; ll_pop must be set before
        // setPopupwindParams, which animates it.
        final View view = LayoutInflater.from(this).inflate(R.layout.csl_publish_choose_pic_pop, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ll_pop = (LinearLayout) view.findViewById(R.id.publish_choose_pic_ll);
        // Shows the window immediately; the click listeners below are attached after it is already
        // on screen.
        setPopupwindParams();
        view.findViewById(R.id.publish_choose_pic_dismiss_ll).setOnClickListener(popOnclickListener);
        view.findViewById(R.id.publish_choose_pic_cancel_ll).setOnClickListener(popOnclickListener);
        view.findViewById(R.id.publish_choose_pic_album).setOnClickListener(popOnclickListener);
        view.findViewById(R.id.publish_choose_pic_camera).setOnClickListener(popOnclickListener);

    }

    private void showChooseSortPop() {
        final View view = LayoutInflater.from(this).inflate(R.layout.csl_publish_choose_sort_pop, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The sort grid highlights selectedPos, and item clicks go to SortItemClickListener.
        ll_pop = (LinearLayout) view.findViewById(R.id.forum_publish_choose_sort_pop_ll);
        setPopupwindParams();
        view.findViewById(R.id.forum_publish_choose_sort_dismiss_ll).setOnClickListener(popOnclickListener);
        view.findViewById(R.id.forum_publish_choose_sort_cancel).setOnClickListener(popOnclickListener);

        GridView gv = (GridView) view.findViewById(R.id.forum_publish_choose_sort_pop_gv);
        SortChooseAdapter adapter = new SortChooseAdapter(this, forumSorts);
        adapter.setSelectedIndex(selectedPos);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(new SortItemClickListener(this));
    }

    private void setPopupwindParams() {
        // A focusable window with a background drawable can be closed by touching outside it or by
        // the back key.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new PaintDrawable(0x00000000));
        mPopupWindow.setAnimationStyle(R.style.multPopShowTheme);
        // et_title only supplies a window token; the full-screen window is anchored to the bottom.
        mPopupWindow.showAtLocation(et_title, Gravity.BOTTOM, 0, 0);

        // Slides the inner panel up from one panel height below its place to its final position
        // over 300 ms, and keeps it there afterwards.
        TranslateAnimation mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        mShowAction.setDuration(300L);
        mShowAction.setFillAfter(true);
        ll_pop.startAnimation(mShowAction);

    }

    /**
     * @TODO 关闭具有添加照片功能的popupwindown
     */
    final void dismissPopupWindow() {
        // The field is cleared so a later show creates a fresh window; a call with no window
        // showing does nothing.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    /**
     * @Description: 处理选择 / 拍摄的图片
     * @param paths
     */
    private void resultForImages(List<String> paths) {
        String userId;
        // Each chosen path becomes an item that knows its local file, pixel size and server file
        // names.
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            ForumPublishContentImgsItem picItem = new ForumPublishContentImgsItem();
            picItem.setLocalPic(path);

            // Bounds-only decoding reads the width and height without loading pixels; an
            // unreadable file leaves both at -1.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            picItem.setPw(options.outWidth);
            picItem.setPh(options.outHeight);
            // Without a signed-in user the fixed id "1001" is used in the file name; the id must
            // parse as an int, or Integer.valueOf throws.
            userId = "1001";
            if (loginBean != null) {
                userId = loginBean.id;
            }
            // The loop index is the name prefix, so pictures from one pick stay distinct even
            // within the same millisecond.
            String fileName = createFileName(i + "", Integer.valueOf(userId));
            picItem.setPic(fileName);
            picItem.setThbpic(createThumbFileName(fileName));

            // New pictures go to the front, so the add tile stays last.
            imgItemList.add(0, picItem);
        }
        // Only one entry is removed; e.g. two photos plus the tile (3) with seven picked gives 10,
        // and dropping index 9 removes the add tile, leaving nine photos.
        if (imgItemList.size() > MAXIMGSIZE) {
            imgItemList.remove(MAXIMGSIZE);
        }
        gridview.setAdapter(imgGridAdapter);
    }

    private void resultForImages(String path) {
        ForumPublishContentImgsItem picItem = new ForumPublishContentImgsItem();
        picItem.setLocalPic(path);

        // Same steps as the list version for a single camera photo; the name prefix comes from the
        // item's getId().
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        picItem.setPw(options.outWidth);
        picItem.setPh(options.outHeight);
        String userId = "1001";
        if (loginBean != null) {
            userId = loginBean.id;
        }

        String fileName = createFileName(picItem.getId(), Integer.valueOf(userId));
        picItem.setPic(fileName);
        picItem.setThbpic(createThumbFileName(fileName));

        // Inserting at the front and trimming index 9 removes the add tile once nine photos are
        // present; e.g. eight photos plus the tile become nine photos.
        imgItemList.add(0, picItem);
        if (imgItemList.size() > MAXIMGSIZE) {
            imgItemList.remove(MAXIMGSIZE);
        }
        gridview.setAdapter(imgGridAdapter);
    }

    private String createFileName(String prefix, int userId) {
        // Example: time 12345, prefix "0", user 42 gives "12345_0_42.png".
        return System.currentTimeMillis() + "_" + prefix + "_" + userId + ".png";
    }

    private String createThumbFileName(String filename) {
        // The thumbnail name is the same name with a "thb_" prefix, e.g. "thb_12345_0_42.png".
        return "thb_" + filename;
    }

    final void gotoShowImgs(int position) {
        ArrayList<String> imglist = new ArrayList<String>();
        // The add tile has no local path and is skipped; because it sits last, grid positions of
        // photos match indexes in this list.
        for (ForumPublishContentImgsItem item : imgItemList) {
            if (!StringUtils.isEmpty(item.getLocalPic())) {
                imglist.add(item.getLocalPic());
            }
        }
        final Intent intent = new Intent(ForumPublishHDActivity.this, ShowImagesActivity.class);
        // "edit" false opens the viewer read-only, starting at the tapped picture.
        intent.putExtra("position", position);
        intent.putExtra("edit", false);
        intent.putStringArrayListExtra("imgurllist", imglist);
        ForumPublishHDActivity.this.startActivity(intent);
    }

    private void removeItem(ForumPublishContentImgsItem item) {
        // Removal uses equals on the item taken from the cell's tag.
        imgItemList.remove(item);
        // The add tile is restored only when there is room and none exists; e.g. nine photos with
        // no tile become eight photos plus a new tile at the end.
        if (imgItemList.size() < MAXIMGSIZE) {
            boolean exist = false;
            for (ForumPublishContentImgsItem obj : imgItemList) {
                if (StringUtils.isEmpty(obj.getLocalPic())) {
                    exist = true;
                    break;
                }
            }

            if (!exist) {
                ForumPublishContentImgsItem addItem = new ForumPublishContentImgsItem();
                imgItemList.add(addItem);
            }
        }
        // Setting the adapter again makes the grid rebuild from the changed list.
        gridview.setAdapter(imgGridAdapter);
    }

    private void setPublishData(int recordId, int userId) {

        ForumRequestHelper.bbsForumPublish(this, recordId, userId);
    }

    private void initTitleBar() {
        TitleBarFactory.createPostContentBar(mActivity).setRightListener(new PublishHDTitleListener(this));
    }

    // 上传进图片到服务器
    private void pulishImgs(String id) {
        // Each picture is saved as a pending upload tied to the new post id; the service started
        // below is expected to work through those records.
        List<UploadImgEntity> imgsneedupload = new ArrayList<UploadImgEntity>();

        // With only the add tile present nothing is saved, but the service is still started.
        if (imgItemList.size() > 1) {
            for (ForumPublishContentImgsItem item : imgItemList) {
                // Skips the add tile; the server names were fixed in resultForImages, so the post
                // and the uploads refer to the same files.
                if (!StringUtils.isEmpty(item.getLocalPic())) {
                    UploadImgEntity entity = new UploadImgEntity();
                    entity.setLocalPic(item.getLocalPic());
                    entity.setServerPicUrl(item.getPic());
                    entity.setServerThumbPicUrl(item.getThbpic());
                    entity.setPh(item.getPh());
                    entity.setPw(item.getPw());
                    entity.setTime(System.currentTimeMillis());
                    entity.setRecordeId(id);

                    ImgUploadDB.getInstance(this).save(entity);
                }
            }
        }
        Intent it = new Intent(this, UploadImgService.class);
        startService(it);
    }

    private boolean isLogined() {

        // loginBean is refreshed on every check; publishForumVotePost and dispatchNetResponse read
        // it afterwards.
        loginBean = mAppcation.getLoginUser();
        if (loginBean == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }

        return true;
    }

    // 发活动前初步判断
    final void publishForumVotePost() {

        if (isLogined()) {
            // A user with forbid equal to 1 only gets a toast and no request is sent.
            if (loginBean.forbid == 1) {
                ViewInject.toast(getString(R.string.forbid_tip));
            } else {
                // Checks run in order and only the first failing one is reported; the request is
                // sent only when all of them pass.
                if (isToPublish) {// 有可能发布很慢，防止多重复提交
                    closeKeyBoard();
                    String title = et_title.getText().toString();
                    String content = et_content.getText().toString();
                    String addressName = mAddressTxt.getText().toString();
                    String accCount = mAcccountEt.getText().toString();
                    String accStartTime = mTimeTxt.getText().toString();
                    String accEndTime = mAcctEndTime.getText().toString();
                    String sTag = mTagTxt.getText().toString();

                    if (StringUtils.isEmpty(title)) {
                        ViewInject.toast(getString(R.string.toast_forum_publicpost_title_null));
                    } else if (StringUtils.isEmpty(content) && imgItemList.size() <= 1) {
                        ViewInject.toast(getString(R.string.toast_forum_publicpost_content_or_pic_null));
                    } else if (forumSort == null) {
                        ViewInject.toast("请选择分类");
                    } else if (StringUtils.isEmpty(sTag)) {
                        ViewInject.toast("请选择活动标签");
                    } else if (StringUtils.isEmpty(addressName) || mAddressTxt.getTag() == null) {
                        ViewInject.toast("请选择活动地点");
                    } else if (StringUtils.isEmpty(accCount)) {
                        ViewInject.toast("请输入活动人数");
                    } else if (Integer.parseInt(accCount) <= 0) {
                        ViewInject.toast("活动人数不能为0");
                    } else if (StringUtils.isEmpty(accStartTime)) {
                        ViewInject.toast("请选择活动时间");
                    } else if (costItems == null || costItems.isEmpty()) {
                        ViewInject.toast("请设置费用");
                    } else if (StringUtils.isEmpty(accEndTime)) {
                        ViewInject.toast("请选择报名截止时间");
                    } else if (DateUtils.toMillis(accEndTime + " " + "23:59:59") > DateUtils.toMillis(accStartTime)) {
                        ViewInject.toast("截止时间不能晚于活动时间");
                    } else if (!mServiceCheckBox.isChecked()) {
                        ViewInject.toast("未同意服务条款,不能发布");
                    } else {
                        // 满足最基本条件
                        String xxAddress = mxxAddressNameEt.getText().toString();
                        // Optional extra address text is appended directly to the place name with
                        // no separator.
                        if (!StringUtils.isEmpty(xxAddress)) {
                            addressName += xxAddress;
                        }
                        String sStartTime = accStartTime;
                        // Sends the same end-of-day deadline that the check above compared.
                        String sEndTime = mAcctEndTime.getText().toString() + " " + "23:59:59";

                        // Both times are sent as whole seconds, e.g. 1,500,000 ms becomes 1500.
                        long longtimeStart = (DateUtils.toMillis(sStartTime)) / 1000;
                        long longtimeEnd = (DateUtils.toMillis(sEndTime)) / 1000;
                        // The parts are passed on in stored order: the value from DATA_SEL_LAT,
                        // then the one from DATA_SEL_LNG.
                        String[] lnglat = mAddressTxt.getTag().toString().split("&");
                        // The lock is taken before the dialog and the request, so a tap during the
                        // network wait finds it cleared.
                        isToPublish = false;
                        showProgressDialog(getString(R.string.progress_forum_pulish_submit));
                        // The tag value is read from the tag label's view tag rather than its
                        // text; the item list passed here still contains the add tile when there
                        // is room.
                        ForumRequestHelper.bbsFourmHDCreate(this, title, content,   // title, content
                                forumSort.getId(), loginBean.id,//bid, uid,
                                addressName, //address,
                                lnglat[0], lnglat[1],
                                String.valueOf(longtimeEnd),//endtime, starttime
                                String.valueOf(longtimeStart),
                                Integer.parseInt(accCount),//peoples_num,
                                mTagTxt.getTag().toString(),//hdtag,
                                0,//iscost,
                                costItems,
                                imgItemList);
                    }
                } else {
                    ViewInject.toast(getString(R.string.toast_house_publish_publishing));
                }
            }

        }

    }

    private void clickSelHDAddress() {
        Intent it = new Intent(this, GLocationMapActivity.class);
        startActivityForResult(it, REQUESTCODE_ADDRESS);
    }

    // 选择活动时间
    private void clickSelHDTime() {
        Intent it = new Intent(this, DateTimeSettingActivity.class);
        // Only the event time picker gets isshowhm set to 1; the deadline picker is started
        // without it.
        Bundle bundle = new Bundle();
        bundle.putInt("isshowhm", 1);
        it.putExtras(bundle);
        startActivityForResult(it, REQUESTCODE_DATETIME);
    }

    // 选择费用
    private void clickSetCost() {
        Intent it = new Intent(this, ForumPublishCostSetActivity.class);
        // Passing the current list lets the cost screen show the costs already set.
        if (costItems != null) {
            it.putParcelableArrayListExtra("DATA_LIST", (ArrayList<? extends Parcelable>) costItems);
        }
        startActivityForResult(it, REQUESTCODE_COSTSET);
    }

    // 报名截止时间
    private void clickSelHDAcctTime() {
        Intent it = new Intent(this, DateTimeSettingActivity.class);
        // The result returns under REQUESTCODE_ACCT_DATETIME and fills the deadline label.
        startActivityForResult(it, REQUESTCODE_ACCT_DATETIME);
    }

    private void clickSelTag() {
        // A full-screen list of event tags; this window is local and is not stored in
        // mPopupWindow, so dismissPopupWindow does not close it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_notitle_sellist_pop, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置点击外部时，popupwindow隐藏
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // A background is needed for outside touches to dismiss the window, as with the other
        // popups.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        View v = view.findViewById(R.id.common_notilte_pop_main);
        // Tapping the dimmed area is handled by PublishHDPopCancelListener, which gets this
        // window.
        v.setOnClickListener(new PublishHDPopCancelListener(this, popupWindow));
        ListView listV = (ListView) view.findViewById(R.id.common_notilte_pop_list);
        CommonPopAdapter ADpopAdapter = new CommonPopAdapter(this, tagItemList);
        listV.setAdapter(ADpopAdapter);
        // TagItemClickListener receives the window as well, so a choice can close it.
        listV.setOnItemClickListener(new TagItemClickListener(this, popupWindow));
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    private boolean writeBitmapToFile(Bitmap bitmap, String path) throws IOException {

        // A null bitmap writes nothing and gives false; the camera path ignores the return value.
        if (bitmap == null) {
            return false;
        }
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(path), 8192);
            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
            // The whole file name is uppercased and searched, so "PNG" anywhere in it selects PNG;
            // any other name is written as JPEG.
            String extName = path.substring(path.lastIndexOf("/") + 1).toUpperCase();
            if (extName.contains("PNG")) {
                format = Bitmap.CompressFormat.PNG;
            }
            // Quality 100 has no effect for PNG and gives the least JPEG compression.
            return bitmap.compress(format, 100, os);
        } finally {
            if (os != null) {
                os.close();
            }
        }
    }

    @Override
    protected void dispatchNetResponse(String errorCode, int method, String errorMessage, Object data) {
        switch (method) {
            // When errorCode is "500" the reply's errorMessage is JSON whose "msg" field holds
            // another JSON string with the post id and rewards; any other code re-enables
            // publishing and reports the failure.
            case 16657:
                if ("500".equals(errorCode)) {
                    JSONObject jo = null;
                    try {
                        // Both parses must succeed; a parse error unlocks publishing, closes the
                        // dialog, shows a failure toast and leaves the switch.
                        jo = new JSONObject(new JSONObject(errorMessage).optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        isToPublish = true;
                        cancelProgressDialog();
                        ViewInject.toast("提交失败");
                        break;
                    }
                    // optInt gives 0 when a field is missing, so a reply without rewards shows the
                    // plain success text.
                    int recordId = jo.optInt("id");
                    String addJifenStr = jo.optString("add_jifen");
                    empiric = jo.optInt("add_empiric");
                    // optString never returns null here, so only the number decides; a missing or
                    // non-positive add_jifen resets the count to 0.
                    if (addJifenStr != null && jo.optInt("add_jifen") > 0) {
                        addJifen = jo.optInt("add_jifen");
                    } else {
                        addJifen = 0;
                    }
                    // With pictures attached the lock and dialog stay as they are; they are
                    // released only by a later response such as the method 16389 branch.
                    if (imgItemList.size() > 1) {
                        pulishImgs(recordId + "");
                        setPublishData(recordId, Integer.valueOf(loginBean.id));
                    } else {
                        // Without pictures the post is complete, so the lock and dialog are
                        // released and the screen closes.
                        isToPublish = true;
                        cancelProgressDialog();
                        JumpToSortActivity();
                    }
                } else {
                    isToPublish = true;
                    cancelProgressDialog();
                    if (data != null) {
                        ViewInject.toast(data.toString());
                    } else {
                        ViewInject.toast("提交失败");
                    }
                }
                break;
            case 16389:
                isToPublish = true;
                cancelProgressDialog();
                // Whatever the code, this branch releases the lock and dialog; the success toast
                // and finish follow only for "500" while issend is still true.
                if ("500".equals(errorCode) && issend) {
                    JumpToSortActivity();
                }
                break;

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every edit once the title has 30 or more characters, so each further keystroke
        // repeats the toast.
        if (et_title.getText().length() >= 30) {
            ViewInject.toast(getString(R.string.toast_forum_publicpost_textarea_length_error));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    // 隐藏键盘
    final void closeKeyBoard() {
        // With no focused view getCurrentFocus returns null; the exception that follows is caught
        // and printed, and the keyboard stays as it is.
        try {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void recyle() {
        // Stops the method 16389 branch from finishing the screen with a success toast.
        issend = false;// 当上传图片之后，标记不再执行上传返回跳转到版区方法
        // Empties the shared picker selection so a later picker round does not start with these
        // paths.
        ImageSelectionCache.SelectedImages.clear();
        ImageSelectionCache.SelectedImages.clear();
        try {
            System.gc();
        } catch (Exception e) {

        }
    }

}
