/*
 * Screen where a signed-in user rates a takeaway order with quality and delivery star scores, a
 * text comment, an on-time choice and optional photos. initWidget reads the order from the
 * "entity" extra and sets up a photo grid whose list ends with an "addimg" placeholder. Camera,
 * album and preview results come back through onActivityResult and are inserted before that
 * placeholder. commitComment validates the form, then either uploads the photos through
 * OrderEvaluationCallback or submits through TakeAwayRequestHelper. A reply to call "500" shows
 * the points earned and closes the screen with EVALUATION_SUCCED.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Matrix;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.ralnevio.zhihuijia.location.CounterDefaults;
import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.forum.PublishImgItem;
import com.ralnevio.zhihuijia.data.helper.TakeAwayRequestHelper;
import com.ralnevio.zhihuijia.data.takeaway.TakeawayOrderBean;
import com.ralnevio.zhihuijia.utils.BitmapUtils;
import com.ralnevio.zhihuijia.utils.FileUtils;
import com.ralnevio.zhihuijia.utils.DateUtils;
import com.ralnevio.zhihuijia.utils.ImageSelectionCache;
import com.ralnevio.zhihuijia.utils.MiscUtils;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.GradeStartLayout;
import com.ralnevio.zhihuijia.view.IGridView;
import com.ralnevio.zhihuijia.view.dialog.StringListDialog;
import com.ralnevio.zhihuijia.view.titlebar.TitleBarBuilder;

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

public class TakeAwayOrderEvaluationActivity extends BaseActivity {

	private String plannedTime;// 预计送达时间
	private String finishTime;// 完成时间

	@BindView(id = R.id.rlayout_notime_send)
	private RelativeLayout notimeSendLayout;

	@BindView(id = R.id.et_takeaway_order_discuss)
	private EditText orderDiscussEt;

	@BindView(id = R.id.tv_service_score)
	TextView serviceScoreTv;

	@BindView(id = R.id.tv_quality_score)
	TextView qualityScoreTv;

	@BindView(click = true, id = R.id.tv_send_time)
	TextView sendTimeTv;

	StringListDialog timeDialog;

	/**
	 * psize holds the number of uploads started by pulishImgs and ptcsize is reset to zero there;
	 * both are package-visible, not private.
	 */
	int psize = 0;
	int ptcsize = 0;
	boolean isfinish;

	@BindView(id = R.id.takeaway_order_post_gridview)
	private IGridView ordePostGridview;

	/**
	 * Both grid fields bind the same view id; this GridView reference is the one given the adapter
	 * and the item-click listener.
	 */
	@BindView(id = R.id.takeaway_order_post_gridview)
	private GridView orderPostGridView;

	// 选择图片后显示图片列表
	PublishImageAdapter imgGridAdapter;

	/**
	 * Grid slots including the "addimg" placeholder: after an insert, a list longer than four
	 * drops its last entry, so four photos leave no placeholder.
	 */
	private static final int MAXIMGSIZE = 4;

	private int gridItmeWidth;
	private int gridItmeHeight;

	private TakeawayOrderBean orderBean;// 订单详情bean

	@BindView(id = R.id.service_start_layout)
	private GradeStartLayout serviceStartLayout;

	@BindView(id = R.id.quality_start_layout)
	private GradeStartLayout qualityStartLayout;

	private LoginBean loginBean;

	// 是否准时送达
	@BindView(id = R.id.cb_ok_time)
	CheckBox okTimeCb;

	@BindView(id = R.id.cb_nook_time)
	CheckBox nookTimeCb;

	@BindView(click = true, id = R.id.llayout_cb_ok)
	private LinearLayout cbOkLayout;

	@BindView(click = true, id = R.id.llayot_no_send_check)
	private LinearLayout noSendCheckLayout;

	/**
	 * Rebuilt by createimgsItem on each photo submit and passed to the submit request; it stays
	 * empty when no photo was chosen.
	 */
	private List<PublishImgItem> images = new ArrayList<PublishImgItem>();

	public static final int EVALUATION_SUCCED = 1010;

	public static final int REQ_SHOWIMG_CODE = 1003;

	@Override
	protected void dispatchNetResponse(String callNo, int status,
			String responseString, Object responseData) {
		super.dispatchNetResponse(callNo, status, responseString, responseData);

		// Status 5649 dismisses the progress dialog for any call number, but only call "500" is
		// parsed.
		switch (status) {
		case 5649:
			cancelProgressDialog();
			if (callNo.equals("500")) {
				try {
					JSONObject jObject = new JSONObject(responseString);
					// The "msg" field holds a second JSON document as a string, so it is parsed
					// again. Example: add_jifen 5 and add_empiric 0 give "获得5积分"; both zero give
					// "评论成功!".
					String jifenjson = jObject.getString("msg");
					JSONObject js = new JSONObject(jifenjson);
					int addJifen = js.getInt("add_jifen");
					int addEmpiric = js.getInt("add_empiric");
					StringBuilder b = new StringBuilder();
					if(addJifen > 0 || addEmpiric > 0){
						b.append("获得");
						if(addJifen>0){
							b.append(addJifen+"积分");
						}
						if(addEmpiric>0){
							b.append(addEmpiric+"经验");
						}
					}else{
						b.append("评论成功!");
					}
					
					ViewInject.toast(b.toString());
					setResult(EVALUATION_SUCCED);
					finish();
				} catch (JSONException e) {
					// On a malformed reply the toast, result and finish are all skipped, so the
					// screen stays open.
					e.printStackTrace();
				}
			}
			break;
		}

	}

	@Override
	public void initWidget() {
		TitleBarBuilder builder = TitleBarFactory.createEvaluateBar(this);
		builder.setRightListener(new CommitCommentListener(this));
		builder.setBackListener(new EvaluationBackListener(this));

		orderBean = (TakeawayOrderBean) getIntent().getSerializableExtra(
				"entity");

		plannedTime = orderBean.planned_time;
		finishTime = orderBean.finish_time;
		// When finishTime is before plannedTime, the order was on time and the late-delivery
		// section is hidden.
		if (DateUtils.isBefore(finishTime, plannedTime)) {
			notimeSendLayout.setVisibility(View.GONE);
		}
		int deviceWidth = DensityUtils.getScreenWidth(mContext);
		// Four square cells share the screen width less 40dp of spacing; for example, a 1080px
		// screen at density 3 gives (1080 - 120) / 4 = 240px per cell.
		gridItmeWidth = (deviceWidth - MiscUtils.dpToPx(this, 10 * 4)) / 4;
		gridItmeHeight = gridItmeWidth;
		List<String> tempdefImgList = new ArrayList<String>();
		// The grid starts with only the "addimg" placeholder; later code inserts photo paths
		// before it and checks for it by this exact string.
		tempdefImgList.add("addimg");
		imgGridAdapter = new PublishImageAdapter(
				TakeAwayOrderEvaluationActivity.this, tempdefImgList,
				new ImageSize(gridItmeWidth, gridItmeHeight));
		this.orderPostGridView.setAdapter(imgGridAdapter);
		orderPostGridView
				.setOnItemClickListener(new EvaluationImageClickListener(this));

		nookTimeCb
				.setOnCheckedChangeListener(new EvaluationCheckedListener(this));

		// 给质量评级
		qualityStartLayout.setStartStatusListener(new QualityRatingListener(
				this));

		// 给服务评级
		serviceStartLayout.setStartStatusListener(new ServiceRatingListener(
				this));

		// "On time" starts checked, so the on-time check in commitComment passes unless the user
		// clears it.
		okTimeCb.setChecked(true);
		sendTimeDialog();
	}

	/**
	 * 发表评论
	 */
	final void commitComment() {
		closeKeyBoard();

		// isLogined also loads loginBean, which the forbid check and both submit paths read, so it
		// must run first.
		if (!isLogined()) {
			return;
		}
		/**
		 * 如果禁止用户操作，显示提示文字
		 */
		if (loginBean.forbid == 1) {
			ViewInject.toast(getString(R.string.forbid_tip));
			return;
		}

		if (qualityStartLayout.getStartNumber() == 0) {
			ViewInject.toast("请对商品质量做出评分!");
			return;
		}
		if (serviceStartLayout.getStartNumber() == 0) {
			ViewInject.toast("请对配送服务做出评分!");
			return;
		}
		final String content = orderDiscussEt.getText().toString().trim();
		if (StringUtils.isBlank(content)) {
			ViewInject.toast("请输入您的评论!");
			return;
		}
		if (!okTimeCb.isChecked() && !nookTimeCb.isChecked()) {
			ViewInject.toast("请选择是否准时送达!");
			return;
		}
		showProgressDialog("正在发表评论中...");
		// Photos are always inserted before the placeholder, so a first entry other than "addimg"
		// means at least one photo exists.
		if (imgGridAdapter.getItems().size() > 0
				&& !imgGridAdapter.getItems().get(0)
						.equals("addimg")) {
			createimgsItem();
			pulishImgs();
		} else {
			// With no photos the comment is submitted at once with an empty images list.
			TakeAwayRequestHelper.outShopCmtSubmit(this, loginBean.id,
					orderBean.orderid, qualitySoce, sendScoe, content, "0",
					images);
		}

	}

	/**
	 * 生成文件名
	 */
	private String createFileName(int i, int userId) {
		// Example: index 2 and user 15 give "<current millis>_2_15.png"; the index keeps names
		// distinct within one submit.
		StringBuilder builder = new StringBuilder();
		builder.append(System.currentTimeMillis());
		builder.append("_");
		builder.append(i);
		builder.append("_");
		builder.append(userId);
		builder.append(".png");
		return builder.toString();
	}

	/**
	 * 根据原始文件生成缩略图文件名. 先获取原始文件名称,在此基础上添加"thb_"前缀.
	 */
	private String createThumbFileName(String fileName) {
		return "thb_" + fileName;
	}

	/**
	 * 
	 * 创建上传图片资源实体类
	 */
	private void createimgsItem() {
		images.clear();
		if (imgGridAdapter != null && imgGridAdapter.getItems() != null
				&& imgGridAdapter.getItems().size() > 1) {
			for (int i = 0; i < imgGridAdapter.getItems().size(); i++) {
				PublishImgItem item = new PublishImgItem();
				String url = imgGridAdapter.getItems().get(i);
				if (!StringUtils.isEmpty(url)
						&& !"addimg".equals(url)) {
					item.setLocalFile(imgGridAdapter.getItems().get(i));
					// The index used is the photo's grid position; loginBean.id must parse as an
					// integer or Integer.valueOf throws NumberFormatException.
					String fileName = createFileName(i, Integer.valueOf(loginBean.id));
					item.setUrl(fileName);
					item.setThumb_url(createThumbFileName(fileName));
					images.add(item);
				}
			}
		}

	}

	final void dismissPopupWindow() {
		// The field is cleared after dismissing, so a second call does nothing.
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}

	}

	final void closeKeyBoard() {
		try {
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// When no view has focus, getCurrentFocus returns null and the resulting exception is
			// caught and printed.
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private boolean isLogined() {
		// The user is read from stored preferences under "APP_USER_KEY"; when none is stored, the
		// login screen opens and the caller stops.
		loginBean = (LoginBean) BaseApplication.getInstance()
				.getUserPreference(BaseApplication.getInstance())
				.getObject("APP_USER_KEY");
		if (loginBean == null) {
			startActivity(new Intent(TakeAwayOrderEvaluationActivity.this,
					LoginActivity.class));
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Quality and delivery scores sent with the comment, as strings; both start at "0".
	 */
	public String qualitySoce = "0";
	public String sendScoe = "0";

	private void pulishImgs() {
		if (images == null || images.isEmpty()) {
			return;
		}
		psize = images.size();
		// Each upload is started in turn with no wait between them; the counter is reset before
		// any starts.
		ptcsize = 0;
		for (int i = 0; i < psize; i++) {
			uploadimg(images.get(i));
		}
	}

	final void requestCommit() {
		// isfinish is set in onDestroy, so a submit requested after the screen is destroyed is
		// dropped.
		if (!isfinish) {
			String content = orderDiscussEt.getText().toString().trim();
			TakeAwayRequestHelper.outShopCmtSubmit(this, loginBean.id,
					orderBean.orderid, qualitySoce, sendScoe, content, "0",
					images);
		}

	}

	private static final int REQUEST_CODE_CAMERA = 1001;// 使用照相机
	private String cameraFile;

	final void camera() {
		Intent takePicturer = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 判断存储卡是否可用
		final File imageDir = StorageDirs.getCacheDirectory(this, false);
		// 指定照片保存路径
		String fileName = System.currentTimeMillis() + ".png";
		File file = new File(imageDir, fileName);
		// The path is kept in a field because the camera app writes to this file and
		// onActivityResult must read it back.
		cameraFile = file.getPath();
		takePicturer.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(takePicturer, REQUEST_CODE_CAMERA);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_CAMERA:
				if (cameraFile != null) {
					ImageSize imageSize = new ImageSize();
					imageSize.setWidth(gridItmeWidth * 2);
					imageSize.setHeight(gridItmeHeight * 2);
					// The photo is decoded at twice the cell size, rotated by the degrees
					// BitmapUtils reads from the file, then written as a new PNG in the app's
					// storage directory.
					Bitmap bitmap = BitmapUtils.decodeFile(cameraFile,
							imageSize);
					int degrees = BitmapUtils.readRotation(cameraFile);
					if (degrees > 0) {
						Matrix matrix = new Matrix();
						matrix.setRotate(degrees);
						bitmap = Bitmap.createBitmap(bitmap, 0, 0,
								bitmap.getWidth(), bitmap.getHeight(), matrix,
								true);
					}

					// 生成文件名
					String fileName = System.currentTimeMillis() + ".png";

					// 获取输出文件路径
					String fileFullName = FilePathUtils
							.buildPath(StorageManager.getInstance(this)
									.getDirs().getPath(), fileName);

					try {
						writeBitmapToFile(bitmap, fileFullName);
						// Inserting at size - 1 keeps "addimg" last; for example, [a, addimg]
						// becomes [a, photo, addimg].
						imgGridAdapter.getItems().add(
								imgGridAdapter.getItems().size() - 1,
								fileFullName);
						if (imgGridAdapter.getItems().size() > MAXIMGSIZE) {
							imgGridAdapter.getItems().remove(
									imgGridAdapter.getItems().size() - 1);
						}
						this.orderPostGridView.setAdapter(imgGridAdapter);

					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					// The camera's original file is deleted whether or not writing the copy
					// succeeded.
					FileUtils.deleteFile(new File(cameraFile));
				}

				break;

			case REQ_CUSTOM_IMAGES_CODE:
				resultForImages();
				break;

			case REQ_SHOWIMG_CODE:
				List<String> imgs = data.getStringArrayListExtra("returnimgurllist");
				// The preview screen can only remove photos, so the grid is rebuilt only when
				// fewer came back. For example, [a, b, addimg] with [a] returned becomes [a,
				// addimg].
				if(imgs.size()<imgGridAdapter.getItems().size()){
					imgGridAdapter.getItems().clear();
					imgGridAdapter.getItems().addAll(imgs);
					imgGridAdapter.getItems().add("addimg");
					imgGridAdapter.notifyDataSetChanged();
				}
				break;

			default:
				break;
			}
		}

	}

	private static final int REQ_CUSTOM_IMAGES_CODE = 1002;

	/**
	 * 自定义图库相关代码
	 */
	private void resultForImages() {
		// Each picked image goes before the placeholder, and the trim keeps the list at four
		// entries. For example, [a, addimg] plus three picks becomes [a, x, y, z].
		for (int i = 0; i < ImageSelectionCache.SelectedImages.size(); i++) {
			imgGridAdapter.getItems()
					.add(imgGridAdapter.getItems().size() - 1,
							ImageSelectionCache.SelectedImages.get(i));
			if (imgGridAdapter.getItems().size() > MAXIMGSIZE) {
				imgGridAdapter.getItems().remove(
						imgGridAdapter.getItems().size() - 1);
			}
		}

		List<String> gridPhotoPaths1 = imgGridAdapter.getItems();
		this.orderPostGridView.setAdapter(null);

		imgGridAdapter = null;
		// A new adapter is built over the same list so the grid redraws with every added path.
		imgGridAdapter = new PublishImageAdapter(this, gridPhotoPaths1,
				new ImageSize(gridItmeWidth, gridItmeHeight));
		this.orderPostGridView.setAdapter(imgGridAdapter);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isfinish = true;
	}

	/** 查看已选的图片 */
	final void gotoShowImgs(int position) {
		ArrayList<String> list = new ArrayList<String>();
		// The placeholder is left out so the preview shows only real photos; position is passed on
		// unchanged.
		for (String str : imgGridAdapter.getItems()) {
			if (!"addimg".equals(str))
				list.add(str);
		}
		Intent intent = new Intent(this, ShowImagesActivity.class);
		intent.putExtra("position", position);
		intent.putExtra("edit", true);
		intent.putStringArrayListExtra("imgurllist", list);
		startActivityForResult(intent, REQ_SHOWIMG_CODE);
	}

	final void selectPhoto() {
		ImageSelectionCache.SelectedImages.clear();
		ImageSelectionCache.SelectedImages.clear();
		// Number of photos still allowed: four minus the real photos. For example, [a, addimg]
		// gives 4 - 2 + 1 = 3, and the placeholder alone gives 4.
		CounterDefaults.defaultIndex = MAXIMGSIZE
				- imgGridAdapter.getItems().size() + 1;
		startActivityForResult(new Intent(this, SelPicDictionaryActivity.class),
				REQ_CUSTOM_IMAGES_CODE);
	}

	// -----------------------------图片选择弹窗相关-----------------------------------------

	private PopupWindow mPopupWindow;

	/**
	 * One listener serves the dismiss area, cancel, album and camera entries of the photo popup.
	 */
	private View.OnClickListener popOnclickListener = new PhotoPopupClickListener(
			this);

	private void sendTimeDialog() {
		final List<String> dateList = new ArrayList<String>();

		if (!TextUtils.isEmpty(plannedTime)
				&& !TextUtils.isEmpty(finishTime)) {
			// The time choices come from DateUtils.divideTimes over the planned and finish times;
			// if either is empty, the list stays empty.
			List<String> divideTimes = DateUtils.divideTimes(
					plannedTime, finishTime);
			if (divideTimes != null) {
				dateList.addAll(divideTimes);
			}
		}

		// The first choice is shown in the order-price colour as the default send time; the dialog
		// is built even when the list is empty.
		if (dateList.size() > 0) {
			String str =  MiscUtils.buildColoredSuffix("送达时间: ", dateList
					.get(0),getResources().getColor(R.color.order_price)) ;

			Spanned buildColoredSuffix = Html.fromHtml(str);
			sendTimeTv.setText(buildColoredSuffix);
		}

		timeDialog = new StringListDialog(TakeAwayOrderEvaluationActivity.this,
				dateList, 0);
		timeDialog.setListener(new DeliveryTimeSelectListener(this));
	}

	private void setPopupwindParams(PopupWindow detailPw, LinearLayout layout) {

		detailPw.setFocusable(true);
		detailPw.setOutsideTouchable(true);
		// A background drawable is set so that outside touches can dismiss the popup.
		detailPw.setBackgroundDrawable(new PaintDrawable(0));
		detailPw.setAnimationStyle(R.style.multPopShowTheme);
		detailPw.showAtLocation(orderDiscussEt, Gravity.BOTTOM, 0, 0);
		// The sheet slides from one of its own heights below to its resting place over 300 ms;
		// fill-after keeps it at the end position.
		TranslateAnimation anim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0f, Animation.RELATIVE_TO_SELF, 1f,
				Animation.RELATIVE_TO_SELF, 0f);
		anim.setDuration(300);
		anim.setFillAfter(true);
		layout.startAnimation(anim);
	}

	final void showAddPicPop() {
		// Each time this runs, a new popup view is inflated and stored in mPopupWindow, which
		// dismissPopupWindow later closes.
		View nMeunView = LayoutInflater.from(this).inflate(
				R.layout.csl_publish_choose_pic_pop, null);
		mPopupWindow = new PopupWindow(nMeunView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		LinearLayout layout = (LinearLayout) nMeunView
				.findViewById(R.id.publish_choose_pic_ll);

		setPopupwindParams(mPopupWindow, layout);
		nMeunView.findViewById(R.id.publish_choose_pic_dismiss_ll)
				.setOnClickListener(popOnclickListener);
		nMeunView.findViewById(R.id.publish_choose_pic_cancel_ll)
				.setOnClickListener(popOnclickListener);
		nMeunView.findViewById(R.id.publish_choose_pic_album)
				.setOnClickListener(popOnclickListener);
		nMeunView.findViewById(R.id.publish_choose_pic_camera)
				.setOnClickListener(popOnclickListener);

	}

	// ------------------------------------------图片上传-----------------------------------------------

	private void uploadimg(PublishImgItem item) {
		// 启动异步任务上传文件
		new OrderEvaluationCallback(this)
				.execute(
				// 原始文件名
						item.getLocalFile(),
						// 待上传的文件名
						item.getUrl(),
						// 待上传的缩略图文件名
						item.getThumb_url());
		
	}

	// ------------------------------------------图片处理同步保存-----------------------------------------------

	/**
	 * 把bitmap图片写到文件中
	 * 
	 * @param bitmap
	 * @param fileFullName
	 * @throws IOException
	 */
	private boolean writeBitmapToFile(Bitmap bitmap, String fileFullName)
			throws IOException {
		// With a null bitmap nothing is written and false is returned.
		if (bitmap == null) {
			return false;
		}

		boolean isCompress = true;

		OutputStream os = null;
		try {
			// 保存bitmap到sd
			os = new BufferedOutputStream(new FileOutputStream(fileFullName),
					8 * 1024);
			// Only the part after the last "/" is checked, so a "png" in a directory name cannot
			// choose the format. Names made here end in ".png", so PNG is used.
			final String suffix = fileFullName.substring(fileFullName
					.lastIndexOf("/") + 1);
			if (suffix.toUpperCase().contains("PNG")) {
				isCompress = bitmap.compress(CompressFormat.PNG, 100, os);
			} else {
				isCompress = bitmap.compress(CompressFormat.JPEG, 100, os);
			}
		} finally {
			// The stream is closed even when compress throws, and a close failure is passed up as
			// IOException.
			if (os != null) {
				os.close();
			}
		}

		return isCompress;
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_takeaway_order_evaluation);
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.tv_send_time:
			timeDialog.show();
			break;
		case R.id.llayout_cb_ok:
			// Tapping a row that is checked only unchecks it and leaves the other box alone, so
			// neither may be checked, which commitComment rejects. Checking a row always clears
			// the other box.
			if (okTimeCb.isChecked()) {
				okTimeCb.setChecked(false);
				if (nookTimeCb.isChecked()) {
					nookTimeCb.setChecked(true);
				}
			} else {
				okTimeCb.setChecked(true);
				if (nookTimeCb.isChecked()) {
					nookTimeCb.setChecked(false);
				}
			}
			break;
		case R.id.llayot_no_send_check:
			if (nookTimeCb.isChecked()) {
				nookTimeCb.setChecked(false);
				if (okTimeCb.isChecked()) {
					okTimeCb.setChecked(true);
				}
			} else {
				nookTimeCb.setChecked(true);
				if (okTimeCb.isChecked()) {
					okTimeCb.setChecked(false);
				}
			}
			break;
		default:
			break;
		}
	}
}
