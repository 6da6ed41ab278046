/*
 * Shows the images of one bucket in a grid, keeps a running count of picked images and shows that
 * count in the title bar. The bucket arrives as a serialized extra. initData stores the intent
 * extras in bundle before initWidget builds the title bar and grid, so isSelIcon can read them.
 * The adapter, scroll listener, title listener and callback all receive this activity and use its
 * package-level fields and methods, such as the start_index/end_index window, showItemPic and
 * noSel. startPhotoZoom starts a crop activity; a returned bitmap is saved to storage, encoded
 * with BitmapEncoder and handed back as the "data" extra with RESULT_OK.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.cache.BitmapEncoder;
import com.ralnevio.zhihuijia.cache.ImageBucketHelper;
import com.ralnevio.zhihuijia.cache.StorageDirs;
import com.ralnevio.zhihuijia.cache.StorageManager;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.forum.ImageBucket;
import com.ralnevio.zhihuijia.data.forum.SelpicImageItem;
import com.ralnevio.zhihuijia.location.CounterDefaults;
import com.ralnevio.zhihuijia.utils.BitmapCache;
import com.ralnevio.zhihuijia.utils.ImageCallback;
import com.ralnevio.zhihuijia.utils.ImageSelectionCache;
import com.ralnevio.zhihuijia.utils.ResourceStrings;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.IGridView;
import com.ralnevio.zhihuijia.view.titlebar.TitleBarBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片界面
 *
 */
public class SelPhotoActivity extends BaseActivity {
    @BindView(id = R.id.gridview)
    private IGridView gridView; // 用于显示图片的网格控件
    @BindView(id = R.id.public_title_bar)
    private RelativeLayout mTitleLay;
    String TAG = "SelPhotoActivity";
    private BitmapCache cache;
    private ImageBucketHelper helper;
    List<SelpicImageItem> dataList;
    private Bundle bundle;
    private ImageBucket imageBucket;
    @BindView(id = R.id.yulan, click = true)
    private TextView yulan;
    @BindView(id = R.id.queding, click = true)
    private TextView queding;
    /**
     * Starts at zero, but initView adds the size of the shared ImageSelectionCache.SelectedImages,
     * so picks made on earlier screens are counted too; noSel decrements it.
     */
    int selectTotal = 0;// 选择的图片数量
    List<String> curListStr = new ArrayList<String>();// 当前现实的图片地址列表
    boolean firstGetview = true;
    /**
     * Built at field initialisation with this activity; showItemPic passes it to every
     * cache.display call.
     */
    ImageCallback callback = new SelPhotoCallback(this);
    /**
     * Matched in onActivityResult to pick out the result of the crop intent started by
     * startPhotoZoom.
     */
    private static final int REQUEST_CODE_CROP = 5;// 截图
    TitleBarBuilder mTitleBar;

    private void initTitleBar() {
        // The formatted title combines the current selectTotal with CounterDefaults.defaultIndex;
        // noSel rebuilds the same string after each deselection.
        String title = ResourceStrings.getFormattedString(mContext, R.string.forum_public_select_pic_title,
                selectTotal,
                CounterDefaults.defaultIndex);
        // In icon-selection mode the bar gets no bucket name, no title and no right listener.
        if (isSelIcon()) {
            mTitleBar = TitleBarFactory.createPicSelectOrOperatorBar(mActivity, mTitleLay, null, null);
        } else {
            // Dereferences imageBucket, so initView must assign imageBucket before it calls
            // initTitleBar.
            mTitleBar = TitleBarFactory.createPicSelectOrOperatorBar(mActivity, mTitleLay, imageBucket.bucketName,
                    title);
            mTitleBar.setRightListener(new SelPhotoTitleListener(this));
        }
    }

    private void initView() {
        // Added rather than assigned, so the count starts from the images already held in the
        // shared selection set.
        selectTotal += ImageSelectionCache.SelectedImages.size();// 当前选择的总数量
        imageBucket = (ImageBucket) getIntent().getSerializableExtra(SelPicDictionaryActivity.EXTRA_IMAGEBUCKET);
        initTitleBar();

        cache = new BitmapCache();
        helper = ImageBucketHelper.getInstance();
        helper.init(getApplicationContext());
        // dataList is the bucket's own imageList; showItemPic indexes into it by grid position.
        dataList = imageBucket.imageList;
        gridView.setAdapter(new PhotoGridAdapter(this));
        gridView.setOnScrollListener(new SelPhotoScrollListener(this));
    }

