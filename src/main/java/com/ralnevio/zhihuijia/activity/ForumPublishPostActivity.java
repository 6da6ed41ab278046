/*
 * Runs the screen for writing a forum post: a title, body text, an optional category and up to
 * nine grid cells of photos taken with the camera or picked from an album. imgItems backs the
 * photo grid, keeping a blank placeholder entry with no local path while there is room, and each
 * image path inserts new photos at the front. Publishing shows a progress dialog and posts a
 * create task. Its network reply arrives in dispatchNetResponse, which either finishes at once or
 * first queues the photos for UploadImgService and posts a second task. The listener classes built
 * from this activity call back into its package-level methods, such as camera, selectPhoto,
 * publishForumPost and dismissPopupWindow.
 */
package com.ralnevio.zhihuijia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.SortChooseAdapter;
import com.ralnevio.zhihuijia.adapter.forum.PublishImgAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.cache.FilePathUtils;
import com.ralnevio.zhihuijia.cache.StorageDirs;
import com.ralnevio.zhihuijia.cache.StorageManager;
import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.database.ImgUploadDB;
import com.ralnevio.zhihuijia.data.entity.UploadImgEntity;
import com.ralnevio.zhihuijia.data.forum.ForumPublishContentImgsItem;
import com.ralnevio.zhihuijia.data.home.AppForumCategoryEntity;
import com.ralnevio.zhihuijia.location.CounterDefaults;
import com.ralnevio.zhihuijia.location.CurrencyLabels;
import com.ralnevio.zhihuijia.service.UploadImgService;
import com.ralnevio.zhihuijia.utils.BitmapUtils;
import com.ralnevio.zhihuijia.utils.FileUtils;
import com.ralnevio.zhihuijia.utils.ImageSelectionCache;
import com.ralnevio.zhihuijia.utils.MiscUtils;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.IGridView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ForumPublishPostActivity extends BaseActivity implements TextWatcher {

	/**
	 * Request code for the camera capture; camera() passes the same value as a literal.
	 */
	private static final int REQUEST_CODE_CAMERA = 1001;

	private static final int REQ_CUSTOM_IMAGES_CODE = 1002;

	/**
	 * Request code used when opening ShowImagesActivity from gotoShowImgs.
	 */
	public static final int REQ_SHOWIMG_CODE = 1003;

	@BindView(id = R.id.forum_publish_post_gridview)
	private IGridView imgGridView;

	private PublishImgAdapter imgGridAdapter;

	/**
	 * Cap on grid entries, counting the placeholder, so a full grid holds nine photos and no
	 * placeholder.
	 */
	private static final int MAXIMGSIZE = 9;

	private PopupWindow mPopupWindow;

	/**
	 * Sliding panel inside whichever popup is showing; it must be assigned before
	 * setPopupwindParams animates it.
	 */
	private LinearLayout ll_pop;

	@BindView(id = R.id.forum_publish_post_title)
	EditText et_title;

	@BindView(id = R.id.forum_publish_post_content)
	EditText et_content;

	@BindView(id = R.id.forum_publish_category_ly, click = true)
	private LinearLayout mCategoryLy;

	/** TextView : 发布板块 **/
	@BindView(id = R.id.forum_publish_category_name)
	TextView tv_sort;

	@BindView(id = R.id.check_iv)
	CheckBox mServiceCheckBox;
	@BindView(id = R.id.serve_info_tv, click = true)
	private TextView mServeInfoTv;

	/** 板块信息 **/
	AppForumCategoryEntity forumSort;

	/** 帖子标题,帖子内容 **/
	String title, content;

	/** 帖子的所有板块对象 **/
	List<AppForumCategoryEntity> forumSorts;

	/** 选中的板块下标 */
	int selectedPos;

	/** 图片 */
	List<ForumPublishContentImgsItem> imgItems = new ArrayList<ForumPublishContentImgsItem>();

	/** 标识是否能发布(用于控制单击按钮一次) **/
	boolean isToPublish = true;

	LoginBean loginBean;

	private String cameraFile;

	private int gridItmeWidth;
	private int gridItmeHeight;

	/**
	 * Cleared by recyle; while it is false, the reply to the second publish step no longer
	 * finishes the screen.
	 */
	private boolean issend = true;
	private int addJifen = 0;
	private int empiric = 0;

	public static final String KEY_OBJ = "forumSortEntity";

	/**
	 * One listener shared by both popups, so it tells the buttons apart by their own views.
	 */
	private View.OnClickListener popOnclickListener = new ForumPublishPopClickListener(
			this);

	/**
	 * Builds the success toast from the counts parsed out of the publish reply. For example,
	 * addJifen 5 and empiric 0 give the success text, then "5", the count word and the points
	 * label. If both counts are zero, a fixed string resource is shown instead. The screen closes
	 * either way.
	 */
	private void JumpToSortActivity() {
		StringBuilder entity = new StringBuilder();
		entity.append("发帖成功,获得");
		if (addJifen > 0) {
			entity.append(addJifen).append("个")
					.append(CurrencyLabels.pointsLabel + " ");
		}
		if (empiric > 0)
			entity.append("增加了").append(empiric).append("积分");
		if (addJifen > 0 || empiric > 0) {
			ViewInject.toast(entity.toString());
		} else {
			ViewInject
					.toast(getString(R.string.toast_forum_publicpost_send_success));
		}
		finish();
	}

	/**
	 * 打开相机
	 */
	final void camera() {
		// 系统camera
		Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The captured file is named by the current time, and its path is kept in cameraFile. With
		// EXTRA_OUTPUT set, the camera writes to that file, so onActivityResult must read it from
		// there.
		File dir = StorageDirs.getCacheDirectory(this, false);
		String cameraFileName = System.currentTimeMillis() + ".png";
		File file = new File(dir, cameraFileName);
		cameraFile = file.getPath();
		intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intentCamera, 1001);
	}

	final void closeKeyBoard() {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// getCurrentFocus can be null when no view has focus; the resulting exception is
			// absorbed by the catch below.
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * "timestamp _ position _ userId.png"
	 */
	private String createFileName(int pos, int userId) {
		// For a timestamp T, position 2 and user 42, the result is "T_2_42.png".
		StringBuilder fileNameBuilder = new StringBuilder();
		// current time.
		fileNameBuilder.append(System.currentTimeMillis());
		fileNameBuilder.append("_");
		fileNameBuilder.append(pos);
		fileNameBuilder.append("_");
		fileNameBuilder.append(userId);
		fileNameBuilder.append(".png");
		return fileNameBuilder.toString();
	}

	/**
	 * thb_ + fileName.
	 * 
	 * @param fileName
	 *            source file name
	 * @return thumbnail file name
	 */
	private String createThumbFileName(String fileName) {
		// For "T_2_42.png", the result is "thb_T_2_42.png".
		StringBuilder result = new StringBuilder();
		result.append("thb_");
		result.append(fileName);
		return result.toString();
	}

	final void dismissPopupWindow() {
		// The reference is cleared only when the popup was showing; a popup that is not showing is
		// left as it is.
		if (null != mPopupWindow && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}
	}

	/**
	 * 获取文件大小
	 */
	private long getFileSize(File file) throws IOException {
		long size = 0;
		// A missing file is created empty and reports size 0. available() is used as the size of
		// an existing file.
		if (file.exists()) {
			FileInputStream fis = null;
			fis = new FileInputStream(file);
			size = fis.available();
		} else {
			file.createNewFile();
			Log.e("获取文件大小", "文件不存在!");
		}
		return size;
	}

	final void gotoShowImgs(int position) {
		ArrayList<String> imgurllist = new ArrayList<String>();
		// Only entries with a local path are passed, which skips the placeholder. Because the
		// placeholder stays last, grid positions of photos still match indexes in this list.
		for (ForumPublishContentImgsItem imgsItem : imgItems) {
			if (!StringUtils.isEmpty(imgsItem.getLocalPic())) {
				imgurllist.add(imgsItem.getLocalPic());
			}
		}
		Intent intent = new Intent(this, ShowImagesActivity.class);
		intent.putExtra("position", position);
		intent.putStringArrayListExtra("imgurllist",
				imgurllist);
		startActivityForResult(intent, REQ_SHOWIMG_CODE);
	}

	private void initGridView() {
		// Seeds the list with the blank placeholder before the adapter is built over it, so an
		// empty post still shows an add cell.
		ForumPublishContentImgsItem imgsItem = new ForumPublishContentImgsItem();
		imgItems.add(imgsItem);
		imgGridAdapter = new PublishImgAdapter(this, imgItems, new ImageSize(
				gridItmeWidth, gridItmeHeight));
		imgGridAdapter.setDeleteListener(this);
		imgGridView.setAdapter(imgGridAdapter);
		imgGridView
				.setOnItemClickListener(new ForumPublishImageItemClickListener(
						this));
	}

	private void initParams() {
		// Three square cells across the screen width minus a 22 dp margin. For example, on a 1080
		// px screen where 22 dp comes to 66 px, each cell is (1080 - 66) / 3 = 338 px.
		gridItmeWidth = (DensityUtils.getScreenWidth(mContext) - MiscUtils
				.dpToPx(this, 22.0F)) / 3;
		gridItmeHeight = gridItmeWidth;
	}

	private void initTitleBar() {
		TitleBarFactory.createPostContentBar(mActivity).setRightListener(
				new ForumPublishClickListener(this));
	}

	private void initViews() {
		// The category row is hidden when the launching intent already supplied a category.
		if (forumSort != null) {
			mCategoryLy.setVisibility(View.GONE);
		} else {
			mCategoryLy.setVisibility(View.VISIBLE);
		}
		et_title.addTextChangedListener(this);
		initGridView();
	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {

	}

	@Override
	protected void dispatchNetResponse(String method, int flag,
			String responseBody, Object data) {
		switch (flag) {
		// publish post
		case 16388:
			// The reply body is JSON whose "msg" field is itself a JSON string, so it is parsed
			// twice. A parse failure re-enables publishing, closes the dialog and leaves this case
			// early.
			if ("500".equals(method)) {
				JSONObject msg = null;
				try {
					msg = new JSONObject(new JSONObject(responseBody)
							.optString("msg"));
				} catch (JSONException e) {
					e.printStackTrace();
					isToPublish = true;
					cancelProgressDialog();
					ViewInject.toast("提交失败");
					break;
				}
				int POST_ID = msg.optInt("id");
				// add_jifen arrives as a string and is kept only when it is non-empty and
				// positive; otherwise addJifen is reset to 0.
				String addJifenStr = msg.optString("add_jifen");
				empiric = msg.optInt("add_empiric");
				if (!StringUtils.isEmpty(addJifenStr) && Integer.valueOf(addJifenStr) > 0) {
					addJifen = Integer.valueOf(addJifenStr);
				} else {
					addJifen = 0;
				}
				// More than one entry means at least one real photo besides the placeholder. Those
				// photos are queued under the new post id before the second publish task runs.
				if (imgItems.size() > 1) {
					pulishImgs("" + POST_ID);
					setPublishData(POST_ID, Integer.valueOf(loginBean.id));
				} else {
					cancelProgressDialog();
					JumpToSortActivity();
				}
			} else {
				// For any other method value, the server's data object, when present, becomes the
				// error toast.
				isToPublish = true;
				if (data != null) {
					ViewInject.toast(data.toString());
				} else {
					ViewInject.toast("提交失败");
				}
			}
			break;
		// set publish data
		case 16389:
			cancelProgressDialog();
			isToPublish = true;
			// The second step always closes the dialog and re-enables publishing, but it finishes
			// the screen only for method "500" while issend is still true.
			if ("500".equals(method)
					&& issend) {
				JumpToSortActivity();
			}
			break;
		default:
			break;
		}
		super.dispatchNetResponse(method, flag, responseBody, data);
	}

	/**
	 * Caches the signed-in user in loginBean, whose id later goes into image file names and the
	 * second publish task. With no user, it opens the login screen and reports false.
	 */
	final boolean isLogined() {
		loginBean = mAppcation.getLoginUser();
		if (loginBean == null) {
			startActivity(new Intent(this, LoginActivity.class));
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void initData() {
		super.initData();
		// forumSort is null when the intent carries no category, which initViews uses to show the
		// category picker.
		forumSort = (AppForumCategoryEntity) getIntent().getSerializableExtra(
				KEY_OBJ);
		forumSorts = BaseApplication.getInstance().getHomeResult()
				.getmForumCategory();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		// initParams must run before initViews, because the grid adapter is built with the cell
		// size it computes.
		initParams();
		initTitleBar();
		initViews();
	}

	/**
	 * 提交帖子
	 */
	final void publishForumPost() {
		showProgressDialog(getString(R.string.progress_forum_pulish_submit));
		// The Handler posts the create task to this thread's message queue, so it runs after the
		// progress dialog has been shown.
		new Handler().post(new ForumPublishCreateTask(this));
	}

	private void pulishImgs(String recordeId) {
		List<UploadImgEntity> uploadtasl = new ArrayList<UploadImgEntity>();
		if (imgItems.size() > 1) {
			// Each photo with a local path is saved to ImgUploadDB as an upload record tied to
			// recordeId, with its server names and pixel size. The upload service is started after
			// the loop even if no record was saved.
			for (ForumPublishContentImgsItem imgbean : imgItems) {
				if (!StringUtils.isEmpty(imgbean.getLocalPic())) {
					UploadImgEntity upload = new UploadImgEntity();
					upload.setLocalPic(imgbean.getLocalPic());
					upload.setServerPicUrl(imgbean.getPic());
					upload.setServerThumbPicUrl(imgbean.getThbpic());
					upload.setPh(imgbean.getPh());
					upload.setPw(imgbean.getPw());
					upload.setTime(System.currentTimeMillis());
					upload.setRecordeId(recordeId);
					ImgUploadDB db = ImgUploadDB.getInstance(this);
					db.save(upload);
				}
			}
		}
		Intent intent1 = new Intent(this, UploadImgService.class);
		startService(intent1);
	}

	private void recyle() {
		// Clears the shared selection lists and the bitmaps of the visible grid cells. Any failure
		// while walking the cells is ignored.
		issend = false;
		ImageSelectionCache.selectedItems.clear();
		ImageSelectionCache.SelectedImages.clear();
		try {
			for (int i = 0; i < imgGridView.getChildCount(); i++) {
				View v = imgGridView.getChildAt(i);
				ImageView iv = (ImageView) v.findViewById(R.id.image);
				iv.setImageBitmap(null);
			}
		} catch (Exception e) {
		}

	}

	private void removeItem(ForumPublishContentImgsItem imgItem) {
		imgItems.remove(imgItem);
		// After a removal from a full grid, no placeholder exists, so a blank one is appended to
		// bring the add cell back. It is added only if none of the remaining entries already lacks
		// a local path.
		if (imgItems.size() < MAXIMGSIZE) {
			// add the placeholder item back only if it is missing
			boolean has = true;
			for (ForumPublishContentImgsItem imgIt : imgItems) {
				if (StringUtils.isEmpty(imgIt.getLocalPic())) {
					has = false;
					break;
				}
			}
			if (has) {
				ForumPublishContentImgsItem imgsItem = new ForumPublishContentImgsItem();
				imgItems.add(imgsItem);
			}
		}
		// The adapter is set again so the grid redraws from the changed list.
		imgGridView.setAdapter(imgGridAdapter);
	}

	private void resultForImages(String localPic) {
		ForumPublishContentImgsItem imgsItem = new ForumPublishContentImgsItem();
		imgsItem.setLocalPic(localPic);
		BitmapFactory.Options bop = new BitmapFactory.Options();
		// Decoding bounds only reads the image's width and height without allocating pixels.
		bop.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(localPic, bop);
		imgsItem.setPw(bop.outWidth);
		imgsItem.setPh(bop.outHeight);
		String fileName = createFileName(
				0,
				Integer.valueOf(loginBean != null ? loginBean.id : "1001"));
		imgsItem.setPic(fileName);
		imgsItem.setThbpic(createThumbFileName(fileName));
		// New photos go to the front, leaving the placeholder last. If the list grows past nine,
		// the entry at index 9 is dropped. With 8 photos plus the placeholder, a new photo pushes
		// the placeholder out.
		imgItems.add(0, imgsItem);
		if (imgItems.size() > MAXIMGSIZE) {
			imgItems.remove(MAXIMGSIZE);
		}
		imgGridView.setAdapter(imgGridAdapter);
	}

	private void setPublishData(int POST_ID, int USER_ID) {
		new Handler().post(new ForumPublishTask(this, POST_ID, USER_ID));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_CAMERA:
				if (cameraFile != null) {
					ImageSize imageSize = new ImageSize();
					// The camera image is decoded at twice the cell size rather than at full
					// resolution.
					imageSize.setWidth(gridItmeWidth * 2);
					imageSize.setHeight(gridItmeHeight * 2);
					
					Bitmap bm = BitmapUtils.decodeFile(cameraFile, imageSize);
					int orientationDegree = BitmapUtils.readRotation(cameraFile);
					// The bitmap is turned by the degree that BitmapUtils.readRotation reports for
					// the captured file.
					if(orientationDegree > 0) {
						Matrix m = new Matrix();
				        m.setRotate(orientationDegree);
				        bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),bm.getHeight(), m, true);
					}

					String resultFileName = System.currentTimeMillis() + ".png";
					String resultImagePath = FilePathUtils
							.buildPath(StorageManager.getInstance(this).getDirs().getPath(),
									resultFileName);
					// A failed write is only logged, and then no grid entry is added. The camera's
					// own file is deleted afterwards in every case.
					try {
						writeBitmapToFile(bm, resultImagePath, 100);
						resultForImages(resultImagePath);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					FileUtils.deleteFile(new File(cameraFile));
				}
				break;
			case REQ_CUSTOM_IMAGES_CODE:
				// Reads the shared selection list, which selectPhoto cleared before opening the
				// album screen.
				List<String> imgPaths = ImageSelectionCache.SelectedImages;
				resultForImages(imgPaths);
				break;
			default:
				break;
			}
		}
	}

	private void resultForImages(List<String> imgPaths) {
		for (int i = 0; i < imgPaths.size(); i++) {
			String temp = imgPaths.get(i);
			BitmapFactory.Options bop = new BitmapFactory.Options();
			bop.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(temp, bop);
			ForumPublishContentImgsItem imgsItem = new ForumPublishContentImgsItem();
			imgsItem.setLocalPic(temp);
			imgsItem.setPw(bop.outWidth);
			imgsItem.setPh(bop.outHeight);
			String userId = "1001";
			if (loginBean != null) {
				userId = loginBean.id;
			}
			// Each file name gets its loop index so that several photos picked in the same
			// millisecond still get distinct names.
			String fileName = createFileName(i, Integer.valueOf(userId));
			imgsItem.setPic(fileName);
			imgsItem.setThbpic(createThumbFileName(fileName));
			imgItems.add(0, imgsItem);
		}
		// The list is trimmed once after the loop, dropping the single entry at index 9.
		if (imgItems.size() > MAXIMGSIZE) {
			imgItems.remove(MAXIMGSIZE);
		}
		imgGridView.setAdapter(imgGridAdapter);
	}

	final void selectPhoto() {
		ImageSelectionCache.selectedItems.clear();
		ImageSelectionCache.SelectedImages.clear();
		// Tells the picker how many photos it may return. An adapter list size of 3 gives 9 - 3 +
		// 1 = 7.
		CounterDefaults.defaultIndex = 9 - (imgGridAdapter.getImages().size()) + 1;
		startActivityForResult(new Intent(this, SelPicDictionaryActivity.class),
				REQ_CUSTOM_IMAGES_CODE);
	}

	private void setPopupwindParams() {
		// Requires mPopupWindow and ll_pop to be set already. The popup is anchored at the bottom
		// of the title field's window.
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow
				.setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
		mPopupWindow.setAnimationStyle(R.style.multPopShowTheme);
		mPopupWindow.showAtLocation(et_title, Gravity.BOTTOM, 0, 0);

		// Slides the panel up from one full height of itself below its place to its final position
		// over 300 ms, and keeps the end state.
		TranslateAnimation a = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		a.setDuration(300);
		a.setFillAfter(true);
		ll_pop.startAnimation(a);
	}

	/**
	 * 显示Pop
	 */
	final void showAddPicPop() {

		View v = LayoutInflater.from(this).inflate(
				R.layout.csl_publish_choose_pic_pop, null);

		// Replaces any previous popup reference. dismissPopupWindow closes whichever popup was
		// created last.
		mPopupWindow = new PopupWindow(v, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		ll_pop = (LinearLayout) v.findViewById(R.id.publish_choose_pic_ll);

		setPopupwindParams();
		v.findViewById(R.id.publish_choose_pic_dismiss_ll).setOnClickListener(
				popOnclickListener);
		v.findViewById(R.id.publish_choose_pic_cancel_ll).setOnClickListener(
				popOnclickListener);
		v.findViewById(R.id.publish_choose_pic_album).setOnClickListener(
				popOnclickListener);
		v.findViewById(R.id.publish_choose_pic_camera).setOnClickListener(
				popOnclickListener);

	}

	/**
	 * 显示板块Pop
	 */
	private void showChooseSortPop() {
		View v = LayoutInflater.from(this).inflate(
				R.layout.csl_publish_choose_sort_pop, null);

		mPopupWindow = new PopupWindow(v, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		ll_pop = (LinearLayout) v.findViewById(R.id.forum_publish_choose_sort_pop_ll);

		setPopupwindParams();
		v.findViewById(R.id.forum_publish_choose_sort_dismiss_ll).setOnClickListener(popOnclickListener);
		v.findViewById(R.id.forum_publish_choose_sort_cancel).setOnClickListener(popOnclickListener);

		GridView gv = (GridView) v
				.findViewById(R.id.forum_publish_choose_sort_pop_gv);
		SortChooseAdapter adapter = new SortChooseAdapter(this, forumSorts);
		// Highlights the category chosen earlier.
		adapter.setSelectedIndex(selectedPos);
		gv.setAdapter(adapter);
		gv.setOnItemClickListener(new ForumSortItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		// Shows the length toast on every change once the title reaches 30 characters.
		if (et_title.getText().length() >= 30) {
			ViewInject
					.toast(getString(R.string.toast_forum_publicpost_textarea_length_error));
		}
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_activity_forum_publish);
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.serve_info_tv:
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("uri_key",
					"http://www.publisher.example/wweb_8/contract.php?appid=YOUR_APP_ID");
			intent.putExtra("name",
					getString(R.string.title_webview_server_info));
			startActivity(intent);
			break;
		// Delete buttons carry their grid entry as a tag under the R.id.selected_view key.
		case R.id.forum_grid_item_delete:
			removeItem((ForumPublishContentImgsItem) v
					.getTag(R.id.selected_view));
			break;
		default:
			break;
		}
	}

	private boolean writeBitmapToFile(Bitmap bitmap, String filePath,
			int quality) throws IOException {
		if (bitmap == null) {
			return false;
		}
		boolean result = false;
		OutputStream os = null;
		try {
			os = new BufferedOutputStream(new FileOutputStream(filePath), 8192);
			// The format comes from the name after the last slash, upper-cased. For example,
			// "123.png" becomes "123.PNG" and picks PNG, while any name without "PNG" is written
			// as JPEG. Android ignores the quality value for PNG.
			String ext = filePath.substring(filePath.lastIndexOf("/") + 1)
					.toUpperCase();
			CompressFormat cf = ext.contains("PNG") ? CompressFormat.PNG
					: CompressFormat.JPEG;
			result = bitmap.compress(cf, quality, os);
		} finally {
			// The stream is closed even if compress throws. A null bitmap returns false before any
			// file is opened.
			if (os != null) {
				os.close();
			}
		}

		return result;
	}

}
