/*
 * Builds and returns configured TitleBarBuilder instances, one static factory method per screen,
 * each setting a back or other image on the left, a centered title and, for some screens, a
 * right-hand image or text operator. Nearly every factory delegates to one of four templates:
 * createTitleBar3 (no layout), createTitleBarWithLayout7 (attached to a caller's RelativeLayout),
 * createOperatorBar (right-hand text button, layout optional) and createTitleBarWithIcon
 * (right-hand image). The rest build their own chain the same way. Each chain runs its setters and
 * ends with apply() before the builder is handed back. The class keeps no fields; createMallBar
 * reads CurrencyLabels.pointsLabel and createMarketBar reads AppConfig.shareId at call time.
 */
package com.ralnevio.zhihuijia.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.RelativeLayout;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.location.AppConfig;
import com.ralnevio.zhihuijia.location.CurrencyLabels;
import com.ralnevio.zhihuijia.view.titlebar.TitleBarBuilder;
import com.ralnevio.zhihuijia.view.titlebar.TitleBarBuilder.ShowCenter;
import com.ralnevio.zhihuijia.view.titlebar.TitleBarBuilder.ShowLeft;

/**
 * 标题栏创建工厂
 * 
 */
@SuppressLint("ResourceAsColor")
public class TitleBarFactory {
	/**
	 * 晒单发表
	 * 
	 * @param activity
	 * @return
	 */
	public static TitleBarBuilder createShowPublishBar(Activity activity) {
		// Title and operator text are Java string literals rather than string resources, so they
		// come back unchanged whatever the device locale. The color argument is the shared
		// operator selector id that most operator bars in this class also use.
		return createTitledOperatorBar(activity, "\u6652\u5355\u53d1\u8868", "\u786e\u5b9a",
				R.color.csc_public_title_operator_text_selector);
	}

	/**
	 * Goes through createTitledOperatorBar, so no layout is attached; the right-hand save text
	 * uses the forum selector id instead of the shared operator selector.
	 */
	public static TitleBarBuilder createForumApplyBar(Activity activity) {
		return createTitledOperatorBar(activity,
				activity.getString(R.string.title_forum_apply),
				activity.getString(R.string.opeartor_save),
				R.color.csc_forum_text_selector);
	}

	/**
	 * Uses the createTitleBar3 template: back image on the left, non-clickable text title in the
	 * center and no right-hand element at all.
	 */
	public static TitleBarBuilder createMyForumIndexBar(Activity activity) {
		return createTitleBar3(activity,
				activity.getString(R.string.title_my_forum_index));
	}

	/**
	 * 帖子列表的标题栏
	 * 
	 * @param activity
	 * @return
	 */
	public static TitleBarBuilder createPostListBar(Activity activity) {
		// Same createTitleBar3 template as the resource-based bars, only with a literal title.
		return createTitleBar3(activity, "\u5e16\u5b50\u5217\u8868");
	}

	/**
	 * 我的投票的标题栏
	 * 
	 * @param activity
	 * @return
	 */
	public static TitleBarBuilder createMyVoteBar(Activity activity) {
		return createTitleBar3(activity, "\u6211\u7684\u6295\u7968");

	}

	/**
	 * 商家列表界面
	 * 
	 * @param activity
	 * @return
	 */
	public static TitleBarBuilder createMerchantBar(Activity activity) {
		return createTitleBar3(activity, "\u5546\u5bb6");
	}

	/**
	 * 商品列表界面
	 * 
	 * @param activity
	 * @return
	 */
	public static TitleBarBuilder createProductBar(Activity activity) {
		return createTitleBar3(activity, "\u5546\u54c1");
	}

	/**
	 * 
	 * 我的活动
	 * 
	 * @param activity
	 * @return
	 */
	public static TitleBarBuilder createMyActivityBar(Activity activity) {
		return createTitleBar3(activity, "\u6211\u7684\u6d3b\u52a8");
	}

	/**
	 * 我的论坛收藏
	 * 
	 * @param activity
	 * @return
	 */
	public static TitleBarBuilder createMyForumCollectBar(Activity activity) {
		return createTitleBar3(activity,
				activity.getString(R.string.title_my_forum_collect));
	}

	/**
	 * 管理员界面
	 * 
	 * @param activity
	 * @return
	 */
	public static TitleBarBuilder createAdminForumBar(Activity activity) {
		// Right-hand text is a record-manager operator instead of save or ok; clicks on it are
		// left to the caller, since the builder is returned after apply().
		return createTitledOperatorBar(activity,
				activity.getString(R.string.title_admin_forum),
				activity.getString(R.string.opeartor_record_manager),
				R.color.csc_public_title_operator_text_selector);
	}

