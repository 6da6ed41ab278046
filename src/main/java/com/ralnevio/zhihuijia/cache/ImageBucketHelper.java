/*
 * Builds a folder-grouped album from the device's images. One shared instance needs init to supply
 * a ContentResolver; getImageBuckets then runs scan, which first reads the thumbnail table into an
 * image-ID map so that readImages can attach each image's thumbnail path while it groups images by
 * bucket ID. Results stay cached until a caller asks for a refresh. Both maps are reached only
 * through the synchronized getImageBuckets.
 */
package com.ralnevio.zhihuijia.cache;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import com.ralnevio.zhihuijia.data.forum.ImageBucket;
import com.ralnevio.zhihuijia.data.forum.SelpicImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册扫描：从 MediaStore 读出手机里的图片，按所在文件夹分组
 */
public class ImageBucketHelper {

    private static final String TAG = "ImageBucketHelper";

    private static ImageBucketHelper sInstance;

    /**
     * Null until init runs; until then scan clears the maps and returns without setting mScanned,
     * so the next call tries again.
     */
    private ContentResolver mResolver;
    /** 文件夹 ID -> 文件夹，按图片从新到旧的顺序 */
    private final Map<String, ImageBucket> mBuckets = new LinkedHashMap<String, ImageBucket>();
    /** 图片 ID -> 缩略图路径 */
    private final Map<String, String> mThumbnails = new HashMap<String, String>();
    /**
     * Set after any scan that had a resolver, even when a query failed or gave no cursor, so such
     * results are reused unless refresh is passed.
     */
    private boolean mScanned = false;

    private ImageBucketHelper() {
    }

    public static synchronized ImageBucketHelper getInstance() {
        if (sInstance == null) {
            sInstance = new ImageBucketHelper();
        }
        return sInstance;
    }

    /** 初始化 */
    public void init(Context context) {
        if (mResolver == null) {
            // The application context is preferred so the singleton does not keep a shorter-lived
            // context; only the first init call takes effect.
            mResolver = context.getApplicationContext() != null
                    ? context.getApplicationContext().getContentResolver()
                    : context.getContentResolver();
        }
    }

    /**
     * 图片文件夹列表
     *
     * @param refresh true 时重新扫描，否则用上次扫描的结果
     */
    public synchronized List<ImageBucket> getImageBuckets(boolean refresh) {
        if (refresh || !mScanned) {
            scan();
        }
        // A new list is returned each time, but the ImageBucket objects in it are the cached ones;
        // a rescan creates new buckets rather than changing these.
        return new ArrayList<ImageBucket>(mBuckets.values());
    }

    private void scan() {
        mBuckets.clear();
        mThumbnails.clear();
        if (mResolver == null) {
            return;
        }
        // Thumbnails must be read first, because readImages looks each image ID up in mThumbnails.
        readThumbnails();
        readImages();
        mScanned = true;
    }

    private void readThumbnails() {
        String[] projection = {MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA};
        Cursor cursor = null;
        try {
            cursor = mResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                    projection, null, null, null);
            if (cursor == null) {
                return;
            }
            int idColumn = cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
            int dataColumn = cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
            while (cursor.moveToNext()) {
                // A later row for the same image ID replaces the earlier path.
                mThumbnails.put(cursor.getString(idColumn), cursor.getString(dataColumn));
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "读取缩略图失败", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void readImages() {
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = null;
        try {
            cursor = mResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor == null) {
                return;
            }
            int idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            int bucketIdColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
            int bucketNameColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataColumn);
                // Rows without a file path are skipped and counted in no bucket.
                if (path == null) {
                    continue;
                }
                String bucketId = cursor.getString(bucketIdColumn);
                ImageBucket bucket = mBuckets.get(bucketId);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    // The name is taken from the first, newest, row seen for that folder.
                    bucket.bucketName = cursor.getString(bucketNameColumn);
                    bucket.imageList = new ArrayList<SelpicImageItem>();
                    mBuckets.put(bucketId, bucket);
                }
                SelpicImageItem item = new SelpicImageItem();
                item.imageId = cursor.getString(idColumn);
                item.imagePath = path;
                // Null when the thumbnail table has no entry for this image.
                item.thumbnailPath = mThumbnails.get(item.imageId);
                bucket.imageList.add(item);
                bucket.count++;
            }
        } catch (RuntimeException e) {
            // Buckets filled before the failure are kept and returned.
            Log.e(TAG, "读取图片失败", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
