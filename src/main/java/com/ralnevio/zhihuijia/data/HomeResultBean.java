/*
 * Turns a home-screen JSON response into typed fields. parser builds one JSONObject from the
 * argument's text, then fills each field from a top-level key. Single objects go through getBean;
 * arrays go through getList, getPayConfig or getTakeAwayMenuList, either directly under the key or
 * under its "menus" child. Each helper catches its own exceptions and yields null, so one bad
 * section leaves only its own field null. Parsing "aboutus" also writes the static labels in
 * CurrencyLabels, so those values outlive this instance.
 */
package com.ralnevio.zhihuijia.data;

import com.ralnevio.zhihuijia.data.home.AppAboutEntity;
import com.ralnevio.zhihuijia.data.home.AppAdvEntity;
import com.ralnevio.zhihuijia.data.home.AppBottomMenuEntity;
import com.ralnevio.zhihuijia.data.home.AppFindProductCategotyEntity;
import com.ralnevio.zhihuijia.data.home.AppForumCategoryEntity;
import com.ralnevio.zhihuijia.data.home.AppForumTopicEntity;
import com.ralnevio.zhihuijia.data.home.AppHouseEquipmentEntity;
import com.ralnevio.zhihuijia.data.home.AppNewsCategotyEntity;
import com.ralnevio.zhihuijia.data.home.AppNewsNew;
import com.ralnevio.zhihuijia.data.home.AppPanicprodTimeEntity;
import com.ralnevio.zhihuijia.data.home.AppPaymentEntity;
import com.ralnevio.zhihuijia.data.home.AppRecommendProductEntity;
import com.ralnevio.zhihuijia.data.home.AppRecommendedShopEntity;
import com.ralnevio.zhihuijia.data.home.AppServiceEntity;
import com.ralnevio.zhihuijia.data.home.AppShopCategoryEntity;
import com.ralnevio.zhihuijia.data.home.AppShortcutEntity;
import com.ralnevio.zhihuijia.data.home.AppStartedAdEntity;
import com.ralnevio.zhihuijia.data.home.AppTemplatesEntity;
import com.ralnevio.zhihuijia.data.home.AppUsedDistrictEntity;
import com.ralnevio.zhihuijia.data.home.AppUsedSortEntity;
import com.ralnevio.zhihuijia.data.home.AppVersionEntity;
import com.ralnevio.zhihuijia.data.home.AppYellowPageCategoryEntity;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayMainMenuBean;
import com.ralnevio.zhihuijia.location.CurrencyLabels;
import com.ralnevio.zhihuijia.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeResultBean extends BaseBean implements Serializable{

	/**
	 * Fixed so serialized instances of this Serializable bean stay readable while the field layout
	 * is unchanged.
	 */
	private static final long serialVersionUID = 7093065104516832482L;
	// ---------------查询到的实体------------------
	private List<AppBottomMenuEntity> mBottomMenuList;
	private List<AppAdvEntity> mAdvList;
	private List<AppShortcutEntity> mShortcuts;
	private List<AppServiceEntity> mServiceList;
	private List<AppRecommendedShopEntity> mRecommendedShopLists;
	private List<AppRecommendProductEntity> mRecommendProductList;
	private List<AppForumTopicEntity> mForumTopicList;
	/**
	 * Uses the same element type as mRecommendProductList but is filled from "panicprodlist".
	 */
	private List<AppRecommendProductEntity> mPanicProductList;
	private String index_set_more;// 首页快捷:跟多
	private List<AppShopCategoryEntity> mShopCategoryList;// 商城下的分类
	private List<AppShopCategoryEntity> mShopSqCategoryList;// 小区下的分类
	private List<AppNewsCategotyEntity> mNewsCategotyList;// 资讯下的分类
	private AppNewsNew mNewsNew;
	private AppNewsNew mHotNew;
	private List<AppYellowPageCategoryEntity> mYellowCategoryTypeList;
	private List<AppForumCategoryEntity> mForumCategory;
	private List<AppFindProductCategotyEntity> mFindProductCategotyList;
	/**
	 * Filled from the "menus" array inside the "furniture" object.
	 */
	private List<AppHouseEquipmentEntity> furniture;
	private List<AppUsedSortEntity> usedSortList;
	private List<AppUsedDistrictEntity> districtList;
	/**
	 * Filled from the "menus" array inside "act_tag".
	 */
	private List<CommonPopItem> accTag;

	private AppStartedAdEntity mStartAd;
	private AppAboutEntity mAbout;
	private AppVersionEntity mVersion;
	private AppTemplatesEntity mTemplate;
	private AppPanicprodTimeEntity mPanicprodTime;
	private List<AppPaymentEntity> mPaymentList;
	/**
	 * Public and filled by parser from "out_shop"."menus", but no getter or setter is declared for
	 * it here.
	 */
	public List<TakeAwayMainMenuBean> mTakeAwayMainMenuList;

	/**
	 * 反射创建一个实体类
	 */
	private Object getBean(JSONObject jsonObject, Class<?> bean_classes, String key) {
		// With org.json, getJSONObject throws when the key is absent or its value is not an
		// object. The catch below turns that, or any Gson mapping error, into a null result.
		try {
			Gson gson = new Gson();
			JSONObject mJsonArray = jsonObject.getJSONObject(key);
			if (mJsonArray != null) {
				// The object is turned back into text and mapped onto bean_classes by Gson. The
				// caller casts the result to the matching entity type.
				return gson.fromJson(mJsonArray.toString(), bean_classes);
			}

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return null;
	}

	/**
	 * 反射创建一个list
	 */
	private Object getList(JSONObject jsonObject, Type bean_classes,
			String key, String key1) {
		// Works the same way as getPayConfig and getTakeAwayMenuList, differing only in which
		// empty-array key is rewritten. Any failure prints the trace and returns null rather than
		// an empty list.
		try {
			Gson gson = new Gson();
			JSONArray mJsonArray = null;
			// A null or empty key1 reads the array directly at key, as with "bottom". Otherwise it
			// reads the object at key and then its key1 array, as with "shop" giving
			// {"menus":[...]}.
			if (StringUtils.isNullOrEmpty(key1)) {
				mJsonArray = jsonObject.getJSONArray(key);
			} else {
				JSONObject object = jsonObject.getJSONObject(key);
				mJsonArray = object.getJSONArray(key1);
			}
			if (mJsonArray != null) {
				// JSONArray.toString writes no spaces, so the literal text match below hits exact
				// "mapping":[] pairs at any depth of any element.
				String jsonStr = mJsonArray.toString();
                // 空的mapping数组换成空对象
                jsonStr = jsonStr.replace("\"mapping\":[]", "\"mapping\":{}");
                // The rewritten text is re-parsed here, so a replacement that broke the JSON would
                // throw and end in null. The result is then serialized again for Gson.
                JSONArray supplierArr = new JSONArray(jsonStr);
				// Example: [{"id":1,"mapping":[]}] reaches Gson as [{"id":1,"mapping":{}}]. A
				// non-empty [{"mapping":[5]}] is passed through unchanged.
				return gson.fromJson(
                        supplierArr.toString(), bean_classes);
			}

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return null;
	}

	/**
	 * Reads the array the same way as getList, but rewrites empty "config" arrays instead of
	 * "mapping". parser calls it with key "payment" and no key1.
	 */
	private Object getPayConfig(JSONObject jsonObject, Type bean_classes, String key, String key1) {
		try {
			Gson gson = new Gson();
			JSONArray mJsonArray = null;
			if (StringUtils.isNullOrEmpty(key1)) {
				mJsonArray = jsonObject.getJSONArray(key);
			} else {
				JSONObject object = jsonObject.getJSONObject(key);
				mJsonArray = object.getJSONArray(key1);
			}
			if (mJsonArray != null) {
				String jsonStr = mJsonArray.toString();
				// 空的config数组换成空对象
				jsonStr = jsonStr.replace("\"config\":[]", "\"config\":{}");
				JSONArray supplierArr = new JSONArray(jsonStr);
				return gson.fromJson(supplierArr.toString(), bean_classes);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * Same lookup as getList, but rewrites empty "menus" arrays. parser calls it with "out_shop"
	 * and "menus", so the top-level menus array is fetched first and only empty "menus" pairs
	 * nested inside its elements are rewritten.
	 */
	private Object getTakeAwayMenuList(JSONObject jsonObject, Type bean_classes, String key, String key1) {
		try {
			Gson gson = new Gson();
			JSONArray mJsonArray = null;
			if (StringUtils.isNullOrEmpty(key1)) {
				mJsonArray = jsonObject.getJSONArray(key);
			} else {
				JSONObject object = jsonObject.getJSONObject(key);
				mJsonArray = object.getJSONArray(key1);
			}
			if (mJsonArray != null) {
				String jsonStr = mJsonArray.toString();
				// 空的menus数组换成空对象
				jsonStr = jsonStr.replace("\"menus\":[]", "\"menus\":{}");
				JSONArray supplierArr = new JSONArray(jsonStr);
				return gson.fromJson(supplierArr.toString(), bean_classes);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public <T> T parser(T t) {
		HomeResultBean bean = this;
		try {
			// Any object is accepted; its toString must give the whole response object as JSON
			// text.
			JSONObject jsonObject = new JSONObject(t.toString());
			// The TypeToken subclass keeps the generic element type, so Gson builds a
			// List<AppPaymentEntity> rather than raw maps.
			mPaymentList = (List<AppPaymentEntity>) getPayConfig(jsonObject, new TypeToken<List<AppPaymentEntity>>() {
			}.getType(), "payment", null);

			// 外卖主菜单
			mTakeAwayMainMenuList = (List<TakeAwayMainMenuBean>) getTakeAwayMenuList(jsonObject,
					new TypeToken<List<TakeAwayMainMenuBean>>(){}.getType(), "out_shop", "menus");
			mTemplate = (AppTemplatesEntity) getBean(jsonObject,AppTemplatesEntity.class, "index_template");
			mStartAd = (AppStartedAdEntity) getBean(jsonObject,AppStartedAdEntity.class,"startad");
			mPanicprodTime = (AppPanicprodTimeEntity) getBean(jsonObject,AppPanicprodTimeEntity.class,"panicprodtime");
			mAbout = (AppAboutEntity) getBean(jsonObject,	AppAboutEntity.class, "aboutus");
			// The statics are touched only when "aboutus" was parsed. defaultType is overwritten
			// every time, while each label changes only when the server sends a non-empty name;
			// otherwise it keeps its earlier value.
			if(mAbout != null){
				CurrencyLabels.defaultType = mAbout.getOneyuan_flag();
				if(!com.ralnevio.zhihuijia.core.utils.StringUtils.isEmpty(mAbout.getJifen_name())){
					CurrencyLabels.pointsLabel = mAbout.getJifen_name();
				}
				if(!com.ralnevio.zhihuijia.core.utils.StringUtils.isEmpty(mAbout.getMoney_name())){
					CurrencyLabels.coinLabel = mAbout.getMoney_name();
				}
			}
			// Sections read by getBean may each be absent; the matching field is then null, and
			// the getter returns null too.
			mVersion = (AppVersionEntity) getBean(jsonObject,AppVersionEntity.class,"version");
			mNewsNew = (AppNewsNew) getBean(jsonObject,AppNewsNew.class,"new_news");
			mHotNew = (AppNewsNew) getBean(jsonObject,AppNewsNew.class,"hot_news");

			// 快捷
			index_set_more = jsonObject.getString("index_set_more");
			// "bottom", "index_set", "service", "ad", "shoplist", "productlist", "forumlist",
			// "panicprodlist" and "district" are read as top-level arrays. The category lists
			// below read the "menus" array inside their key.
			mBottomMenuList = (List<AppBottomMenuEntity>) getList(jsonObject,
					new TypeToken<List<AppBottomMenuEntity>>() {
					}.getType(), "bottom", null);
			mShortcuts = (List<AppShortcutEntity>) getList(jsonObject,
					new TypeToken<List<AppShortcutEntity>>() {
					}.getType(), "index_set", null);
			// 生活服务 list实体
			mServiceList = (List<AppServiceEntity>) getList(jsonObject,
                    new TypeToken<List<AppServiceEntity>>() {
                    }.getType(), "service", null);
			// 广告 list实体
			mAdvList = (List<AppAdvEntity>) getList(jsonObject,
					new TypeToken<List<AppAdvEntity>>() {
					}.getType(), "ad", null);
			// 推荐商家
			mRecommendedShopLists = (List<AppRecommendedShopEntity>) getList(
					jsonObject, new TypeToken<List<AppRecommendedShopEntity>>() {
					}.getType(), "shoplist", null);
			// 推荐商品
			mRecommendProductList = (List<AppRecommendProductEntity>) getList(
					jsonObject, new RecommendProductListToken(this).getType(), "productlist", null);

			// 热门话题
			mForumTopicList = (List<AppForumTopicEntity>) getList(jsonObject,
					new ForumTopicListToken(this).getType(), "forumlist", null);
			// 抢购商品
			mPanicProductList = (List<AppRecommendProductEntity>) getList(
					jsonObject,new TypeToken<List<AppRecommendProductEntity>>() {
					}.getType(), "panicprodlist", null);
			// 商城分类
			mShopCategoryList = (List<AppShopCategoryEntity>) getList(
					jsonObject,
					new TypeToken<List<AppShopCategoryEntity>>() {
					}.getType(), "shop", "menus");
			// 小区分类
			mShopSqCategoryList = (List<AppShopCategoryEntity>) getList(
					jsonObject,
					new TypeToken<List<AppShopCategoryEntity>>() {
					}.getType(), "lbs", "menus");
			// 资讯分类
			mNewsCategotyList = (List<AppNewsCategotyEntity>) getList(
					jsonObject,
					new TypeToken<List<AppNewsCategotyEntity>>() {
					}.getType(), "news", "menus");
			// 黄页分类
			mYellowCategoryTypeList = (List<AppYellowPageCategoryEntity>) getList(
					jsonObject,
					new TypeToken<List<AppYellowPageCategoryEntity>>() {
					}.getType(), "yellow", "menus");
			// 论坛分类
			mForumCategory = (List<AppForumCategoryEntity>) getList(jsonObject,
                    new TypeToken<List<AppForumCategoryEntity>>() {
                    }.getType(), "forum", "menus");
			// 找货分类
			mFindProductCategotyList = (List<AppFindProductCategotyEntity>) getList(
					jsonObject,
					new TypeToken<List<AppFindProductCategotyEntity>>() {
					}.getType(), "product", "menus");

            //设施分类列表
            furniture = (List<AppHouseEquipmentEntity>) getList(jsonObject,
                    new TypeToken<List<AppHouseEquipmentEntity>>() {
                    }.getType(), "furniture", "menus");

            //二手商品分类
            usedSortList = (List<AppUsedSortEntity>) getList(jsonObject,
                    new TypeToken<List<AppUsedSortEntity>>() {
                    }.getType(), "used", "menus");

            //二手区域列表
            districtList = (List<AppUsedDistrictEntity>) getList(jsonObject,
                    new TypeToken<List<AppUsedDistrictEntity>>() {
                    }.getType(), "district", null);

            //会员自选标签
            accTag = (List<CommonPopItem>) getList(jsonObject,
                    new TypeToken<List<CommonPopItem>>() {
                    }.getType(), "act_tag", "menus");
        } catch (JSONException e) {
			// Reached only for a JSONException thrown directly in this body; exceptions inside the
			// helpers never get here.
			e.printStackTrace();
			// The caller sees null, but this object keeps whatever fields were assigned before the
			// failure.
			bean = null;
		}
		// An unchecked cast: the caller gets this same instance typed as T, not a copy.
		return (T) bean;
	}

	// --------------------------------GET AND SET
	// -----------------------------------
	public List<AppRecommendProductEntity> getmPanicProductList() {
		// Like the other getters below, this returns the field as parser left it, which is null
		// when its section was absent or failed to map.
		return mPanicProductList;
	}

	public void setmPanicProductList(
			List<AppRecommendProductEntity> mPanicProductList) {
		this.mPanicProductList = mPanicProductList;
	}

	public List<AppUsedSortEntity> getUsedSortList() {
		// Holds the elements of "used"."menus".
		return usedSortList;
	}

	public void setUsedSortList(List<AppUsedSortEntity> usedSortList) {
		this.usedSortList = usedSortList;
	}

	public List<AppAdvEntity> getmAdvList() {
		// Holds the elements of the top-level "ad" array, with empty mapping arrays already turned
		// into objects.
		return mAdvList;
	}

	public void setmAdvList(List<AppAdvEntity> mAdvList) {
		this.mAdvList = mAdvList;
	}

	public List<AppBottomMenuEntity> getmBottomMenuList() {
		// Holds the elements of the top-level "bottom" array.
		return mBottomMenuList;
	}

	public void setmBottomMenuList(List<AppBottomMenuEntity> mBottomMenuList) {
		this.mBottomMenuList = mBottomMenuList;
	}

	public List<AppShortcutEntity> getmShortcuts() {
		// Holds the elements of "index_set"; the text stored under "index_set_more" is kept
		// separately in index_set_more.
		return mShortcuts;
	}

	public void setmShortcuts(List<AppShortcutEntity> mShortcuts) {
		this.mShortcuts = mShortcuts;
	}

	public List<AppServiceEntity> getmServiceList() {
		return mServiceList;
	}

	public void setmServiceList(List<AppServiceEntity> mServiceList) {
		this.mServiceList = mServiceList;
	}

	public List<AppYellowPageCategoryEntity> getmYellowCategoryTypeList() {
		// Holds the elements of "yellow"."menus".
		return mYellowCategoryTypeList;
	}

	public List<AppRecommendProductEntity> getmRecommendProductList() {
		// Built with the type from RecommendProductListToken rather than an inline TypeToken.
		return mRecommendProductList;
	}

	public void setmRecommendProductList(
			List<AppRecommendProductEntity> mRecommendProductList) {
		this.mRecommendProductList = mRecommendProductList;
	}

	public void setmYellowCategoryTypeList(
			List<AppYellowPageCategoryEntity> mYellowCategoryTypeList) {
		this.mYellowCategoryTypeList = mYellowCategoryTypeList;
	}

	public List<AppPaymentEntity> getmPaymentList() {
		// Holds the elements of the top-level "payment" array, with empty "config" arrays already
		// turned into objects.
		return mPaymentList;
	}

	public void setmPaymentList(List<AppPaymentEntity> mPaymentList) {
		this.mPaymentList = mPaymentList;
	}

	public List<AppRecommendedShopEntity> getmRecommendedShopLists() {
		return mRecommendedShopLists;
	}

	public void setmRecommendedShopLists(
			List<AppRecommendedShopEntity> mRecommendedShopLists) {
		this.mRecommendedShopLists = mRecommendedShopLists;
	}

	public List<AppShopCategoryEntity> getmShopCategoryList() {
		// Holds the elements of "shop"."menus".
		return mShopCategoryList;
	}

	public void setmShopCategoryList(
			List<AppShopCategoryEntity> mShopCategoryList) {
		this.mShopCategoryList = mShopCategoryList;
	}

	public List<AppShopCategoryEntity> getmShopSqCategoryList() {
		// Same element type as getmShopCategoryList, but read from "lbs"."menus".
		return mShopSqCategoryList;
	}

	public void setmShopSqCategoryList(
			List<AppShopCategoryEntity> mShopSqCategoryList) {
		this.mShopSqCategoryList = mShopSqCategoryList;
	}

	public List<AppNewsCategotyEntity> getmNewsCategotyList() {
		// Holds the elements of "news"."menus".
		return mNewsCategotyList;
	}

	public void setmNewsCategotyList(
			List<AppNewsCategotyEntity> mNewsCategotyList) {
		this.mNewsCategotyList = mNewsCategotyList;
	}

	public String getIndex_set_more() {
		// Non-null after a successful parse, since getString would have thrown otherwise.
		return index_set_more;
	}

	public void setIndex_set_more(String index_set_more) {
		this.index_set_more = index_set_more;
	}

	public AppNewsNew getmNewsNew() {
		// Mapped from the "new_news" object; getmHotNew uses the same type for "hot_news".
		return mNewsNew;
	}

	public void setmNewsNew(AppNewsNew mNewsNew) {
		this.mNewsNew = mNewsNew;
	}

	public AppNewsNew getmHotNew() {
		return mHotNew;
	}

	public void setmHotNew(AppNewsNew mHotNew) {
		this.mHotNew = mHotNew;
	}

	public AppStartedAdEntity getmStartAd() {
		return mStartAd;
	}

	public void setmStartAd(AppStartedAdEntity mStartAd) {
		this.mStartAd = mStartAd;
	}

	public AppAboutEntity getAbout() {
		// Named without the m prefix, unlike most getters here. Setting it does not update
		// CurrencyLabels, which only parser does.
		return mAbout;
	}

	public void setAbout(AppAboutEntity mAbout) {
		this.mAbout = mAbout;
	}

	public AppVersionEntity getmVersion() {
		// Mapped from the "version" object.
		return mVersion;
	}

	public void setmVersion(AppVersionEntity mVersion) {
		this.mVersion = mVersion;
	}

	public AppTemplatesEntity getmTemplate() {
		// Mapped from the "index_template" object.
		return mTemplate;
	}

	public void setmTemplate(AppTemplatesEntity mTemplate) {
		this.mTemplate = mTemplate;
	}

	public List<AppHouseEquipmentEntity> getFurniture() {
		return furniture;
	}

	public void setFurniture(List<AppHouseEquipmentEntity> furniture) {
		this.furniture = furniture;
	}

	public List<AppFindProductCategotyEntity> getmFindProductCategotyList() {
		// Holds the elements of "product"."menus".
		return mFindProductCategotyList;
	}

	public void setmFindProductCategotyList(
			List<AppFindProductCategotyEntity> mFindProductCategotyList) {
		this.mFindProductCategotyList = mFindProductCategotyList;
	}

	public AppPanicprodTimeEntity getmPanicprodTime() {
		// Mapped from the "panicprodtime" object.
		return mPanicprodTime;
	}

	public void setmPanicprodTime(AppPanicprodTimeEntity mPanicprodTime) {
		this.mPanicprodTime = mPanicprodTime;
	}

	public List<CommonPopItem> getAccTag() {
		return accTag;
	}

	public void setAccTag(List<CommonPopItem> accTag) {
		this.accTag = accTag;
	}

	public List<AppForumCategoryEntity> getmForumCategory() {
		// Holds the elements of "forum"."menus".
		return mForumCategory;
	}

	public void setmForumCategory(List<AppForumCategoryEntity> mForumCategory) {
		this.mForumCategory = mForumCategory;
	}

	public List<AppForumTopicEntity> getmForumTopicList() {
		// Built with the type from ForumTopicListToken from the top-level "forumlist" array.
		return mForumTopicList;
	}

	public void setmForumTopicList(List<AppForumTopicEntity> mForumTopicList) {
		this.mForumTopicList = mForumTopicList;
	}

	public List<AppUsedDistrictEntity> getDistrictList() {
		// Read from the top-level "district" array, not from a "menus" child like the other
		// category lists.
		return districtList;
	}

	public void setDistrictList(List<AppUsedDistrictEntity> districtList) {
		this.districtList = districtList;
	}
}
