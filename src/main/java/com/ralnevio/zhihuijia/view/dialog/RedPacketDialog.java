/*
 * Red-packet popup that shows a shop's logo, title and description and lets a logged-in user open
 * the packet. In counting-down mode a Timer ticks every second, lowering countdown and posting
 * message 0 to the RedPacketHandler that each constructor creates; otherwise the open button is
 * clickable at once. Tapping the open button reads the saved user, starts an endless flip
 * animation and sends the grab request through RedPacketHelper with that same handler. The opened
 * and countingDown flags decide whether the look-all text opens the detail screen.
 */
package com.ralnevio.zhihuijia.view.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.LoginActivity;
import com.ralnevio.zhihuijia.activity.RedPacketGetDetailActivity;
import com.ralnevio.zhihuijia.activity.RedPacketNotGetDetailActivity;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.RedPacketHelper;
import com.ralnevio.zhihuijia.data.red.RedPlannedEntity;
import com.ralnevio.zhihuijia.data.red.RedReadEntity;
import com.ralnevio.zhihuijia.utils.Rotate3dAnimation;
import com.ralnevio.zhihuijia.view.roundimage.RoundedImageView;

import java.util.Timer;
import java.util.TimerTask;

public class RedPacketDialog extends Dialog implements View.OnClickListener {

	private Rotate3dAnimation utilsHelper = null;
	private ImageLoader imageLoader = new ImageLoader();
	private Context context;
	private BaseActivity activity;
	private BaseFragment fragment;

	LinearLayout haveRedLayout;
	LinearLayout noRedLayout;
	ImageView closeButton;
	private RoundedImageView shopHead;
	private TextView shopName;
	private TextView shopDesc;
	TextView lookAllText;
	ImageView openImage;
	TextView redNoTitle;
	private RelativeLayout upLayout;
	private RelativeLayout downLayout;
	private RedPlannedEntity redPacket;
	private LoginBean user;
	ObjectAnimator rotateAnimator;
	private float centerX;
	private float centerY;

	/**
	 * Seconds left; each timer run lowers it by one until it reaches zero.
	 */
	int countdown = 10;
	/**
	 * When false, the next timer run cancels the timer instead of counting.
	 */
	boolean active = true;
	private boolean countingDown = true;
	private boolean opened = false;
	/** 抢红包请求进行中 */
	boolean requesting;
	ResultCallback listener;
	Handler handler;

	public RedPacketDialog(Context context, int theme, BaseActivity activity,
			RedReadEntity redPacket, boolean countingDown) {
		super(context, theme);
		this.handler = new RedPacketHandler(this);
		this.context = context;
		this.activity = activity;
		// The activity entry copies each field of the RedReadEntity into a new RedPlannedEntity;
		// with a null entity, redPacket stays null.
		if (redPacket != null) {
			this.redPacket = new RedPlannedEntity();
			this.redPacket.id = redPacket.id;
			this.redPacket.actual_count = redPacket.actual_count;
			this.redPacket.company_id = redPacket.company_id;
			this.redPacket.description = redPacket.description;
			this.redPacket.get_flag = redPacket.get_flag;
			this.redPacket.id = redPacket.id;
			this.redPacket.left_time = redPacket.left_time;
			this.redPacket.logo = redPacket.logo;
			this.redPacket.picture = redPacket.picture;
			this.redPacket.share_flag = redPacket.share_flag;
			this.redPacket.title = redPacket.title;
			this.redPacket.total_count = redPacket.total_count;
			this.redPacket.total_money = redPacket.total_money;
		}
		this.countingDown = countingDown;
	}

	/**
	 * The fragment entry keeps the given entity as it is and leaves countingDown at its default of
	 * true, so the dialog starts with the countdown.
	 */
	public RedPacketDialog(Context context, int theme, BaseFragment fragment,
			RedPlannedEntity redPacket) {
		super(context, theme);
		this.handler = new RedPacketHandler(this);
		this.context = context;
		this.fragment = fragment;
		this.redPacket = redPacket;
	}

	private void startRotation() {
		centerX = openImage.getWidth() / 2.0f;
		centerY = openImage.getHeight() / 2.0f;
		// Spins the open image about its vertical axis from 0 to 360 degrees every 700 ms, at a
		// steady speed and with no end, until the animator is cancelled.
		rotateAnimator = ObjectAnimator.ofFloat(openImage, "rotationY",
				new float[] { 0.0f, 360f });

		rotateAnimator.setDuration(700);
		rotateAnimator.setInterpolator(new LinearInterpolator());
		rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
		rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
		rotateAnimator.start();
		rotateAnimator.addListener(new FlipAnimationListener(this));
	}

	/**
	 * Dismisses first, then starts the detail screen for this packet id: type 0 opens
	 * RedPacketGetDetailActivity and type 1 opens RedPacketNotGetDetailActivity, while any other
	 * type leaves the intent without a target class.
	 */
	void openDetail(int type) {
		this.dismiss();
		Intent intent = new Intent();
		switch (type) {
		case 0:
			intent.setClass(context, RedPacketGetDetailActivity.class);
			intent.putExtra("id", redPacket.id);
			break;
		case 1:
			intent.setClass(context, RedPacketNotGetDetailActivity.class);
			intent.putExtra("id", redPacket.id);
			break;
		default:
			break;

		}
		context.startActivity(intent);
	}

