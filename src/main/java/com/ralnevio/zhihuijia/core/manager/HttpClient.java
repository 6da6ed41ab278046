/*
 * Sends HTTP requests through HttpURLConnection. Requests with parameters are POSTed as
 * URL-encoded or multipart forms, all others are plain GETs, and the whole response body is read
 * into memory. Asynchronous calls run on a shared cached pool of daemon threads and report back on
 * the main thread through postResult; synchronous calls return the bytes or null. execute makes
 * one attempt, executeWithRetry adds a single retry for connection-level IOExceptions, and a
 * non-2xx status travels as HttpStatusException carrying the code. The config is read when a
 * request starts, so setConfig does not change requests already queued.
 */
package com.ralnevio.zhihuijia.core.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.http.HttpCallback;
import com.ralnevio.zhihuijia.core.http.HttpConfig;
import com.ralnevio.zhihuijia.core.http.RequestParams;
import com.ralnevio.zhihuijia.core.utils.NetworkUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.GZIPInputStream;

/**
 * 网络请求客户端：POST 表单（含文件时为 multipart/form-data），在后台线程执行，结果回调到主线程
 */
public class HttpClient {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /** 后台请求线程池 */
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "HttpClient");
            // Daemon threads do not keep the process alive when only requests are still running.
            thread.setDaemon(true);
            return thread;
        }
    });

    private HttpConfig mConfig;

    public HttpClient() {
        this(new HttpConfig());
    }

    public HttpClient(HttpConfig config) {
        setConfig(config);
    }

    /** 设置请求配置 */
    public void setConfig(HttpConfig config) {
        // A null config falls back to the defaults, so mConfig is never null.
        mConfig = config != null ? config : new HttpConfig();
    }

    /**
     * 异步请求：成功回调 onSuccess，失败回调 onFailure（HTTP 状态码，连接失败为 -1，没有网络为 -2），最后回调 onFinish
     * 
     * @param showProgress
     *            保留参数（不缓存应答）
     */
    public void request(final String url, final RequestParams params, boolean showProgress,
            final HttpCallback callback) {
        // Callbacks are posted to the main looper even when request is called from another thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        final Context context = BaseApplication.getInstance();
        // Without a network, the callback gets onFailure with code -2 and the localized message,
        // then onFinish, and no request is sent.
        if (!NetworkUtils.isNetworkConnected(context)) {
            postResult(handler, callback, null, -2, context.getString(R.string.exception_toast_base_not_network));
            return;
        }
        executeAsync(handler, url, params, null, callback);
    }

    /** 同步 GET 请求，失败时返回 null */
    public String doGet(String url) {
        try {
            // Decodes the body as UTF-8 whatever charset the server declares. Any I/O or runtime
            // failure, including a non-2xx status, yields null.
            return new String(executeWithRetry(mConfig, url, null, null), UTF_8);
        } catch (IOException e) {
            return null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** 同步 GET 请求取得原始数据 */
    byte[] getBytes(String url) throws IOException {
        // Unlike doGet, this lets failures reach the caller.
        return executeWithRetry(mConfig, url, null, null);
    }

    /** 异步下载到文件，成功后以下载的数据回调 onSuccess(byte[]) */
    void download(final String url, final File target, final HttpCallback callback) {
        executeAsync(new Handler(Looper.getMainLooper()), url, null, target, callback);
    }

    /** 在后台线程执行请求，结果回调到 handler 所在线程 */
    private void executeAsync(final Handler handler, final String url, final RequestParams params,
            final File target, final HttpCallback callback) {
        // The config is captured now, so a later setConfig cannot change this request midway.
        final HttpConfig config = mConfig;
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] data = executeWithRetry(config, url, params, target);
                    postResult(handler, callback, data, 0, null);
                } catch (HttpStatusException e) {
                    postResult(handler, callback, null, e.code, e.getMessage());
                } catch (IOException e) {
                    postResult(handler, callback, null, -1, errorMessage(e));
                } catch (RuntimeException e) {
                    postResult(handler, callback, null, -1, errorMessage(e));
                }
            }
        });
    }

    private static void postResult(Handler handler, final HttpCallback callback, final byte[] data,
            final int errorNo, final String msg) {
        // Without a callback the result is dropped.
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Success is decided by non-null data, so an empty body still counts as
                    // success with a zero-length array. onFinish runs after either branch, even if
                    // that branch throws.
                    if (data != null) {
                        callback.onSuccess(data);
                    } else {
                        callback.onFailure(errorNo, msg);
                    }
                } finally {
                    callback.onFinish();
                }
            }
        });
    }

    private static String errorMessage(Exception e) {
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }

    /** 执行请求，连接失败且配置了重试时再试一次 */
    private static byte[] executeWithRetry(HttpConfig config, String url, RequestParams params, File target)
            throws IOException {
        try {
            return execute(config, url, params, target);
        } catch (HttpStatusException e) {
            throw e;
        } catch (IOException e) {
            if (!config.retry) {
                throw e;
            }
            return execute(config, url, params, target);
        }
    }

    /** 执行一次请求：有参数时 POST，否则 GET；target 不为空时同时写入文件 */
    private static byte[] execute(HttpConfig config, String url, RequestParams params, File target)
            throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(HttpConfig.serverUrl(url)).openConnection();
        try {
            // config.timeout is in seconds with a floor of 1: zero or a negative value gives 1000
            // ms, and 15 gives 15000 ms. The same value is used for both connect and read.
            int timeout = Math.max(config.timeout, 1) * 1000;
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setUseCaches(false);
            if (config.useGzip) {
                conn.setRequestProperty("Accept-Encoding", "gzip");
            }
            if (params != null) {
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                if (params.isMultipart()) {
                    // The boundary embeds the current time so that it differs between requests.
                    // RequestParams writes the parts separated by it.
                    String boundary = "----zhihuijia" + System.currentTimeMillis();
                    conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    OutputStream out = conn.getOutputStream();
                    try {
                        params.writeMultipart(out, boundary);
                    } finally {
                        out.close();
                    }
                } else {
                    byte[] body = params.getUrlEncodedBody().getBytes(UTF_8);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    // The exact body length is known, so fixed-length streaming sends a
                    // Content-Length header and avoids buffering the body inside the connection.
                    conn.setFixedLengthStreamingMode(body.length);
                    OutputStream out = conn.getOutputStream();
                    try {
                        out.write(body);
                    } finally {
                        out.close();
                    }
                }
            }
            // getResponseCode completes the request and reads the status. Any code outside 200–299
            // throws with the code and reason phrase, for example "HTTP 404 Not Found".
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                String message = conn.getResponseMessage();
                throw new HttpStatusException(code, "HTTP " + code + (message != null ? " " + message : ""));
            }
            InputStream in = conn.getInputStream();
            // A gzip-encoded response is unwrapped here; any other encoding is read as sent.
            if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
                in = new GZIPInputStream(in);
            }
            byte[] data;
            try {
                data = readAll(in);
            } finally {
                in.close();
            }
            // For downloads, the body is written to target only after it has been fully read, with
            // parent directories created first. The same bytes are also returned.
            if (target != null) {
                File dir = target.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                OutputStream out = new FileOutputStream(target);
                try {
                    out.write(data);
                } finally {
                    out.close();
                }
            }
            return data;
        } finally {
            // The connection is released on every path, including when the status check throws.
            conn.disconnect();
        }
    }

    /**
     * Reads in 8 KB chunks until the end of the stream and returns all the bytes.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    /** 非 2xx 应答 */
    private static class HttpStatusException extends IOException {

        /**
         * The HTTP status of the failed response, passed to onFailure as errorNo.
         */
        final int code;

        HttpStatusException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
