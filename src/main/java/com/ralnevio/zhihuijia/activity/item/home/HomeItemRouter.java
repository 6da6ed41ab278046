/*
 * Routes taps on home-screen entries to the right screen, in-app broadcast or web page. The
 * openAdvMapping, openServiceMapping and openShortcutMapping entry points turn a mapping's string
 * id and Integer parent list into an int id and an int array. They then hand off to openTarget,
 * which picks a destination from the numeric type string. openRecommendProd and openDirections
 * build their own intents or broadcasts, and the web-view helpers are shared by several paths. No
 * state is kept between calls; the only shared reads are the application's home result, its stored
 * login object and the static defaults in AmountDefaults.
 */
package com.ralnevio.zhihuijia.activity.item.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.FindShopsDetailsActivity;
import com.ralnevio.zhihuijia.activity.ForumDetailActivity;
import com.ralnevio.zhihuijia.activity.HouseDetailActivity;
import com.ralnevio.zhihuijia.activity.HouseListActivity;
import com.ralnevio.zhihuijia.activity.IntegralShoppingMallActivity;
import com.ralnevio.zhihuijia.activity.LoginActivity;
import com.ralnevio.zhihuijia.activity.MyOrderActivity;
import com.ralnevio.zhihuijia.activity.NewsLocalActivity;
import com.ralnevio.zhihuijia.activity.NewsdetailsActivity;
import com.ralnevio.zhihuijia.activity.ProdDetailsActivity;
import com.ralnevio.zhihuijia.activity.RedPacketMainActivity;
import com.ralnevio.zhihuijia.activity.UsedDetailActivity;
import com.ralnevio.zhihuijia.activity.UsedListActivity;
import com.ralnevio.zhihuijia.activity.UsedSortListActivity;
import com.ralnevio.zhihuijia.activity.WebViewActivity;
import com.ralnevio.zhihuijia.activity.YellowPageDetailActivity;
import com.ralnevio.zhihuijia.activity.YellowPageMainActivity;
import com.ralnevio.zhihuijia.activity.find.FindCommondityActivity;
import com.ralnevio.zhihuijia.activity.find.FindMerchantActivity;
import com.ralnevio.zhihuijia.activity.forum.ForumMyPostActivity;
import com.ralnevio.zhihuijia.activity.forum.ForumMySportActivity;
import com.ralnevio.zhihuijia.activity.forum.ForumMyVoteActivity;
import com.ralnevio.zhihuijia.activity.forum.ForumPostMainActivity;
import com.ralnevio.zhihuijia.activity.forum.ForumSportActivity;
import com.ralnevio.zhihuijia.activity.groupbuying.GroupBuyingActivity;
import com.ralnevio.zhihuijia.activity.im.ChatMsgMainActivity;
import com.ralnevio.zhihuijia.activity.oneshopping.OneShoppingDetailActivity;
import com.ralnevio.zhihuijia.activity.oneshopping.OneShoppingMainActivity;
import com.ralnevio.zhihuijia.activity.oneshopping.OneShoppingMyWinnerRecordActivity;
import com.ralnevio.zhihuijia.activity.takeaway.SupermarketMainActivity;
import com.ralnevio.zhihuijia.activity.takeaway.TakeAwayMainActivity;
import com.ralnevio.zhihuijia.activity.takeaway.TakeAwayOrderListActivity;
import com.ralnevio.zhihuijia.activity.takeaway.TakeAwayShopMainActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.find.RecommendProdEntity;
import com.ralnevio.zhihuijia.data.home.AppAdvEntity;
import com.ralnevio.zhihuijia.data.home.AppForumCategoryEntity;
import com.ralnevio.zhihuijia.data.home.AppServiceEntity;
import com.ralnevio.zhihuijia.data.home.AppShortcutEntity;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayOutShopBean;
import com.ralnevio.zhihuijia.location.AmountDefaults;
import com.ralnevio.zhihuijia.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and no fields, so callers never create an instance and each call
 * depends only on its arguments and the application-wide state it reads.
 */