	public void setListener(ResultCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.redpacket_colse:
			// The result listener is told only in counting-down mode; the dialog closes either
			// way.
			if (this.countingDown) {
				listener.onResult(true);
			}
			this.dismiss();
			break;
		case R.id.time_count_iv:
			// The image is swapped before the login check, so it changes even when the user is
			// sent to log in.
			openImage.setImageResource(R.drawable.cs_redpacket_rota);
			// The user comes from the activity's preferences when an activity was given, otherwise
			// from the fragment's.
			if (activity != null) {
				user = (LoginBean) activity.mUserPreference
						.getObject("APP_USER_KEY");
			} else {
				user = (LoginBean) fragment.mUserPreference
						.getObject("APP_USER_KEY");
			}

			// A user with a non-empty id marks the packet as opened and a request as in progress
			// before the rotation and the request start; otherwise LoginActivity is started and
			// the dialog stays as it is.
			if ((user != null && !TextUtils.isEmpty(user.id))) {
				opened = true;
				requesting = true;
				startRotation();
				RedPacketHelper.getLuckMoneyGet(context, redPacket.id,
						user.id, handler);
			} else {
				Intent intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
			}
			break;
		case R.id.look_at_all:
			// Before the packet is opened, and outside counting-down mode, tapping this text does
			// nothing.
			if (opened || countingDown) {
				openDetail(1);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The task is scheduled only in onCreate, for counting-down mode. Starting from 10, ten runs
	 * bring countdown to 0 and post ten messages, and the eleventh run cancels the timer.
	 */
	Timer countTimer = new Timer();
	TimerTask countTask = new TimerTask() {

		@Override
		public void run() {
			if (active && countdown > 0) {
				countdown--;
				handler.sendEmptyMessage(0);
			} else {
				countTimer.cancel();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cs_redpacket_open_layout);
		// Back presses do not close this dialog; the close button does.
		this.setCancelable(false);
		upLayout = (RelativeLayout) this.findViewById(R.id.redpacket_up);
		downLayout = (RelativeLayout) this.findViewById(R.id.redpacket_down);
		int screenWidth = DensityUtils.getDisplayMetrics(context).widthPixels;
		// Both halves get four fifths of the screen width, and three quarters of that as their
		// height: a 1080 px screen gives 864 x 648.
		int width = (int) (screenWidth * 4 / 5.0f);
		int height = (int) (width * 3 / 2.0f / 2.0f);
		upLayout.getLayoutParams().width = width;
		upLayout.getLayoutParams().height = height;
		downLayout.getLayoutParams().width = width;
		downLayout.getLayoutParams().height = height;
		noRedLayout = (LinearLayout) this.findViewById(R.id.no_red_layout);
		haveRedLayout = (LinearLayout) this.findViewById(R.id.have_red_layout);
		closeButton = (ImageView) this.findViewById(R.id.redpacket_colse);
		shopHead = (RoundedImageView) this.findViewById(R.id.shop_head_iv);
		// The logo and the open button scale from a 540-wide design: with a width of 864 the logo
		// is 224 px, the open button 320 px, and its top margin 648 / 17, truncated to 38 px.
		int headWidth = (int) (width * 140 / 540.0f);
		shopHead.getLayoutParams().width = headWidth;
		shopHead.getLayoutParams().height = headWidth;
		shopName = (TextView) this.findViewById(R.id.shop_name_tv);
		shopDesc = (TextView) this.findViewById(R.id.shop_des_tv);
		openImage = (ImageView) this.findViewById(R.id.time_count_iv);
		int timeCountWidth = (int) (width * 200 / 540.0f);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) openImage
				.getLayoutParams();
		layoutParams.width = timeCountWidth;
		layoutParams.height = timeCountWidth;
		layoutParams.setMargins(0, (int) (height / 17.0f), 0, 0);
		lookAllText = (TextView) this.findViewById(R.id.look_at_all);
		redNoTitle = (TextView) this.findViewById(R.id.red_no_title_tv);
		closeButton.setOnClickListener(this);
		openImage.setOnClickListener(this);
		lookAllText.setOnClickListener(this);
		// The title and description replace the layout's text only when they are non-empty.
		imageLoader.display(shopHead, redPacket.logo);
		if (!TextUtils.isEmpty(redPacket.title)) {
			shopName.setText(redPacket.title);
		}
		if (!TextUtils.isEmpty(redPacket.description)) {
			shopDesc.setText(redPacket.description);
		}
		if (countingDown) {
			// In counting-down mode the open image cannot be tapped and the timer starts after one
			// second; otherwise the close button is shown and the open image is clickable with its
			// open picture.
			openImage.setClickable(false);
			countTimer.schedule(countTask, 1000, 1000);
		} else {
			closeButton.setVisibility(View.VISIBLE);
			openImage.setClickable(true);
			openImage.setImageResource(R.drawable.cs_redpacket_opean_bg);
		}
	}

}
