/*
 * Decodes images from files, resources or byte arrays into Bitmaps scaled down by a power-of-two
 * sample, and reads EXIF rotation. Each decoder makes two passes with the same Options: a
 * bounds-only pass that fills outWidth and outHeight, then computeSampleSize, then the real
 * decode. An OutOfMemoryError during the real decode is logged and turned into a null return.
 */
package com.ralnevio.zhihuijia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.util.Log;

import com.ralnevio.zhihuijia.core.image.ImageSize;

import java.io.IOException;

/**
 * 图片解码与旋转角度工具类
 */
public class BitmapUtils {

    private static final String TAG = "BitmapUtils";

    /** 按目标尺寸采样解码图片文件，size 为 null 或 0 时按原图解码；失败返回 null */
    public static Bitmap decodeFile(String path, ImageSize size) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass allocates no pixels; it only fills outWidth and outHeight for
        // computeSampleSize.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = computeSampleSize(options, size);
        // Must be reset, or the second call would again return only bounds and no bitmap.
        options.inJustDecodeBounds = false;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "内存不足，无法解码: " + path);
            return null;
        }
    }

    /** 按目标尺寸采样解码图片资源 */
    public static Bitmap decodeBitmap(Context context, int resId, ImageSize size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Unlike the other two decoders there is no null guard, so context must be non-null.
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        options.inSampleSize = computeSampleSize(options, size);
        options.inJustDecodeBounds = false;
        try {
            return BitmapFactory.decodeResource(context.getResources(), resId, options);
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "内存不足，无法解码资源: " + resId);
            return null;
        }
    }

    /** 按目标尺寸采样解码图片数据 */
    public static Bitmap decodeBytes(byte[] data, ImageSize size) {
        if (data == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = computeSampleSize(options, size);
        options.inJustDecodeBounds = false;
        try {
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "内存不足，无法解码图片数据");
            return null;
        }
    }

    /** 读取照片 EXIF 中的旋转角度（0、90、180、270） */
    public static int readRotation(String path) {
        if (path == null) {
            return 0;
        }
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Mirrored and transposed orientations fall to the default branch and report 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            Log.e(TAG, "读取 EXIF 失败: " + path);
            return 0;
        }
    }

    /** 使解码后的宽高都不小于目标尺寸的最大 2 的幂采样率 */
    private static int computeSampleSize(BitmapFactory.Options options, ImageSize size) {
        // A null size, or both dimensions zero or less, means no downsampling; a single positive
        // dimension constrains only that axis.
        int reqWidth = size == null ? 0 : size.getWidth();
        int reqHeight = size == null ? 0 : size.getHeight();
        int width = options.outWidth;
        int height = options.outHeight;
        int sample = 1;
        if (reqWidth <= 0 && reqHeight <= 0) {
            return sample;
        }
        // Doubles the sample while the next halving still meets the target on both axes. Example:
        // 4000x3000 toward 256x256 passes at 2000x1500, 1000x750 and 500x375, then stops because
        // 250 is below 256, giving 8 and a 500x375 bitmap.
        while (true) {
            int nextWidth = width / (sample * 2);
            int nextHeight = height / (sample * 2);
            boolean widthOk = reqWidth <= 0 || nextWidth >= reqWidth;
            boolean heightOk = reqHeight <= 0 || nextHeight >= reqHeight;
            // A next size of zero or less ends the loop, which also covers a bounds pass that left
            // non-positive sizes, so the sample stays 1.
            if (nextWidth <= 0 || nextHeight <= 0 || !widthOk || !heightOk) {
                break;
            }
            sample *= 2;
        }
        return sample;
    }
}