	/**
	 * 创建登录界面的标题栏
	 * 
	 * @param activity
	 * @return
	 */
	public static TitleBarBuilder createLoginBar(Activity activity) {
		// The right-hand operator here is the register text, so the login bar carries a visible,
		// clickable register button.
		return createTitledOperatorBar(activity,
				activity.getString(R.string.title_login),
				activity.getString(R.string.opeartor_register),
				R.color.csc_public_title_operator_text_selector);
	}

	public static TitleBarBuilder createRegisterBar(Activity activity) {
		return createTitleBar3(activity,
				activity.getString(R.string.title_register));
	}

	public static TitleBarBuilder createForgetChangeBar(Activity activity) {
		return createTitledOperatorBar(activity,
				activity.getString(R.string.title_forget_change),
				activity.getString(R.string.opeartor_ok),
				R.color.csc_public_title_operator_text_selector);
	}

	public static TitleBarBuilder createForgetBar(Activity activity) {
		return createTitledOperatorBar(activity,
				activity.getString(R.string.title_forget),
				activity.getString(R.string.opeartor_forget),
				R.color.csc_public_title_operator_text_selector);
	}

	public static TitleBarBuilder createMoreBar(Activity activity) {
		return createTitleBar3(activity,
				activity.getString(R.string.title_more));
	}

	public static TitleBarBuilder createMineCollectBar(Activity activity) {
		return createTitleBar3(activity,
				activity.getString(R.string.title_mine_collect));
	}

	public static TitleBarBuilder createOrderRecordBar(Activity activity) {
		return createTitleBar3(activity,
				activity.getString(R.string.oneshop_order_record_title));
	}

	/**
	 * Built inline instead of through a template because it needs a right-hand image
	 * (cs_about_intent) on top of the standard back-and-title layout; the right side is made
	 * visible and clickable before apply().
	 */
	public static TitleBarBuilder createLocationBar(Activity activity) {
		TitleBarBuilder builder = new TitleBarBuilder(activity);
		builder.setLeftVisible(true).setCenterVisible(true)
				.setLeftMode(ShowLeft.SHOW_LEFT_IMAGE).setLeftClickable(true)
				.setLeftImageRes(R.drawable.cs_pub_base_back).setCenterClickable(false).setCenterVisible(true)
				.setCenterMode(ShowCenter.ONLY_TEXT)
				.setCenterText(activity.getString(R.string.title_location)).setRightClickable(true)
				.setRightVisible(true).setRightImageRes(R.drawable.cs_about_intent).apply();
		// apply() has already run at the end of the chain, so the returned builder is ready to
		// use.
		return builder;
	}

	public static TitleBarBuilder createSelLocationBar(Activity activity) {
		return createTitleBar3(activity,
				activity.getString(R.string.title_sellocation));
	}

	public static TitleBarBuilder createNotificationBar(Activity activity) {
		return createTitleBar3(activity,
				activity.getString(R.string.title_more_notification));
	}

	public static TitleBarBuilder createNewsIndexBar(Activity activity) {
		return createTitleBar3(activity,
				activity.getString(R.string.title_news_index));
	}

	public static TitleBarBuilder createAboutUsBar(Activity activity) {
		return createTitleBar3(activity,
				activity.getString(R.string.title_about_us));
	}

	public static TitleBarBuilder createPanicBuyBar(Activity activity) {
		return createTitleBar3(activity,
				activity.getString(R.string.title_panic_byuy_product));
	}

	public static TitleBarBuilder createRecommendShopBar(Activity activity) {
		return createTitleBar3(activity,
				activity.getString(R.string.title_recommend_shop));
	}

	public static TitleBarBuilder createAddressManagerBar(Activity activity) {
		return createTitleBar3(activity,
				activity.getString(R.string.title_address_manager));
	}

	public static TitleBarBuilder createReportBar(Activity activity) {
		// createTitleBarWithIcon gives this bar a clickable right-hand image; the same
		// css_submit_btn drawable is used by createFeedbackBar.
		return createTitleBarWithIcon(activity,
				activity.getString(R.string.title_report),
				R.drawable.css_submit_btn);
	}

	/**
	 * Same settings as createTitleBar3 but reads the title through getResources().getString, which
	 * resolves the same string as activity.getString.
	 */
	public static TitleBarBuilder createMenuListBar(Activity activity) {
		TitleBarBuilder builder = new TitleBarBuilder(activity);
		builder.setLeftVisible(true).setCenterVisible(true)
				.setLeftMode(ShowLeft.SHOW_LEFT_IMAGE).setLeftClickable(true)
				.setLeftImageRes(R.drawable.cs_pub_base_back).setCenterClickable(false).setCenterVisible(true)
				.setCenterMode(ShowCenter.ONLY_TEXT)
				.setCenterText(activity.getResources().getString(R.string.title_menu_list))
				.apply();
		return builder;
	}

