/*
 * Helpers that turn bitmaps to and from bytes. downloadBitmap fetches an image over a URL
 * connection and decodes it to a requested size. saveToSdcard writes a PNG to one fixed file, and
 * encode returns PNG bytes as Base64 text.
 */
package com.ralnevio.zhihuijia.cache;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.utils.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class BitmapEncoder {
	public static Bitmap downloadBitmap(String paramString,ImageSize size)
	{
		Bitmap localBitmap = null;
		// A null or empty url returns null before any connection is opened.
		if ((paramString == null) || (paramString.length() == 0))
			return localBitmap;
		try
		{
			URL localURL = new URL(paramString);
			URLConnection localURLConnection = localURL.openConnection();
			localURLConnection.setDoInput(true);
			localURLConnection.connect();
			InputStream localInputStream = localURLConnection.getInputStream();
			// The header length caps how many bytes the loop reads. When the server gives none,
			// the cap becomes Integer.MAX_VALUE, so reading stops only at end of stream.
			int i = localURLConnection.getContentLength();
			if (i == -1) i = Integer.MAX_VALUE; // no length given (chunked): read to the end
			if (i != -1)
			{
				int j = 0;
				ByteArrayOutputStream localByteStream = new ByteArrayOutputStream();
				// Data is copied in 512-byte chunks. Each read asks for at most the bytes still
				// expected, so a 1300-byte body is read as 512, 512 and 276.
				byte[] arrayOfByte1 = new byte[512];
				while (j < i)
				{
					int k = localInputStream.read(arrayOfByte1, 0, Math.min(arrayOfByte1.length, i - j));
					if (k == -1) {
						break;
					}
					localByteStream.write(arrayOfByte1, 0, k);
					j += k;
				}
				// The whole body is buffered in memory before decoding. A short stream decodes
				// whatever arrived.
				localBitmap = BitmapUtils.decodeBytes(localByteStream.toByteArray(),size);
			}
		}catch(IOException localIOException) {
            // A malformed url or a network failure is logged and leaves the result null.
            Log.e("ImageHelper", localIOException.toString());
        }
		return localBitmap;
	}
	
	//Bitmap保存到SD卡的过程

    public static String saveToSdcard(Bitmap bp){
        // Every call writes the same file, so each save overwrites the previous one. A failure to
        // create the file is ignored, because opening the stream below creates it anyway.
        File file=new File("/sdcard/uimg.png");
        try {
			file.createNewFile();
		} catch (IOException e1) {
		}
        FileOutputStream fos = null;

        try {
			fos=new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// Returns null only when the output stream cannot be opened; otherwise it returns the
			// fixed path.
			return null;
		}
        bp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        try
        {
            fos.flush();
        }
        catch (IOException e)
        {
        }
		return "/sdcard/uimg.png";
    }

    /** 图片压缩为 PNG 后的 Base64 文本 */
    public static String encode(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Base64.DEFAULT inserts line breaks into long output, so callers that need a single line
        // must strip them.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }
}
