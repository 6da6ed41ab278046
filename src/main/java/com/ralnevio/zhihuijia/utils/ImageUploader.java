/*
 * Uploads one file as a multipart POST from a background thread and reports progress and outcome
 * to the UploadCallback given to setCallback. uploadImage shrinks files over 500,000 bytes through
 * loadCompressedBitmap, scaleBitmap and saveTempImage, then hands the file to uploadFileAsync.
 * That checks the file exists and starts an UploadRunnable that calls doUpload. Callers use one
 * shared instance, so the callback, the static boundary and the timing field apply to every
 * upload. onUploadDone receives 1 for success, 2 for a missing or unpreparable file and 3 for an
 * HTTP or I/O failure.
 */
package com.ralnevio.zhihuijia.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class ImageUploader {

	private static ImageUploader instance;

	/**
	 * Generated once per process, so every request from this class uses the same boundary.
	 */
	private static final String boundary = UUID.randomUUID().toString();

    private UploadCallback callback;

	/**
	 * Reset at the start of doUpload and set to whole elapsed seconds once a status code arrives;
	 * it stays 0 when an exception ends the upload first.
	 */
	private static int lastUploadSeconds = 0; // 上次上传文件所花时间
	private int readTimeout = 30 * 1000;
	private int connectTimeout = 30 * 1000;

	/**
	 * When either side exceeds the request, each side's ratio is rounded and the smaller is used,
	 * keeping one side near the target; 4000 wide by 3000 high against 480x800 gives ratios 8 and
	 * 4, so 4.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {

		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		System.out.println("原始图片高：" + height);
		System.out.println("原始图片宽：" + width);
		if (height > reqHeight || width > reqWidth) {

			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);

			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	/**
	 * Scales both sides by the same factor with filtering, then recycles bm, so callers must use
	 * only the returned bitmap.
	 */
	private Bitmap scaleBitmap(Bitmap bm, float scaleSize) {
		Bitmap bitmap = null;
		Matrix matrix = new Matrix();
		Log.i("mylog2", "缩放比例--" + scaleSize);
		matrix.postScale(scaleSize, scaleSize); // 长和宽放大缩小的比例
		bitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(),
				matrix, true);
		bm.recycle();
		System.gc();
		int newWidth = bitmap.getWidth();
		int newHeight = bitmap.getHeight();
		Log.i("mylog2", "按比例缩小后宽度--" + newWidth);
		Log.i("mylog2", "按比例缩小后高度--" + newHeight);
		return bitmap;
	}

	/**
	 * Decodes at the sample size for a 480x800 target, lowers JPEG quality by 10 from 100 until
	 * the encoding is at most 200 KB, and decodes that encoding back into a bitmap.
	 */
	public static Bitmap loadCompressedBitmap(String filePath) {

		// 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(filePath, options);

		// 调用上面定义的方法计算inSampleSize值
        // 第二次解析将inJustDecodeBounds设置为false，利用计算好的inSampleSize获取缩略图
		options.inSampleSize = calculateInSampleSize(options, 480, 800);
		System.out.println("inSampleSize=" + options.inSampleSize);
		options.inJustDecodeBounds = false;
        Bitmap tmpBitmap = BitmapFactory.decodeFile(filePath, options);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options1 = 100;
		tmpBitmap.compress(Bitmap.CompressFormat.JPEG, options1, baos);
        while (baos.toByteArray().length / 1024 > 200) {
            options1 -= 10;
            baos.reset();
			tmpBitmap.compress(Bitmap.CompressFormat.JPEG, options1, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		return BitmapFactory.decodeStream(isBm, null, null);
	}

	public static ImageUploader getInstance() {
		if (null == instance) {
			instance = new ImageUploader();
		}
		return instance;
	}

	private ImageUploader() {
	}

    /**
     * setCallback must have run before any upload call, as the callback is used without a null
     * check.
     */
    private void notifyDone(int code, String msg) {
        this.callback.onUploadDone(code, msg);
	}

	/**
	 * Runs on the thread started by uploadFileAsync, so every callback here arrives off the UI
	 * thread; status 200 gives code 1 with the body, anything else code 3.
	 */
	final void doUpload(File file, String fileKey, String requestURL, Map<String, String> param) {
		lastUploadSeconds = 0;
		long start = System.currentTimeMillis();
		try {
			URL url = new URL(requestURL);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(readTimeout);
			conn.setConnectTimeout(connectTimeout);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Charset", "utf-8");
			conn.setRequestProperty("connection", "keep-alive");
			conn.setRequestProperty("user-agent",
					"Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
			conn.setRequestProperty("Content-Type",
                    "multipart/form-data;boundary=" + boundary);
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			// 文本参数
			if (null != param && param.size() > 0) {
				// Text fields carry no Content-Type header; a null or empty map adds no parts.
				Iterator<String> it = param.keySet().iterator();
				while (it.hasNext()) {
					StringBuffer sb = new StringBuffer();
					String key = it.next();
					String value = param.get(key);
					sb.append("--").append(boundary).append("\r\n");
					sb.append("Content-Disposition: form-data; name=\"")
							.append(key).append("\"").append("\r\n")
							.append("\r\n");
					sb.append(value).append("\r\n");
					String part = sb.toString();
					Log.i("UploadUtil", key + "=" + part + "##");
					out.write(part.getBytes());
				}
			}
			// 文件
			StringBuffer file1 = new StringBuffer();
			file1.append("--").append(boundary).append("\r\n");
			file1.append("Content-Disposition:form-data; name=\"" + fileKey
					+ "\"; filename=\"" + file.getName() + "\"\r\n");
			// The file part is labelled image/png whatever the file holds.
			file1.append("Content-Type:image/png\r\n");
			// 参数头设置完以后需要两个换行，然后才是参数内容
			file1.append("\r\n");
			String strFile = file1.toString();
			Log.i("UploadUtil", file.getName() + "=" + strFile + "##");
			out.write(strFile.getBytes());
			Log.e("UploadUtil", "原始图片大小: " + file.length());
			Log.e("UploadUtil: ", "path: " + file.getAbsolutePath());
			InputStream is = new FileInputStream(file);
            // initUpload gets the file length, then onUploadProcess gets the running byte total
            // after each chunk of up to 1024 bytes, ending at that same length.
            callback.initUpload((int) file.length());
			byte[] buffer = new byte[1024];
			// 上传的文件部分的长度
			int uploadLength = 0;
			int len = 0;
			while ((len = is.read(buffer)) != -1) {
				uploadLength += len;
				out.write(buffer, 0, len);
                callback.onUploadProcess(uploadLength);
			}
			is.close();
			out.write("\r\n".getBytes());
			byte[] end = ("--" + boundary + "--\r\n").getBytes();
			out.write(end);
			out.flush();
			int res = conn.getResponseCode();
			long end2 = System.currentTimeMillis();
			lastUploadSeconds = (int) ((end2 - start) / 1000);
            Log.e("UploadUtil", "response code:" + res);
			if (res == 200) {
                Log.e("UploadUtil", "request success");
				InputStream input = conn.getInputStream();
				ByteArrayOutputStream sb1 = new ByteArrayOutputStream();
				int ss;
				while ((ss = input.read()) != -1) {
					sb1.write(ss);
				}
				String result = sb1.toString("UTF-8");
                Log.e("UploadUtil", "result : " + result);
                notifyDone(1, result);

			} else {
                Log.e("UploadUtil", "request error");
                notifyDone(3, "上传失败：code=" + res);
			}
		} catch (MalformedURLException e) {
            notifyDone(3, "上传失败：error=" + e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
            notifyDone(3, "上传失败：error=" + e.getMessage());
			e.printStackTrace();
		}

	}

	@SuppressLint("SdCardPath")
	public File saveTempImage(String picFileName, Bitmap bitmap) {
		File imgFile = null;
		// Only the last directory level is created; an existing file of the same name is truncated
		// and rewritten.
		File dirFile = new File("/sdcard/img_interim/");
		if (!dirFile.exists())
			dirFile.mkdir();

		File myCaptureFile = new File("/sdcard/img_interim/" + picFileName);
		imgFile = myCaptureFile;
		try {
			myCaptureFile.createNewFile();

			FileOutputStream fos = new FileOutputStream(myCaptureFile);
			// PNG is lossless, so the quality argument has no effect; an IOException makes the
			// method return null.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();

		} catch (IOException e) {
			imgFile = null;
			e.printStackTrace();
		}

		return imgFile;
	}

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

	public void uploadFileAsync(File file, String fileKey, String requestURL,
								Map<String, String> param) {
		// A null or missing file reports code 2 and starts no thread.
		if (null == file || !file.exists()) {
            notifyDone(2, "文件不存在");
			return;
		}
		Log.i("UploadUtil", "请求的URL=" + requestURL);
		Log.i("UploadUtil", "请求的fileName=" + file.getName());
		Log.i("UploadUtil", "请求的fileKey=" + fileKey);
		new Thread(new UploadRunnable(this, file, fileKey, requestURL, param))
				.start();
	}

    public void uploadImage(String path,
                            String fileKey,
                            String requestUrl,
                            Map<String, String> param) {
        if (null == path) {
            notifyDone(2, "文件不存在");
            return ;
        }
        try {

            File file = new File(path);
            // Files over 500,000 bytes are downsampled, compressed and scaled to 150 px wide, so a
            // 1000 px wide decode uses scale 0.15; smaller files are uploaded unchanged.
            if (file.length() > 500 * 1000) {
                Bitmap bm = loadCompressedBitmap(path);
                float scale = (float) 150 / bm.getWidth();
                bm = scaleBitmap(bm, scale);

                // The temporary copy keeps the text after the last slash as its name.
                String fileName = path.substring(path.lastIndexOf("/") + 1);
                file = saveTempImage(fileName, bm);
            }

            uploadFileAsync(file, fileKey, requestUrl, param);

        } catch (Exception e) {
            // Any exception while preparing the image is reported as code 2, the same code as a
            // missing file.
            notifyDone(2, "文件不存在");
            e.printStackTrace();
        }
    }
}