	public static TitleBarBuilder createCommentOrShopDetailBar(
			Activity activity, int type) {
		// Only a type of exactly 0 selects the first title; every other value, including
		// negatives, falls through to the second literal.
		if (type == 0) {
			return createTitleBar3(activity, "\u8bc4\u8bba");
		}
		return createTitleBar3(activity, "\u5546\u5bb6\u8be6\u60c5");
	}

	/**
	 * The home bar is attached to the caller's layout through the two-argument constructor. The
	 * center is clickable and in SHOW_SEARCH_TEXT mode with its own background selector, and both
	 * side images are clickable.
	 */
	public static TitleBarBuilder createHomeBar(Activity activity,
			RelativeLayout layout) {
		TitleBarBuilder builder = new TitleBarBuilder(activity, layout);
		builder.setLeftClickable(true).setLeftVisible(true)
				.setLeftImageRes(R.drawable.cs_pub_title_scann)
				.setCenterImageBackground(R.drawable.public_color_black_green_selector)
				.setLeftMode(ShowLeft.SHOW_LEFT_IMAGE).setCenterClickable(true).setCenterVisible(true)
				.setCenterMode(ShowCenter.SHOW_SEARCH_TEXT)
				.setCenterText(activity.getString(R.string.title_index_home)).setRightClickable(true)
				.setRightVisible(true).setRightImageRes(R.drawable.cs_pub_title_msg).apply();
		return builder;
	}

	/**
	 * Passes its arguments straight to createTitleBarWithLayout7, so it builds the same bar as
	 * createTitleBarWithLayout2 through createTitleBarWithLayout6.
	 */
	public static TitleBarBuilder createTitleBarWithLayout(Activity activity,
			RelativeLayout layout, String centerTxt) {
		return createTitleBarWithLayout7(activity, layout, centerTxt);
	}

	/**
	 * Resolves gray_61 to a color value through getResources().getColor and passes that to
	 * createOperatorBar as the right text color.
	 */
	public static TitleBarBuilder createTitleBarWithOperator(Activity activity,
			RelativeLayout layout, String centerTxt, String rightTxt) {
		return createOperatorBar(activity, layout, centerTxt, rightTxt,
				activity.getResources().getColor(R.color.gray_61));
	}

	/**
	 * Shared template for bars with a right-hand text operator, used by createTitledOperatorBar,
	 * createTitleBarWithOperator, createPicSelectOrOperatorBar and createCancelOrderBar.
	 */
	public static TitleBarBuilder createOperatorBar(Activity activity,
			RelativeLayout layout, String centerTxt, String rightTxt, int color) {
		TitleBarBuilder builder = null;
		// A null layout selects the one-argument constructor; createTitledOperatorBar always
		// passes null here, so every screen that goes through it takes this branch.
		if (layout == null) {
			builder = new TitleBarBuilder(activity);
		} else {
			builder = new TitleBarBuilder(activity, layout);
		}
		// The color argument is passed unchanged to setRightTextColor; the method does not convert
		// it.
		builder.setLeftVisible(true).setCenterVisible(true)
				.setLeftMode(ShowLeft.SHOW_LEFT_IMAGE).setLeftClickable(true)
				.setLeftImageRes(R.drawable.cs_pub_base_back).setCenterClickable(false).setCenterVisible(true)
				.setCenterMode(ShowCenter.ONLY_TEXT).setCenterText(centerTxt).setRightClickable(true).setRightVisible(true)
				.setRightText(rightTxt).setRightTextColor(color).apply();
		return builder;
	}

	/**
	 * Builds the standard ok operator bar, then sets the right side not clickable in a step made
	 * after apply() has already run on the builder.
	 */
	public static TitleBarBuilder createOkBar(Activity activity,
			String centerTxt) {
		TitleBarBuilder builder = createTitledOperatorBar(activity, centerTxt,
				activity.getString(R.string.opeartor_ok),
				R.color.csc_public_title_operator_text_selector);
		// The builder is returned after this change, so a caller that needs the ok button
		// clickable can set it again on the result.
		builder.setRightClickable(false);
		return builder;
	}

	/**
	 * 标题栏有返回键、文字、图标
	 * 
	 * @param activity
	 * @param centerTxt
	 * @return
	 */
	public static TitleBarBuilder createTitleBarWithIcon(Activity activity,
			String centerTxt, int rightIconRes) {
		// Template for a back button, a centered text title and a clickable right-hand image whose
		// drawable id comes from the caller.
		TitleBarBuilder builder = new TitleBarBuilder(activity);
		builder.setLeftVisible(true).setCenterVisible(true)
				.setLeftMode(ShowLeft.SHOW_LEFT_IMAGE).setLeftClickable(true)
				.setLeftImageRes(R.drawable.cs_pub_base_back).setCenterClickable(false).setCenterVisible(true)
				.setCenterMode(ShowCenter.ONLY_TEXT).setCenterText(centerTxt).setRightClickable(true).setRightVisible(true)
				.setRightImageRes(rightIconRes).apply();
		return builder;
	}

