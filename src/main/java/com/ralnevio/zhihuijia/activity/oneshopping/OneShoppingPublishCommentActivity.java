/*
 * Screen where a signed-in user writes a text comment with up to four photos for the product and
 * term ids passed in its intent. Photos come from the camera or a custom gallery and are kept as
 * file paths in the grid adapter's list, which ends with an "addimg" entry while fewer than four
 * photos are present. Submitting checks login, ban status, text and photos, then names each photo
 * in images and starts one PublishUploadCallback per photo. A response with bind id 5397 is
 * handled in dispatchNetResponse, which shows a reward toast and returns the two ids to the
 * caller.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.LoginActivity;
import com.ralnevio.zhihuijia.activity.SelPicDictionaryActivity;
import com.ralnevio.zhihuijia.activity.ShowImagesActivity;
import com.ralnevio.zhihuijia.adapter.PublishImageAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.cache.FilePathUtils;
import com.ralnevio.zhihuijia.cache.StorageDirs;
import com.ralnevio.zhihuijia.cache.StorageManager;
import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.forum.PublishImgItem;
import com.ralnevio.zhihuijia.data.helper.ForumRequestHelper;
import com.ralnevio.zhihuijia.data.helper.OneShoppingRequestHelper;
import com.ralnevio.zhihuijia.location.CounterDefaults;
import com.ralnevio.zhihuijia.location.CurrencyLabels;
import com.ralnevio.zhihuijia.utils.BitmapUtils;
import com.ralnevio.zhihuijia.utils.FileUtils;
import com.ralnevio.zhihuijia.utils.ImageSelectionCache;
import com.ralnevio.zhihuijia.utils.MiscUtils;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.IGridView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OneShoppingPublishCommentActivity extends BaseActivity {
	/**
	 * Upper bound on the grid list's size: three photos plus the "addimg" entry, or four photos
	 * with that entry dropped.
	 */
	private static final int MAXIMGSIZE = 4;
	private static final int REQUEST_CODE_CAMERA = 1001;
	private static final int REQ_CUSTOM_IMAGES_CODE = 1002;
	public static final int REQ_SHOWIMG_CODE = 1003;
	public static final String KEY_PROID = "KEY_PROID";
	public static final String KEY_TERMID = "KEY_TERMID";
	private String proId = null, termId = null;
	private LoginBean loginBean;
	private List<PublishImgItem> images = new ArrayList<PublishImgItem>();
	/**
	 * Points and experience parsed from a successful publish response; JumpToSortActivity puts
	 * them in its toast only when they are above zero.
	 */
	private int addJifen = 0;
	private int empiric = 0;
	/**
	 * psize is set to the number of photos queued for upload and ptcsize is reset to zero each
	 * time pulishImgs starts; both are package-visible.
	 */
	int ptcsize = 0;
	int psize = 0;
	@BindView(id = R.id.oneshop_publish_post_content)
	private EditText contentET;// 晒单内容
	PublishImageAdapter imgGridAdapter;
	private int gridItmeWidth;
	private int gridItmeHeight;
	@BindView(id = R.id.oneshop_publish_post_gridview)
	private IGridView imgGridView;// 图片样式

	private PopupWindow mPopupWindow;// 选填照片菜单
	/**
	 * Set in onDestroy; JumpToSortActivity and requestCommit do nothing once it is true.
	 */
	boolean isfinish;

	@Override
	public void initData() {
		super.initData();
		initParams();
	}

	@Override
	public void initWidget() {
		initTitleBar();
		initViews();
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.oneshop_activity_comment_publish);
	}

	private void initTitleBar() {
		TitleBarFactory.createShowPublishBar(mActivity)
				.setRightListener(new CommentCommitClickListener(this));
	}

	private void initViews() {
		initGridView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored for all three request codes.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_CAMERA:
				if (cameraFile != null) {
					ImageSize imageSize = new ImageSize();
					// Decodes at twice the grid cell size so the saved copy stays sharp in the
					// thumbnail without loading the full camera image.
					imageSize.setWidth(gridItmeWidth * 2);
					imageSize.setHeight(gridItmeHeight * 2);
					Bitmap image = BitmapUtils.decodeFile(cameraFile, imageSize);
					int rotateDegrees = BitmapUtils.readRotation(cameraFile);
					// The decoded bitmap is turned upright by the rotation that BitmapUtils reads
					// from the captured file.
					if (rotateDegrees > 0) {
						Matrix matrix = new Matrix();
						matrix.setRotate(rotateDegrees);
						image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix,
								true);
					}
					String latestFile = System.currentTimeMillis() + ".png";
					String filePath = FilePathUtils.buildPath(StorageManager.getInstance(this).getDirs()
							.getPath(), latestFile);
					try {
						writeBitmapToFile(image, filePath);
						// Inserts before the last entry so the "addimg" entry stays at the end; a
						// fifth entry means four photos are present, so the trailing "addimg" is
						// removed.
						imgGridAdapter.getItems().add(imgGridAdapter.getItems().size() - 1, filePath);
						if (imgGridAdapter.getItems().size() > 4) {
							imgGridAdapter.getItems().remove(imgGridAdapter.getItems().size() - 1);
						}
						imgGridView.setAdapter(imgGridAdapter);

					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					// The raw capture in the cache directory is deleted whether or not the copy
					// was written, so only the resized copy is kept.
					FileUtils.deleteFile(new File(cameraFile));
				}
				break;
			// 自定义图库选择完成回调
			case REQ_CUSTOM_IMAGES_CODE:
				resultForImages();
				break;
			case REQ_SHOWIMG_CODE:
				// 回调为一个list
				ArrayList<String> newimgurllist = data.getStringArrayListExtra("returnimgurllist");
				// 集合长度减小说明有删除操作
				if (newimgurllist.size() < imgGridAdapter.getItems().size()) {
					imgGridAdapter.getItems().clear();
					imgGridAdapter.getItems().addAll(newimgurllist);
					imgGridAdapter.getItems().add("addimg");
					imgGridAdapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
		}
	}

	private void JumpToSortActivity() {
		if (!isfinish) {
			StringBuilder builder = new StringBuilder();
			// Example: addJifen 5 and empiric 0 give "发帖成功,获得5个" followed by the points label;
			// with both at zero the fixed success string is shown instead.
			builder.append("发帖成功,");
			if (addJifen > 0) {
				builder.append("获得").append(addJifen).append("个").append(CurrencyLabels.pointsLabel);
			}
			if (empiric > 0) {
				builder.append("增加").append(empiric).append("经验");
			}
			if (addJifen > 0 || empiric > 0) {
				ViewInject.toast(builder.toString());
			} else {
				ViewInject.toast(getString(R.string.toast_forum_publicpost_send_success));
			}
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// Hands the product and term ids back to the calling screen along with RESULT_OK.
			bundle.putString(KEY_PROID, proId);
			bundle.putString(KEY_TERMID, termId);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	final void camera() {
		Intent captureIntent = new Intent(
				android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		// The capture path is kept in cameraFile because the camera writes to EXTRA_OUTPUT and
		// onActivityResult must find the file there.
		File dir = StorageDirs.getCacheDirectory(this, false);
		File file = new File(dir, System.currentTimeMillis() + ".png");
		cameraFile = file.getPath();
		Uri outputFileUri = Uri.fromFile(file);
		captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
		startActivityForResult(captureIntent, REQUEST_CODE_CAMERA);

	}

	private String cameraFile;

	final void closeKeyBoard() {
		// Any exception, such as having no focused view, is caught and logged so that submission
		// continues.
		try {

			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void commitComment() {
		// 取消显示键盘
		closeKeyBoard();
		// isLogined also refreshes loginBean, which the ban check, the file names and the publish
		// request all read.
		if (isLogined()) {
			if (loginBean.forbid == 1) {
				ViewInject.toast(getString(R.string.forbid_tip));
				return;
			}
			// A list size of one or less means only the "addimg" entry is present, so at least one
			// photo is required.
			if (StringUtils.isBlank(contentET.getText().toString().trim())
					|| imgGridAdapter.getItems().size() <= 1) {
				ViewInject.toast("请输入晒单内容并且添加图片!");
				return;
			}
			showProgressDialog(getString(R.string.progress_forum_pulish_submit));
			// Builds the upload list first; pulishImgs then starts one upload per item.
			createimgsItem();
			pulishImgs();
		}
	}

	private String createFileName(int index,int userid) {
		// Example: index 2 and user id 15 give "<millis>_2_15.png"; the index is the photo's grid
		// position.
		return System.currentTimeMillis() + "_" + index + "_" + userid + ".png";
	}

	private String createThumbFileName(String url) {
		return "thb_" + url;
	}

	private void createimgsItem() {
		images.clear();
		// Clearing first keeps items from an earlier attempt out of the new upload list.
		if (imgGridAdapter == null || imgGridAdapter.getItems() == null
				|| imgGridAdapter.getItems().size() <= 1) {
			return;
		}

		for (int i = 0; i < imgGridAdapter.getItems().size(); i++) {
			PublishImgItem publishItem = new PublishImgItem();
			String string = imgGridAdapter.getItems().get(i);
			// Skips the "addimg" entry, so only real file paths become upload items.
			if (StringUtils.isEmpty(string) || "addimg".equals(string)) {
				continue;
			}
			publishItem.setLocalFile(imgGridAdapter.getItems().get(i));
			// Integer.valueOf parses loginBean.id, so that id must be a numeric string.
			String url = createFileName(i, Integer.valueOf(loginBean.id));
			publishItem.setUrl(url);
			publishItem.setThumb_url(createThumbFileName(url));
			images.add(publishItem);
		}

	}

	final void dismissPopupWindow() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			// Nulling the reference lets showAddPicPop build a new window the next time.
			mPopupWindow = null;
		}
	}

	final void gotoShowImgs(int position) {
		ArrayList<String> imgurllist = new ArrayList<String>();
		// The viewer receives only real photo paths; position is the index of the tapped grid
		// item.
		for (String string : imgGridAdapter.getItems()) {
			if (!"addimg".equals(string)) {
				imgurllist.add(string);
			}
		}
		Intent intent = new Intent(this, ShowImagesActivity.class);
		intent.putExtra("position", position);
		intent.putExtra("edit", true);
		intent.putStringArrayListExtra("imgurllist", imgurllist);
		startActivityForResult(intent, REQ_SHOWIMG_CODE);
	}

	private void initGridView() {
		List<String> itemlist = new ArrayList<String>();
		// The grid starts with only the "addimg" entry, which PublishImageItemClickListener
		// receives when it is tapped.
		itemlist.add("addimg");
		imgGridAdapter = new PublishImageAdapter(this, itemlist, new ImageSize(
				gridItmeWidth, gridItmeHeight));
		imgGridView.setAdapter(imgGridAdapter);
		imgGridView.setOnItemClickListener(new PublishImageItemClickListener(
				this));
	}

	private void initParams() {
		proId = getIntent().getStringExtra(KEY_PROID);
		termId = getIntent().getStringExtra(KEY_TERMID);
		// Four square cells share the screen width minus 40dp; for example, a 1080 px screen at
		// density 3 gives (1080 - 120) / 4 = 240 px.
		gridItmeWidth = (DensityUtils.getScreenWidth(mContext) - MiscUtils
				.dpToPx(this, 40.0F)) / 4;
		gridItmeHeight = gridItmeWidth;
	}

	private boolean isLogined() {
		BaseApplication application = BaseApplication.getInstance();
		// The signed-in user is read from the stored user preferences under "APP_USER_KEY"; if it
		// is absent, the login screen opens and the caller stops.
		loginBean = (LoginBean) application.getUserPreference(application)
				.getObject("APP_USER_KEY");
		if (loginBean == null) {
			startActivity(new Intent(this, LoginActivity.class));
			return false;
		} else {
			return true;
		}
	}

	private void pulishImgs() {
		if (images == null || images.isEmpty()) {
			return;
		}
		// Uploads start together; these counters are reset here before the first upload starts.
		psize = images.size();
		ptcsize = 0;
		for (PublishImgItem item : images) {
			uploadimg(item);
		}
	}

	final void requestCommit() {
		if (!isfinish) {
			// Sends the trimmed text together with the images list that createimgsItem built.
			String conten = contentET.getText().toString().trim();
			OneShoppingRequestHelper.publishOneShoppingCmt(this,
					loginBean.id, proId, termId, conten, images);
		}
	}

	@SuppressWarnings("unchecked")
	private void resultForImages() {
		for (int i = 0; i < ImageSelectionCache.SelectedImages.size(); i++) {
			// Each selected path goes in just before the last entry; the list is trimmed to four
			// entries, as in the camera branch.
			imgGridAdapter.getItems().add(imgGridAdapter.getItems().size() - 1,
					ImageSelectionCache.SelectedImages.get(i));
			if (imgGridAdapter.getItems().size() > 4) {
				imgGridAdapter.getItems().remove(imgGridAdapter.getItems().size() - 1);
			}
		}
		List<String> list = (List<String>) imgGridAdapter.getItems();
		// The adapter is replaced, not just notified, so the grid reloads from the updated list at
		// the same cell size.
		imgGridView.setAdapter(null);
		imgGridAdapter = null;
		imgGridAdapter = new PublishImageAdapter(this, list, new ImageSize(
				gridItmeWidth, gridItmeHeight));
		imgGridView.setAdapter(imgGridAdapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isfinish = true;
	}

	/** 跳转自定义图库 */
	final void selectPhoto() {
		ImageSelectionCache.SelectedImages.clear();
		ImageSelectionCache.SelectedImages.clear();
		// Tells the gallery how many photos may still be picked; for example, one photo plus
		// "addimg" gives 4 - 2 + 1 = 3.
		CounterDefaults.defaultIndex = MAXIMGSIZE
				- imgGridAdapter.getItems().size() + 1;
		Intent intent = new Intent(this, SelPicDictionaryActivity.class);
		startActivityForResult(intent, REQ_CUSTOM_IMAGES_CODE);
	}

	private void setPopupwindParams(PopupWindow mPopupWindow,
			LinearLayout popLayout) {
		mPopupWindow.setFocusable(true);
		// Focusable and outside-touchable with a transparent background, so touches outside the
		// menu can dismiss it.
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
		mPopupWindow.setAnimationStyle(R.style.multPopShowTheme);
		mPopupWindow.showAtLocation(contentET, Gravity.BOTTOM, 0, 0);

		// Slides the menu layout up from one full height below its place to its place over 300 ms;
		// setFillAfter keeps it at the end position.
		TranslateAnimation shownAnimation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		shownAnimation.setDuration(300);
		shownAnimation.setFillAfter(true);
		popLayout.startAnimation(shownAnimation);
	}

	private void setPublishData(int uid, int fid) {
		ForumRequestHelper.bbsForumPublish(this, uid, fid);
	}

	final void showAddPicPop() {
		View popView = LayoutInflater.from(this).inflate(
				R.layout.csl_publish_choose_pic_pop, null);
		// The window fills the screen and is shown anchored to contentET at the bottom.
		mPopupWindow = new PopupWindow(popView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		LinearLayout popLayout = (LinearLayout) popView
				.findViewById(R.id.publish_choose_pic_ll);
		setPopupwindParams(mPopupWindow, popLayout);

		View close = popView.findViewById(R.id.publish_choose_pic_dismiss_ll);
		// All four menu items share ChoosePicClickListener, which receives this activity.
		close.setOnClickListener(popOnclickListener);

		View cancel = popView.findViewById(R.id.publish_choose_pic_cancel_ll);
		cancel.setOnClickListener(popOnclickListener);

		View selPic = popView.findViewById(R.id.publish_choose_pic_album);
		selPic.setOnClickListener(popOnclickListener);

		View caremaPic = popView.findViewById(R.id.publish_choose_pic_camera);
		caremaPic.setOnClickListener(popOnclickListener);
	}

	private OnClickListener popOnclickListener = new ChoosePicClickListener(this);
	@Override
	protected void dispatchNetResponse(String status, int bindId, String msg,
			Object extraData) {
		switch (bindId) {
		// 发布晒单评论
		case 5397:
			cancelProgressDialog();
			// In this branch status "500" leads to the success path: rewards are parsed and the
			// screen closes.
			if ("500".equals(status)) {
				try {
					JSONObject obj = new JSONObject(msg);
					String data = obj.optString("msg");
					// The "msg" field may itself hold a JSON object with the reward values; if it
					// does not, addJifen and empiric keep their current values.
					if (data != null && data.startsWith("{")) {
						obj = new JSONObject(data);
						obj.optInt("id");
						String add_jifen_str = obj.optString("add_jifen");
						empiric = obj.optInt("add_empiric");
						if (add_jifen_str != null
								&& obj.optInt("add_jifen") > 0) {
							addJifen = obj.optInt("add_jifen");
						} else {
							addJifen = 0;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Runs even when parsing failed, so the screen still closes with RESULT_OK.
				JumpToSortActivity();
			} else {
				try {
					JSONObject obj = new JSONObject(msg);
					// On other statuses the server's "msg" text is shown, and the screen stays
					// open so the user can try again.
					ViewInject.toast(obj.optString("msg"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				cancelProgressDialog();
			}
			break;
		default:
			break;
		}
	}
	private void uploadimg(PublishImgItem item) {
		// Each photo gets its own callback, given its local file, upload name and thumbnail name
		// in that order.
		PublishUploadCallback handlerPublishhelper = new PublishUploadCallback(
				this);
		handlerPublishhelper.execute(item.getLocalFile(), item.getUrl(),
				item.getThumb_url());
	}

	// 文件流存储文件
	private boolean writeBitmapToFile(Bitmap bitmap, String filePath)
			throws IOException {
		// 参数进行有效性检查
		if (bitmap == null) {
			// A null bitmap writes nothing and returns false, without opening the file.
			return false;
		}

		OutputStream os = null;
		try {
			os = new BufferedOutputStream(new FileOutputStream(filePath), 8192);
			// 判断得到的图片应该用什么格式拷贝
			int index = filePath.lastIndexOf("/");
			String substring = filePath.substring(index + 1);
			substring = substring.toUpperCase();
			CompressFormat format = CompressFormat.JPEG;
			// The format is chosen from the file name alone; for example, "123.png" becomes
			// "123.PNG", which contains PNG, while other names are saved as JPEG.
			if (substring.contains("PNG")) {
				format = CompressFormat.PNG;
			}
			// Quality 100 is the highest setting for JPEG.
			boolean bool = bitmap.compress(format, 100, os);
			return bool;
		} finally {
			// Closed in finally so the stream is released even when compress or the constructor
			// throws.
			if (os != null) {
				os.close();
			}
		}

	}
}
