/*
 * Exercises three picture paths: picking gallery photos folder by folder up to a limit, viewing
 * chosen and downloaded pictures, and the background upload of pictures saved for later. The
 * gallery test inserts PNG rows into the media store through the content resolver, then reads the
 * folder list and the photo grid. Selections live in the static ImageSelectionCache.SelectedImages
 * list, which nothingSelected empties before every test. The upload test saves an UploadImgEntity
 * to the app-wide ImgUploadDB and runs UploadImgService twice, first with the API server stopped
 * and then with a new one. After each run, pending tells whether the picture is still queued.
 */
package com.ralnevio.zhihuijia.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.AppTestCase;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.SelPhotoActivity;
import com.ralnevio.zhihuijia.activity.SelPicDictionaryActivity;
import com.ralnevio.zhihuijia.activity.ShowImageActivity;
import com.ralnevio.zhihuijia.activity.ShowImagesActivity;
import com.ralnevio.zhihuijia.data.database.ImgUploadDB;
import com.ralnevio.zhihuijia.data.forum.SelpicImageItem;
import com.ralnevio.zhihuijia.data.entity.UploadImgEntity;
import com.ralnevio.zhihuijia.location.CounterDefaults;
import com.ralnevio.zhihuijia.service.UploadImgService;
import com.ralnevio.zhihuijia.stubs.ApiServer;
import com.ralnevio.zhihuijia.utils.ImageSelectionCache;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** 图片：从相册选图、查看大图、发布后在后台上传保存的图片 */
public class PhotosTest extends AppTestCase {

    @Before
    public void nothingSelected() {
        // SelectedImages is static. Without clearing it, a test would start with the previous
        // test's picks.
        ImageSelectionCache.SelectedImages.clear();
    }

    /**
     * Encodes a blank w by h ARGB bitmap as PNG and returns the bytes. These bytes serve as photo
     * file content and as a served image.
     */
    static byte[] png(int w, int h) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** 手机里的一张照片文件 */
    static String photo(String name) throws Exception {
        // The file goes in the app cache directory, so a file with the same name is overwritten.
        // The returned path is what the screens receive.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(png(40, 30));
        out.close();
        return file.getPath();
    }