	/**
	 * 产生标题栏+文字按钮
	 */
	public static TitleBarBuilder createTitledOperatorBar(Activity activity,
			String centerTxt, String rightTxt, int color) {
		// Always passes a null layout, so createOperatorBar takes its one-argument constructor
		// branch.
		return createOperatorBar(activity, null, centerTxt, rightTxt, color);
	}

	/**
	 * 分类搜索标题栏
	 * 
	 * @param activity
	 * @return
	 */
	public static TitleBarBuilder createAllCategoriesBar(Activity activity) {
		return createTitleBar3(activity, "\u5168\u90e8\u5206\u7c7b");
	}

	/**
	 * 活动的标题栏
	 * 
	 * @param activity
	 * @return
	 */
	public static TitleBarBuilder createActivityBar(Activity activity) {
		// Activity, market and rental bars share the cs_forum_sort_publish drawable as their
		// right-hand icon.
		return createTitleBarWithIcon(activity, "\u6d3b\u52a8",
				R.drawable.cs_forum_sort_publish);
	}

	/**
	 * 禁言列表
	 * 
	 * @param activity
	 * @return
	 */
	public static TitleBarBuilder createMutedListBar(Activity activity) {
		return createTitleBar3(activity, "\u7981\u8a00\u5217\u8868");
	}

	public static TitleBarBuilder createFeedbackBar(Activity activity) {
		return createTitleBarWithIcon(activity,
				activity.getString(R.string.title_feedback),
				R.drawable.css_submit_btn);
	}

	public static TitleBarBuilder createPersonInfoBar(Activity activity) {
		return createTitledOperatorBar(activity,
				activity.getString(R.string.title_person_info),
				activity.getString(R.string.opeartor_save),
				R.color.csc_public_title_operator_text_selector);
	}

	public static TitleBarBuilder createAddAddressBar(Activity activity) {
		return createTitledOperatorBar(activity,
				activity.getString(R.string.title_address_add),
				activity.getString(R.string.opeartor_save),
				R.color.csc_public_title_operator_text_selector);
	}

	public static TitleBarBuilder createPersonSexBar(Activity activity) {
		return createTitleBar3(activity,
				activity.getString(R.string.title_person_sex));
	}

	public static TitleBarBuilder createPersonSignBar(Activity activity) {
		// Same pattern as createOkBar: standard ok operator bar, then the right side is set not
		// clickable after apply().
		TitleBarBuilder builder = createTitledOperatorBar(activity,
				activity.getString(R.string.title_person_sign),
				activity.getString(R.string.opeartor_ok),
				R.color.csc_public_title_operator_text_selector);
		builder.setRightClickable(false);
		return builder;
	}

	public static TitleBarBuilder createPersonBirthdayBar(Activity activity) {
		return createTitleBar3(activity,
				activity.getString(R.string.title_person_birthday));
	}

	public static TitleBarBuilder createPwdUpdateBar(Activity activity) {
		return createTitleBar3(activity,
				activity.getString(R.string.title_person_pwd_update));
	}

	public static TitleBarBuilder createMineCouponBar(Activity activity) {
		return createTitleBar3(activity,
				activity.getString(R.string.title_mine_coupon));
	}

	/**
	 * 便民电话列表bar
	 * 
	 * @param activity
	 * @return
	 */
	public static TitleBarBuilder createYellowPageBar(Activity activity) {
		// Uses createTitleBarWithIcon with cs_yellowpage_item as the right-hand image.
		return createTitleBarWithIcon(activity,
				activity.getString(R.string.title_yellow_page_index),
				R.drawable.cs_yellowpage_item);
	}

	public static TitleBarBuilder createYellowPageCommentsBar(Activity activity) {
		return createTitleBar3(activity,
				activity.getString(R.string.title_yellow_page_all_comments));
	}

	public static TitleBarBuilder createShopCartBar(Activity activity) {
		return createTitleBar3(activity,
				activity.getString(R.string.title_shop_cart));
	}

	public static TitleBarBuilder createGoodDetailBar(Activity activity) {
		return createTitleBar3(activity,
				activity.getString(R.string.title_good_detail));
	}

	public static TitleBarBuilder createQrCodeBar(Activity activity) {
		return createTitleBar3(activity,
				activity.getString(R.string.title_qrcord_bar));
	}

	public static TitleBarBuilder createProdDetailsBar(Activity activity) {
		return createTitleBar3(activity,
				activity.getString(R.string.title_prod_graphic_details));
	}

	/**
	 * 全部评论的标题栏
	 * 
	 * @param activity
	 * @return
	 */
	public static TitleBarBuilder createAllCommentsBar(Activity activity) {
		return createTitleBar3(activity, "\u5168\u90e8\u8bc4\u8bba");
	}

