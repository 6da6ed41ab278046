/*
 * Shows and edits the signed-in user's profile. It loads cached login and member objects, requests
 * fresh profile data, and fills the views. Each field row opens its own editor screen, and the
 * returned value is written back into the view. changeInfoThread later reads those views to build
 * the update request. For the head image, a popup offers a camera or gallery choice. The picture
 * is stored as a JPEG and handed to mHandler for upload, and the uploader's callbacks are turned
 * into handler messages. Server replies come through dispatchNetResponse, which copies profile
 * fields into the login object, stores both, and broadcasts a login-state change.
 */
package com.ralnevio.zhihuijia.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.activity.item.home.HomeItemRouter;
import com.ralnevio.zhihuijia.adapter.forum.ForumMedalsAdapter;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.im.BaseMsgReq;
import com.ralnevio.zhihuijia.core.im.ImSocketSender;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.CityBean;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.PersonalBean;
import com.ralnevio.zhihuijia.data.ProviceBean;
import com.ralnevio.zhihuijia.data.entity.ImageItem;
import com.ralnevio.zhihuijia.data.forum.FourmUserInfoBean;
import com.ralnevio.zhihuijia.data.helper.MineRemoteRequestHelper;
import com.ralnevio.zhihuijia.utils.ImageUploader;
import com.ralnevio.zhihuijia.utils.ImageSelectionCache;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.utils.UploadCallback;
import com.ralnevio.zhihuijia.view.CircleImageView;
import com.ralnevio.zhihuijia.view.IGridView;
import com.ralnevio.zhihuijia.view.titlebar.TitleBarBuilder;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MineSelfSettingActivity extends BaseActivity implements UploadCallback {

	/**
	 * Request codes used with startActivityForResult for camera and gallery; onActivityResult
	 * checks them only inside its RESULT_OK branch.
	 */
	private static final int CAMERA = 100;
	private static final int PICTURE_LIB = 101;
	public static final int TO_SELECT_PHOTO = 13;

	/**
	 * Handler codes posted by initUpload and onUploadProcess, with the total file size or the
	 * uploaded size in arg1.
	 */
	private static final int UPLOAD_INIT_PROCESS = 14;
	private static final int UPLOAD_IN_PROCESS = 15;

	@BindView(id = R.id.nickname_setting_tv)
	private TextView nicknameTv;
	@BindView(id = R.id.sex_name_tv)
	private TextView sexNameTv;
	@BindView(id = R.id.age_setting_tv)
	private TextView ageSettingTv;
	@BindView(id = R.id.city_setting_tv)
	private TextView citySettingTv;
	@BindView(id = R.id.address_setting_tv)
	private TextView mAddressSettingTv;

	@BindView(id = R.id.signContentTv)
	private TextView signContentTv;
	@BindView(id = R.id.self_head_img)
	CircleImageView mCircleImageView;
	@BindView(click = true, id = R.id.cancel_login_bt)
	private TextView cancel_login_bt;
	@BindView(click = true, id = R.id.self_medal_gz)
	private TextView self_medal_gz;
	@BindView(id = R.id.self_medal_count)
	private TextView self_medal_count;

	@BindView(id = R.id.self_medal_gv)
	private IGridView selfMedalGv;

	// 点击事件
	@BindView(click = true, id = R.id.nickname_item)
	private RelativeLayout nickname_item;

	@BindView(click = true, id = R.id.sex_item)
	private RelativeLayout sex_item;

	@BindView(click = true, id = R.id.head_item)
	private RelativeLayout head_item;

	@BindView(click = true, id = R.id.age_item)
	private RelativeLayout age_item;

	@BindView(click = true, id = R.id.city_item)
	private RelativeLayout city_item;

	@BindView(click = true, id = R.id.sign_item)
	private RelativeLayout sign_item;

	@BindView(click = true, id = R.id.address_show_rl)
	private RelativeLayout address_item;

	@BindView(click = true, id = R.id.chang_password_rl)
	private RelativeLayout chang_password_rl;

	/**
	 * TO_UPLOAD_FILE is posted once a local head-image path is known. UPLOAD_FILE_DONE is posted
	 * by onUploadDone, with the response code in arg1 and the server text in obj.
	 */
	protected static final int TO_UPLOAD_FILE = 11;
	protected static final int UPLOAD_FILE_DONE = 12;

	/**
	 * Folder where saveBitmap writes pictures. It ends with a separator so a file name can be
	 * appended directly, e.g. SDPATH + "123.jpg".
	 */
	public static final String SDPATH = Environment.getExternalStorageDirectory() + File.separator
			+ "com.ralnevio.zhihuijia/ImageCache" + File.separator;

	/**
	 * Starts as the stored member object and is replaced by each successful network reply.
	 * setSelfInfo displays it, and changeInfoThread falls back to its province and city ids.
	 */
	private PersonalBean mPersonal;
	/**
	 * Login object that syncMemberInfo updates from mPersonal before it is stored and set on the
	 * application.
	 */
	private LoginBean mLoginBean;
	private List<ProviceBean> mProviceList;
	private List<FourmUserInfoBean.MedalsEntity> medalsEntityList;
	private ForumMedalsAdapter forumSelfAdapter;

	PopupWindow mHeadImageWindow;
	/**
	 * Only given a name in initData; the gallery result branch uses its absolute path as the
	 * upload path.
	 */
	File sdcardTempFile;
	// 头像图片本地路径
	String pathStr;

	private TitleBarBuilder mTitleBar;
	/**
	 * Sent as the pic field of the update; when empty, changeInfoThread sends "".
	 */
	String headImagePath = "";
	/**
	 * Set to true by setIsCheck when an editable row is tapped; nothing in this class resets it.
	 */
	boolean isCheck = false;
	/**
	 * Display names indexed by the server's sex code, so the array needs at least three entries
	 * (0, 1, 2).
	 */
	private String[] mSex;

	private Uri photoUri;

	// 设置完后修改数据
	private CityBean city;
	final ImageLoader mImageLoder = new ImageLoader();

	// 事务处理
	private Handler mHandler = new SelfSettingMessageHandler(this);

	public static void launcher(Context context) {
		context.startActivity(new Intent(context, MineSelfSettingActivity.class));
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_myselfsetting_main);
	}

	@Override
	public void initData() {
		super.initData();
		// Either object may be null when nothing is stored; queryInfoThread and initView both
		// check for null before use.
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		mPersonal = (PersonalBean) mUserPreference.getObject("APP_MEMBER_KEY");

		mProviceList = (List<ProviceBean>) mPlateformPreference.getObject("APP_PLATEFORM_CITY_LOCAL_KEY");

		// 获取性别列表
		mSex = getResources().getStringArray(R.array.self_sex);

		// The name uses thread CPU time in milliseconds, e.g. tmp_pic_42.jpg. Constructing a File
		// does not create it on disk.
		sdcardTempFile = new File((Environment.getExternalStorageDirectory()), "tmp_pic_" + SystemClock.currentThreadTimeMillis() + ".jpg");

	}

	@Override
	public void initWidget() {
		super.initWidget();
		// Order matters: initGridView creates medalsEntityList and the adapter, and initView may
		// call setSelfInfo, which fills that list.
		initTitleBar();
		initGridView();
		initView();
		// setFlags replaces every paint flag with the underline flag, so anti-aliasing is switched
		// back on in the next line.
		self_medal_gz.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		self_medal_gz.getPaint().setAntiAlias(true);//抗锯齿

	}

	private void initTitleBar() {
		TitleBarFactory.createPersonInfoBar(mActivity).setRightListener(new SelfSettingSaveClickListener(this));
	}

	private void initGridView() {
		// Three cells share the screen width minus 125 dp. For example, a 1080 px screen at
		// density 3 gives (1080 - 375) / 3 = 235 px per cell.
		int gvW = ((BaseApplication.screenWidth - DensityUtils.dpToPx(mContext, 125.0F)) / 3);
		// The adapter holds this same list instance; setSelfInfo clears and refills it rather than
		// replacing it, so the adapter keeps seeing the data.
		medalsEntityList = new ArrayList<>();

		forumSelfAdapter = new ForumMedalsAdapter(medalsEntityList, gvW);
		selfMedalGv.setAdapter(forumSelfAdapter);
	}

	private void initView() {
		// The request goes out first, then any cached profile is shown at once; a successful
		// 0x1001 reply later redraws the views with fresh data.
		queryInfoThread();
		if (mPersonal != null) {
			setSelfInfo(mPersonal);
		}
	}

	@SuppressLint("InlinedApi")
	private void initHeadPopwindow() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View popupWindow = inflater.inflate(R.layout.csl_personal_headimg_ppwindow, null, true);
		initPopView(popupWindow);

		// The fourth argument makes the popup focusable. A non-null background is what lets
		// setOutsideTouchable dismiss it on outside taps.
		mHeadImageWindow = new PopupWindow(popupWindow, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		mHeadImageWindow.setTouchable(true);
		mHeadImageWindow.setOutsideTouchable(true);
		mHeadImageWindow.setBackgroundDrawable(new BitmapDrawable());

		LinearLayout linearLayout1 = (LinearLayout) popupWindow.findViewById(R.id.linearLayout1);
		Animation animationTransparent = AnimationUtils.loadAnimation(MineSelfSettingActivity.this, R.anim.slide_in_from_bottom);
		linearLayout1.setAnimation(animationTransparent);
		mHeadImageWindow.setTouchInterceptor(new NoOpTouchListener(this));
		// mCircleImageView only supplies the window token; Gravity.BOTTOM with zero offsets pins
		// the sheet to the bottom of the screen.
		mHeadImageWindow.showAtLocation(mCircleImageView, Gravity.BOTTOM, 0, 0);

	}

	private void initPopView(View view) {
		LinearLayout all_llyout = (LinearLayout) view.findViewById(R.id.all_llyout);
		LinearLayout photo_llyout = (LinearLayout) view.findViewById(R.id.photo_llyout);
		LinearLayout shot_llyout = (LinearLayout) view.findViewById(R.id.shot_llyout);
		LinearLayout call_llyout = (LinearLayout) view.findViewById(R.id.call_llyout);

		call_llyout.setOnClickListener(new HeadImageCancelClickListener(this));
		all_llyout.setOnClickListener(new HeadImageCloseClickListener(this));
		photo_llyout.setOnClickListener(new PhotoClickListener(this));
		shot_llyout.setOnClickListener(new TakePhotoClickListener(this));

	}

	/**
	 * 网络请求获取个人信息
	 */
	private void queryInfoThread() {
		// "0" is sent when there is no login object or its id is empty.
		String userId = "0";
		if (mLoginBean != null && !StringUtils.isEmpty(mLoginBean.id)) {
			userId = mLoginBean.id;
		}
		MineRemoteRequestHelper.getPersonInfo(this, userId);
	}

	/**
	 * 更新个人信息
	 */
	final void changeInfoThread() {

		// Same "0" fallback as queryInfoThread.
		String userId = "0";

		if (mLoginBean != null && !StringUtils.isEmpty(mLoginBean.id)) {
			userId = mLoginBean.id;
		}

		String pic = "";

		if (!StringUtils.isEmpty(headImagePath)) {
			pic = headImagePath;
		}

		String nickName = nicknameTv.getText().toString().trim();

		String signContent = signContentTv.getText().toString().trim();

		// A blank nickname after trimming stops the update with a toast, so no request is sent.
		if (nickName.isEmpty()) {
			ViewInject.toast(getString(R.string.exception_toast_nickname_no_null));
			return;
		}

		String sex = "";
		String sexName = sexNameTv.getText().toString().trim();
		// Display text maps back to a code. Text equal to mSex[1] gives "1", mSex[2] gives "2",
		// and anything else, including mSex[0], gives "0".
		if (sexName.equals(mSex[1])) {
			sex = "1";

		} else if (sexName.equals(mSex[2])) {
			sex = "2";
		} else {
			sex = "0";
		}

		// The birthday is sent exactly as displayed, without parsing.
		String birthday = ageSettingTv.getText().toString();

		String province_id = "";

		String city_id = "";

		// A city picked in this session takes priority over the stored profile. If both are null,
		// both ids stay "".
		if (city != null) {
			province_id = city.getNparentid();
			city_id = city.getNid();
		} else if (mPersonal != null) {

			province_id = mPersonal.province_id;
			city_id = mPersonal.city_id;

		}
		MineRemoteRequestHelper.updatePersonInfo(this, userId, pic, nickName, signContent, sex, birthday, province_id, city_id);

	}

	private void setSelfInfo(PersonalBean personalBean) {
		// A field overwrites its view only when non-empty; sign and nickname also skip the literal
		// text "null", so earlier text stays.
		if (!StringUtils.isEmpty(personalBean.headimage)) {
			mImageLoder.display(mCircleImageView, personalBean.headimage);
		}
		if (!StringUtils.isEmpty(personalBean.isign) && !personalBean.isign.equals("null")) {
			signContentTv.setText(personalBean.isign);
		}
		if (!StringUtils.isEmpty(personalBean.nickname) && !personalBean.nickname.equals("null")) {
			nicknameTv.setText(personalBean.nickname);
		}
		// 0：未知 1：男 2：女
		switch (personalBean.sex) {
		case 0:
			sexNameTv.setText(mSex[0]);
			break;
		case 1:
			sexNameTv.setText(mSex[1]);
			break;
		case 2:
			sexNameTv.setText(mSex[2]);
			break;
		}
		if (!StringUtils.isEmpty(personalBean.birthday)) {
			ageSettingTv.setText(personalBean.birthday);
		}
		// Shown as "province-city", and only when both parts are present.
		if (!StringUtils.isEmpty(personalBean.province) && !StringUtils.isEmpty(personalBean.city)) {
			citySettingTv.setText(personalBean.province + "-" + personalBean.city);
		}

		// When medals is null, the previous list and count stay. Otherwise the list is replaced
		// and the count shows its size, e.g. 3 medals shows "3".
		if (personalBean.medals != null) {
			medalsEntityList.clear();

			medalsEntityList.addAll(personalBean.medals);

			forumSelfAdapter.notifyDataSetChanged();

			self_medal_count.setText(String.valueOf(personalBean.medals.size()));

		}

	}

	/**
	 * Only ever moves isCheck from false to true.
	 */
	private void setIsCheck() {
		if (!isCheck) {
			isCheck = true;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Sign-out order: analytics sign-off, logout message to the IM sender, clear stored user
		// data and the application's login user, broadcast the state change locally, then close.
		case R.id.cancel_login_bt:

			MobclickAgent.onProfileSignOff();
			// 断开连接
			ImSocketSender.getInstance().sendLogoutBroadcast(new BaseMsgReq());

			mUserPreference.clear();
			mAppcation.setLoginUser(null);
			Intent intent3 = new Intent();
			intent3.setAction("csl.loginchangstate.broadcast");
			LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent3);
			finish();
			break;
		case R.id.head_item:
			setIsCheck();
			initHeadPopwindow();
			break;
		case R.id.self_medal_gz:

			HomeItemRouter.openWebView(this,"https://www.vendor.example/wweb_8/medalrule.html","勋章规则");
			break;
		case R.id.nickname_item:
			setIsCheck();

			// 606 is both the request code and the "flag" extra, which tells the shared editor
			// screen which field it is editing.
			Intent intent0 = new Intent(this, PhoneSettingActivity.class);
			intent0.putExtra("flag", 606);
			intent0.putExtra("content", nicknameTv.getText().toString().trim());
			/* 请求复用页面类型 */
			startActivityForResult(intent0, 606);
			break;
		case R.id.sign_item:
			setIsCheck();

			/* 跳转到签名设置页面，并且传入数据 */
			Intent intent = new Intent(this, SignSettingActivity.class);
			String content = signContentTv.getText().toString().trim();
			intent.putExtra("content", content == null ? "" : content);
			/* 请求复用页面类型 */
			startActivityForResult(intent, 306);

			break;
		case R.id.sex_item:
			setIsCheck();
			/* 跳转到性别设置页面 */
			Intent intent1 = new Intent(this, SexSettingActivity.class);
			// The sex editor gets no extras; its answer comes back under result code 203.
			startActivityForResult(intent1, 203);
			break;
		case R.id.age_item:
			setIsCheck();
			/* 跳转到生日设置页面，并且传入数据 */
			Intent intent2 = new Intent(this, BirthdaySettingActivity.class);
			intent2.putExtra("birthday", ageSettingTv.getText().toString());
			/* 请求复用页面类型 */
			startActivityForResult(intent2, 841);
			break;

		case R.id.city_item:
			setIsCheck();
			/* 跳转到省份选择页面 */
			Intent intent7 = new Intent(this, ProvinceActivity.class);
			intent7.putExtra("comein", 213);
			/* 请求复用页面类型 */
			startActivityForResult(intent7, 213);
			break;
		case R.id.address_show_rl:
			// Opened without a result, so nothing on this screen changes when it returns.
			Intent intent5 = new Intent(this, AddressManagerActivity.class);
			intent5.putExtra("come_inf_flag", 2);
			startActivity(intent5);
			break;
		case R.id.chang_password_rl:
			startActivity(new Intent(this, ChangePasswordActivity.class));
			break;

		default:
			break;
		}

	}

	/*
	 * 图库相关的
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch is on resultCode. RESULT_OK leads to camera or gallery handling by request
		// code. The field editors are matched by result codes 203, 606, 306, 841 and 213, so those
		// screens must set the matching value as their result code.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case CAMERA:

				// If doPhoto returns early, pathStr keeps whatever value it had before.
				doPhoto(requestCode, data);

				if (pathStr != null) {
					mHandler.sendEmptyMessage(TO_UPLOAD_FILE);
				} else {
					ViewInject.toast(getString(R.string.exception_toast_mine_self_update_path_error));
				}

				break;
			case PICTURE_LIB:

				pathStr = sdcardTempFile.getAbsolutePath();

				if (pathStr != null) {
					mHandler.sendEmptyMessage(TO_UPLOAD_FILE);
				} else {
					ViewInject.toast(getString(R.string.exception_toast_mine_self_update_path_error));
				}
				break;

			default:
				break;
			}
			break;

		case 203:
			// 获得修改的性别
			int sex = data.getIntExtra("sex", 0);
			switch (sex) {
			case 1:
				sexNameTv.setText(mSex[1]);
				break;
			case 2:
				sexNameTv.setText(mSex[2]);
				break;
			}
			break;
		case 606:

			String nickname = data.getExtras().getString("real_name");
			nicknameTv.setText(nickname);
			break;

		case 306:
			String msg = data.getExtras().getString("content");
			signContentTv.setText(msg);
			break;

		case 841:
			String time = data.getExtras().getString("birthday");
			ageSettingTv.setText(time);
			break;

		case 213:
			// Stored for changeInfoThread; the view shows the passed province name, a dash, and
			// the city's full name.
			city = (CityBean) data.getExtras().getSerializable("CITY_SEL_OBJ");
			String proviceName = data.getExtras().getString("name");
			citySettingTv.setText(proviceName + "-" + city.getFullName());
			break;

		default:
			break;
		}

	}

	private void doPhoto(int requestCode, Intent data) {
		// The data and uri checks apply only to PICTURE_LIB; from the CAMERA branch execution goes
		// straight to reading the "data" extra.
		if (requestCode == PICTURE_LIB) {
			if (data == null) {
				ViewInject.toast(getString(R.string.exception_toast_mine_self_select_pic_error));
				return;
			}

			photoUri = data.getData();
			if (photoUri == null) {
				ViewInject.toast(getString(R.string.exception_toast_mine_self_select_pic_error));
				return;
			}

		}

		String name = String.valueOf(System.currentTimeMillis());

		Bundle extras = data.getExtras();
		Bitmap bm = (Bitmap) extras.get("data");// 返回缩略图

		// Built from the same name that saveBitmap receives, so it points at the written file:
		// name "123" gives SDPATH + "123.jpg".
		pathStr = SDPATH + name + ".jpg";

		saveBitmap(bm, name, this);

		ImageItem takePhoto = new ImageItem();
		takePhoto.setBitmap(bm);
		takePhoto.setImagePath(pathStr);
		// The ImageItem is added to the static ImageSelectionCache.selectedItems list, which grows
		// with each picture taken.
		ImageSelectionCache.selectedItems.add(takePhoto);

	}

	/**
	 * Creates the folder if needed, deletes any file with the same name, and writes a JPEG at
	 * quality 100. It then broadcasts a media-scan intent so the system media index picks the file
	 * up. I/O errors are only printed, so the caller still gets its path.
	 */
	public static void saveBitmap(Bitmap bm, String picName, Context context) {
		try {
			File f = new File(SDPATH);
			if (!f.exists()) {
				f.mkdirs();
			}
			picName += ".jpg";
			File file = new File(SDPATH, picName);
			if (file.exists()) {
				file.delete();
			}
			FileOutputStream out = new FileOutputStream(file);
			bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();

			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			intent.setData(Uri.fromFile(new File(SDPATH + picName)));
			context.sendBroadcast(intent);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void dispatchNetResponse(String status, int what, String msg, Object data) {
		// The progress dialog is dismissed for every reply before any branch runs.
		cancelProgressDialog();
		switch (what) {
		case 0x1001:
			// status is parsed as an integer: 500 means success, while 502, 503 and 504 each show
			// their own toast.
			switch (Integer.parseInt(status)) {
			case 500:
				mPersonal = (PersonalBean) data;
				if (mPersonal != null) {
					// Fields are copied into the login object before both objects are stored, so
					// the stored login copy matches the profile.
					syncMemberInfo();
					setSelfInfo(mPersonal);
					mUserPreference.put("APP_USER_KEY", mLoginBean);
					mUserPreference.put("APP_MEMBER_KEY", mPersonal);
					mAppcation.setLoginUser(mLoginBean);

				}

				break;
			case 502:
				ViewInject.toast(getString(R.string.exception_toast_mine_self_get_data_error));
				break;
			case 503:
				ViewInject.toast(getString(R.string.exception_toast_interface_error));
				break;
			case 504:

				ViewInject.toast(getString(R.string.exception_toast_mine_self_user_locked));
				break;
			default:
				break;
			}
			break;
		case 0x1002:

			// On failure, msg is parsed as JSON and its "msg" field is toasted; a parse error is
			// only printed.
			if (Integer.parseInt(status) != 500) {
				try {
					JSONObject object = new JSONObject(msg);
					ViewInject.toast(object.getString("msg"));
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				// On success, data replaces mPersonal even when null. The objects are then stored,
				// the state change is broadcast, and the screen closes.
				mPersonal = (PersonalBean) data;
				if (mPersonal != null) {
					syncMemberInfo();
				}
				ViewInject.toast(getString(R.string.toast_update_success));
				mUserPreference.put("APP_USER_KEY", mLoginBean);
				mUserPreference.put("APP_MEMBER_KEY", mPersonal);
				mAppcation.setLoginUser(mLoginBean);
				Intent intent = new Intent();
				intent.setAction("csl.loginchangstate.broadcast");
				LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
				finish();
				System.gc();
			}

			break;
		default:
			break;
		}

	}

	private void syncMemberInfo() {

		// Copies nine profile fields into the login object; the profile's isign goes into the
		// login's isgin.
		mLoginBean.headimage = mPersonal.headimage;
		mLoginBean.nickname = mPersonal.nickname;
		mLoginBean.isgin = mPersonal.isign;
		mLoginBean.sex = mPersonal.sex;
		mLoginBean.birthday = mPersonal.birthday;
		mLoginBean.province_id = mPersonal.province_id;
		mLoginBean.city_id = mPersonal.city_id;
		mLoginBean.city = mPersonal.city;
		mLoginBean.forbid = mPersonal.forbid;

	}

	final void takePhoto() {
		// The camera opens only when external storage is mounted, because the result is saved
		// there.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intent, CAMERA);
		} else {
			ViewInject.toast(getString(R.string.exception_toast_mine_self_no_sd_error));
		}
	}

	final void toUploadPic() {
		// The uploader is a shared instance and this activity becomes its callback, so results
		// come back through onUploadProcess, initUpload and onUploadDone.
		ImageUploader mImageUploader = ImageUploader.getInstance();

		mImageUploader.setCallback(this);
		Map<String, String> params = new HashMap<String, String>();
		String account_id = String.valueOf("107");
		params.put("account_id", account_id);
		String fromType = "chat_icon";
		params.put("fr", fromType);
		params.put("check", "nocheck");

		// Uploads the file at pathStr under the form field "Filedata" together with the fixed
		// parameters above; pathStr must already be set.
		mImageUploader.uploadImage(pathStr, "Filedata", com.ralnevio.zhihuijia.core.http.HttpConfig.serverUrl("http://www.vendor.example/uploadify.php"), params);

	}

	@Override
	public void onUploadProcess(int uploadSize) {
		// Each callback wraps its values in a pooled Message and posts it to mHandler, without
		// touching views here.
		Message msg = Message.obtain();
		msg.what = UPLOAD_IN_PROCESS;
		msg.arg1 = uploadSize;
		mHandler.sendMessage(msg);

	}

	@Override
	public void initUpload(int fileSize) {
		Message msg = Message.obtain();
		msg.what = UPLOAD_INIT_PROCESS;
		msg.arg1 = fileSize;
		mHandler.sendMessage(msg);

	}

	@Override
	public void onUploadDone(int responseCode, String message) {
		Message msg = Message.obtain();
		msg.what = UPLOAD_FILE_DONE;
		msg.arg1 = responseCode;
		msg.obj = message;
		mHandler.sendMessage(msg);

	}
}