    /** 存进媒体库 dir 目录（相册文件夹即其首级目录）的一张照片 */
    static void addToGallery(String name, String dir) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // RELATIVE_PATH sets the folder and BUCKET_ID is dir.hashCode(), so one dir gives one
        // bucket. For example, the three rows in "DCIM/" share one id and form a folder of 3.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, dir);
        values.put(MediaStore.Images.Media.BUCKET_ID, dir.hashCode());
        // insert returns the new row's uri, and the PNG bytes are written through it.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        OutputStream out = resolver.openOutputStream(uri);
        out.write(png(40, 30));
        out.close();
    }

    /**
     * Only searches the rows the list has created as child views, matching on the bucket name
     * text. A missing folder fails the test with the folder's name.
     */
    static View row(ListView list, String folder) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (folder.equals(((TextView) row.findViewById(R.id.selpic_bucket_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no folder " + folder);
    }

    @Test
    public void choosesPhotosFromAGalleryFolderUpToTheLimit() throws Exception {
        // Registers FakeMediaProvider under the media authority, so the inserts below and the
        // folder screen's queries use the same store.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        addToGallery("a.png", "DCIM/");
        addToGallery("b.png", "DCIM/");
        addToGallery("c.png", "DCIM/");
        addToGallery("d.png", "Pictures/");

        // 发布界面的“相册”：最多还能选 2 张
        CounterDefaults.defaultIndex = 2;
        // defaultIndex, the number of pictures still allowed, is static and is set to 2 before the
        // folder screen launches.
        SelPicDictionaryActivity folders = launch(SelPicDictionaryActivity.class);
        ListView list = (ListView) folders.findViewById(R.id.forum_publish_selpic_lv);
        // Two folders: DCIM with 3 photos and Pictures with 1.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("1", ((TextView) row(list, "Pictures").findViewById(R.id.selpic_bucket_count)).getText().toString());
        View camera = row(list, "DCIM");
        assertEquals("3", ((TextView) camera.findViewById(R.id.selpic_bucket_count)).getText().toString());
        final ImageView cover = (ImageView) camera.findViewById(R.id.pic);
        // The folder cover loads asynchronously, so the test waits until a drawable is set.
        waitUntil(() -> cover.getDrawable() != null);

        list.performItemClick(camera, list.indexOfChild(camera), 0);
        // The photo grid is started for a result, and the test launches it itself from the
        // recorded intent.
        ShadowActivity.IntentForResult open = shadowOf(folders).getNextStartedActivityForResult();
        SelPhotoActivity photos = launch(SelPhotoActivity.class, open.intent);
        GridView grid = (GridView) photos.findViewById(R.id.gridview);
        assertEquals(3, grid.getAdapter().getCount());
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        // Two picks against a limit of 2 give "完成(2/2)".
        assertEquals("完成(2/2)", ((TextView) photos.findViewById(R.id.rtv)).getText().toString());
        // A third pick is refused with a toast, and the cache keeps the first two paths in order.
        grid.getChildAt(2).performClick();
        assertEquals("最多只能选择2张图片", lastToast());
        assertEquals(Arrays.asList(((SelpicImageItem) grid.getAdapter().getItem(0)).imagePath,
                ((SelpicImageItem) grid.getAdapter().getItem(1)).imagePath), ImageSelectionCache.SelectedImages);
        // Clicking a picked photo again deselects it and drops the count to 1/2.
        grid.getChildAt(1).performClick();
        assertEquals("完成(1/2)", ((TextView) photos.findViewById(R.id.rtv)).getText().toString());

        photos.findViewById(R.id.rtv).performClick();
        assertTrue(photos.isFinishing());
        // The grid's result is passed to the folder screen by hand. The folder screen then
        // finishes with RESULT_OK, leaving the one remaining pick in the cache.
        shadowOf(folders).receiveResult(open.intent, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(folders).getResultCode());
        assertTrue(folders.isFinishing());
        assertEquals(1, ImageSelectionCache.SelectedImages.size());
    }

    @Test
    public void showsPhotosAndReturnsTheOnesKept() throws Exception {
        // 发布界面点已选的第 2 张图
        ArrayList<String> chosen = new ArrayList<String>(Arrays.asList(photo("a.png"), photo("b.png")));
        // Two files from the cache directory. position 1 opens the second file, so the title reads
        // "2/2".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowImagesActivity.class)
                .putExtra("position", 1).putExtra("edit", true).putStringArrayListExtra("imgurllist", chosen);
        ShowImagesActivity show = launch(ShowImagesActivity.class, intent);
        assertEquals("2/2", ((TextView) show.findViewById(R.id.showimg_title)).getText().toString());
        ViewPager pager = (ViewPager) show.findViewById(R.id.showimgs_viewpager);
        // The pager's last child is taken as the page being shown. The test waits until its
        // progress layout is gone before checking the picture.
        View page = pager.getChildAt(pager.getChildCount() - 1);
        waitUntil(() -> page.findViewById(R.id.showimg_progress_ly).getVisibility() == View.GONE);
        assertNotNull(((ImageView) page.findViewById(R.id.showimg_item_icon)).getDrawable());
        // In edit mode this drops the shown picture. On back the screen finishes and returns only
        // the first path.
        page.findViewById(R.id.showimg_edit).performClick();
        show.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(show.isFinishing());
        assertEquals(Arrays.asList(chosen.get(0)), shadowOf(show).getResultIntent()
                .getStringArrayListExtra(ShowImagesActivity.KEY_RETURN_IMGLIST));

        // 帖子里的网络图片
        api.serveFile("/pic/1.png", png(60, 40));
        // The server serves a 60 by 40 PNG at /pic/1.png, and that URL is opened as the only
        // image, at position 0.
        Intent web = new Intent(RuntimeEnvironment.getApplication(), ShowImageActivity.class)
                .putExtra("imageUrls", new String[]{api.url() + "/pic/1.png"}).putExtra("image_position", 0);
        ShowImageActivity big = launch(ShowImageActivity.class, web);
        View bigPage = ((ViewPager) big.findViewById(R.id.pager)).getChildAt(0);
        waitUntil(() -> bigPage.findViewById(R.id.default_img).getVisibility() == View.GONE);
        assertNotNull(((ImageView) bigPage.findViewById(R.id.image)).getDrawable());
        // Saving is checked through the media-scanner broadcast. The file named in that broadcast
        // must be non-empty.
        click(big, R.id.save_picture_btn);
        waitUntil(() -> !shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        Intent saved = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, saved.getAction());
        assertTrue(new File(saved.getData().getPath()).length() > 0);
    }

    void startUploads() throws Exception {
        // Builds the service with its intent, creates it and sends one start command with flags 0
        // and start id 1. settle then lets its queued work finish.
        Robolectric.buildService(UploadImgService.class,
                new Intent(RuntimeEnvironment.getApplication(), UploadImgService.class)).create().startCommand(0, 1);
        settle();
    }

    /** 该图片仍在待上传之列（库是全应用共用的，只看这一张） */
    static boolean pending(String name) {
        // Matches on the server picture name, not on the local path.
        for (UploadImgEntity e : ImgUploadDB.getInstance(RuntimeEnvironment.getApplication()).queryAllWithLoadFailure()) {
            if (name.equals(e.getServerPicUrl())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void uploadsSavedPhotosInTheBackground() throws Exception {
        // 发帖成功后保存的待上传图片
        UploadImgEntity saved = new UploadImgEntity();
        saved.setLocalPic(photo("p.png"));
        saved.setServerPicUrl("7_1700000000000_0.png");
        saved.setServerThumbPicUrl("7_1700000000000_0_thumb.png");
        saved.setRecordeId("88");
        saved.setTime(1700000000000L);
        ImgUploadDB.getInstance(RuntimeEnvironment.getApplication()).save(saved);

        // 上传任务在本线程上依次执行完；上传服务器不通时图片留待下次启动再传
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The stopped server's URL is stored under ApiServer.PROPERTY, so the first run's upload
        // cannot reach a server and the picture stays queued.
        String down = api.url();
        api.stop();
        System.setProperty(ApiServer.PROPERTY, down);
        startUploads();
        assertTrue(pending("7_1700000000000_0.png"));

        // A new server is started and assigned to api. This second run must upload the picture and
        // take it off the queue.
        api = new ApiServer().start();
        startUploads();
        assertFalse(pending("7_1700000000000_0.png"));
        ApiServer.Request upload = null;
        // Keeps the last request whose img_name matches. Its thumbnail name and fr field are
        // checked, along with the upload stored on the server.
        for (ApiServer.Request r : api.requests()) {
            if ("7_1700000000000_0.png".equals(r.param("img_name"))) {
                upload = r;
            }
        }
        assertNotNull(upload);
        assertEquals("7_1700000000000_0_thumb.png", upload.param("thumbnail_name"));
        assertEquals("chat_file_specified", upload.param("fr"));
        assertTrue(api.uploads().containsKey("7_1700000000000_0.png"));
    }
}