	/**
	 * 商城标题栏
	 * 
	 * @param activity
	 * @return
	 */
	public static TitleBarBuilder createMallBar(Activity activity) {
		// The title is pointsLabel joined with a literal by Java string concatenation; if
		// pointsLabel were null, the title would start with the four characters null.
		return createTitleBar3(activity, CurrencyLabels.pointsLabel
				+ "\u5546\u57ce");
	}

	/**
	 * 订单标题栏
	 * 
	 * @param activity
	 * @return
	 */
	public static TitleBarBuilder createOrderBar(Activity activity) {
		// Passes the same escaped literal as createOrderTitleBar, so the two methods build
		// matching bars.
		return createTitleBar3(activity, "\u8ba2\u5355");
	}

	/**
	 * 一元购"我的"标题栏
	 * 
	 * @param activity
	 * @return
	 */
	public static TitleBarBuilder createOneShopMineBar(Activity activity) {
		return createTitleBar3(activity,
				activity.getString(R.string.oneshop_in_mine_title_bart));
	}
	
	/**
	 * 我的发布标题栏
	 * 
	 * @param activity
	 * @return
	 */
	public static TitleBarBuilder createMineIssueBar(Activity activity) {
		return createTitleBar3(activity, activity.getString(R.string.fragment_mine_issuce_str));
	}

	public static TitleBarBuilder createExchangeRecordBar(Activity activity) {
		return createTitleBar3(activity, "\u5151\u6362\u8bb0\u5f55");
	}

	public static TitleBarBuilder createTakeawayHomeBar(Activity activity) {
		// Title from a resource, with cs_btn_search as the clickable right-hand image.
		return createTitleBarWithIcon(activity,
				activity.getString(R.string.takeaway_title_home),
				R.drawable.cs_btn_search);
	}

	public static TitleBarBuilder createOrderTitleBar(Activity activity) {
		return createTitleBar3(activity, "\u8ba2\u5355");

	}

	public static TitleBarBuilder createDeliveryAddressBar(Activity activity) {
		// Title and operator text are both literals here, while the color is the shared operator
		// selector id.
		return createTitledOperatorBar(activity, "\u914d\u9001\u5730\u5740", "\u4fdd\u5b58",
				R.color.csc_public_title_operator_text_selector);
	}

	public static TitleBarBuilder createEvaluateBar(Activity activity) {
		// Mixes a resource title with a literal operator text on the right.
		return createTitledOperatorBar(activity,
				activity.getString(R.string.my_order_evaluate_titel_bar), "\u53d1\u8868",
				R.color.csc_public_title_operator_text_selector);
	}

	public static TitleBarBuilder createSearchResultBar(Activity activity) {
		return createTitleBar3(activity, "\u641c\u7d22\u7ed3\u679c");
	}

	public static TitleBarBuilder createTakeawayOrderBar(Activity activity) {
		return createTitleBar3(activity, "\u5916\u5356\u8ba2\u5355");
	}

	public static TitleBarBuilder createLatestRevealBar(Activity activity) {
		return createTitleBar3(activity, "\u6700\u65b0\u63ed\u6653");
	}

	/**
	 * Attaches to the caller's layout like createHomeBar, but uses cs_home_item_ec_back on the
	 * left, a literal search hint as the center text and forum_detail_more on the right.
	 */
	public static TitleBarBuilder createShopSearchBar(Activity activity,
			RelativeLayout layout) {
		TitleBarBuilder builder = new TitleBarBuilder(activity, layout);
		builder.setLeftClickable(true).setLeftVisible(true)
				.setLeftImageRes(R.drawable.cs_home_item_ec_back)
				.setLeftMode(ShowLeft.SHOW_LEFT_IMAGE).setCenterClickable(true).setCenterVisible(true)
				.setCenterMode(ShowCenter.SHOW_SEARCH_TEXT).setCenterText("\u641c\u7d22\u8be5\u5546\u94fa\u5546\u54c1").setRightClickable(true)
				.setRightVisible(true).setRightImageRes(R.drawable.forum_detail_more).apply();
		return builder;
	}

	public static TitleBarBuilder createTitleBarWithLayout2(Activity activity,
			RelativeLayout layout, String centerTxt) {
		return createTitleBarWithLayout7(activity, layout, centerTxt);
	}

	/**
	 * The branch depends on centerTxt alone: resultTxt only reaches the bar in the second branch,
	 * and layout may be null there because createOperatorBar handles both cases.
	 */
	public static TitleBarBuilder createPicSelectOrOperatorBar(Activity activity, RelativeLayout layout,
			String centerTxt,String resultTxt) {
		// 图片选择栏
		if (StringUtils.isNullOrEmpty(centerTxt)) {
			// Falls back to the picture-select title resource with no right-hand element, using
			// the layout template.
			return createTitleBarWithLayout7(activity, layout,
					activity.getString(R.string.title_pic_select));
		} else {
			// Any non-empty centerTxt gives a right-hand text operator; for example, a title plus
			// a done string produces a back button, that title and a clickable done text.
			return createOperatorBar(activity, layout,centerTxt,resultTxt,
					R.color.csc_public_title_operator_text_selector);
		}
	}