public class HomeItemRouter
{
	/**
	 * Opens a recommended product or shop when item.type is 0, or its web page when item.type is
	 * 1. Any other item.type, or a mapping.type other than 1 or 2, does nothing. Intents here
	 * carry no launch flags, unlike the ones built in openTarget.
	 */
	public static void openRecommendProd(Context context, RecommendProdEntity item)
	{
		switch (item.type)
		{
			case 0:
				RecommendProdEntity.Mapping mapping = item.mapping;
				switch (mapping.type)
				{
					case 1:
						// A positive id means a single product, so its detail screen is opened; an
						// id of zero or less falls back to a broadcast that lets a receiver show
						// the product list instead.
						if (mapping.id > 0)
						{
							Intent intent = new Intent(context, ProdDetailsActivity.class);
							intent.putExtra("prod_id_key",""+mapping.id);
							context.startActivity(intent);
						}
						else
						{
							int[] parentId = mapping.parent_id;
							Intent intent = new Intent("csl.find.receive.broadcast");
							// Showtype "0" marks a product list and "1" (in the shop branch below)
							// a shop list; the parent ids ride along only when the array is
							// non-empty.
							intent.putExtra("intent.showtype", "0");
							if (parentId != null && parentId.length > 0)
							{
								intent.putExtra("intent.parentId", parentId);
							}
							context.sendBroadcast(intent);
						}
						
						break;
					case 2:
						// 商家列表跳转
						if (mapping.id > 0)
						{
							// Shop details get the id as a string under "shop_id", the same way
							// product details get it under "prod_id_key".
							Intent intent = new Intent(context, FindShopsDetailsActivity.class);
							intent.putExtra("shop_id", ""+mapping.id);
							context.startActivity(intent);
						}
						else
						{
							int[] parentId = mapping.parent_id;
							
							Intent intent = new Intent("csl.find.receive.broadcast");
							intent.putExtra("intent.showtype", "1");
							if (parentId != null && parentId.length > 0)
							{
								intent.putExtra("intent.parentId", parentId);
							}
							context.sendBroadcast(intent);
							
						}
					
						break;
				}
				break;
			case 1:
				// Skips a null url and the literal text "[]", so an empty JSON array sent in place
				// of a link never opens a blank web page.
				if (item.url != null && !item.url.equals("[]"))
				{
					openShareableWebView(context,item.url,item.name);
				}
				
				break;
		}
	}
	
	/**
	 * Opens an advert's target through openTarget with from fixed at 0. That means the detail
	 * screens get CLEAR_TOP plus NEW_TASK. A null link or an empty type does nothing.
	 */
	public static void openAdvMapping(Context context, AppAdvEntity.Mapping link)
	{
		if(link!=null)
		{
			int[] android_parent_ids = null;
			String type = link.getType();
			List<Integer> ios_parent_ids = link.getParent_id();
			if(!StringUtils.isEmpty(type))
			{
				int id = 0;
				// The id stays 0 unless it is a non-empty digit string, so it can never be
				// negative here. For example, "37" gives 37, while "" or "a1" give 0. A digit
				// string beyond int range makes Integer.valueOf throw NumberFormatException.
				if(!TextUtils.isEmpty(link.getId()) && TextUtils.isDigitsOnly(link.getId()))
				{
					id = Integer.valueOf(link.getId());
				}
				// Unboxes the Integer list into the int array openTarget expects. A null or empty
				// list leaves the array null, which every branch of openTarget checks for before
				// reading element 0.
				if(ios_parent_ids != null && ios_parent_ids.size() > 0)
				{
					android_parent_ids = new int[ios_parent_ids.size()];
					for(int i=0;i<ios_parent_ids.size();i++)
					{
						android_parent_ids[i] = ios_parent_ids.get(i);
					}
				}
				// The raw id string is passed as well, because type "1000" uses it as the web
				// address rather than as a number.
				openTarget(context, type, id,link.getProd_count(), link.getId(), link.getAlert(), 0, android_parent_ids);
			}
		}
	}
	/**
	 * Works like openAdvMapping for a service entry, with from also fixed at 0.
	 */
	public static void openServiceMapping(Context context, AppServiceEntity.Mapping link)
	{
		if(link!=null)
		{
			int[] android_parent_ids = null;
			String type = link.getType();
			ArrayList<Integer> ios_parent_ids = link.getParent_id();
			if(!StringUtils.isEmpty(type))
			{
				int id = 0;
				if(!TextUtils.isEmpty(link.getId()) && TextUtils.isDigitsOnly(link.getId()))
				{
					id = Integer.valueOf(link.getId());
				}
				if(ios_parent_ids != null && ios_parent_ids.size() > 0)
				{
					android_parent_ids = new int[ios_parent_ids.size()];
					for(int i=0;i<ios_parent_ids.size();i++)
					{
						android_parent_ids[i] = ios_parent_ids.get(i);
					}
				}
				openTarget(context, type, id,link.getProd_count(), link.getId(), link.getAlert(), 0, android_parent_ids);
			}
		}
	}
	
