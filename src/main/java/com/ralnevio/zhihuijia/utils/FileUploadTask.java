/*
 * Uploads a local image as a multipart form POST on a background thread and passes percent
 * progress and the server's reply to a subclass. doInBackground turns its arguments into strings
 * and hands them to uploadFile, which resizes and recompresses the image into a new file under the
 * app's storage directory, adds fixed form fields, and calls postMultipart to stream the fields
 * and the file. Progress from the file-writing loop goes through publishProgress and
 * onProgressUpdate to onProgress. The returned body goes through onPostExecute to onResult.
 * Arguments are read in order: image path, image name, thumbnail name.
 */
package com.ralnevio.zhihuijia.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.cache.FilePathUtils;
import com.ralnevio.zhihuijia.cache.StorageManager;
import com.ralnevio.zhihuijia.core.utils.StringUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * http文件上传异步任务类
 * Asynchronous task class http file upload
 *
 */
public abstract class FileUploadTask extends AsyncTask {

    private static final String TAG = FileUploadTask.class.getSimpleName();

    /**
     * Set by uploadFile from params[1], which also sends it as the img_name field.
     */
    private String imgName = null;

    /**
     * 图片压缩
     */
    private Bitmap compressBitmap(Bitmap image) {
        // Starts at JPEG quality 100 and drops by 10 per pass until the encoding is at most 500 KB
        // by integer division, so up to 513023 bytes passes. For example, 700 KB at 100 retries at
        // 90, then 80, and so on.
        int options = 100 ;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.toByteArray().length / 1024 > 500) {

            // Reset so each pass measures only the new encoding instead of appending to the
            // previous one.
            baos.reset();
            options -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // Decodes the recompressed JPEG into a new Bitmap, so the result carries the quality loss
        // at the same pixel size.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    /**
     * 发送http请求
     */
    private String postMultipart(String url, Map<String, String> params, Map<String, File> files) throws IOException {
        // A random boundary separates the parts. The same value must appear in the Content-Type
        // header and in the closing delimiter.
        String BOUNDARY = UUID.randomUUID().toString();
        String PREFIX = "--";
        String LINE_END = "\r\n";
        String MULTIPART_FROM_DATA = "multipart/form-data";
        String CHARSET = "UTF-8";

        URL uri = new URL(url);
        HttpURLConnection conn = (HttpURLConnection)uri.openConnection();
        conn.setReadTimeout(1000 * 60);
        conn.setConnectTimeout(1000 * 60);
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("connection", "keep-alive");
        conn.setRequestProperty("Charsert", "UTF-8");
        conn.setRequestProperty("Content-Type", MULTIPART_FROM_DATA + ";boundary=" + BOUNDARY);
        StringBuilder sb = new StringBuilder();

        // Each text field becomes a part: delimiter line, headers, blank line, value, CRLF. All
        // fields are built into one string and written before any file.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(PREFIX);
                sb.append(BOUNDARY);
                sb.append(LINE_END);

                sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);
                sb.append("Content-Type: text/plain; charset=" + CHARSET + LINE_END);
                sb.append("Content-Transfer-Encoding: 8bit" + LINE_END);
                sb.append(LINE_END);
                sb.append(entry.getValue());
                sb.append(LINE_END);
            }
        }
        DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());
        outStream.write(sb.toString().getBytes());

        // 发送文件数据
        if (files != null) {
            for (Map.Entry<String, File> file : files.entrySet()) {
                StringBuilder sb1 = new StringBuilder();
                sb1.append(PREFIX);
                sb1.append(BOUNDARY);
                sb1.append(LINE_END);
                // Every file part uses the field name Filedata. The map key, which is the caller's
                // original path, becomes the filename.
                sb1.append("Content-Disposition: form-data; name=\"Filedata\"; filename=\"" + file.getKey() + "\"" + LINE_END);
                sb1.append("Content-Type: multipart/form-data; charset=" + CHARSET + LINE_END);
                sb1.append(LINE_END);
                outStream.write(sb1.toString().getBytes());

                InputStream is = new FileInputStream(file.getValue());
                // available() serves as the total for the percentage. For a 2048-byte file,
                // progress reads 50 after the first 1024-byte chunk and 100 after the second.
                long totalLenth = is.available();
                long uploadLength = 0;

                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = is.read(buffer))!= -1) {
                    uploadLength += len;
                    outStream.write(buffer, 0, len);
                    int progress = (int)(uploadLength * 100/ totalLenth);
                    // Called once per chunk read. AsyncTask delivers it to onProgressUpdate on the
                    // main thread.
                    publishProgress(new Integer[] {progress});
                }
                is.close();
                // CRLF ends the file's data before the next delimiter.
                outStream.write(LINE_END.getBytes());
            }
        }

        // The closing delimiter is the boundary followed by a trailing "--".
        byte[] endData = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
        outStream.write(endData);
        outStream.flush();

        // Waits for the server's status. The body is read only on 200; any other status yields an
        // empty string.
        int res = conn.getResponseCode();
        StringBuffer retResult = new StringBuffer();
        if (res == 200) {
            InputStream input = conn.getInputStream();
            InputStreamReader isr = new InputStreamReader(input);
            BufferedReader bf = new BufferedReader(isr);
            String inline = null;
            while ((inline = bf.readLine()) != null) {
                retResult.append(inline);
            }
        }
        Log.d(TAG,"返回结果=" + res + "=" + retResult.toString());
        outStream.close();
        conn.disconnect();

        return retResult.toString();
    }

    /**
     * 处理图片文件
     */
    private String prepareImage(String imagePath) {
        // An empty path, or one that is not an existing regular file, is returned unchanged and
        // uploaded as is.
        if (StringUtils.isEmpty(imagePath)) return imagePath;

        File file = new File(imagePath);
        if (!file.isFile() || !file.exists())
            return imagePath;

        // The copy is named with the current time in milliseconds and a .png extension, inside the
        // storage manager's directory.
        String destFileName = System.currentTimeMillis() + ".png";
        String storePath = StorageManager.getInstance(BaseApplication.getInstance()).getDirs().getPath();
        String dest = FilePathUtils.buildPath(storePath, destFileName);
        Bitmap bitmap = decodeScaledBitmap(imagePath);
        MiscBitmapSaver.saveBitmap(bitmap, dest);
        return dest;
    }

    /**
     * The first decode with inJustDecodeBounds reads only the dimensions. The second decodes with
     * a sample size. A 1920x1080 landscape image gets 1920/480 = 4. A 1080x1920 portrait gets
     * 1920/800 = 2.4, truncated to 2. Square images or ones within the limits keep 1.
     */
    private Bitmap decodeScaledBitmap(String imagePath) {
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        bmpFactoryOptions.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(imagePath, bmpFactoryOptions);
        bmpFactoryOptions.inJustDecodeBounds = false;
        int heightRatio = 1;
        if(bmpFactoryOptions.outWidth > bmpFactoryOptions.outHeight && bmpFactoryOptions.outWidth > 480){
            heightRatio = (int)((float)bmpFactoryOptions.outWidth / (float)480);
        }else if(bmpFactoryOptions.outWidth < bmpFactoryOptions.outHeight && bmpFactoryOptions.outHeight > 800){
            heightRatio = (int)((float)bmpFactoryOptions.outHeight / (float)800);
        }
        if (heightRatio > 0) {
            bmpFactoryOptions.inSampleSize = heightRatio;
        }else{
            bmpFactoryOptions.inSampleSize = 1;
        }

        bmp = BitmapFactory.decodeFile(imagePath, bmpFactoryOptions);
        // The decode returns null when the file can't be read as an image; otherwise the bitmap is
        // recompressed.
        bmp = bmp == null ? null : compressBitmap(bmp);

        return bmp;
    }

    protected String runUpload(String... params) {
        return uploadFile(params);
    }

    public abstract void onProgress(Integer objects);

    public abstract void onResult(String result);

    @Override
    protected void onProgressUpdate(Object[] values) {
        // The cast holds because publishProgress is given an Integer[], which AsyncTask passes
        // through as the values array.
        reportProgress((Integer[])values);
    }

    protected void reportProgress(Integer... values) {
        super.onProgressUpdate(values);
        // Only the first value is forwarded.
        onProgress(values[0]);
    }

    public String uploadFile(String[] params) {
        Map<String, File> files = new HashMap<String, File>();

        // The prepared path may be the new resized copy or the input unchanged.
        String imagePath = prepareImage(params[0]);
        files.put(params[0], new File(imagePath));

        Map<String, String> map = new HashMap<String, String>();
        // Fixed form fields sent with every upload, alongside the image and thumbnail names.
        map.put("fr", "chat_file_specified");
        imgName = params[1];
        map.put("img_name",imgName);
        map.put("thumbnail_name",params[2]);
        map.put("check", "nocheck");

        map.put("account_id", String.valueOf("YOUR_ACCOUNT_ID"));
        String url = com.ralnevio.zhihuijia.core.http.HttpConfig.serverUrl("http://uploads.example/uploadify.php");
        String result =null;
        // An IOException is only printed, so result stays null and onResult receives null.
        try {
            result = postMultipart(url,map,files);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Copying into String[] throws ArrayStoreException if any argument passed to execute is
        // not a String.
        return runUpload(java.util.Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    protected void onPostExecute(Object result){
        // Reaches onResult only when the task finishes uncancelled; AsyncTask calls onCancelled
        // instead after cancellation.
        handleResult((String)result);
    }

    protected void handleResult(String result) {
        super.onPostExecute(result);
        onResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Adds nothing on cancellation, so a cancelled upload produces no onResult call.
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();
    }
}