	/**
	 * A pass-through to createTitleBar3; createTitleBar2 does the same.
	 */
	public static TitleBarBuilder createTitleBar(Activity activity,
			String centerTxt) {
		return createTitleBar3(activity, centerTxt);
	}

	/**
	 * 往期揭晓的标题栏
	 * 
	 * @param activity
	 * @return
	 */
	public static TitleBarBuilder createPastRevealBar(Activity activity) {
		return createTitleBar3(activity, "\u5f80\u671f\u63ed\u6653");
	}

	/**
	 * Uses cs_forum_slidemenu on the left instead of the back image, sets no right-hand element
	 * and passes an empty literal as the center text.
	 */
	public static TitleBarBuilder createSlideMenuBar(Activity activity,
			RelativeLayout layout) {
		TitleBarBuilder builder = new TitleBarBuilder(activity, layout);
		builder.setLeftVisible(true).setCenterVisible(true)
				.setLeftMode(ShowLeft.SHOW_LEFT_IMAGE).setLeftClickable(true)
				.setLeftImageRes(R.drawable.cs_forum_slidemenu).setCenterClickable(false).setCenterVisible(true)
				.setCenterMode(ShowCenter.ONLY_TEXT).setCenterText("").apply();
		return builder;
	}

	public static TitleBarBuilder createTitleBarWithLayout3(Activity activity,
			RelativeLayout layout, String centerTxt) {
		return createTitleBarWithLayout7(activity, layout, centerTxt);
	}

	public static TitleBarBuilder createTitleBar2(Activity activity,
			String centerTxt) {
		return createTitleBar3(activity, centerTxt);
	}

	/**
	 * 中奖记录的标题栏
	 * 
	 * @param activity
	 * @return
	 */
	public static TitleBarBuilder createWinRecordBar(Activity activity) {
		return createTitleBar3(activity, "\u4e2d\u5956\u8bb0\u5f55");
	}

	/**
	 * 资讯详情的标题栏
	 * 
	 * @param activity
	 * @return
	 */
	public static TitleBarBuilder createNewsDetailBar(Activity activity,
			RelativeLayout layout) {
		// Resource title on the createTitleBarWithLayout7 template, attached to the caller's
		// layout.
		return createTitleBarWithLayout7(activity, layout,
				activity.getString(R.string.title_news_detail));
	}

	public static TitleBarBuilder createTitleBarWithLayout4(Activity activity,
			RelativeLayout layout, String centerTxt) {
		return createTitleBarWithLayout7(activity, layout, centerTxt);
	}

	public static TitleBarBuilder createShareBar(Activity activity,
			String centerTxt) {
		// Standard back-and-title chain plus a clickable right-hand cs_yellowpage_share image,
		// with the title supplied by the caller.
		TitleBarBuilder builder = new TitleBarBuilder(activity);
		builder.setLeftVisible(true).setCenterVisible(true)
				.setLeftMode(ShowLeft.SHOW_LEFT_IMAGE).setLeftClickable(true)
				.setLeftImageRes(R.drawable.cs_pub_base_back).setCenterClickable(false).setCenterVisible(true)
				.setCenterMode(ShowCenter.ONLY_TEXT).setCenterText(centerTxt).setRightClickable(true).setRightVisible(true)
				.setRightImageRes(R.drawable.cs_yellowpage_share).apply();
		return builder;
	}

	public static TitleBarBuilder createSearchResultTitleBar(Activity activity) {
		// Same literal as createSearchResultBar, so both methods build the same bar.
		return createTitleBar3(activity, "\u641c\u7d22\u7ed3\u679c");
	}

	/**
	 * 充值的标题栏
	 * 
	 * @param activity
	 * @param layout
	 * @return
	 */
	public static TitleBarBuilder createRechargeBar(Activity activity,
			RelativeLayout layout) {
		return createTitleBarWithLayout7(activity, layout,
				activity.getString(R.string.my_money_tite_chongzhi));
	}

	public static TitleBarBuilder createTitleBarWithLayout5(Activity activity,
			RelativeLayout layout, String centerTxt) {
		return createTitleBarWithLayout7(activity, layout, centerTxt);
	}

	public static TitleBarBuilder createPublishIconBar(Activity activity,
			String centerTxt) {
		// Wraps createTitleBarWithIcon with the fixed cs_forum_sort_publish icon and a
		// caller-supplied title.
		return createTitleBarWithIcon(activity, centerTxt,
				R.drawable.cs_forum_sort_publish);
	}

