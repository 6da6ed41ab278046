/*
 * Lets the user report an item by picking a category from a grid, entering a contact phone and
 * adding free text. The category list comes from a string array chosen by the source type.
 * launcher passes the source type and the reported item id as extras, and initData reads them.
 * initWidget builds the grid and pre-fills the phone from the stored login. The title bar's right
 * button leads to submit, which checks the inputs and sends the report; a success reply clears the
 * inputs and closes the screen.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.ReportTypeAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.entity.ReportTypeEntity;
import com.ralnevio.zhihuijia.data.helper.SystemRemoteRequestHelper;
import com.ralnevio.zhihuijia.enums.ReportFromType;
import com.ralnevio.zhihuijia.utils.PhoneValidator;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.IGridView;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity {

	public static final String KEY_TYPE="KEY_TYPE";//举报来源类型，取值见ReportFromType
	/**
	 * Id of the item being reported, passed unchanged to the submit request.
	 */
	public static final String KEY_REPORT_ID="KEY_REPORT_ID";
	private int type;
	@BindView(id=R.id.report_conact)
	private EditText mPhoneEditText;
	@BindView(id=R.id.report_content)
	private EditText mEditText;
	private LoginBean mLoginBean;
	@BindView(id=R.id.report_type_gridview)
	private IGridView igridView;
	private ReportTypeAdapter adapter;
	private String reportId;

	/**
	 * Starts this screen for the given item id and source type.
	 */
	public static void launcher(Context context,String id,int type) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra(KEY_TYPE,type);
        intent.putExtra(KEY_REPORT_ID,id);
        context.startActivity(intent);
    }

	/**
	 * 隐藏键盘
	 */
	private void hideSofeWare() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		if (focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 初始化标题
	 */
	private void initTitleBar() {
		TitleBarFactory.createReportBar(mActivity).setRightListener(new ReportSubmitListener(this));
	}

	/**
	 * The first checked category wins, and -1 marks that none is checked, which stops with a
	 * toast. The phone must be non-blank and pass PhoneValidator, while the text content may be
	 * empty.
	 */
	final void submit(){
		hideSofeWare();
		//获取投诉类型
		int typeId = -1;
		List<ReportTypeEntity> list = (List<ReportTypeEntity>) adapter.getItems();
		for (ReportTypeEntity entity: list) {
			if (entity.isIscheck()){
				typeId = entity.getType();
				break;
			}
		}
		if (typeId == -1){
			ViewInject.toast(getString(R.string.report_toast_typenull));
			return;
		}
		String content=(String) mEditText.getText().toString().trim();
		String phone =(String) mPhoneEditText.getText().toString().trim();
		if(StringUtils.isBlank(phone)){
			ViewInject.toast(getString(R.string.report_toast_phonenull));
			return;
		}
		if(!PhoneValidator.isValidPhone(phone)){
			ViewInject.toast(getString(R.string.toast_phone_invalid));
			return;
		}
		SystemRemoteRequestHelper.submitReport(this,type,content,phone,typeId,reportId);
	}
	@Override
	protected void dispatchNetResponse(String code, int id, String status,
			Object object) {
		cancelProgressDialog();
		switch (id) {
		case 39171:// 提交举报
			if(code.equals("500")){
				mEditText.setText(null);
				mPhoneEditText.setText(null);
				ViewInject.toast(getString(R.string.toast_feedback_submit_success));
				finish();
			}else{
				// On failure the inputs are kept so the user can submit again.
				ViewInject.toast(getString(R.string.toast_feedback_submit_fail));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void initData() {
		super.initData();
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		// A missing type falls back to the forum source.
		type = getIntent().getIntExtra(KEY_TYPE, ReportFromType.FORUM.getOrder());
		reportId = getIntent().getStringExtra(KEY_REPORT_ID);
	}
	private void initGrid(){
		List<ReportTypeEntity> list = new ArrayList<>();
		String[] reportStr;
		// Forum reports use their own category list; every other source shares one list.
		if (type == ReportFromType.FORUM.getOrder()){
			reportStr =getResources().getStringArray(R.array.report_type_forum);
		}else{
			reportStr =getResources().getStringArray(R.array.report_type_other);
		}
		for (int i=0;i<reportStr.length;i++){
			// Each entry has the form "number,title"; for example, "2,Abc" gives type 2 and title
			// "Abc". An entry without a comma, or with a non-numeric first part, throws, and any
			// text after a second comma is dropped.
			String[] content = reportStr[i].split(",");
			ReportTypeEntity entity = new ReportTypeEntity();
			entity.setTitle(content[1]);
			entity.setType(Integer.parseInt(content[0]));
			list.add(entity);
		}
		adapter = new ReportTypeAdapter(igridView,list);
		igridView.setAdapter(adapter);
	}
	@Override
	public void initWidget() {
		super.initWidget();
		initTitleBar();
		initGrid();
		// Without a stored login the phone field starts empty.
		if (mLoginBean != null){
			mPhoneEditText.setText(mLoginBean.mobile);
		}
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_report);
	}
	@Override
	public void widgetClick(View v) {
		// No field here is bound for clicks; submission goes through the title bar listener.
		super.widgetClick(v);
	}

}
