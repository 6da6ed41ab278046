package com.ralnevio.zhihuijia.core.manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.callback.TaskCallback;
import com.ralnevio.zhihuijia.core.image.ImageCacheUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 图片加载：网络地址或本地路径，后台解码，内存缓存，结果显示到控件
 */
public class ImageLoader {

    /** 默认图片 */
    private static final int DEFAULT_IMAGE = R.drawable.cs_pub_default_pic;

    /** 渐显时长（毫秒） */
    private static final int FADE_DURATION = 300;

    /** 正在加载的控件 */
    static final Set<View> loadingViews = Collections.synchronizedSet(Collections
            .newSetFromMap(new WeakHashMap<View, Boolean>()));

    /** 后台加载线程池 */
    private static final ExecutorService sExecutor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            // Daemon threads do not keep the process alive. Three of them share all loads.
            Thread thread = new Thread(r, "ImageLoader");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final HttpClient mHttp = new HttpClient();

    /** 显示图片 */
    public void display(View view, String url) {
        // A size of 0 makes decode fall back to the screen size.
        load(view, url, DEFAULT_IMAGE, 0, 0, true, null);
    }

    /** 显示图片，加载中与失败时显示指定图片 */
    public void display(View view, String url, int defaultRes) {
        load(view, url, defaultRes, 0, 0, true, null);
    }

    /** 按指定尺寸显示图片 */
    public void display(View view, String url, int width, int height) {
        load(view, url, DEFAULT_IMAGE, width, height, true, null);
    }

    /** 显示图片并回调加载过程 */
    public void displayImage(View view, String url, TaskCallback callback) {
        load(view, url, DEFAULT_IMAGE, 0, 0, true, callback);
    }

    /** 显示图片，不做渐显 */
    public void displayNoTransition(View view, String url, int defaultRes) {
        // Passing false means no placeholder, so the result replaces the default image directly.
        load(view, url, defaultRes, 0, 0, false, null);
    }