	/**
	 * 往期晒单的标题栏
	 * 
	 * @param activity
	 * @return
	 */
	public static TitleBarBuilder createPastShowOrderBar(Activity activity) {
		return createTitleBar3(activity, "\u5f80\u671f\u6652\u5355");
	}

	public static TitleBarBuilder createPaymentDetailBar(Activity activity,
			RelativeLayout layout) {
		return createTitleBarWithLayout7(activity, layout, "\u652f\u4ed8\u8be6\u60c5");
	}

	public static TitleBarBuilder createTitleBarWithLayout6(Activity activity,
			RelativeLayout layout, String centerTxt) {
		return createTitleBarWithLayout7(activity, layout, centerTxt);
	}

	/**
	 * 产生标题栏
	 */
	public static TitleBarBuilder createTitleBar3(Activity activity,
			String centerTxt) {
		// Template behind most of the no-layout bars: the one-argument constructor, a clickable
		// back image and a non-clickable text title, with no right-side setter in the chain.
		TitleBarBuilder builder = new TitleBarBuilder(activity);
		builder.setLeftVisible(true).setCenterVisible(true)
				.setLeftMode(ShowLeft.SHOW_LEFT_IMAGE).setLeftClickable(true)
				.setLeftImageRes(R.drawable.cs_pub_base_back).setCenterClickable(false).setCenterVisible(true)
				.setCenterMode(ShowCenter.ONLY_TEXT).setCenterText(centerTxt).apply();
		return builder;
	}

	/**
	 * 晒单记录
	 * 
	 * @param activity
	 * @return
	 */
	public static TitleBarBuilder createShowOrderRecordBar(Activity activity) {
		return createTitleBar3(activity, "\u6652\u5355\u8bb0\u5f55");

	}

	public static TitleBarBuilder createTakeawayDetailsBar(Activity activity,
			RelativeLayout layout) {
		// Uses the same title resource as createCancelOrderBar, but without the right-hand
		// operator.
		return createTitleBarWithLayout7(activity, layout,
				activity.getString(R.string.takeaway_order_details_title));
	}

	public static TitleBarBuilder createTitleBarWithLayout7(Activity activity,
			RelativeLayout layout, String centerTxt) {
		// Unlike createOperatorBar this passes layout to the two-argument constructor without a
		// null check, and the setter chain is otherwise the same as createTitleBar3.
		TitleBarBuilder builder = new TitleBarBuilder(activity, layout);
		builder.setLeftVisible(true).setCenterVisible(true)
				.setLeftMode(ShowLeft.SHOW_LEFT_IMAGE).setLeftClickable(true)
				.setLeftImageRes(R.drawable.cs_pub_base_back).setCenterClickable(false).setCenterVisible(true)
				.setCenterMode(ShowCenter.ONLY_TEXT).setCenterText(centerTxt).apply();
		return builder;
	}

	public static TitleBarBuilder createPrizeDetailBar(Activity activity) {
		return createTitleBarWithIcon(activity, "\u5956\u54c1\u8be6\u60c5",
				R.drawable.one_shopping_cart_icon);
	}

	public static TitleBarBuilder createCancelOrderBar(Activity activity,
			RelativeLayout layout) {
		// Shares its title resource with createTakeawayDetailsBar and adds a literal right-hand
		// operator. The color is resolved from gray_61, the same way as in
		// createTitleBarWithOperator.
		return createOperatorBar(activity, layout,
				activity.getString(R.string.takeaway_order_details_title),
				"\u53d6\u6d88\u8ba2\u5355", activity.getResources().getColor(R.color.gray_61));
	}

	public static TitleBarBuilder createShowOrderDetailBar(Activity activity) {
		// createTitleBarWithIcon with one_shopping_detail_share as the right-hand image.
		return createTitleBarWithIcon(activity, "\u6652\u5355\u8be6\u60c5",
				R.drawable.one_shopping_detail_share);
	}

	public static TitleBarBuilder createSubmitOrderBar(Activity activity,
			RelativeLayout layout) {
		return createTitleBarWithLayout7(activity, layout, "\u63d0\u4ea4\u8ba2\u5355");
	}

	public static TitleBarBuilder createMarketBar(Activity activity) {
		// AppConfig.shareId is read each time this is called. Only a value of exactly 61 picks the
		// first literal title; any other value picks the second. Both branches use the same icon.
		if(AppConfig.shareId==61){
			return createTitleBarWithIcon(activity, "\u6dd8\u5b9d",
					R.drawable.cs_forum_sort_publish);
		}else{
			return createTitleBarWithIcon(activity, "\u4e8c\u624b\u5e02\u573a",
					R.drawable.cs_forum_sort_publish);
		}
	}

	public static TitleBarBuilder createSecondHandDetailBar(Activity activity) {
		// Literal title with cs_forum_detail_share as the clickable right-hand image.
		return createTitleBarWithIcon(activity, "\u4e8c\u624b\u8be6\u60c5",
				R.drawable.cs_forum_detail_share);
	}

