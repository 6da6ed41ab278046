/*
 * Collects a merchant application (name, phone, address, description and a merchant type chosen in
 * a radio group), checks that each part is filled in and submits it through
 * MineRemoteRequestHelper. The server's answer arrives in dispatchNetResponse. That method closes
 * the progress dialog and then shows either a closing dialog or the server's message.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.helper.MineRemoteRequestHelper;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.dialog.DialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的-->商家入驻
 */
public class StoreEnterActivity extends BaseActivity {

	@BindView(id = R.id.address_et)
	private EditText addressEt;

	@BindView(id = R.id.type_radio_group)
	private RadioGroup typeRadioGroup;
	@BindView(id = R.id.enter_introduce_et)
	private EditText introduceEt;
	@BindView(id = R.id.phone_et)
	private EditText phoneEt;
	@BindView(id = R.id.name_et)
	private EditText nameEt;
	@BindView(id = R.id.enter_img)
	private ImageView enterImg;

	/**
	 * -1 means no merchant type has been chosen, and commitRequestThread will not submit while the
	 * value stays -1.
	 */
	int mTpye = -1;

	final void commitRequestThread() {
		// Fields are checked in the order name, phone, address, description, type. Only the first
		// empty one produces a toast, and the request goes out only when all of them pass.
		String name = nameEt.getText().toString().trim();
		if (StringUtils.isEmpty(name))
			ViewInject.toast("");
		else {
			String phone = phoneEt.getText().toString().trim();
			if (StringUtils.isEmpty(phone))
				ViewInject.toast("请输入您的电话!");
			else {

				String address = addressEt.getText().toString().trim();
				if (StringUtils.isEmpty(address))
					ViewInject.toast("请输入您的详细地址!");
				else {
					String introduce = introduceEt.getText().toString().trim();
					if (StringUtils.isEmpty(introduce))
						ViewInject.toast("请输入您的入驻说明!");
					else {
						if (mTpye == -1) {
							ViewInject.toast("请选择商家类型!");
						} else {
							// This dialog is closed in dispatchNetResponse when the answer
							// arrives.
							showProgressDialog("正在努力提交申请数据中...");
							MineRemoteRequestHelper.shopRequestThread(this,
									address, name, phone, introduce, mTpye);
						}

					}
				}
			}
		}

	}

	private void initView() {
		TitleBarFactory.createTitledOperatorBar(this, "", "提交",
				getResources().getColor(R.color.gray_61)).setRightListener(
				new StoreEnterSubmitListener(this));
		ViewGroup.LayoutParams params = enterImg.getLayoutParams();
		params.width = this.mAppcation.screenWidth;
		// params and params2 are the same LayoutParams object from the image view, so both
		// settings apply to it.
		ViewGroup.LayoutParams params2 = enterImg.getLayoutParams();
		// 图片按 720x185 的比例铺满屏幕宽度
		params2.height = this.mAppcation.screenWidth * 185 / 720;
		typeRadioGroup.setOnCheckedChangeListener(new StoreTypeChangeListener(
				this));

	}

	@Override
	protected void dispatchNetResponse(String code, int reqCode, String json,
			Object lastTime) {
		super.dispatchNetResponse(code, reqCode, json, lastTime);
		// The progress dialog is closed for every response, whatever its request code.
		cancelProgressDialog();
		switch (reqCode) {
		case 4871:
			// Status "500" on this request shows a single-button dialog with a
			// StoreEnterFinishCallback bound to this activity. Any other status toasts the msg
			// field of the response JSON. A body that cannot be parsed only prints a stack trace.
			if ("500".equals(code)) {
				DialogUtils
						.showSingleButtonDialog(
								this,
								"",
								"",
								"",
								new StoreEnterFinishCallback(this));
			} else {
				try {
					JSONObject jsonObject = new JSONObject(json);
					ViewInject.toast(jsonObject.getString("msg"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void initWidget() {
		super.initWidget();
		this.initView();
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.my_store_enter_activity);
	}
}
