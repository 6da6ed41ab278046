/*
 * Prize dialog whose views are all sized from the screen width against a 720-wide design, with a
 * tappable row that opens OneShoppingMyWinnerRecordActivity. Each click handled here, on either
 * the close image or that row, dismisses the dialog.
 */
package com.ralnevio.zhihuijia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.oneshopping.OneShoppingMyWinnerRecordActivity;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;

/**
 * 一元云购 中奖码对话框
 * 
 */
public class RedWinningDialog extends Dialog implements
		android.view.View.OnClickListener {

	private Context context;

	@Override
	public void onClick(View sv) {
		// Only the text row starts the record screen; the close image falls to the default case
		// and just dismisses.
		switch (sv.getId()) {
		case R.id.oneshop_winning_txtly:
			Intent intent = new Intent(context, OneShoppingMyWinnerRecordActivity.class);
			context.startActivity(intent);
			break;

		default:
			break;
		}
		this.dismiss();
	}

	public RedWinningDialog(Context context) {
		super(context, R.style.red_dialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oneshop_dialog_winning_layout);
		// 主页面
		RelativeLayout rlmain = (RelativeLayout) this
				.findViewById(R.id.oneshop_winning_main);
		int width = DensityUtils.getDisplayMetrics(context).widthPixels;
		// The main area keeps a 720:600 ratio, so a 1080 px screen gives 1080 x 900.
		int height = (int) (width * 600.0f / 720);
		rlmain.getLayoutParams().width = width;
		rlmain.getLayoutParams().height = height;

		// 红色背景
		ImageView rebgimg = (ImageView) this
				.findViewById(R.id.oneshop_winning_rebg);
		// The background is 560/720 of the width at a 560:500 ratio, which is 840 x 750 on that
		// screen.
		int w = (int) (width * 560.0f / 720);
		int h = (int) (w * 500.0f / 560);
		rebgimg.getLayoutParams().width = w;
		rebgimg.getLayoutParams().height = h;

		// 关闭按钮
		ImageView closeImg = (ImageView) this
				.findViewById(R.id.oneshop_winning_closeimg);
		// The close button is a ninth of the width (120 px there), and its holder adds the full
		// button width and half its height, giving 960 x 810.
		int closewh = (int) (width / 9.0f);
		closeImg.getLayoutParams().width = closewh;
		closeImg.getLayoutParams().height = closewh;
		closeImg.setOnClickListener(this);

		// 关闭按钮布局
		RelativeLayout closeimgly = (RelativeLayout) this
				.findViewById(R.id.oneshop_winning_closeimg_ly);
		closeimgly.getLayoutParams().width = w + closewh;
		closeimgly.getLayoutParams().height = h + closewh / 2;

		// 提醒文字图片
		ImageView tipImg = (ImageView) this
				.findViewById(R.id.oneshop_winning_tipimg);
		tipImg.getLayoutParams().width = width;
		// The tip image is 455/720 of the width tall, which is 682 px there after truncation.
		tipImg.getLayoutParams().height = (int) (width * 455.0f / 720);

		// 背景布局(查询)
		LinearLayout txtly = (LinearLayout) this
				.findViewById(R.id.oneshop_winning_txtly);
		// The row height is a fifth of the main height (180 px) and its width is 513/720 of the
		// screen (769 px).
		int th = (int) (height * 120.0f / 600);
		txtly.getLayoutParams().width = (int)(width * 513.0f / 720);
		txtly.getLayoutParams().height = th;
		txtly.setOnClickListener(this);

		// 期号
		TextView termno = (TextView) this
				.findViewById(R.id.oneshop_winning_termno);
		termno.setVisibility(View.GONE);
		
		// 商品名称
		TextView prodname = (TextView) this
				.findViewById(R.id.oneshop_winning_prodname);
		prodname.setText("查看中奖记录>>");
		
		// The text size is a third of the row height in pixels, 60 px on that screen.
		prodname.setTextSize(TypedValue.COMPLEX_UNIT_PX, th/3.0f);
					
	}

}