	/**
	 * Same conversion as openAdvMapping, but passes the shortcut's own from value. That lets a
	 * shortcut start screens with NEW_TASK alone when from is 1.
	 */
	public static void openShortcutMapping(Context context, AppShortcutEntity.Mapping link)
	{
		if(link!=null)
		{
			int[] android_parent_ids = null;
			String type = link.getType();
			ArrayList<Integer> ios_parent_ids = link.getParent_id();
			if(!StringUtils.isEmpty(type))
			{
				int id = 0;
				if(!TextUtils.isEmpty(link.getId()) && TextUtils.isDigitsOnly(link.getId()))
				{
					id = Integer.valueOf(link.getId());
				}
				if(ios_parent_ids != null && ios_parent_ids.size() > 0)
				{
					android_parent_ids = new int[ios_parent_ids.size()];
					for(int i=0;i<ios_parent_ids.size();i++)
					{
						android_parent_ids[i] = ios_parent_ids.get(i);
					}
				}
				openTarget(context, type, id,link.getProd_count(), link.getId(), link.getAlert(), link.getFrom(), android_parent_ids);
			}
		}
	}
	
	/**
	 * Opens a route page in the shareable web view, from the stored start point to the given
	 * coordinates. It stops with a toast when either end is missing.
	 */
	public static void openDirections(Context context, String atitle,double latitude, double longitude)
	{
		// A destination of exactly (0, 0) is treated as having no coordinates.
		if (latitude == 0f && longitude == 0f)
		{
			ViewInject.toast(context.getString(R.string.toast_gps_null));
			return;
		}
		// Both stored defaults at zero means no start point has been recorded yet.
		if (AmountDefaults.defaultAmount == (double) 0.0
				&& AmountDefaults.defaultRate == (double) 0.0)
		{
			ViewInject.toast(context.getString(R.string.toast_gps_has_no_start));
			return;
		}

		// defaultRate fills the start-longitude slot and defaultAmount the start-latitude slot.
		// The destination goes in longitude first: for longitude 120.5 and latitude 30.2 the query
		// ends with tlongitude=120.5&tlatitude=30.2.
		String url = String.format("http://map.example/wweb_8/direction.php?flongitude=%1$s&flatitude=%2$s&tlongitude=%3$s&tlatitude=%4$s",
				String.valueOf(AmountDefaults.defaultRate),
				String.valueOf(AmountDefaults.defaultAmount), String.valueOf(longitude), String.valueOf(latitude));

		openShareableWebView(context, url, atitle);
	}
	
