/*
 * Disk bitmap cache keyed by url. Each key maps to a "cache_"-prefixed file in one directory, and
 * an access-ordered map of key to path serves as an in-memory index. The index starts empty, so
 * files left from earlier runs are only added when get or contains2 finds them on disk. put writes
 * the file, indexes it, then evicts the least recently used entries once a count or byte limit is
 * passed.
 */
package com.ralnevio.zhihuijia.cache;

import android.graphics.Bitmap;
import android.os.StatFs;
import android.util.Log;

import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.utils.BitmapUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class FilePathUtils
{
  private static final FilenameFilter cacheFileFilter = new CacheFileFilter();
  private int entryCount = 0;
  /**
   * Sum of the lengths of indexed files only; unindexed files on disk are not counted against
   * maxSize.
   */
  private int totalSize = 0;
  private final int bufferSize = 8192;
  private final File directory;
  private long maxSize = 16777216L;
  private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
  private int quality = 100;
  /**
   * The third constructor argument true makes iteration run from least to most recently accessed,
   * which eviction relies on. A plain get counts as an access.
   */
  private final Map<String, String> entries = Collections.synchronizedMap(new LinkedHashMap(32, 0.75F, true));

  private FilePathUtils(File paramFile, long paramLong)
  {
    this.directory = paramFile;
    this.maxSize = paramLong;
  }

  private static long availableBytes(File paramFile)
  {
    // Free space is block size times available blocks, in bytes.
    StatFs localStatFs = new StatFs(paramFile.getPath());
    long l1 = localStatFs.getBlockSize();
    long l2 = localStatFs.getAvailableBlocks();
    return l1 * l2;
  }

  public static FilePathUtils create(File paramFile, long paramLong)
  {
    FilePathUtils localFilePathUtils = null;
    if ((!paramFile.exists()) && (!paramFile.mkdirs()))
      Log.e("DiskLruCache", "ERROR: Cannot create dir " + paramFile.toString() + "!!!");
    // Returns null unless the directory is writable and has more free bytes than the requested
    // maximum size. For example, asking for 30 MiB on a volume with 20 MiB free gives no cache.
    if ((paramFile.isDirectory()) && (paramFile.canWrite()) && (availableBytes(paramFile) > paramLong))
    {
      Log.i("DiskLruCache", "cacheDir :" + paramFile.toString());
      localFilePathUtils = new FilePathUtils(paramFile, paramLong);
    }
    return localFilePathUtils;
  }

  /** 目录 dir 下名为 name 的文件路径 */
  public static String buildPath(String dir, String name)
  {
    return new File(dir, name).getPath();
  }

  public static String createFilePath(File paramFile, String paramString)
  {
    try
    {
      String str = paramFile.getAbsolutePath() + File.separator + "cache_" + URLEncoder.encode(paramString.replace("*", "_").replaceAll("%", "_"), "UTF-8") + "";
        return str;
    }
    catch (Exception localException)
    {
        Log.e("DiskLruCache", "createFilePath - " + localException);
    }
    return null;
  }

  private void addEntry(String paramString1, String paramString2)
  {
    this.entries.put(paramString1, paramString2);
    this.entryCount = this.entries.size();
    // Adds the file's current length, which is 0 if the file is missing.
    this.totalSize = ((int)(this.totalSize + new File(paramString2).length()));
  }

  private boolean writeBitmap(Bitmap paramBitmap, String paramString)
          throws IOException
  {
    boolean bool = false;
    if (paramBitmap == null)
      return bool;
    BufferedOutputStream localBufferedOutputStream2 = null;
    try
    {
      localBufferedOutputStream2 = new BufferedOutputStream(new FileOutputStream(paramString), 8192);
        // Because slashes in keys are encoded, the last "/" is the directory separator, and this
        // is the file name in upper case.
        String str = paramString.substring(1 + paramString.lastIndexOf("/")).toUpperCase();
      // Any name containing "png" in any case, anywhere, is stored as PNG; every other name is
      // stored as JPEG at quality 100.
      if (!str.contains("PNG"))
          this.format = Bitmap.CompressFormat.JPEG;
      else
          this.format = Bitmap.CompressFormat.PNG;
        bool = paramBitmap.compress(this.format, this.quality, localBufferedOutputStream2);
    }
    finally
    {
      if (localBufferedOutputStream2 != null)
        localBufferedOutputStream2.close();
    }
    return bool;
  }

  private void evictOldEntries()
  {
    int i = 0;
    while (i < 4)
    {
      // Eviction runs while there are more than 8192 entries or more bytes than maxSize. It
      // removes at most 4 entries per call, so one put can leave the cache still over its limit.
      if ((this.entryCount <= 8192) && (this.totalSize <= this.maxSize))
        break;
      // The first entry in access order is the least recently used one.
      Object localObject = (Map.Entry)this.entries.entrySet().iterator().next();
      String str = (String)((Map.Entry)localObject).getValue();
      File localFile = new File(str);
      long l = localFile.length();
      this.entries.remove(((Map.Entry)localObject).getKey());
      localFile.delete();
      this.entryCount = this.entries.size();
      this.totalSize = ((int)(this.totalSize - l));
      i++;
    }
  }

  public Bitmap get(String paramString, ImageSize paramImageSize)
  {
    synchronized (this.entries)
    {
      Bitmap localBitmap = null;
      String str = (String)this.entries.get(paramString);
      // If the key is not indexed but its file exists, the file is indexed and then decoded. If
      // the file does not exist, the method returns null.
      if (str == null)
      {
        str = createFilePath(this.directory, paramString);
        if (new File(str).exists())
        {
          addEntry(paramString, str);
          localBitmap = BitmapUtils.decodeFile(str, paramImageSize);
        }
      }else{
          // Indexed entries are decoded from disk on every call; no bitmap is kept here.
          localBitmap = BitmapUtils.decodeFile(str, paramImageSize);
      }
      return localBitmap;
    }
  }

  public File getDirectory()
  {
    return this.directory;
  }

  public void put(String paramString, Bitmap paramBitmap)
  {
    synchronized (this.entries)
    {
      // Keys already indexed are not rewritten, so a newer bitmap for the same key is ignored.
      if (this.entries.get(paramString) == null)
      {
        try
        {
          String str = createFilePath(this.directory, paramString);
          // The entry is indexed and eviction runs only when compression reports success.
          if (writeBitmap(paramBitmap, str))
          {
            addEntry(paramString, str);
            evictOldEntries();
          }
        }
        catch (FileNotFoundException localFileNotFoundException)
        {
          Log.e("DiskLruCache", "Error in put: " + localFileNotFoundException.getMessage());
        }
        catch (IOException localIOException)
        {
          Log.e("DiskLruCache", "Error in put: " + localIOException.getMessage());
        }
      }
    }
  }

  public boolean contains2(String paramString)
  {
    boolean bool = true;
    // Returns true for indexed keys without checking the file still exists, and lazily indexes a
    // file found on disk.
    if (!this.entries.containsKey(paramString))
    {
      String str = createFilePath(this.directory, paramString);
      if (new File(str).exists())
        addEntry(paramString, str);
      else
        bool = false;
    }
    return bool;
  }
}
