/*
 * Static builders for the app's modal dialogs: a two-button confirm, a single button, a text
 * input, and a layout that switches between one and two buttons. Each builder inflates a layout
 * into a Dialog with the dialog style, centers the window and sizes it from the given width or
 * BaseApplication.screenWidth. It fills in the texts, using string-resource defaults for empty
 * button labels, attaches one of the package's click listeners and shows the dialog before
 * returning it. The listeners close dialogs through dismissDialog, and a color argument of -1
 * keeps the layout's own text color.
 */
package com.ralnevio.zhihuijia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.callback.ConfirmCallback;
import com.ralnevio.zhihuijia.callback.InputCallback;

public class DialogUtils {

	/**
	 * Two-button confirm dialog. A non-null cancelCallback runs in place of closing the dialog,
	 * while the OK button runs okCallback and then always closes it.
	 */
	public static Dialog showConfirmDialog(Context mContext, int vWidth,
			boolean bTouchOutside, boolean bShowCancel, String sTitle,
			String sMessage, String sOk, String sCancel, int ok_textColor,
			int cancel_textColor, final ConfirmCallback okCallback,
			final ConfirmCallback cancelCallback) {
		vWidth = vWidth <= 0 ? BaseApplication.screenWidth : vWidth;
		LayoutInflater li = LayoutInflater.from(mContext);
		View v = null;
		sOk = TextUtils.isEmpty(sOk) ? mContext
				.getString(R.string.dialog_ensure) : sOk;
		sCancel = TextUtils.isEmpty(sCancel) ? mContext
				.getString(R.string.dialog_cancel) : sCancel;
		v = li.inflate(R.layout.public_dialog_comfirm_layout, null);
		final Dialog dialog = new Dialog(mContext, R.style.dialog);
		dialog.setContentView(v);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		// The window is three quarters of vWidth wide and half of it tall; with vWidth 0 on a 1080
		// px screen that gives 810 x 540.
		lp.width = vWidth * 3 / 4;
		lp.height = vWidth / 2;
		window.setAttributes(lp);
		dialog.setCanceledOnTouchOutside(bTouchOutside);
		// Back-key cancelling follows bShowCancel, so hiding the cancel button also makes the
		// dialog non-cancelable, because this call comes after the outside-touch setting.
		dialog.setCancelable(bShowCancel);
		TextView tv_title = (TextView) v.findViewById(R.id.dialog_title);
		TextView tv_message = (TextView) v.findViewById(R.id.dialog_message);
		tv_title.setText(sTitle);
		tv_message.setText(sMessage);

		TextView tv_ok = (TextView) v.findViewById(R.id.yes);
		tv_ok.setText(sOk);
		if (ok_textColor != -1) {
			tv_ok.setTextColor(ok_textColor);
		}
		TextView tv_cancel = (TextView) v.findViewById(R.id.no);
		if (bShowCancel) {
			tv_cancel.setVisibility(View.VISIBLE);
			tv_cancel.setText(sCancel);
			if (cancel_textColor != -1) {
				tv_cancel.setTextColor(cancel_textColor);
			}
			// With a callback, the dialog stays open unless that callback closes it; with none,
			// the click just dismisses.
			tv_cancel.setOnClickListener(new NegativeClickListener(
					cancelCallback, dialog));
		} else {
			// When the cancel button is hidden, no click listener is set on it.
			tv_cancel.setVisibility(View.GONE);
		}
		tv_ok.setOnClickListener(new PositiveClickListener(okCallback, dialog));
		dialog.show();
		return dialog;
	}

	/**
	 * 只有一个按钮的dialog
	 */
	public static Dialog showSingleButtonDialog(Context mContext,
			String sTitle, String sOk, String sMessage,
			ConfirmCallback okCallback) {
		// The width is fixed at three quarters of the screen and the height is left to the layout;
		// back presses and outside touches always cancel.
		LayoutInflater li = LayoutInflater.from(mContext);
		sOk = TextUtils.isEmpty(sOk) ? mContext
				.getString(R.string.dialog_ensure) : sOk;
		View v = li.inflate(R.layout.public_dialog_comfirm_layout3, null);
		final Dialog dialog = new Dialog(mContext, R.style.dialog);
		dialog.setContentView(v);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		lp.width = BaseApplication.screenWidth * 3 / 4;
		window.setAttributes(lp);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		TextView tv_title = (TextView) v.findViewById(R.id.dialog_title);
		TextView tv_message = (TextView) v.findViewById(R.id.dialog_message);
		tv_title.setText(sTitle);
		tv_message.setText(sMessage);
		// An empty message hides its view, so only the title and the button remain.
		if (TextUtils.isEmpty(sMessage)) {
			tv_message.setVisibility(View.GONE);
		}
		TextView tv_submit = (TextView) v.findViewById(R.id.tv_submit);
		tv_submit.setText(sOk);
		// The button runs okCallback if there is one and always dismisses.
		tv_submit.setOnClickListener(new ConfirmDismissListener(okCallback,
				dialog));
		dialog.show();
		return dialog;
	}

