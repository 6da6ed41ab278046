/*
 * Lists the image buckets that ImageBucketHelper returns. Tapping a bucket opens SelPhotoActivity
 * with that bucket and any extras this screen received. A RESULT_OK answer from SelPhotoActivity
 * is passed straight back to this screen's caller, and this screen then finishes. initData loads
 * the buckets and the default picture before initWidget builds the title bar and list.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.cache.ImageBucketHelper;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.forum.ImageBucket;
import com.ralnevio.zhihuijia.utils.BitmapCache;
import com.ralnevio.zhihuijia.utils.ImageCallback;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

import java.util.List;

/**
 * 选择图片文件目录界面
 *
 */
public class SelPicDictionaryActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    String TAG = "SelPicDictionaryActivity";
    BitmapCache cache;
    private ImageBucketHelper helper;
    List<ImageBucket> dataList;
    public static final String EXTRA_IMAGEBUCKET = "ImageBucket";
    @BindView(id = R.id.forum_publish_selpic_lv)
    private ListView listview;
    private Bundle bundle;
    public static final String FROM = "SelPicDictionaryActivity_from";
    public static final String FROM_USERINFO = "SelPicDictionaryActivity_fromuserinfo";
    /**
     * Request code for SelPhotoActivity; onActivityResult compares it through this.requestCode
     * because its parameter has the same name.
     */
    int requestCode = 1001;
    /**
     * Static, so other classes can reach the decoded default picture without this activity;
     * initDatas decodes it again each time the screen opens.
     */
    public static Bitmap bimap;

    private void initDatas() {
        helper = ImageBucketHelper.getInstance();
        helper.init(getApplicationContext());
        dataList = helper.getImageBuckets(false);
        bimap = BitmapFactory.decodeResource(getResources(),
                R.drawable.cs_pub_default_pic);
    }

    private void initTitleBar() {
        TitleBarFactory.createTitleBar3(mActivity,
                getString(R.string.title_select_pic));
    }

    ImageCallback callback = new DictCallback(this);

    private void initView() {
        initTitleBar();
        cache = new BitmapCache();
        listview = (ListView) findViewById(R.id.forum_publish_selpic_lv);
        listview.setAdapter(new BucketListAdapter(this));
        listview.setOnItemClickListener(this);
    }

    /**
     * Clears the images of the visible rows and empties the bitmap cache; exceptions are swallowed
     * so that teardown always reaches the gc request.
     */
    private void recyle() {
        try {
            for (int i = 0; i < listview.getChildCount(); i++) {
                ImageView tagView = (ImageView) listview
                        .getChildAt(i).findViewById(R.id.pic);
                tagView.setImageBitmap(null);
            }
            cache.getCache().clear();
        } catch (Exception e) {
        }
        System.gc();
    }

    @Override
    public void initData() {
        bundle = getIntent().getExtras();
        initDatas();
    }

    @Override
    public void initWidget() {
        initView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, SelPhotoActivity.class);
        intent.putExtra(EXTRA_IMAGEBUCKET, dataList.get(position));
        // Forwarding the incoming extras carries the FROM marker, which SelPhotoActivity.isSelIcon
        // reads to choose icon-selection mode.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Any other result, such as a cancel, leaves this list open so the user can choose another
        // bucket.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recyle();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_forum_publish_selpic);
    }
}