	/**
	 * Chooses the destination for a mapping type. The types handled are "1" to "19" and "1000";
	 * any other string opens the chat screen. The varargs array may be null when a caller passes a
	 * null int[]. id is 0 or positive when the caller is one of the three mapping entry points.
	 */
	private static void openTarget(Context context, String type, int id, int prod_count, String  link, int alert, int from, int... android_parent_ids)
	{
		Intent intent = new Intent();
		// The types are digit strings, so equalsIgnoreCase behaves exactly like equals here.
		if(type.equalsIgnoreCase("1"))//1商品
		{
			if (id >0)
			{
				intent.setClass(context, ProdDetailsActivity.class);
				intent.putExtra("prod_id_key", String.valueOf(id));
				intent.putExtra("come_in", "normal_come");
				// setFlags replaces every flag and addFlags then adds NEW_TASK, so from 1 yields
				// NEW_TASK alone and any other value yields CLEAR_TOP plus NEW_TASK. This pattern
				// repeats in the branches below.
				if(from == 1)
				{
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					
				}else
				{
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}else
			{
				// When alert is 1, the commodity list opens as its own screen. Otherwise a
				// broadcast asks a receiver to switch to the product list.
				if(1 == alert)
				{
					FindCommondityActivity.launcher(context, android_parent_ids, from);
				}else
				{
					intent.setAction("csl.shortcuts.find.jump.broadcast");
					intent.putExtra("intent.showtype", "0");
					// This branch attaches the parent ids whenever the array is non-null, even if
					// it is empty; the shop branch below also requires length > 0.
					if(android_parent_ids != null)
					{	
						intent.putExtra("intent.parentId", android_parent_ids);
					}
					context.sendBroadcast(intent);
				}
			}

		}else if(type.equalsIgnoreCase("2"))//2商家
		{
			if(id >0)
			{
				intent.setClass(context, FindShopsDetailsActivity.class);
				if(from == 1)
				{
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					
				}else
				{
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("shop_id", String.valueOf(id));
				intent.putExtra("isPanci", false);
				context.startActivity(intent);
			}else
			{
				if(1 == alert)
				{
					FindMerchantActivity.launcher(context, android_parent_ids,from);
				}else
				{
					intent.setAction("csl.shortcuts.find.jump.broadcast");
					intent.putExtra("intent.showtype", "1");
					if(android_parent_ids != null && android_parent_ids.length > 0)
					{	
						intent.putExtra("intent.parentId", android_parent_ids);
					}
					context.sendBroadcast(intent);
				}
			}
		}else if(type.equalsIgnoreCase("3"))//3黄页
		{
			if(from == 1)
			{
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
			}else
			{
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// With no detail id, the main page opens, and only the first parent id is sent, as a
			// string. A non-zero id opens the detail page instead. The news branch below follows
			// the same three-way split.
			if(id == 0 && android_parent_ids != null && android_parent_ids.length > 0)
			{
				intent.setClass(context, YellowPageMainActivity.class);
				intent.putExtra("intent.parentId", String.valueOf(android_parent_ids[0]));
			}else if(id == 0)
			{
				intent.setClass(context, YellowPageMainActivity.class);
			}else
			{
				intent.setClass(context, YellowPageDetailActivity.class);
				intent.putExtra("intent.detailId", String.valueOf(id));
			}
			context.startActivity(intent);
			
		}else if(type.equalsIgnoreCase("4"))//4新闻
		{
			if(from == 1)
			{
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
			}else
			{
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if(id == 0 && android_parent_ids != null && android_parent_ids.length > 0)
			{
				intent.setClass(context, NewsLocalActivity.class);
				intent.putExtra("intent.parentId", String.valueOf(android_parent_ids[0]));
			}else if(id == 0)
			{
				intent.setClass(context, NewsLocalActivity.class);
			}else
			{
				intent.setClass(context, NewsdetailsActivity.class);
				intent.putExtra("intent.detailId", String.valueOf(id));
			}
			context.startActivity(intent);
		}else if(type.equalsIgnoreCase("5"))//5论坛
		{
			if(id > 0)
			{
				intent.setClass(context, ForumDetailActivity.class);
				intent.putExtra("intent.detailId", String.valueOf(id));
			
				if(from == 1)
				{
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}else
				{
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}else if(id == 0 && android_parent_ids != null && android_parent_ids.length > 0)
			{
				int startId = android_parent_ids[0];
				List<AppForumCategoryEntity> list = BaseApplication.getInstance().getHomeResult().getmForumCategory();
				AppForumCategoryEntity entity = null;
				if(list != null)
				{
					for(AppForumCategoryEntity item : list)
					{
						if(item.getId() == startId)
						{	
							entity = item;
							break;
						}
					}
				}
				// If the category list is null or holds no matching id, a toast is shown and
				// nothing is opened.
				if(entity != null)
				{
					intent.setClass(context, ForumPostMainActivity.class);
					intent.putExtra("post_introduce", entity);
					
					if(from == 1)
					{
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}else
					{
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					}
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}else
				{
					ViewInject.toast("数据错误");
				}

			}else
			{
				// Reached when there are no parent ids (or the id is negative); the forum jump is
				// then left to a broadcast receiver.
				intent.setAction("csl.shortcuts.forum.jump.broadcast");
				context.sendBroadcast(intent);
			}

		}else if(type.equalsIgnoreCase("6"))//6积分商城
		{
			
			if(from == 1)
			{
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}else
			{
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The detail id goes under "intent.detailId" with come_in "jifen_come", unlike type
			// "1", which uses "prod_id_key" and "normal_come".
			if(id > 0)
			{
				intent.setClass(context, ProdDetailsActivity.class);
				intent.putExtra("intent.detailId", String.valueOf(id));

				intent.putExtra("come_in", "jifen_come");
				context.startActivity(intent);
			}else if(id == 0 && android_parent_ids != null && android_parent_ids.length > 0)
			{
				intent.setClass(context, IntegralShoppingMallActivity.class);
				intent.putExtra("intent.showtype", 0);
				intent.putExtra("intent.parentId", android_parent_ids);
				context.startActivity(intent);
			}else
			{	
				// Without parent ids the mall still receives an array, a single 0, so the key is
				// never missing.
				intent.setClass(context, IntegralShoppingMallActivity.class);
				intent.putExtra("intent.parentId", new int[]{0});
				context.startActivity(intent);
			}
			
		}else if(type.equalsIgnoreCase("7"))//7房产
		{
			if(from == 1)
			{
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
			}else
			{
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Both list branches below pass the parent array unchanged; in the last branch it may
			// be null.
			if(id > 0)
			{
				intent.setClass(context, HouseDetailActivity.class);
				intent.putExtra("intent.detailId", String.valueOf(id));
				context.startActivity(intent);
			}else if(id == 0 && android_parent_ids != null && android_parent_ids.length > 0)
			{
				intent.setClass(context, HouseListActivity.class);
				intent.putExtra("intent.parentId", android_parent_ids);
				context.startActivity(intent);
				
			}else
			{
				intent.setClass(context, HouseListActivity.class);
				intent.putExtra("intent.parentId", android_parent_ids);
				context.startActivity(intent);
			}
			
		}else if(type.equalsIgnoreCase("8"))//8二手
		{
			if(from == 1)
			{
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
			}else
			{
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if(id > 0)
			{
				intent.setClass(context, UsedDetailActivity.class);
				intent.putExtra("intent.detailId", String.valueOf(id));
				context.startActivity(intent);
			}else if(id == 0 && android_parent_ids != null && android_parent_ids.length > 0)
			{
				intent.setClass(context, UsedListActivity.class);
				intent.putExtra("intent.parentId", android_parent_ids);
				context.startActivity(intent);
				
			}else
			{
				// The sort list opens when there is neither a detail id nor a parent id.
				intent.setClass(context, UsedSortListActivity.class);
				context.startActivity(intent);
			}
		}else if(type.equalsIgnoreCase("9"))//9红包
		{
			if(from == 1)
			{
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
			}else
			{
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// checkLoggedIn opens the login screen itself when no user is stored, so the target is
			// skipped rather than shown to a guest. Types "11", "14" to "18" use the same gate.
			if(checkLoggedIn(context))
			{
				intent.setClass(context, RedPacketMainActivity.class);
				context.startActivity(intent);
			}
		}else if(type.equalsIgnoreCase("10"))//10积分抽奖
		{
			if(from == 1)
			{
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
			}else
			{
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if(id > 0)
			{
				intent.setClass(context, OneShoppingDetailActivity.class);
				intent.putExtra("id", String.valueOf(id));
				context.startActivity(intent);
			}else
			{
				intent.setClass(context, OneShoppingMainActivity.class);
				context.startActivity(intent);
			}
		}else if(type.equalsIgnoreCase("11"))//11我的积分抽奖记录
		{
			if(from == 1)
			{
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
			}else
			{
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if(checkLoggedIn(context))
			{
				intent.setClass(context, OneShoppingMyWinnerRecordActivity.class);
				context.startActivity(intent);
			}
		}
		else if(type.equalsIgnoreCase("12"))//12外卖
		{

			if(from == 1)
			{
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
			}else
			{
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if(id > 0)
			{
				// Only the id is set on the new shop bean before it is passed as an extra.
				TakeAwayOutShopBean item = new TakeAwayOutShopBean();
				item.id = id;
				// The product count picks the screen: for example, 500 opens the takeaway shop
				// screen and 501 the supermarket screen.
				if (prod_count <= 500)
				{
					intent.putExtra("item_key", item);
					intent.setClass(context, TakeAwayShopMainActivity.class);
					context.startActivity(intent);
				}else
				{
					Bundle bundle = new Bundle();
					bundle.putSerializable("marekt_data", item);
					// This path hands from to IntentUtils, which builds its own intent, so the
					// flags set above do not apply to it.
					IntentUtils.startActivityWithFlagAndExtras(context, SupermarketMainActivity.class, bundle, from);
				}
				
			}else
			{
				intent.setClass(context, TakeAwayMainActivity.class);
				// With no shop id, the takeaway home opens, pre-filtered by the first parent id
				// when one exists.
				if(android_parent_ids != null &&  android_parent_ids.length > 0)
				{	
					intent.putExtra("type_id", android_parent_ids[0]);
				}
				context.startActivity(intent);
			}
			
		}else if(type.equalsIgnoreCase("13"))//13 水话体育
		{
			if(from == 1)
			{
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
			}else
			{
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if(id > 0)
			{
				// A positive id goes straight to the forum detail launcher. It gets 0 as its last
				// argument regardless of from, and the intent prepared above is not started.
				ForumDetailActivity.launcher(context, String.valueOf(id), 0);
			}else
			{
				intent.setClass(context, ForumSportActivity.class);
				if(android_parent_ids != null && android_parent_ids.length > 0)
				{
					intent.putExtra("KEY_TAGID",android_parent_ids[0]);
				}
				context.startActivity(intent);
				
			}

		}else if(type.equalsIgnoreCase("14"))//14 我的订单
		{
			if(from == 1)
			{
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
			}else
			{
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if(checkLoggedIn(context))
			{
				intent.setClass(context, MyOrderActivity.class);
				intent.putExtra("isMy", true);
				if(android_parent_ids != null && android_parent_ids.length > 0)
				{
					// The first parent id, if any, is forwarded as the order "code" extra, an int.
					intent.putExtra("code", android_parent_ids[0]);
				}
				
				context.startActivity(intent);
			}
		}else if(type.equalsIgnoreCase("15"))//15 外卖订单
		{

			if(from == 1)
			{
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
			}else
			{
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if(checkLoggedIn(context))
			{
				intent.setClass(context, TakeAwayOrderListActivity.class);	
				if(android_parent_ids != null && android_parent_ids.length > 0)
				{
					 // The first parent id is forwarded as "take_type" through a Bundle, which
					 // putExtras merges into the intent's extras.
					 Bundle bundle = new Bundle();
					 bundle.putInt("take_type", android_parent_ids[0]);
					 intent.putExtras(bundle);
				}
				context.startActivity(intent);
			}
		}else if(type.equalsIgnoreCase("16"))//16 我的论坛发表
		{

			if(checkLoggedIn(context))
			{
				// The launchers for types "16" to "18" receive -1 when there is no parent id, in
				// place of a category.
				if(android_parent_ids != null && android_parent_ids.length > 0)
				{
					ForumMyPostActivity.launcher(context, android_parent_ids[0], from);
				}else
				{
					ForumMyPostActivity.launcher(context, -1, from);
				}
			}
		}else if(type.equalsIgnoreCase("17"))//17 我的论坛投票
		{

			if(checkLoggedIn(context))
			{
				if(android_parent_ids != null && android_parent_ids.length > 0)
				{
					ForumMyVoteActivity.launcher(context, android_parent_ids[0], from);
				}else
				{
					ForumMyVoteActivity.launcher(context, -1, from);
				}
			}
		}else if(type.equalsIgnoreCase("18"))//18 我的论坛体育
		{
			if(checkLoggedIn(context))
			{
				if(android_parent_ids != null && android_parent_ids.length > 0)
				{
					ForumMySportActivity.launcher(context, android_parent_ids[0], from);
				}else
				{
					ForumMySportActivity.launcher(context, -1, from);
				}
			}
		}
		else if(type.equalsIgnoreCase("19"))//19 团购
		{
			// Group buying has no id or parent handling; only from is passed on.
			IntentUtils.startActivityWithFlag(context, GroupBuyingActivity.class, from);
		}
		
		
		else if  (type.equalsIgnoreCase("1000"))//1000 web
		{
			// For type "1000", the id string is the web address itself, and a blank one opens
			// nothing.
			if(!StringUtils.isBlank(link))
			{
				openShareableWebViewWithFlag(context, link, "", from);
			}
		}else
		{
			// Every type string not matched above, including empty-looking values that passed the
			// callers' checks, ends on the chat screen.
			ChatMsgMainActivity.launcher(context,from);
		}
	}

	/**
	 * Opens the web view with sharing turned on and always uses CLEAR_TOP plus NEW_TASK. NEW_TASK
	 * lets callers that hold a non-Activity context start it.
	 */
	public static void openShareableWebView(Context context, String link, String name)
	{
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("uri_key", link);
		intent.putExtra("name", name);
		intent.putExtra("shareflag", true);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	/**
	 * Same extras as openShareableWebView, but the flags follow from the way openTarget does:
	 * NEW_TASK alone for 1, otherwise CLEAR_TOP plus NEW_TASK.
	 */
	public static void openShareableWebViewWithFlag(Context context, String link, String name, int from)
	{
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("uri_key", link);
		intent.putExtra("name", name);
		intent.putExtra("shareflag", true);
		if(from == 1)
			{
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
			}else
			{
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	/**
	 * Announces a connectivity change as a broadcast carrying the boolean under "intent.network";
	 * the receivers that act on it live elsewhere.
	 */
	public static void broadcastNetworkState(Context context, boolean isConnected)
	{
		Intent intent = new Intent();
		intent.setAction("csl.main.receiver.main_network");
		intent.putExtra("intent.network", isConnected);
		context.sendBroadcast(intent);
	}
	
	//登录验证
	private static boolean checkLoggedIn(Context context)
	{
		// A user counts as logged in when any object is stored under "APP_USER_KEY"; its fields
		// are not checked. On null it starts the login screen and returns false, so callers skip
		// their own startActivity.
		LoginBean loginInfo = (LoginBean) BaseApplication.getInstance().getUserPreference(BaseApplication.getInstance()).getObject("APP_USER_KEY");
    	if(loginInfo==null)
    	{
    		context.startActivity(new Intent(context, LoginActivity.class));
    		return false;
    	}
    	return true;
	}

	
	/**
	 * Like openShareableWebView but without the "shareflag" extra.
	 */
	public static void openWebView(Context context, String url, String name)
	{
		Intent intent  = new Intent(context, WebViewActivity.class);
		intent.putExtra("uri_key", url);
		intent.putExtra("name", name);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
