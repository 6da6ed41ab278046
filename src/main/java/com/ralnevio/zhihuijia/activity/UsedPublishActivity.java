/*
 * Screen for composing and submitting a second-hand item listing. Photos from the camera or the
 * album picker go into the grid adapter's string list, which ends with an "addimg" placeholder and
 * is capped at five entries. Title, description, district, condition and category are picked in
 * child activities whose results come back through onActivityResult, keyed by result code.
 * publishused checks the fields in a fixed order, then passes each photo to an upload callback.
 * dispatchNetResponse reports the outcome and closes the screen.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Matrix;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.PublishImageAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.cache.FilePathUtils;
import com.ralnevio.zhihuijia.cache.StorageDirs;
import com.ralnevio.zhihuijia.cache.StorageManager;
import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.core.utils.BlankChecker;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.forum.PublishImgItem;
import com.ralnevio.zhihuijia.data.home.AppUsedDistrictEntity;
import com.ralnevio.zhihuijia.data.home.AppUsedSortEntity;
import com.ralnevio.zhihuijia.data.used.UsedSecondSortEntity;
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

/**
 * 二手物品发布
 */
public class UsedPublishActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	@BindView(id = R.id.used_publish_img_gridview)
	private IGridView imgGridView;

	@BindView(id = R.id.used_publish_from_rg)
	private RadioGroup from_rg;
	@BindView(id = R.id.used_publish_title_tv)
	private TextView title_tv;
	@BindView(id = R.id.used_publish_description_tv)
	private TextView description_tv;
	@BindView(id = R.id.used_publish_link_man_et)
	private EditText link_man_et;
	@BindView(id = R.id.used_publish_mobile_et)
	private EditText mobile_et;
	@BindView(id = R.id.used_publish_address_tv)
	private TextView address_tv;
	@BindView(id = R.id.used_publish_price_et)
	private EditText price_et;
	@BindView(id = R.id.used_publish_pre_price_et)
	private EditText pre_price_et;
	@BindView(id = R.id.used_publish_type_tv)
	private TextView type_tv;
	@BindView(id = R.id.used_publish_new_or_old_tv)
	private TextView new_or_old_tv;

	@BindView(click = true, id = R.id.used_publish_title_ll)
	private LinearLayout used_publish_title_ll;
	@BindView(click = true, id = R.id.used_publish_address_ll)
	private LinearLayout used_publish_address_ll;
	@BindView(click = true, id = R.id.used_publish_type_ll)
	private LinearLayout used_publish_type_ll;
	@BindView(click = true, id = R.id.used_publish_new_or_old_ll)
	private LinearLayout used_publish_new_or_old_ll;
	@BindView(click = true, id = R.id.used_publish_description_ll)
	private LinearLayout used_publish_description_ll;

	@BindView(click = true, id = R.id.used_publish_upload_img)
	private ImageView upload_img;
	@BindView(click = true, id = R.id.serve_info_tv)
	private TextView mServeInfoTv;	
	@BindView(id = R.id.check_iv)
	private CheckBox mServiceCheckBox;

	private int gridItmeWidth;
	private int gridItmeHeight;
	/**
	 * Request codes for the image viewer, the album picker and the camera. onActivityResult only
	 * looks at them when the result code is RESULT_OK.
	 */
	public static final int REQ_SHOWIMG_CODE = 1003;
	private static final int REQ_CUSTOM_IMAGES_CODE = 1002;
	private static final int REQUEST_CODE_CAMERA = 1001;
	PublishImageAdapter imgGridAdapter;
	private PopupWindow mPopupWindow;
	/**
	 * Category pair passed in by the launching screen under "intent.parentId". If it is non-null,
	 * a successful publish returns its result to the caller instead of opening the list screen.
	 */
	private int[] ids;
	/**
	 * Chosen category as {first-level id, second-level id}. It is set only by showTypeData, and
	 * publishused rejects it when it has fewer than two entries.
	 */
	int[] publish_ids;
	
	/**
	 * Upload items rebuilt from the grid by createimgsItem on each submit attempt, so earlier
	 * attempts leave nothing behind.
	 */
	List<PublishImgItem> images = new ArrayList<PublishImgItem>();

	AppUsedDistrictEntity districtEntity;
	String title;
	String description;
	String link_man;
	String mobile;
	String price;
	String pre_price;
	String old;
	/**
	 * "0" or "1" from the source radio group. It defaults to "0" so it is set even if the group is
	 * never touched.
	 */
	String from = "0";
	/**
	 * Path the camera was told to write to, kept until the RESULT_OK callback reads, re-encodes
	 * and deletes it.
	 */
	private String cameraFile;
	/**
	 * Text colour that marks a row as filled in once a child activity returns a value.
	 */
	private int selColor;
	/**
	 * Cap on the adapter list, including the "addimg" placeholder while it is still present.
	 */
	private static final int MAXIMGSIZE = 5;
	private static final int UPLOAD_SUCCEED = 100;
	private LinearLayout ll_pop;
	LoginBean mLoginBean;
	/**
	 * Cleared just before uploading starts and set again when the publish response arrives.
	 */
	boolean isToPublish = true;

	Handler mHandler = new UsedPublishHandler(this);

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_activity_used_publish);
	}

	@Override
	public void initData() {
			// Null when the screen is opened without a category, for example from a generic entry
			// point.
			ids = getIntent().getIntArrayExtra("intent.parentId");
	}

	@Override
	public void initWidget() {
		initTitleBar();
		initViews();

	}

	private void initTitleBar() {
		TitleBarFactory.createInfoPublishBar(mActivity).setRightListener(
				new UsedPublishTitleClickListener(this));
	}

	private void initViews() {
		// Fills in the mobile field from the stored login when one exists; the user can still edit
		// it.
		mLoginBean = (LoginBean) mUserPreference
				.getObject("APP_USER_KEY");
		if(mLoginBean != null && mLoginBean.mobile != null){
			mobile_et.setText(mLoginBean.mobile);
		}
		int screenWidth = DensityUtils.getScreenWidth(mContext);
		// Banner keeps a 640:288 ratio; a 1080px-wide screen gives 1080*288/640 = 486px.
		int height = screenWidth * 288 / 640;
		upload_img.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, height));
		from_rg.setOnCheckedChangeListener(this);

		// Three square cells per row after 55dp of padding and spacing. If 55dp is 165px, a 1080px
		// screen gives (1080-165)/3 = 305px cells.
		gridItmeWidth = (screenWidth - MiscUtils.dpToPx(this, 55.0F)) / 3;
		gridItmeHeight = gridItmeWidth;
		initImgGridView();
		selColor = getResources().getColor(R.color.gray_23);
		// Shows the category passed in by the caller, if any, and adopts it as publish_ids.
		showTypeData(ids);
	}

	private List<String> dataList;

	private void initImgGridView() {
		List<String> dataList = new ArrayList<String>();
		// The placeholder is always kept as the last item so that new photos can be inserted at
		// size-1, just before it.
		dataList.add("addimg");// 添加默认图标，点击可以选择图片
		imgGridAdapter = new PublishImageAdapter(UsedPublishActivity.this,
				dataList, new ImageSize(gridItmeWidth, gridItmeHeight));
		imgGridView.setAdapter(imgGridAdapter);
		imgGridView.setOnItemClickListener(new UsedPublishImageClickListener(this));
	}

	/**
	 * 相机(打开照相机之前把图片的路径保存一下)
	 */
	final void camera() {
		// 构造一个启动系统相机的Intent
		Intent itn = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 构造一个api需要的File类型
		File cacheImageDir = StorageDirs.getCacheDirectory(UsedPublishActivity.this,
				false);
		// A millisecond timestamp gives each capture its own file name in the cache directory.
		String newFileName = System.currentTimeMillis() + ".png";
		File protraitFile = new File(cacheImageDir, newFileName);
		// Saved before launching because the camera result Intent does not carry the output path;
		// the RESULT_OK branch reads this field instead.
		cameraFile = protraitFile.getPath();
		Uri uri = Uri.fromFile(protraitFile);
		itn.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// 打开照相机
		startActivityForResult(itn, REQUEST_CODE_CAMERA);
	}

	final boolean isLogined() {
		mLoginBean = (LoginBean) mUserPreference
				.getObject("APP_USER_KEY");
		// Without a stored login, opens the login screen and reports false so the caller can stop.
		if (mLoginBean == null) {
			showActivity(UsedPublishActivity.this, LoginActivity.class);
			return false;
		}
		return true;

	}

	/**
	 * 提交发布
	 */
	final void publishused() {
		// Rebuilt first so the image check below counts only real photos, not the placeholder.
		createimgsItem();
		// Checks stop at the first failure and show a toast for it: images, district, condition,
		// category, price, original price, title, description, contact, mobile presence and
		// format, then the terms checkbox.
		if(images.size()<=0){
			ViewInject.toast(getString(R.string.toast_house_publish_add_img));
		}else if(districtEntity == null){
			ViewInject.toast(getString(R.string.toast_used_publish_district));
		}else if(old == null){
			ViewInject.toast(getString(R.string.toast_used_publish_new_or_old));
		}else if(publish_ids==null || publish_ids.length<2){
			ViewInject.toast(getString(R.string.toast_used_publish_type));
		}else{
			price = price_et.getText().toString().trim();
			if(StringUtils.isEmpty(price)){
				BlankChecker.showToast(mContext,R.string.toast_used_publish_price);
			}else{
				pre_price = pre_price_et.getText().toString().trim();
				if(StringUtils.isEmpty(pre_price)){
					BlankChecker.showToast(mContext,R.string.toast_used_publish_pre_price);
				}else{
					title = title_tv.getText().toString().trim();
					// The title and description rows show placeholder strings until edited, so
					// matching that text counts as empty.
					if(StringUtils.isEmpty(title) || title.equals(getString(R.string.house_publish_title))){
						BlankChecker.showToast(mContext,R.string.toast_house_publish_title);
					}else{
						description = description_tv.getText().toString().trim();
						if(StringUtils.isEmpty(description) || description.equals(getString(R.string.house_publish_description))){
							BlankChecker.showToast(mContext,R.string.toast_house_publish_description);
						}else{
							link_man = link_man_et.getText().toString().trim();
							if(StringUtils.isEmpty(link_man)){
								BlankChecker.showToast(mContext,R.string.toast_house_publish_link_man);
							}else{
								mobile = mobile_et.getText().toString().trim();
								if(StringUtils.isEmpty(mobile)){
									BlankChecker.showToast(mContext,R.string.toast_house_publish_mobile);
								}else if(!StringUtils.isMobile(mobile)){// 判断手机号码
									BlankChecker.showToast(mContext,R.string.toast_house_publish_mobile_onsure);
								}else{
									if (!mServiceCheckBox.isChecked()) {
										ViewInject.toast("未同意服务条款,不能发布");
									} else {
										isToPublish = false;
										showProgressDialog(getString(R.string.progress_house_publish_submit));
										// Only reached after every check passes; the progress
										// dialog stays up until dispatchNetResponse cancels it.
										pulishImgs();
									}
								}
							}
						}
					}
				}
			}
			
		}
	}
	//上传发布图标
	private void pulishImgs() {
		if (images == null || images.isEmpty()) {

		} else {
			// psize holds the total and ptcsize is reset to 0, so each submission counts its
			// uploads from zero.
			psize = images.size();
			ptcsize = 0;
			for (PublishImgItem imgItem : images) {
				// Uploads start one after another without waiting; each one runs in its own
				// callback object.
				uploadimg(imgItem);
			}
		}
	}
	int ptcsize = 0;
	int psize = 0;

	private void createimgsItem() {
		images.clear();
		if (imgGridAdapter == null || imgGridAdapter.getItems() == null
				|| imgGridAdapter.getItems().size() <= 1) {
		} else {
			// Each index keeps its grid position i, so the third photo gets index 2 in its file
			// name.
			for (int i = 0; i < imgGridAdapter.getItems().size(); i++) {

				PublishImgItem imgItem = new PublishImgItem();
				String imgPath = imgGridAdapter.getItems().get(i);
				if (!StringUtils.isBlank(imgPath) && !"addimg".equals(imgPath)) {
					imgItem.setLocalFile(imgGridAdapter.getItems().get(i));

					// Remote name is millis_index_uid.png, for example <millis>_2_15.png for index
					// 2 and user 15. The thumbnail gets the same name with a "thb_" prefix.
					String fname = createFileName(i,Integer.valueOf(mLoginBean.id));
					imgItem.setUrl(fname);
					imgItem.setThumb_url(createThumbFileName(fname));
					images.add(imgItem);
				}

			}
		}
	}

	private String createFileName(int index, int uid) {
		return System.currentTimeMillis() + "_" + index + "_" + uid + ".png";
	}
	private String createThumbFileName(String oldName) {
		return "thb_" + oldName;
	}

	private void resultForImages() {
		// Each selected image goes in just before the last entry. With 4 photos plus the
		// placeholder (size 5), one more makes size 6, so the last entry, the placeholder, is
		// dropped and 5 photos remain. Once the placeholder is gone, the next insert still lands
		// before the last entry, and the last photo is the one dropped.
		for (int i = 0; i < ImageSelectionCache.SelectedImages.size(); i++) {
			imgGridAdapter.getItems().add(imgGridAdapter.getItems().size() - 1,
					ImageSelectionCache.SelectedImages.get(i));
			if (imgGridAdapter.getItems().size() > MAXIMGSIZE) {
				imgGridAdapter.getItems().remove(
						imgGridAdapter.getItems().size() - 1);
			}
		}
		dataList = imgGridAdapter.getItems();
		// The adapter is detached and a new one is built over the same list, so the grid redraws
		// with the added paths.
		imgGridView.setAdapter(imgGridAdapter = null);
		imgGridAdapter = new PublishImageAdapter(UsedPublishActivity.this,
				dataList, new ImageSize(gridItmeWidth, gridItmeHeight));

		imgGridView.setAdapter(imgGridAdapter);
	}

	/**
	 * @category 进入图片选择器
	 */
	final void selectPhoto() {
		ImageSelectionCache.SelectedImages.clear();
		ImageSelectionCache.SelectedImages.clear();

		// 从相册选择图片时，得到可以上传得图片数量(跟现在imgGridAdapter里面图片有关,最多有五个图)
		CounterDefaults.defaultIndex = MAXIMGSIZE
				- (imgGridAdapter.getItems().size()) + 1;

		Intent i = new Intent(UsedPublishActivity.this, SelPicDictionaryActivity.class);
		startActivityForResult(i, REQ_CUSTOM_IMAGES_CODE);
	}

	/**
	 * @category 显示图片
	 * @param position
	 */
	final void gotoShowImgs(int position) {
		ArrayList<String> newlistDatas = new ArrayList<String>();
		// The placeholder is filtered out; because it is last, position still points at the same
		// photo in the filtered list.
		for (String item : imgGridAdapter.getItems()) {
			if (!"addimg".equals(item)) {
				newlistDatas.add(item);
			}
		}
		Intent intent = new Intent(UsedPublishActivity.this, ShowImagesActivity.class);
		intent.putExtra("position", position);
		intent.putExtra("edit", true);
		intent.putStringArrayListExtra("imgurllist", newlistDatas);
		startActivityForResult(intent, REQ_SHOWIMG_CODE);
	}

	/**
	 * One listener serves all four popup targets: dismiss area, cancel, album and camera.
	 */
	private View.OnClickListener popOnclickListener = new UsedPublishPicChooserClickListener(this);

	final void showAddPicPop() {

		View contentView = LayoutInflater.from(UsedPublishActivity.this)
				.inflate(R.layout.csl_publish_choose_pic_pop, null);

		// Full-screen popup; the visible panel is ll_pop, which slides in at the bottom.
		mPopupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		ll_pop = (LinearLayout) contentView
				.findViewById(R.id.publish_choose_pic_ll);
		// Shows the popup right away, so showAddPicPop both builds and displays it.
		setPopupwindParams();

		contentView.findViewById(R.id.publish_choose_pic_dismiss_ll)
				.setOnClickListener(popOnclickListener);

		contentView.findViewById(R.id.publish_choose_pic_cancel_ll)
				.setOnClickListener(popOnclickListener);

		contentView.findViewById(R.id.publish_choose_pic_album)
				.setOnClickListener(popOnclickListener);

		contentView.findViewById(R.id.publish_choose_pic_camera)
				.setOnClickListener(popOnclickListener);
	}

	private void setPopupwindParams() {
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);

		// A transparent background drawable goes with outside-touch dismissal.
		PaintDrawable dw = new PaintDrawable(0);
		mPopupWindow.setBackgroundDrawable(dw);

		// 设置popWindow的显示和消失动画
		mPopupWindow.setAnimationStyle(R.style.multPopShowTheme);

		// 在底部显示
		mPopupWindow.showAtLocation(address_tv, Gravity.BOTTOM, 0, 0);

		// All four values are RELATIVE_TO_SELF, moving Y from 1 to 0, so the panel slides up by
		// its own height over 300ms and stays in place.
		TranslateAnimation trans = new TranslateAnimation(1, 0, 1, 0, 1, 1, 1,
				0);
		trans.setDuration(300);
		trans.setFillAfter(true);
		ll_pop.startAnimation(trans);
	}

	/**
	 * @category 关闭弹窗
	 */
	final void dismissPopupWindow() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			// Nulled so that the next showAddPicPop builds a new popup.
			mPopupWindow = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		// Child activities return their own result codes (607, 500, 200, 102, 300), the same
		// values used as request codes in widgetClick, so the dispatch is on resultCode. RESULT_OK
		// covers the camera, album and viewer, which are told apart by requestCode.
		switch (resultCode) {
		case 607: {
			String titleText = data.getExtras().getString("house_publish_title");
			title_tv.setText(titleText);
			title_tv.setTextColor(selColor);
			break;
		}
		case 500:
			districtEntity = (AppUsedDistrictEntity) data
					.getSerializableExtra("districtEntity");
			if (districtEntity != null) {
				address_tv.setText(districtEntity.getName());
				address_tv.setTextColor(selColor);
			}
			break;
		case 200:
			// 获取选择的二级类
			publish_ids = data.getIntArrayExtra(UsedSecondSortListActivity.TYPE_ID);
			showTypeData(publish_ids);
			break;
		case 102:
			old = data.getExtras().getString("choose_obj");
			// The chosen condition value is shown with a fixed suffix string.
			new_or_old_tv.setText(old+getString(R.string.used_publish_new_or_old_str));
			new_or_old_tv.setTextColor(selColor);
			break;
		case 300: {
			String content = data.getExtras().getString("content");
			description_tv.setText(content);
			description_tv.setTextColor(selColor);
			break;
		}
		case RESULT_OK:
			switch (requestCode) {
			// 拍照完成后的回调
			case REQUEST_CODE_CAMERA: {
				if (cameraFile != null) {
					// Decoded at twice the cell size, so a 305px cell gives a 610x610 target,
					// which keeps memory use low.
					ImageSize targetSize = new ImageSize();
					targetSize.setWidth(gridItmeWidth*2);
					targetSize.setHeight(gridItmeHeight*2);
					// 得到当前的bitmap
					Bitmap bitmap = BitmapUtils.decodeFile(cameraFile,
							targetSize);
					// 得到图片的角度
					int degree = BitmapUtils.readRotation(cameraFile);
					// 如果角度大于零，说明有角度，需要进行旋转
					if (degree > 0) {
						Matrix matrix = new Matrix();
						// Rotating by the stored orientation angle makes portrait shots upright
						// before they are re-encoded.
						matrix.setRotate(degree);
						bitmap = Bitmap.createBitmap(bitmap, 0, 0,
								bitmap.getWidth(), bitmap.getHeight(), matrix,
								true);
					}
					// 创建一个带System.currentTimeMillis()命名的png图片
					String fname = System.currentTimeMillis() + ".png";
					String path = FilePathUtils
							.buildPath(StorageManager.getInstance(
									UsedPublishActivity.this).getDirs()
									.getPath(), fname);
					try {
						// The name ends in ".png", so writeBitmapToFile picks PNG at quality 100.
						writeBitmapToFile(bitmap, path);
						// 将新图加入adapter,长度加一
						imgGridAdapter.getItems().add(
								imgGridAdapter.getItems().size() - 1, path);
						// 当图片数量大于5个时，总是保留5个
						if (imgGridAdapter.getItems().size() > MAXIMGSIZE) {
							imgGridAdapter.getItems().remove(
									imgGridAdapter.getItems().size() - 1);
						}
						// Reassigning the adapter makes the grid redraw with the inserted path.
						imgGridView.setAdapter(imgGridAdapter);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}

					// The camera's full-size file is removed whether or not the copy was written;
					// the grid uses only the re-encoded copy.
					FileUtils.deleteFile(new File(cameraFile));
				} else {
					// With no saved path, returns early and skips the banner/grid visibility
					// update below.
					return;
				}
				break;
			}

			// 相册选择完成后得回调
			case REQ_CUSTOM_IMAGES_CODE: {
				resultForImages();
			}
				break;
			case REQ_SHOWIMG_CODE:
				// 获取返回的list并比较
				List<String> returnimgurllist = data
				.getStringArrayListExtra("returnimgurllist");
				// 当返回的List长度小于adapter时
			if (returnimgurllist.size() < imgGridAdapter.getItems().size()) {
				imgGridAdapter.getItems().clear();
				imgGridAdapter.getItems().addAll(returnimgurllist);
				imgGridAdapter.getItems().add("addimg");
				imgGridAdapter.notifyDataSetChanged();
			}
				break;
			}
			// getCount includes the placeholder, so a count of 1 means no photos and the banner is
			// shown instead of the grid.
			if (imgGridAdapter.getCount()>1) {
				upload_img.setVisibility(View.GONE);
				imgGridView.setVisibility(View.VISIBLE);
			} else {
				upload_img.setVisibility(View.VISIBLE);
				imgGridView.setVisibility(View.GONE);
			}
			break;
		}
	}
	
	private boolean writeBitmapToFile(Bitmap bitmap, String filePath)
			throws IOException {
		if (bitmap == null) {
			return false;
		}
		OutputStream os = null;
		boolean result;
		try {
			os = new BufferedOutputStream(new FileOutputStream(filePath), 8192);
			// Format is picked from the file name: any name containing "png" in any case gives
			// PNG, otherwise JPEG.
			String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
			CompressFormat cf = fileName.toUpperCase().contains("PNG") ? CompressFormat.PNG
					: CompressFormat.JPEG;
			result = bitmap.compress(cf, 100, os);
		} finally {
			if (os != null) {
				os.close();
			}
		}
		return result;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.used_publish_from_person:
			// 个人
			from = "0";
			break;
		case R.id.used_publish_from_middle:
			// 中介
			from = "1";
			break;
		default:
			break;
		}
	}

	private void uploadimg(PublishImgItem imgItem) {
		UsedPublishUploadCallback cb = new UsedPublishUploadCallback(this);
		// Passes the local path, remote name and thumbnail name built in createimgsItem.
		cb.execute(imgItem.getLocalFile(), imgItem.getUrl(),imgItem.getThumb_url());
	}
	


	@Override
	public void widgetClick(View v) {
		Intent intent;
		switch (v.getId()) {

		case R.id.serve_info_tv://服务条款
			Intent intent3 = new Intent(UsedPublishActivity.this,
					WebViewActivity.class);
			intent3.putExtra("uri_key",
					"http://www.terms-service.example/wweb_8/contract.php?appid=107");
			intent3.putExtra("name", getString(R.string.title_webview_server_info));
			startActivity(intent3);
			break;
		case R.id.used_publish_upload_img:
			closeKeyborad();
			// 添加图片
			showAddPicPop();
			break;
		case R.id.used_publish_address_ll:
			// 所在地区
			intent = new Intent(UsedPublishActivity.this,
					UsedpublishChooseActivity.class);
			startActivityForResult(intent, 500);
			break;
		case R.id.used_publish_new_or_old_ll:
			intent = new Intent(UsedPublishActivity.this,
					HouseChooseActivity.class);
			intent.putExtra("choose_flag", 102);
			startActivityForResult(intent, 102);
			break;
		case R.id.used_publish_type_ll:
			// 分类
			intent = new Intent(UsedPublishActivity.this,
					UsedFirstSortListActivity.class);
			startActivityForResult(intent, 200);
			break;
		case R.id.used_publish_title_ll:
			// 标题
			intent = new Intent(UsedPublishActivity.this, PhoneSettingActivity.class);
			intent.putExtra("flag", 607);
			String content = title_tv.getText().toString();
			// The current title is passed for editing only when it is not the placeholder text.
			if(!content.equals(getString(R.string.house_publish_title))){
				intent.putExtra("content", content);
			}
			startActivityForResult(intent, 607);
			break;
		case R.id.used_publish_description_ll:
			// 描述
			intent = new Intent(UsedPublishActivity.this, DescriptionActivity.class);
			intent.putExtra("content", description_tv
					.getText().toString());
			startActivityForResult(intent, 300);
			break;

		default:
			break;
		}
	}
	/**
	 * 关闭键盘事件
	 */
	public void closeKeyborad() {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// getCurrentFocus can be null when no view has focus; the catch absorbs the resulting
			// exception.
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void dispatchNetResponse(String url, int code, String resp,
			Object data) {
		// The dialog is cancelled for every response code before dispatching.
		cancelProgressDialog();
		switch (code) {
		case 589828:
		isToPublish = true;
			// 提交成功返回
			if ("500".equals(url)) {
				int point = 0;
				try {
					// The "msg" field holds a JSON object encoded as a string, so it is parsed
					// twice. add_jifen stays 0 if parsing fails, and the plain success toast is
					// shown.
					JSONObject o = new JSONObject(new JSONObject(resp).optString("msg"));
					point = o.optInt("add_jifen");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (point > 0) {
					ViewInject.toast("发布成功, 获得" + point + "个"+ CurrencyLabels.pointsLabel);
			}else{
				ViewInject.toast(getString(R.string.toast_house_publish_succeed));
			}
				// When a category came in with the Intent, the chosen pair is returned to the
				// caller; otherwise the item list opens filtered by it.
				if (ids!=null) {
					Intent intent = new Intent();
					intent.putExtra("intent.parentId", publish_ids);
					UsedPublishActivity.this.setResult(RESULT_OK, intent);
				}else {
					Intent intent = new Intent(UsedPublishActivity.this,
							UsedListActivity.class);
					intent.putExtra("intent.parentId", publish_ids);
					startActivity(intent);
				}
			finish();
			} else {
				if (data != null) {
					ViewInject.toast(data.toString());
				}
			}
			break;

		default:
			break;
		}
	}
	
	// 显示已经选择的类
	private void showTypeData(int[] ids) {
		String title = "";
		// Fills the label only for exactly two ids, giving "FirstTitle/SecondTitle". If the first
		// id is found but the second is not, the label is "FirstTitle/".
		if(ids!=null && ids.length==2){
			for(AppUsedSortEntity sortEntity:mAppcation.getHomeResult().getUsedSortList()){
				if(ids[0]==Integer.valueOf(sortEntity.getId())){
					title = sortEntity.getTitle()+"/";
					for(UsedSecondSortEntity sortSub:sortEntity.getSub()){
						// Appends the sub-title only when the second id matches; other entries
						// leave title unchanged.
						title = ids[1]==Integer.valueOf(sortSub.getId())?title+=sortSub.getTitle():title;
					}
				}
			}
			type_tv.setText(title);
			type_tv.setTextColor(selColor);

			//全局
			this.publish_ids = ids;
		}
	}
}