	/**
	 * Input dialog as wide as the screen, with the dialogStyleAnimation window animation;
	 * intputTypeFlag goes straight to EditText.setInputType.
	 */
	public static Dialog showInputDialog(Context context, String sTiltle,
			String sLeft, String sRight, String sDefault,
			int intputTypeFlag, final InputCallback sureCallback) {
		sLeft = TextUtils.isEmpty(sLeft) ? context
				.getString(R.string.dialog_ensure) : sLeft;
		sRight = TextUtils.isEmpty(sRight) ? context
				.getString(R.string.dialog_cancel) : sRight;

		LayoutInflater li = LayoutInflater.from(context);
		View v = li.inflate(R.layout.public_dialog_comfirm_layout2, null);
		final Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(v);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		lp.width = BaseApplication.screenWidth;
		window.setAttributes(lp);

		window.setWindowAnimations(R.style.dialogStyleAnimation);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		TextView tv_title = (TextView) v.findViewById(R.id.dialog_title);
		tv_title.setText(sTiltle);
		EditText et_message = (EditText) v.findViewById(R.id.input_edit_info);
		et_message.setInputType(intputTypeFlag);

		TextView tv_left = (TextView) v.findViewById(R.id.no);
		TextView tv_right = (TextView) v.findViewById(R.id.yes);
		// The left button shows sRight (cancel text by default) and only dismisses; the right
		// button shows sLeft (ensure text by default) and confirms.
		tv_left.setText(sRight);
		tv_right.setText(sLeft);
		if (!TextUtils.isEmpty(sDefault)) {
			et_message.setText(sDefault);
			// Default text is placed with the cursor after its last character.
			et_message.setSelection(sDefault.length());
		}
		tv_left.setOnClickListener(new DismissClickListener(dialog));
		// Confirm hands the current text and the dialog to sureCallback without dismissing; a null
		// callback just dismisses.
		tv_right.setOnClickListener(new InputConfirmListener(sureCallback,
				dialog, et_message));
		dialog.show();
		return dialog;
	}

	/**
	 * Null-safe close used by the click listeners in this package; a dialog that is not showing is
	 * left alone, so repeated clicks do not dismiss it twice.
	 */
	public static void dismissDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Works like showConfirmDialog, but the window is exactly vWidth wide (the screen width when 0
	 * or less) and the height is left to the layout. Without a cancel button it swaps in a
	 * separate single-button row instead of hiding one button.
	 */
	public static Dialog showAdaptiveDialog(Context mContext, int vWidth,
			boolean bTouchOutside, boolean bShowCancel, String sTitle,
			String sMessage, String sOk, String sCancel, int ok_textColor,
			int cancel_textColor, final ConfirmCallback okCallback,
			final ConfirmCallback cancelCallback) {

		vWidth = vWidth <= 0 ? BaseApplication.screenWidth : vWidth;
		LayoutInflater li = LayoutInflater.from(mContext);

		sOk = TextUtils.isEmpty(sOk) ? mContext
				.getString(R.string.dialog_ensure) : sOk;
		sCancel = TextUtils.isEmpty(sCancel) ? mContext
				.getString(R.string.dialog_cancel) : sCancel;
		View v = li.inflate(R.layout.public_dialog_comfirm_layout1, null);
		final Dialog dialog = new Dialog(mContext, R.style.dialog);
		dialog.setContentView(v);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		LinearLayout ll_two;
		LinearLayout ll_one;

		lp.width = vWidth;
		window.setAttributes(lp);
		dialog.setCanceledOnTouchOutside(bTouchOutside);
		dialog.setCancelable(bShowCancel);
		TextView tv_title = (TextView) v.findViewById(R.id.dialog_title);
		TextView tv_message = (TextView) v.findViewById(R.id.dialog_message);
		tv_title.setText(sTitle);
		tv_message.setText(sMessage);

		TextView tv_ok = (TextView) v.findViewById(R.id.yes);
		TextView tv_cancel = (TextView) v.findViewById(R.id.no);
		TextView tv_single = (TextView) v.findViewById(R.id.submit);
		ll_two = (LinearLayout) v.findViewById(R.id.two_btn_layout);
		ll_one = (LinearLayout) v.findViewById(R.id.one_btn_layout);

		// Two-button row: cancel runs cancelCallback instead of dismissing, or dismisses when that
		// callback is null; OK runs okCallback and then dismisses.
		if (bShowCancel) {
			ll_two.setVisibility(View.VISIBLE);
			ll_one.setVisibility(View.GONE);
			tv_cancel.setVisibility(View.VISIBLE);
			tv_cancel.setText(sCancel);
			if (cancel_textColor != -1) {
				tv_cancel.setTextColor(cancel_textColor);
			}
			tv_ok.setText(sOk);
			if (ok_textColor != -1) {
				tv_ok.setTextColor(ok_textColor);
			}
			tv_cancel.setOnClickListener(new NegativeOrDismissListener(
					cancelCallback, dialog));
			tv_ok.setOnClickListener(new PositiveDismissListener(okCallback,
					dialog));
		} else {
			ll_two.setVisibility(View.GONE);
			ll_one.setVisibility(View.VISIBLE);
			// The single-button row takes the OK text and color, and its button runs okCallback
			// and then dismisses; cancelCallback is not used in this branch.
			tv_single.setText(sOk);
			if (ok_textColor != -1) {
				tv_single.setTextColor(ok_textColor);
			}
			tv_single.setOnClickListener(new SingleButtonListener(okCallback,
					dialog));
		}
		dialog.show();
		return dialog;
	}

}