	/**
	 * 区县选择的标题栏
	 * 
	 * @param activity
	 * @return
	 */
	public static TitleBarBuilder createDistrictSelectBar(Activity activity) {
		return createTitleBar3(activity, "\u533a\u53bf\u9009\u62e9");

	}

	/**
	 * 新旧程度的标题栏
	 * 
	 * @param activity
	 * @return
	 */
	public static TitleBarBuilder createDegreeSelectBar(Activity activity) {
		return createTitleBar3(activity, "\u65b0\u65e7\u7a0b\u5ea6");
	}

	/**
	 * 类型选择栏
	 * 
	 * @param activity
	 * @return
	 */
	public static TitleBarBuilder createTypeSelectBar(Activity activity) {
		return createTitleBar3(activity, "\u7c7b\u578b\u9009\u62e9");
	}

	/**
	 * 结构类型
	 * 
	 * @param activity
	 * @return
	 */
	public static TitleBarBuilder createStructureTypeBar(Activity activity) {
		return createTitleBar3(activity, "\u7ed3\u6784\u7c7b\u578b");

	}

	/**
	 * 分类选择
	 * 
	 * @param activity
	 * @return
	 */
	public static TitleBarBuilder createCategorySelectBar(Activity activity) {
		return createTitleBar3(activity, "\u5206\u7c7b\u9009\u62e9");
	}

	/**
	 * 租房信息
	 * 
	 * @param activity
	 * @return
	 */
	public static TitleBarBuilder createRentalInfoBar(Activity activity) {
		return createTitleBarWithIcon(activity, "\u79df\u623f\u4fe1\u606f",
				R.drawable.cs_forum_sort_publish);
	}

	/**
	 * 信息发布标题栏
	 * 
	 * @param activity
	 * @return
	 */
	public static TitleBarBuilder createInfoPublishBar(Activity activity) {
		// Standard operator bar whose title and right-hand text are both literals.
		return createTitledOperatorBar(activity, "\u4fe1\u606f\u53d1\u5e03", "\u53d1\u5e03",
				R.color.csc_public_title_operator_text_selector);
	}

	/**
	 * 小区选择
	 * 
	 * @param activity
	 * @return
	 */
	public static TitleBarBuilder createCommunityBar(Activity activity) {
		return createTitleBar3(activity, "\u5c0f\u533a");
	}

	/**
	 * 朝向选择
	 * 
	 * @param activity
	 * @return
	 */
	public static TitleBarBuilder createOrientationBar(Activity activity) {
		return createTitleBar3(activity, "\u671d\u5411");
	}

	/**
	 * 装修类型
	 * 
	 * @param activity
	 * @return
	 */
	public static TitleBarBuilder createDecorationTypeBar(Activity activity) {
		return createTitleBar3(activity, "\u88c5\u4fee\u7c7b\u578b");
	}

	/**
	 * 发帖内容
	 * 
	 * @param activity
	 * @return
	 */
	public static TitleBarBuilder createPostContentBar(Activity activity) {
		// Shares its right-hand operator literal with createDatePickerBar, createReplyBar,
		// createLevelSettingBar and createShowPublishBar.
		return createTitledOperatorBar(activity, "\u53d1\u5e16\u5185\u5bb9", "\u786e\u5b9a",
				R.color.csc_public_title_operator_text_selector);
	}

	/**
	 * 日期选择
	 * 
	 * @param activity
	 * @return
	 */
	public static TitleBarBuilder createDatePickerBar(Activity activity) {
		return createTitledOperatorBar(activity, "\u9009\u62e9\u65e5\u671f", "\u786e\u5b9a",
				R.color.csc_public_title_operator_text_selector);
	}

	/**
	 * 回复楼主
	 * 
	 * @param activity
	 * @return
	 */
	public static TitleBarBuilder createReplyBar(Activity activity) {
		return createTitledOperatorBar(activity, "\u56de\u590d\u697c\u4e3b", "\u786e\u5b9a",
				R.color.csc_public_title_operator_text_selector);
	}

	public static TitleBarBuilder createLevelSettingBar(Activity activity) {
		// Same shape as createReplyBar: literal title, the shared confirm operator literal and the
		// shared selector id.
		return createTitledOperatorBar(activity, "\u6863\u6b21\u8bbe\u7f6e", "\u786e\u5b9a",
				R.color.csc_public_title_operator_text_selector);
	}
	public static TitleBarBuilder createPostDetailBar(Activity activity) {
		// Right-hand image is forum_detail_more, the same drawable that createShopSearchBar uses
		// on the right.
		return createTitleBarWithIcon(activity, "\u5e16\u5b50\u8be6\u60c5",
				R.drawable.forum_detail_more);
	}

}