    /** 把图片保存到指定路径，完成后通知媒体库 */
    public void saveImage(final Context context, String url, final String path) {
        final File file = new File(path);
        // A cached bitmap is re-encoded as JPEG on a worker thread. Otherwise the download writes
        // the fetched data straight to the file.
        final Bitmap cached = ImageCacheUtil.instance.get(url);
        if (cached == null) {
            mHttp.download(url, file, new SaveResponseCallback(this, true, context, path));
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    writeBitmap(cached, file);
                    // The media scan is posted only after a successful write. An IOException gives
                    // neither a scan nor any notice.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            saveCache(context, path);
                        }
                    });
                } catch (IOException e) {
                    // 写入失败
                }
            }
        });
    }

    /** 清除该地址的缓存 */
    public void clearCache(String url) {
        ImageCacheUtil.instance.remove(url);
    }

    /** 显示加载好的图片，有占位图时渐显 */
    void onStateChanged(View view, Bitmap bitmap, Drawable placeholder) {
        Drawable drawable = new BitmapDrawable(view.getResources(), bitmap);
        if (placeholder != null) {
            TransitionDrawable transition = new TransitionDrawable(new Drawable[] { placeholder, drawable });
            transition.setCrossFadeEnabled(true);
            showDrawable(view, transition);
            // The transition starts after it is set on the view and cross-fades from the
            // placeholder over FADE_DURATION (300 ms).
            transition.startTransition(FADE_DURATION);
        } else if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else {
            showDrawable(view, drawable);
        }
    }

    /** 在控件上显示图片 */
    @SuppressWarnings("deprecation")
    void showDrawable(View view, Drawable drawable) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else if (view != null) {
            view.setBackgroundDrawable(drawable);
        }
    }

    /** 图片已保存到 path，通知媒体库 */
    void saveCache(Context context, String path) {
        if (context == null || path == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(intent);
    }

    private void load(View view, String url, int defaultRes, int width, int height, boolean transition,
            TaskCallback callback) {
        if (view == null) {
            return;
        }
        // A defaultRes of 0 means no default image and therefore no fade either.
        Drawable defaultDrawable = defaultRes != 0 ? view.getResources().getDrawable(defaultRes) : null;
        // The default image also serves as the fade start, but only when transition is true.
        load(view, url, transition ? defaultDrawable : null, defaultDrawable, width, height, callback);
    }

    /**
     * 加载图片
     * 
     * @param placeholder
     *            渐显的起始图片，为 null 时不渐显
     * @param defaultDrawable
     *            加载中与失败时显示的图片
     */
    private void load(final View view, String address, Drawable placeholder, Drawable defaultDrawable,
            final int width, final int height, final TaskCallback callback) {
        if (view == null) {
            return;
        }
        // A null address becomes "", which keeps the tag comparison working and makes decode fail,
        // so it takes the failure path.
        final String url = address != null ? address : "";
        // The tag must be set before work starts. onLoaded compares against it to notice that the
        // view was reused for another url.
        view.setTag(url);
        TaskCallback delegate = callback != null ? callback : new ImageLoadAdapter(this);
        Bitmap cached = ImageCacheUtil.instance.get(url);
        if (cached != null) {
            // A cache hit runs synchronously with no fade and never enters loadingViews.
            TaskCallback task = new ImageLoadCallback(this, delegate, url, view, null, defaultDrawable);
            task.onStart();
            task.onLoadSuccess(cached);
            finishTask(task, callback);
            return;
        }
        final TaskCallback task = new ImageLoadCallback(this, delegate, url, view, placeholder, defaultDrawable);
        task.onStart();
        showDrawable(view, defaultDrawable);
        // The entry is removed on success or failure but not on cancel. Weak keys let the view be
        // collected anyway.
        loadingViews.add(view);
        final Handler handler = new Handler(Looper.getMainLooper());
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Exception error = null;
                try {
                    bitmap = decode(view, url, width, height);
                    // This is reached only after a successful decode, because decode throws
                    // instead of returning null.
                    ImageCacheUtil.instance.put(url, bitmap);
                } catch (Exception e) {
                    error = e;
                }
                final Bitmap result = bitmap;
                final Exception failure = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onLoaded(view, url, result, failure, task, callback);
                    }
                });
            }
        });
    }

    /** 主线程中处理加载结果 */
    private void onLoaded(View view, String url, Bitmap bitmap, Exception error, TaskCallback task,
            TaskCallback callback) {
        // The view is cancelled when it is marked with imgview_cancel or its tag now holds another
        // url. The bitmap stays cached but is not shown.
        if (Boolean.TRUE.equals(view.getTag(R.id.imgview_cancel)) || !url.equals(view.getTag())) {
            task.onCancelled();
        } else if (bitmap != null) {
            loadingViews.remove(view);
            task.onLoadSuccess(bitmap);
        } else {
            loadingViews.remove(view);
            task.onLoadFailed(error);
        }
        finishTask(task, callback);
    }

    private static void finishTask(TaskCallback task, TaskCallback callback) {
        // onEnd always runs. onAdFinished runs only for a caller's callback, and always after
        // onEnd.
        task.onEnd();
        if (callback != null) {
            callback.onAdFinished();
        }
    }

    /** 后台线程中读取并解码图片 */
    private Bitmap decode(View view, String url, int width, int height) throws IOException {
        // A blank url throws, so the caller sees it as a load failure.
        if (url.trim().length() == 0) {
            throw new IOException("图片地址为空");
        }
        // A width or height of 0 or less means the screen's pixel size is used as the target.
        if (width <= 0 || height <= 0) {
            DisplayMetrics metrics = view.getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            byte[] data = mHttp.getBytes(url);
            // The bounds-only pass reads the size without allocating pixels, so the sample size is
            // known before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = sampleSize(options, width, height);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } else {
            String path = url.startsWith("file://") ? url.substring("file://".length()) : url;
            if (!new File(path).isFile()) {
                throw new IOException("图片文件不存在: " + path);
            }
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = sampleSize(options, width, height);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, options);
        }
        // BitmapFactory returns null for data it cannot decode.
        if (bitmap == null) {
            throw new IOException("无法解码图片: " + url);
        }
        return bitmap;
    }

    /** 按目标尺寸计算缩小倍数 */
    private static int sampleSize(BitmapFactory.Options options, int width, int height) {
        int sample = 1;
        if (options.outWidth > 0 && options.outHeight > 0) {
            // The sample doubles while both halved sides stay at or above the target. Example:
            // 4000x3000 with a 1000x700 target gives 4 (1000x750), because 8 would give 500 <
            // 1000. Unknown bounds keep the sample at 1.
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        return sample;
    }

    private static void writeBitmap(Bitmap bitmap, File file) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            // If mkdirs fails, the failure surfaces as the stream's FileNotFoundException.
            dir.mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            // The bitmap is always written as JPEG, so alpha is not kept.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            // The stream is closed even when compress throws.
            out.close();
        }
    }
}
