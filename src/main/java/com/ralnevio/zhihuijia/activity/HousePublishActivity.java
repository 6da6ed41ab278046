/*
 * Runs the rental-listing publish form: it collects photos, a village, rent, layout, floor,
 * equipment, title, description and contact details, checks them, then uploads the photos and
 * handles the server reply. AppConfig.shareId decides which rows initViews shows and which
 * validator publishHouse delegates to. Photo paths live in imgGridAdapter's list, with a trailing
 * "addimg" placeholder that opens the add-picture popup. Chooser screens, the album picker, the
 * camera and the image viewer all return through onActivityResult, which writes the chosen values
 * into fields that the validators read later. A publish starts with the validators, then
 * pulishImgs sends one upload task per photo, and dispatchNetResponse shows the outcome.
 */
package com.ralnevio.zhihuijia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.HouseFeatureListAdapter;
import com.ralnevio.zhihuijia.adapter.PublishImageAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.location.AppConfig;
import com.ralnevio.zhihuijia.location.CounterDefaults;
import com.ralnevio.zhihuijia.location.CurrencyLabels;
import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.utils.MiscUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.forum.PublishImgItem;
import com.ralnevio.zhihuijia.data.home.AppHouseEquipmentEntity;
import com.ralnevio.zhihuijia.data.house.HouseVillageBean;
import com.ralnevio.zhihuijia.cache.FilePathUtils;
import com.ralnevio.zhihuijia.cache.StorageDirs;
import com.ralnevio.zhihuijia.cache.StorageManager;
import com.ralnevio.zhihuijia.utils.BitmapUtils;
import com.ralnevio.zhihuijia.utils.FileUtils;
import com.ralnevio.zhihuijia.utils.ImageSelectionCache;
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
 * 出租房屋发布
 */
public class HousePublishActivity extends BaseActivity implements OnCheckedChangeListener {
	/**
	 * Request code for the camera capture; onActivityResult matches it only when the result is
	 * RESULT_OK.
	 */
	private final static int REQUEST_CODE_CAMERA = 1001;

	@BindView(id = R.id.serve_info_tv, click = true)
	private TextView mServeInfoTv;
	@BindView(id = R.id.house_publish_upload_img, click = true)
	private ImageView upload_img;
	@BindView(id = R.id.house_publish_img_gridview)
	private IGridView imgGridView;
	@BindView(id = R.id.house_publish_village_ll, click = true)
	private LinearLayout house_publish_village_ll;
	@BindView(id = R.id.house_publish_village_tv)
	private TextView village_tv;
	@BindView(id = R.id.house_publish_address_ll, click = true)
	private LinearLayout house_publish_address_ll;
	@BindView(id = R.id.house_publish_address_tv)
	private TextView address_tv;
	@BindView(id = R.id.house_publish_rent_et)
	private EditText rent_et;
	@BindView(id = R.id.house_publish_rental_type_ly)
	private LinearLayout house_publish_rental_type_ly;
	@BindView(id = R.id.house_publish_rental_type_rg)
	private RadioGroup rental_type_rg;
	@BindView(id = R.id.house_publish_rental_type_ly_bbg, click = true)
	private LinearLayout house_publish_rental_type_ly_bbg;
	@BindView(id = R.id.house_publish_rental_type_tv)
	private TextView house_publish_rental_type_tv;
	@BindView(id = R.id.house_publish_room_ly)
	private LinearLayout house_publish_room_ly;
	@BindView(id = R.id.house_publish_room_et)
	private EditText room_et;
	@BindView(id = R.id.house_publish_hall_et)
	private EditText hall_et;
	@BindView(id = R.id.house_publish_bathroom_et)
	private EditText bathroom_et;
	@BindView(id = R.id.house_publish_bet_ly)
	private LinearLayout house_publish_bet_ly;
	@BindView(id = R.id.house_publish_bet_et)
	private EditText bet_et;
	@BindView(id = R.id.house_publish_area_ly)
	private LinearLayout house_publish_area_ly;
	@BindView(id = R.id.house_publish_area_et)
	private EditText area_et;
	@BindView(id = R.id.house_publish_renovation_type_ll, click = true)
	private LinearLayout house_publish_renovation_type_ll;
	@BindView(id = R.id.house_publish_renovation_type_tv)
	private TextView renovation_type_tv;
	@BindView(id = R.id.house_publish_orientation_ll, click = true)
	private LinearLayout house_publish_orientation_ll;
	@BindView(id = R.id.house_publish_orientation_ll_ly)
	private LinearLayout house_publish_orientation_ll_ly;
	@BindView(id = R.id.house_publish_orientation_tv)
	private TextView orientation_tv;
	@BindView(id = R.id.house_publish_floor_ly)
	private LinearLayout house_publish_floor_ly;
	@BindView(id = R.id.house_publish_floor_et)
	private EditText floor_et;
	@BindView(id = R.id.house_publish_floor_sum_ly)
	private LinearLayout house_publish_floor_sum_ly;
	@BindView(id = R.id.house_publish_floor_sum_et)
	private EditText floor_sum_et;
	@BindView(id = R.id.house_publish_equipment_gridview)
	private IGridView equiGridView;
	@BindView(id = R.id.house_publish_title_ll, click = true)
	private LinearLayout house_publish_title_ll;
	@BindView(id = R.id.house_publish_title_tv)
	private TextView title_tv;
	@BindView(id = R.id.house_publish_description_ll, click = true)
	private LinearLayout house_publish_description_ll;
	@BindView(id = R.id.house_publish_description_tv)
	private TextView description_tv;
	@BindView(id = R.id.house_publish_link_man_et)
	private EditText link_man_et;
	@BindView(id = R.id.house_publish_mobile_et)
	private EditText mobile_et;
	@BindView(id = R.id.house_publish_pay_et)
	private EditText pay_et;
	@BindView(id = R.id.check_iv)
	private CheckBox mServiceCheckBox;
	/**
	 * Side length in pixels of one photo grid cell, set in initViews; the camera decode also uses
	 * it, at twice this size.
	 */
	private int gridItmeWidth;
	private int gridItmeHeight;
	public static final int REQ_SHOWIMG_CODE = 1003;
	private List<String> dataList;
	private final static int REQ_CUSTOM_IMAGES_CODE = 1002;

