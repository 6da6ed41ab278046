/*
 * Background job that produces one bitmap for the string it was named with. It tries the disk
 * cache first, then a local file at that path, then a network download. It always reports the
 * result, including null, to its callback.
 */
package com.ralnevio.zhihuijia.cache;

import android.graphics.Bitmap;
import android.util.Log;

import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.utils.BitmapUtils;

import java.io.File;

public class BitmapLoadTask extends NamedTask
{
  private BitmapCallback callback;
  private FilePathUtils diskCache;
  private ImageSize options;

  public BitmapLoadTask(String paramString, FilePathUtils paramFileCache, BitmapCallback paramBitmapCallback,ImageSize option)
  {
    super(paramString);
    this.diskCache = paramFileCache;
    this.callback = paramBitmapCallback;
    this.options = option;
  }

  @Override
  public void run()
  {
    // 19 is the lowest thread priority, which keeps image loading from competing with the UI
    // thread.
    android.os.Process.setThreadPriority(19);
    Bitmap localBitmap = null;
    // Locking on the disk cache object matches the locks LoaderCallback and StorageManager take,
    // so a lookup never interleaves with a write. A null cache skips straight to file or network
    // loading.
    if (this.diskCache != null)
    synchronized (this.diskCache)
    {
        localBitmap = this.diskCache.get(this.taskName, options);
    }
    if (localBitmap == null)
    {
        // The name is treated as a filesystem path first; only when no regular file exists there
        // is it used as a url.
        File localFile = new File(this.taskName);
      if ((localFile.exists()) && (localFile.isFile()))
          localBitmap = BitmapUtils.decodeFile(this.taskName, options);
      else
      {
        Log.i("MyThreadPoolTask", "bitmap from net, url = " + this.taskName);
          localBitmap = BitmapEncoder.downloadBitmap(this.taskName,options);
      }
    }else{
        Log.i("MyThreadPoolTask", "bitmap from SD, url = " + this.taskName);
    }
    // The callback also fires with null when every source failed, so waiting callers are still
    // released.
    if(this.callback != null){
        this.callback.onBitmapLoaded(this.taskName, localBitmap);
    }
  }
}