    /** 判断是从个人设置模块过来选择头像 */
    final boolean isSelIcon() {
        // bundle stays null until initData runs, and equals is called on the constant, so a
        // missing FROM extra gives false instead of throwing.
        return (bundle != null && SelPicDictionaryActivity.FROM_USERINFO.equals(bundle
                .getString(SelPicDictionaryActivity.FROM)));
    }

    /** 未选中图片状态 */
    final void noSel(PhotoViewHolder holder, String path) {
        // Reverses one selection. It clears the thumbnail, makes the mask transparent, decrements
        // the count, removes the path from both lists and refreshes the title. The count drops
        // even when the path was not in the lists, so callers must pass a path that is currently
        // selected.
        holder.imageView.setImageBitmap(null);
        holder.maskView.setBackgroundColor(0x00000000); // 设置成和背景一样的颜色就看不到了,取消遮罩层
        selectTotal--;
        curListStr.remove(path);
        ImageSelectionCache.SelectedImages.remove(path);
        String title = ResourceStrings.getFormattedString(mContext, R.string.forum_public_select_pic_title,
                selectTotal, CounterDefaults.defaultIndex);
        mTitleBar.setRightText(title);
        mTitleBar.apply();
    }

    /**
     * Half-open range of dataList positions still waiting to load. For example, start_index 4 and
     * end_index 8 load items 4 to 7.
     */
    int start_index;
    int end_index;

    /**
     * 显示item图片
     */
    final void showItemPic() {
        // Advances start_index itself, so after one run start_index equals end_index and a second
        // call loads nothing until the window is set again.
        for (; start_index < end_index; start_index++) {
            SelpicImageItem item = dataList.get(start_index);
            // Finds the grid cell by its imagePath tag, so each ImageView in the grid must carry
            // its item's imagePath as its tag.
            ImageView tagView = (ImageView) gridView.findViewWithTag(item.imagePath);
            cache.display(tagView, item.thumbnailPath, item.imagePath, callback);
        }
    }

    /**
     * Drops the bitmaps from the visible grid cells, then empties the shared bitmap cache. Any
     * exception, such as a cell without R.id.image, is swallowed so that teardown still reaches
     * the gc request.
     */
    private void recyle() {
        try {
            for (int i = 0; i < gridView.getChildCount(); i++) {
                ImageView tagView = (ImageView) gridView.getChildAt(i).findViewById(R.id.image);
                tagView.setImageBitmap(null);
            }
            cache.getCache().clear();
        } catch (Exception e) {
        }
        System.gc();
    }

    @Override
    public void initData() {
        super.initData();
        // Must run before initWidget, because isSelIcon and initTitleBar read this bundle.
        bundle = getIntent().getExtras();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // 初始化控件
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the crop request is handled, and resultCode is not checked; a null intent, for
        // example from a cancelled crop, is ignored.
        switch (requestCode) {
            case REQUEST_CODE_CROP:
                // data是返回的由Extra带回的数据
                if (intent != null) {
                    setPicToView(intent);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recyle();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_forum_selphoto);
    }

    /**
     * 剪切图片
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {
        // Uses the platform crop action with a square 1:1 aspect, a 150 by 150 output and
        // return-data set, so the cropped bitmap comes back inside the result extras.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    private void setPicToView(Intent picdata) {
        Bundle bundle = picdata.getExtras();
        if (bundle != null) {
            // The crop activity returns its bitmap under the "data" key when return-data is set.
            Bitmap bitmap = bundle.getParcelable("data");
            if (bitmap != null) {
                // 保存图片
                String picname = System.currentTimeMillis() + ".png";
                StorageManager.getInstance(this).saveBitmap(picname, bitmap);
                String path = StorageDirs.getCacheDirectory(this, false).getPath() + File.separator + picname;
                // The encoded bitmap is returned to the caller as the "data" extra.
                // SelPicDictionaryActivity forwards that result unchanged. If there are no extras
                // or no bitmap, this screen stays open.
                String base64Path = BitmapEncoder.encode(bitmap);
                Intent intent = new Intent();
                intent.putExtra("data", base64Path);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

}