	/**
	 * Loaded in initViews and reloaded by isLogined; createimgsItem reads its id, so it must be
	 * non-null before a publish.
	 */
	LoginBean mLoginBean;// 当前登录用户
	List<String> equiIds = new ArrayList<String>();
	private String cameraFile;

	@BindView(id = R.id.house_publish_rent_label)
	private TextView house_publish_rent_label;
	@BindView(id = R.id.house_publish_housing_type_ly)
	private LinearLayout house_publish_housing_type_ly;
	@BindView(id = R.id.house_publish_housing_type_rg)
	private RadioGroup housing_type_rg;
	@BindView(id = R.id.house_publish_housing_type_tv)
	private TextView house_publish_housing_type_tv;
	@BindView(id = R.id.house_publish_housing_type_ly_bbg, click = true)
	private LinearLayout house_publish_housing_type_ly_bbg;
	@BindView(id = R.id.house_publish_housing_type_label)
	private TextView house_publish_housing_type_label;

	private boolean issend = true;
	/**
	 * Set to false once validation passes and the upload starts, and set back to true when the
	 * publish response arrives.
	 */
	boolean isToPublish = true;
	Handler mHandler = new HousePublishHandler(HousePublishActivity.this);

	/**
	 * These hold the trimmed form values and are filled only during validation; in the shareId 61
	 * mode, room comes from the chooser result instead of an edit text.
	 */
	String rent;
	String room;// 室
	String hall;// 厅
	String bathroom;// 浴
	String bet;
	String area;
	String the_floor;
	String highest_floor;
	String title;
	String description;
	String link_man;
	String mobile;
	String pay;

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_activity_house_publish);
	}

	@Override
	public void initData() {
		// 设置设备数据
		equipment = new ArrayList<AppHouseEquipmentEntity>();
		// With no home result the list stays empty, and the equipment grid gets an empty adapter.
		// Each entry is a new AppHouseEquipmentEntity built from the shared one.
		if (BaseApplication.getInstance().getHomeResult() != null) {
			for (AppHouseEquipmentEntity entity : BaseApplication.getInstance().getHomeResult().getFurniture()) {
				AppHouseEquipmentEntity bean = new AppHouseEquipmentEntity(entity);
				equipment.add(bean);
			}
		}
	}

	@Override
	public void initWidget() {
		initTitleBar();
		initViews();
	}

	private void initTitleBar() {
		// The title bar's right-hand button is where publishing starts, through
		// HousePublishTitleClickListener.
		TitleBarFactory.createInfoPublishBar(mActivity).setRightListener(new HousePublishTitleClickListener(this));
	}

	private void initViews() {
		// In shareId 61 mode, the inline room, deposit, area and floor inputs are hidden, and
		// chooser rows (the _bbg layouts) replace the inline rental-type and housing-type radio
		// groups.
		if (AppConfig.shareId == 61) {
			house_publish_rent_label.setText("$/周");

			house_publish_room_ly.setVisibility(View.GONE);
			house_publish_bet_ly.setVisibility(View.GONE);
			house_publish_area_ly.setVisibility(View.GONE);
			house_publish_rental_type_ly.setVisibility(View.GONE);
			house_publish_rental_type_ly_bbg.setVisibility(View.VISIBLE);
			house_publish_orientation_ll_ly.setVisibility(View.GONE);

			house_publish_floor_ly.setVisibility(View.GONE);
			house_publish_floor_sum_ly.setVisibility(View.GONE);

			house_publish_housing_type_ly.setVisibility(View.GONE);
			house_publish_housing_type_ly_bbg.setVisibility(View.VISIBLE);
		} else {
			house_publish_rent_label.setText("元/月");

			house_publish_room_ly.setVisibility(View.VISIBLE);
			house_publish_bet_ly.setVisibility(View.VISIBLE);
			house_publish_area_ly.setVisibility(View.VISIBLE);
			house_publish_rental_type_ly.setVisibility(View.VISIBLE);
			house_publish_rental_type_ly_bbg.setVisibility(View.GONE);
			house_publish_orientation_ll_ly.setVisibility(View.VISIBLE);

			house_publish_floor_ly.setVisibility(View.VISIBLE);
			house_publish_floor_sum_ly.setVisibility(View.VISIBLE);

			house_publish_housing_type_ly.setVisibility(View.VISIBLE);
			house_publish_housing_type_ly_bbg.setVisibility(View.GONE);
		}

		// Prefills the contact mobile from the stored login, when one exists.
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		if (mLoginBean != null && mLoginBean.mobile != null) {
			mobile_et.setText(mLoginBean.mobile);
		}
		int screenWidth = DensityUtils.getScreenWidth(mContext);
		// Keeps the banner at a 640:288 ratio; for example, a 1080 px wide screen gives 1080 * 288
		// / 640 = 486 px.
		int imgHeight = screenWidth * 288 / 640;
		LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(screenWidth, imgHeight);
		upload_img.setLayoutParams(imgParams);
		rental_type_rg.setOnCheckedChangeListener(this);
		housing_type_rg.setOnCheckedChangeListener(this);
		from_rg.setOnCheckedChangeListener(this);

		// Three cells per row after 55 dp of padding; at a density of 3 that is (1080 - 165) / 3 =
		// 305 px, and cells are square.
		gridItmeWidth = (screenWidth - DensityUtils.dpToPx(this, 55.0F)) / 3;
		gridItmeHeight = gridItmeWidth;
		initImgGridView();
		initEquiGridView();
	}

	private void initEquiGridView() {
		if (equipment != null) {
			HouseFeatureListAdapter adapter = new HouseFeatureListAdapter(mContext, equipment);
			equiGridView.setAdapter(adapter);
			EquipmentItemClickListener itemClickListener = new EquipmentItemClickListener(this, adapter);
			equiGridView.setOnItemClickListener(itemClickListener);
		}
	}

	PublishImageAdapter imgGridAdapter;
	List<PublishImgItem> images = new ArrayList<PublishImgItem>();

	/**
	 * Caps the adapter list, placeholder included while it is present, so at most five photos can
	 * be held.
	 */
	private final static int MAXIMGSIZE = 5;

	private void initImgGridView() {
		List<String> list = new ArrayList<String>();
		// The list starts with only the "addimg" placeholder; photos are always inserted before
		// it, so it stays last.
		list.add("addimg");
		imgGridAdapter = new PublishImageAdapter(this, list, new ImageSize(gridItmeWidth, gridItmeHeight));
		imgGridView.setAdapter(imgGridAdapter);
		imgGridView.setOnItemClickListener(new PublishImageItemClickListener(this));

	}

	/**
	 * Empty strings mean "not chosen yet"; the validators reject a blank renovation type or
	 * orientation.
	 */
	String orientation = "";
	String renovation_type = "";
	String rental_type = "0";
	/**
	 * Starts at "0", which the shareId 61 validator treats as no housing type picked.
	 */
	String housing_type = "0";
	String type = "0";
	String from = "0";

	List<AppHouseEquipmentEntity> equipment;
	@BindView(id = R.id.house_publish_from_rg)
	private RadioGroup from_rg;
	private PopupWindow mPopupWindow;
	HouseVillageBean village;
	private final static int UPLOAD_SUCCEED = 100;

	@Override
	public void widgetClick(View v) {
		// Each chooser launch uses the same number as its request code and its choose_flag extra,
		// so HouseChooseActivity knows which list to show.
		switch (v.getId()) {
		case R.id.house_publish_renovation_type_ll:
			Intent renovationTypeIntent = new Intent(this, HouseChooseActivity.class);
			renovationTypeIntent.putExtra("choose_flag", 100);
			startActivityForResult(renovationTypeIntent, 100);
			break;
		case R.id.house_publish_orientation_ll:
			Intent orientationIntent = new Intent(this, HouseChooseActivity.class);
			orientationIntent.putExtra("choose_flag", 101);
			orientationIntent.putExtra("choose_obj", orientation_tv.getText().toString());
			startActivityForResult(orientationIntent, 101);
			break;
		case R.id.serve_info_tv:
			Intent intent = new Intent(this, WebViewActivity.class);
			String uri = "http://www.terms.example/wweb_8/contract.php?appid=107";
			intent.putExtra("uri_key", uri);
			intent.putExtra("name", getString(R.string.title_webview_server_info));
			startActivity(intent);
			break;
		case R.id.house_publish_upload_img:
			closeKeyborad();
			showAddPicPop();

			break;
		case R.id.house_publish_village_ll:
			startActivityForResult(new Intent(this, HouseVillageActivity.class), 500);
			break;
		case R.id.house_publish_rental_type_ly_bbg:
			Intent rentalTypeIntent = new Intent(this, HouseChooseActivity.class);
			rentalTypeIntent.putExtra("choose_flag", 103);
			startActivityForResult(rentalTypeIntent, 103);
			break;
		case R.id.house_publish_housing_type_ly_bbg:
			Intent housingTypeIntent = new Intent(this, HouseChooseActivity.class);
			housingTypeIntent.putExtra("choose_flag", 104);
			startActivityForResult(housingTypeIntent, 104);
			break;
		case R.id.house_publish_title_ll:
			Intent mintent = new Intent(this, PhoneSettingActivity.class);
			mintent.putExtra("flag", 607);
			String title = title_tv.getText().toString();
			// The placeholder title is not passed on, so the editor opens empty until a real title
			// is set.
			if (!title.equals(getString(R.string.house_publish_title))) {
				mintent.putExtra("content", title);
			}
			startActivityForResult(mintent, 607);
			break;
		case R.id.house_publish_description_ll:
			Intent intent2 = new Intent(this, DescriptionActivity.class);
			intent2.putExtra("content", description_tv.getText().toString());
			startActivityForResult(intent2, 300);
			break;
		}
	}

	/**
	 * Checks fields in a fixed order and stops at the first failure with a toast. Only when every
	 * check passes does it lock publishing, show progress and upload the photos.
	 */
	final void publishHouse() {

		if (AppConfig.shareId == 61) {
			publishHousewidthBBG();
			return;
		}

		// Rebuilds images from the grid each time, so the check below counts the photos currently
		// selected.
		createimgsItem();
		if (images.size() <= 0) {
			ViewInject.toast(getString(R.string.toast_house_publish_add_img));
			return;
		}
		if (village == null) {
			MiscUtils.showToast(mContext, R.string.house_publish_village);
			return;
		}
		rent = rent_et.getText().toString().trim();
		if (StringUtils.isBlank(rent)) {
			MiscUtils.showToast(mContext, R.string.toast_house_publish_rent);
			return;
		}

		room = room_et.getText().toString().trim();
		hall = hall_et.getText().toString().trim();
		bathroom = bathroom_et.getText().toString().trim();
		if (StringUtils.isBlank(room) || StringUtils.isBlank(hall) || StringUtils.isBlank(bathroom)) {
			MiscUtils.showToast(mContext, R.string.toast_house_publish_room_Type);
			return;
		}
		bet = bet_et.getText().toString().trim();
		pay = pay_et.getText().toString().trim();

		if (StringUtils.isBlank(bet) || StringUtils.isBlank(pay)) {
			MiscUtils.showToast(mContext, R.string.toast_house_publish_rental_mode);
			return;
		}
		area = area_et.getText().toString().trim();
		if (StringUtils.isBlank(area)) {
			MiscUtils.showToast(mContext, R.string.toast_house_publish_area);
			return;
		}

		if (StringUtils.isBlank(renovation_type)) {
			MiscUtils.showToast(mContext, R.string.toast_house_publish_renovation_type);
			return;
		}
		if (StringUtils.isBlank(orientation)) {
			MiscUtils.showToast(mContext, R.string.toast_house_publish_orientation);
			return;
		}
		the_floor = floor_et.getText().toString().trim();
		highest_floor = floor_sum_et.getText().toString().trim();
		if (StringUtils.isBlank(the_floor)) {
			MiscUtils.showToast(mContext, R.string.toast_house_publish_floor);
			return;
		}
		if (StringUtils.isBlank(highest_floor)) {
			MiscUtils.showToast(mContext, R.string.toast_house_publish_floor_sum);
			return;
		}
		title = title_tv.getText().toString().trim();
		// A title still equal to the placeholder string counts as missing, and so does a
		// description.
		if (StringUtils.isBlank(title) || title.equals(getString(R.string.house_publish_title))) {
			MiscUtils.showToast(mContext, R.string.toast_house_publish_title);
			return;
		}
		description = description_tv.getText().toString().trim();
		if (StringUtils.isBlank(description) || description.equals(getString(R.string.house_publish_description))) {
			MiscUtils.showToast(mContext, R.string.toast_house_publish_description);
			return;
		}
		link_man = link_man_et.getText().toString().trim();
		if (StringUtils.isBlank(link_man)) {
			MiscUtils.showToast(mContext, R.string.toast_house_publish_link_man);
			return;
		}
		mobile = mobile_et.getText().toString().trim();
		if (StringUtils.isBlank(mobile)) {
			MiscUtils.showToast(mContext, R.string.toast_house_publish_mobile);
			return;
		}
		// A well-formed mobile is required after the non-blank check, followed by the
		// service-terms checkbox.
		if (StringUtils.isMobile(mobile) == false) {
			MiscUtils.showToast(mContext, R.string.toast_house_publish_mobile_onsure);
			return;
		}
		if (!mServiceCheckBox.isChecked()) {
			ViewInject.toast("未同意服务条款,不能发布");
			return;
		}

		isToPublish = false;
		showProgressDialog(getString(R.string.progress_house_publish_submit));
		pulishImgs();

	}

	/**
	 * shareId 为 61 时的发布校验
	 */
	private void publishHousewidthBBG() {
		// Same flow as publishHouse for the shareId 61 layout; room, hall, bathroom, deposit,
		// area, orientation and floor inputs are not checked here.
		createimgsItem();
		if (images.size() <= 0) {
			ViewInject.toast(getString(R.string.toast_house_publish_add_img));
			return;
		}
		if (village == null) {
			MiscUtils.showToast(mContext, R.string.house_publish_village);
			return;
		}
		rent = rent_et.getText().toString().trim();
		if (StringUtils.isBlank(rent)) {
			MiscUtils.showToast(mContext, R.string.toast_house_publish_rent);
			return;
		}

		// Here room holds the choose_ID from the rental-type chooser (request 103) and not typed
		// text.
		if (StringUtils.isBlank(room)) {
			MiscUtils.showToast(mContext, R.string.toast_house_publish_rental_type);
			return;
		}
		if (StringUtils.isBlank(renovation_type)) {
			MiscUtils.showToast(mContext, R.string.toast_house_publish_renovation_type);
			return;
		}

		// The housing type chooser (104) must have replaced the initial "0".
		if ("0".equals(housing_type)) {
			MiscUtils.showToast(mContext, R.string.toast_house_publish_house_type);
			return;
		}
		title = title_tv.getText().toString().trim();
		if (StringUtils.isBlank(title) || title.equals(getString(R.string.house_publish_title))) {
			MiscUtils.showToast(mContext, R.string.toast_house_publish_title);
			return;
		}
		description = description_tv.getText().toString().trim();
		if (StringUtils.isBlank(description) || description.equals(getString(R.string.house_publish_description))) {
			MiscUtils.showToast(mContext, R.string.toast_house_publish_description);
			return;
		}
		link_man = link_man_et.getText().toString().trim();
		if (StringUtils.isBlank(link_man)) {
			MiscUtils.showToast(mContext, R.string.toast_house_publish_link_man);
			return;
		}
		mobile = mobile_et.getText().toString().trim();
		if (StringUtils.isBlank(mobile)) {
			MiscUtils.showToast(mContext, R.string.toast_house_publish_mobile);
			return;
		}

		if (StringUtils.isMobile(mobile) == false) {
			MiscUtils.showToast(mContext, R.string.toast_house_publish_mobile_onsure);
			return;
		}

		isToPublish = false;
		showProgressDialog(getString(R.string.progress_house_publish_submit));
		pulishImgs();

	}

	/**
	 * 提交图片
	 */
	private void pulishImgs() {
		// Resets the counters, then starts one UploadResultListener task per image; nothing is
		// sent when images is empty.
		if (images != null && !images.isEmpty()) {
			psize = images.size();
			ptcsize = 0;
			for (PublishImgItem item : images) {
				uploadimg(item);
			}
		}
	}

	private String createFileName(int index, int uid) {
		// Produces a name like "<millis>_0_42.png" for grid index 0 and user id 42; the thumbnail
		// becomes "thb_<millis>_0_42.png".
		return System.currentTimeMillis() + "_" + index + "_" + uid + ".png";
	}

	private String createThumbFileName(String filename) {
		return "thb_" + filename;
	}

	private void createimgsItem() {
		// Cleared first so repeated publish attempts do not pile up duplicate items.
		images.clear();
		if (imgGridAdapter != null && imgGridAdapter.getItems() != null) {
			// A list of size 1 holds only the placeholder, so there is nothing to upload.
			if (imgGridAdapter.getItems().size() > 1) {
				for (int i = 0; i < imgGridAdapter.getItems().size(); i++) {
					PublishImgItem item = new PublishImgItem();

					String local = imgGridAdapter.getItems().get(i);
					if (!StringUtils.isEmpty(local) && !"addimg".equals(local)) {
						item.setLocalFile(imgGridAdapter.getItems().get(i));
						// Parses the login id as an int, so mLoginBean must be set and its id
						// numeric.
						String fileName = createFileName(i, Integer.valueOf(mLoginBean.id));
						item.setUrl(fileName);
						item.setThumb_url(createThumbFileName(fileName));
						images.add(item);
					}
				}
			}

		}

	}

	@Override
	protected void dispatchNetResponse(String tag, int reqCode, String value, Object model) {
		// The progress dialog is dismissed for every response, before the request code is checked.
		cancelProgressDialog();
		switch (reqCode) {
		// Only this request code is handled, and it re-enables publishing whatever the outcome.
		case 524292:
			isToPublish = true;
			// A "500" tag takes the success path, which finishes the screen with RESULT_OK; any
			// other tag only toasts the model text, when there is one.
			if ("500".equals(tag)) {
				int add_jifen = 0;
				int add_empiric = 0;// 经验
				try {
					// The msg field is itself a JSON string that carries add_jifen and
					// add_empiric. If either parse fails, both stay 0 and the plain success toast
					// is shown.
					String str = new JSONObject(value).optString("msg");
					JSONObject object = new JSONObject(str);
					add_jifen = object.optInt("add_jifen");
					add_empiric = object.optInt("add_empiric");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				StringBuilder sb = new StringBuilder();
				sb.append("发布成功");
				if (add_empiric > 0) {
					sb.append(",获得").append(add_empiric).append("经验");
				}
				if (add_jifen > 0) {
					sb.append(",获得").append(add_jifen).append(CurrencyLabels.pointsLabel);
				}
				// With add_empiric 5 and add_jifen 2, the toast reads "发布成功,获得5经验,获得2" followed by
				// the points label.
				if (add_jifen > 0 || add_empiric > 0) {
					ViewInject.toast(sb.toString());
				} else {
					ViewInject.toast(getString(R.string.toast_house_publish_succeed));
				}
				Intent returnIntent = new Intent();
				setResult(RESULT_OK, returnIntent);
				finish();
			} else {
				if (model != null) {
					ViewInject.toast(model.toString());
				}
			}
			break;
		}
	}

	final void dismissPopupWindow() {
		if (null != mPopupWindow && mPopupWindow.isShowing()) {
			// Clearing the reference makes the next showAddPicPop build a new popup.
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}
	}

	private View.OnClickListener popOnclickListener = new PublishPicPopClickListener(this);
	private LinearLayout ll_pop;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The outer switch is on resultCode. Image requests come back under RESULT_OK and are
		// split by requestCode, while chooser replies are recognised by result codes 500, 100,
		// 101, 103, 104, 300 and 607.
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case REQ_CUSTOM_IMAGES_CODE:
				resultForImages();

				break;
			case REQUEST_CODE_CAMERA:
				// Without the path recorded by camera() there is no file to read, so the result is
				// dropped.
				if (cameraFile == null) {
					return;
				}

				ImageSize efc = new ImageSize();
				// Decodes at twice the cell size, then rotates by the rotation degree
				// BitmapUtils.readRotation reads from the photo, so the image appears upright.
				efc.setWidth(gridItmeWidth * 2);
				efc.setHeight(gridItmeHeight * 2);
				Bitmap bt = BitmapUtils.decodeFile(cameraFile, efc);
				int degree = BitmapUtils.readRotation(cameraFile);
				if (degree > 0) {
					Matrix m = new Matrix();
					m.setRotate(degree);
					bt = Bitmap.createBitmap(bt, 0, 0, bt.getWidth(), bt.getHeight(), m, true);
				}
				// The ".png" name makes writeBitmapToFile choose PNG output.
				String createFileName = System.currentTimeMillis() + ".png";
				String topath = FilePathUtils.buildPath(StorageManager.getInstance(this).getDirs().getPath(), createFileName);
				try {
					writeBitmapToFile(bt, topath);

					// Inserts before the placeholder; if that pushes the list past five entries,
					// the last entry is removed. When the fifth photo arrives, that entry is the
					// placeholder.
					imgGridAdapter.getItems().add(imgGridAdapter.getItems().size() - 1, topath);
					if (imgGridAdapter.getItems().size() > MAXIMGSIZE) {
						imgGridAdapter.getItems().remove(imgGridAdapter.getItems().size() - 1);
					}
					imgGridView.setAdapter(imgGridAdapter);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				// The full-size capture is deleted after the scaled copy is written, even if
				// writing failed.
				FileUtils.deleteFile(new File(cameraFile));

				break;
			case REQ_SHOWIMG_CODE:
				List<String> returnimgurllist = data.getStringArrayListExtra("returnimgurllist");
				// Rebuilds the list only when fewer entries come back than the grid holds. For
				// example, 3 photos plus the placeholder (4 entries) and 3 returned rebuilds as 3
				// plus the placeholder, while 5 photos with no placeholder rebuild only after a
				// deletion.
				if (returnimgurllist.size() < imgGridAdapter.getItems().size()) {
					imgGridAdapter.getItems().clear();
					imgGridAdapter.getItems().addAll(returnimgurllist);
					imgGridAdapter.getItems().add("addimg");
					imgGridAdapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}

			// More than one entry means at least one photo, so the grid replaces the large upload
			// banner; otherwise the banner returns.
			if (imgGridAdapter.getCount() > 1) {
				upload_img.setVisibility(View.GONE);
				imgGridView.setVisibility(View.VISIBLE);
			} else {
				upload_img.setVisibility(View.VISIBLE);
				imgGridView.setVisibility(View.GONE);
			}

			break;
		// Stores the picked village, which both validators require, and shows its name and
		// district.
		case 500:
			village = (HouseVillageBean) data.getExtras().getSerializable("villageEntity");
			if (village != null) {
				village_tv.setText(village.getName());
				village_tv.setTextColor(getResources().getColor(R.color.gray_23));
				address_tv.setText(village.getDistrict());
			}
			break;
		// The placeholder label is not copied onto the row, but choose_ID is stored either way.
		case 100:
			renovation_type = data.getExtras().getString("choose_ID");
			String renotype = data.getExtras().getString("choose_obj");
			if (!renotype.equals(getString(R.string.house_publish_renovation_type))) {
				renovation_type_tv.setText(renotype);
				renovation_type_tv.setTextColor(getResources().getColor(R.color.gray_23));
			}
			break;
		case 101:
			orientation = data.getExtras().getString("choose_ID");
			String orienta = data.getExtras().getString("choose_obj");
			if (!orienta.equals(getString(R.string.house_publish_orientation))) {
				orientation_tv.setText(orienta);
				orientation_tv.setTextColor(getResources().getColor(R.color.gray_23));
			}
			break;
		// In shareId 61 mode, the rental-type chooser fills room, which publishHousewidthBBG then
		// checks.
		case 103:
			room = data.getExtras().getString("choose_ID");
			String renttype = data.getExtras().getString("choose_obj");
			house_publish_rental_type_tv.setText(renttype);
			house_publish_rental_type_tv.setTextColor(getResources().getColor(R.color.gray_23));
			break;
		case 104:
			housing_type = data.getExtras().getString("choose_ID");
			String housingtype = data.getExtras().getString("choose_obj");
			house_publish_housing_type_tv.setText(housingtype);
			house_publish_housing_type_tv.setTextColor(getResources().getColor(R.color.gray_23));
			break;
		case 300:
			String content = data.getExtras().getString("content");
			if (!content.equals(getString(R.string.house_publish_description))) {
				description_tv.setText(content);
				description_tv.setTextColor(getResources().getColor(R.color.gray_23));
			}
			break;
		// The title editor returns its text under "house_publish_title", not "content".
		case 607:
			String titleStr = data.getExtras().getString("house_publish_title");
			if (!titleStr.equals(getString(R.string.house_publish_title))) {
				title_tv.setText(titleStr);
				title_tv.setTextColor(getResources().getColor(R.color.gray_23));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Reset by pulishImgs before each batch of uploads: psize holds the number of images to upload
	 * and ptcsize starts at 0.
	 */
	int ptcsize = 0;
	int psize = 0;

	// 上传单个图
	private void uploadimg(PublishImgItem item) {
		// One task per image, given the local path, the remote file name and the thumbnail name in
		// that order.
		UploadResultListener task = new UploadResultListener(this);
		task.execute(item.getLocalFile(), item.getUrl(), item.getThumb_url());
	}

	/**
	 * Returns false for a null bitmap without creating a file; otherwise returns what compress
	 * reports. The stream is closed in finally, even when compress throws.
	 */
	private boolean writeBitmapToFile(Bitmap bitmap, String filePath) throws IOException {
		if (bitmap == null)
			return false;
		boolean rs = false;
		OutputStream output = null;
		try {
			String filename = filePath.substring(filePath.lastIndexOf("/") + 1);
			output = new BufferedOutputStream(new FileOutputStream(filePath), 8 * 1024);

			Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
			// Any file name containing "PNG" in any case gets PNG output; other names get JPEG, at
			// quality 100 for both.
			if (filename.toUpperCase().contains("PNG"))
				format = Bitmap.CompressFormat.PNG;
			rs = bitmap.compress(format, 100, output);
		} finally {
			if (output != null) {
				output.close();
			}
		}
		return rs;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.house_publish_rental_type_person:
			rental_type = "0";
			break;
		case R.id.house_publish_rental_type_togther:
			rental_type = "1";
			break;
		case R.id.house_publish_housing_type_live:
			housing_type = "0";
			break;
		case R.id.house_publish_housing_type_business:
			housing_type = "1";
			break;
		case R.id.house_publish_from_person:
			from = "0";
			break;
		case R.id.house_publish_from_middle:
			from = "1";
			break;
		}
	}

	/**
	 * Reloads the stored login; when none exists it opens LoginActivity and returns false.
	 */
	final boolean isLogined() {
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		if (mLoginBean == null) {
			showActivity(this, LoginActivity.class);
			return false;
		}
		return true;
	}

	/**
	 * The placeholder is removed so positions match the viewer's list; edit=true lets the viewer
	 * return a reduced list under REQ_SHOWIMG_CODE.
	 */
	final void gotoShowImgs(int position) {
		ArrayList<String> list = new ArrayList<String>();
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

	final void camera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File dirFile = StorageDirs.getCacheDirectory(this, false);
		String createFileName = System.currentTimeMillis() + ".png";
		File file = new File(dirFile, createFileName);
		// The path is stored before launch, because the camera writes to this file and
		// onActivityResult reads it back.
		cameraFile = file.getPath();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intent, REQUEST_CODE_CAMERA);
	}

	@SuppressWarnings("deprecation")
	private void resultForImages() {
		// Each selected path goes in before the last entry, and the cap removes the placeholder
		// once a fifth photo is added.
		for (int i = 0; i < ImageSelectionCache.SelectedImages.size(); i++) {
			imgGridAdapter.getItems().add(imgGridAdapter.getItems().size() - 1, ImageSelectionCache.SelectedImages.get(i));
			if (imgGridAdapter.getItems().size() > MAXIMGSIZE) {
				imgGridAdapter.getItems().remove(imgGridAdapter.getItems().size() - 1);
			}

		}
		// Builds a fresh adapter over the same list so the grid redraws with the new items.
		dataList = imgGridAdapter.getItems();
		imgGridView.setAdapter(null);
		imgGridAdapter = null;
		imgGridAdapter = new PublishImageAdapter(this, dataList, new ImageSize(gridItmeWidth, gridItmeHeight));
		imgGridView.setAdapter(imgGridAdapter);
		System.gc();
	}

	public void closeKeyborad() {
		// Any exception, such as no focused view, is caught, so the popup still opens.
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void selectPhoto() {
		ImageSelectionCache.SelectedImages.clear();
		ImageSelectionCache.SelectedImages.clear();
		// Counts the slots left, with the placeholder's slot added back: placeholder only gives 5
		// - 1 + 1 = 5, and three photos give 5 - 4 + 1 = 2.
		CounterDefaults.defaultIndex = MAXIMGSIZE - imgGridAdapter.getItems().size() + 1;// 加上最后一张没有数据的
		Intent intent = new Intent(this, SelPicDictionaryActivity.class);
		startActivityForResult(intent, REQ_CUSTOM_IMAGES_CODE);
	}

	final void showAddPicPop() {

		View contentView = LayoutInflater.from(HousePublishActivity.this).inflate(R.layout.csl_publish_choose_pic_pop, null);
		// A full-screen popup whose four tappable areas (dismiss, cancel, album, camera) share one
		// listener.
		mPopupWindow = new PopupWindow(contentView, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		ll_pop = (LinearLayout) contentView.findViewById(R.id.publish_choose_pic_ll);

		// Must run after ll_pop is assigned, because it shows the popup and then animates that
		// layout.
		setPopupwindParams();

		contentView.findViewById(R.id.publish_choose_pic_dismiss_ll).setOnClickListener(popOnclickListener);
		contentView.findViewById(R.id.publish_choose_pic_cancel_ll).setOnClickListener(popOnclickListener);
		contentView.findViewById(R.id.publish_choose_pic_album).setOnClickListener(popOnclickListener);
		contentView.findViewById(R.id.publish_choose_pic_camera).setOnClickListener(popOnclickListener);
	}

	private void setPopupwindParams() {
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new PaintDrawable(0));
		mPopupWindow.setAnimationStyle(R.style.multPopShowTheme);
		mPopupWindow.showAtLocation(village_tv, Gravity.BOTTOM, 0, 0);
		// Slides the panel up from one full height of itself below its place to its place over 300
		// ms; fillAfter keeps it where it ends.
		TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		translateAnimation.setDuration(300);
		translateAnimation.setFillAfter(true);
		ll_pop.startAnimation(translateAnimation);

	}

}
