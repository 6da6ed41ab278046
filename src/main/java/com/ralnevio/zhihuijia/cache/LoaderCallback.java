/*
 * Shared completion handler for every BitmapLoadTask started by StorageManager. It detaches the
 * waiters for the url, stores a successful bitmap in the memory cache and, for remote urls, in the
 * disk cache, then notifies each waiter still reachable.
 */
package com.ralnevio.zhihuijia.cache;

import android.graphics.Bitmap;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;

class LoaderCallback implements BitmapCallback
{
  final StorageManager loader;

  LoaderCallback(StorageManager paramStorageManager)
  {
    this.loader = paramStorageManager;
  }

  @Override
  public void onBitmapLoaded(String paramString, Bitmap paramBitmap)
  {
    ArrayList localArrayList;
    // The waiter list is removed before the slow work below, so any request for this url that
    // arrives afterwards starts a fresh task instead of joining a list that will not be notified.
    synchronized (this.loader.pendingCallbacks)
    {
        localArrayList = (ArrayList)this.loader.pendingCallbacks.get(paramString);
      if (localArrayList != null)
          this.loader.pendingCallbacks.remove(paramString);
    }
    // Caching is skipped for a null bitmap, and for the memory cache too whenever no disk cache
    // exists.
    if ((paramBitmap != null) && (this.loader.diskCache != null))
    {
      synchronized (this.loader.memoryCache)
      {
          Bitmap localBitmap = (Bitmap)this.loader.memoryCache.get(paramString);
        // A live bitmap already cached for the url is kept; only a missing or recycled one is
        // replaced.
        if ((localBitmap == null) || (localBitmap.isRecycled()))
            this.loader.memoryCache.put(paramString, paramBitmap);
      }
        // Local files are not copied into the disk cache
        File localFile = new File(paramString);
      if (!localFile.exists() || !localFile.isFile())
      synchronized (this.loader.diskCache)
      {
          if (!this.loader.diskCache.contains2(paramString))
              this.loader.diskCache.put(paramString, paramBitmap);
      }
    }
    if (localArrayList != null)
    {
        int i = 0;
        while(i < localArrayList.size()){
            // Waiters are held softly, so a callback the garbage collector has reclaimed is
            // skipped. The remaining ones receive the bitmap, or null on failure, on this loader
            // thread.
            BitmapCallback localBitmapCallback = (BitmapCallback)((SoftReference<?>)localArrayList.get(i)).get();
            if (localBitmapCallback != null)
                localBitmapCallback.onBitmapLoaded(paramString, paramBitmap);
            i++;
        }
    }
  }
}
