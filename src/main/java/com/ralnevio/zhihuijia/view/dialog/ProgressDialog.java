/*
 * Modal loading dialog that shows a message and a looping loading animation, bound to a
 * ProgressDialogHelper. Each time its window loses focus it reads the helper's keepOnFocusLoss
 * flag and dismisses itself unless that flag is set.
 */
package com.ralnevio.zhihuijia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;

public class ProgressDialog extends Dialog {

	final ProgressDialogHelper helper;
	private TextView contentView;
	
	public ProgressDialog(ProgressDialogHelper helper,Context context, int theme,
			String message) {
		super(context, theme);
		this.helper=helper;
		setContentView(R.layout.public_dialog_progress_lay1);
		final WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		contentView = (TextView) findViewById(R.id.progress_content);
		// The message is set only if the layout contains the progress_content view.
		if (contentView != null) {
			contentView.setText(message);
		}
		setCanceledOnTouchOutside(false);
		
		 ProgressBar loadingImg = (ProgressBar)findViewById(R.id.progress_loadingimg);
		 Animation animation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
		 loadingImg.startAnimation(animation);
	}

	public ProgressDialog(ProgressDialogHelper helper,Context context,
			String message) {
		// Convenience constructor that uses the Custom_Progress theme.
		this(helper,context, R.style.Custom_Progress, message);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The flag is read at each focus loss, so a later setMessage call on the helper changes
		// this for a dialog that is already showing.
		if (!hasFocus) {
			if (!helper.keepOnFocusLoss) {
				dismiss();
			}
		}
	}

}
