/*
 * Shows a paged product list as either a pull-to-refresh grid or a pull-to-refresh list. The list
 * can be filtered by a two-level category picker and ordered by a sort picker, both opened as
 * drop-down popups. The popup listeners change filter fields (oneStypeId, stypeId, orderType,
 * mPage) and then call loadData, which runs FindCommodityLoadTask on a new thread. The result
 * comes back through dispatchNetResponse, which appends to mFindProdList and advances paging.
 * initData sets the default sort, reads preselected category ids from the fragment arguments and
 * builds the category list with an "all" entry at its head. initWidget wires both views to one
 * adapter and starts the first load.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.ProdDetailsActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.location.AmountDefaults;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.adapter.find.CommodityTypeAdapter;
import com.ralnevio.zhihuijia.adapter.find.ConditionAdapter;
import com.ralnevio.zhihuijia.adapter.find.FindProdAdapter;
import com.ralnevio.zhihuijia.adapter.find.ProductTypeAdapter;
import com.ralnevio.zhihuijia.data.HomeResultBean;
import com.ralnevio.zhihuijia.data.find.FindProdListBean;
import com.ralnevio.zhihuijia.data.home.AppFindProductCategotyEntity;
import com.ralnevio.zhihuijia.enums.FinderBySort;
import com.ralnevio.zhihuijia.utils.TranslateAnimations;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.listview.ListNoDataHelper;
import com.ralnevio.zhihuijia.view.listview.ListNoDataHelper.EmptyDataState;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现-商品列表碎片
 */
public class FindCommodityFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	
    /**
     * Anchor view under which both popups drop down.
     */
    @BindView(id = R.id.gray_title_line)
    View shopTitleLl;
    
    @BindView(id = R.id.pull_to_refresh_grid)
    PullToRefreshGridView mPullToRefreshGrid;

    @BindView(id = R.id.pull_to_refresh_list)
    PullToRefreshListView mPullToRefreshList;
    
    /**
     * Inner GridView of the grid wrapper, taken in initWidget; only one of the two wrappers is
     * visible at a time.
     */
    GridView findInfoGv;
    
    ListView findInfoLv;

	@BindView(id = R.id.empty_layout)
	private EmptyLayout mEmptyLayout;
    
    @BindView(id = R.id.shop_type_item)//分类选项
    TextView shopTypeItem;
    
    @BindView(click = true, id = R.id.shop_type_rl)
    RelativeLayout shopTypeRl;
    
    @BindView(id = R.id.shop_soft_item)//排序选项
    TextView shopSoftItem;
    
    @BindView(click = true, id = R.id.shop_soft_rl)
    RelativeLayout shopSoftRl;
    
    @BindView(click = true, id = R.id.shop_list_change)
    TextView shopChangeItem;
    
    /**
     * Category tree shown in the type popup; the category click listener treats index 0 as the
     * "all" entry.
     */
    List<AppFindProductCategotyEntity> mProductCategotyList;
    /**
     * Second-level rows for the right-hand list of the type popup; a new list is made each time
     * that popup opens, and the left-list listener then clears and refills it in place.
     */
    List<AppFindProductCategotyEntity.ProductCategotySub> subList;
    /**
     * Products gathered across pages; a non-empty page 0 clears it before its rows are added.
     */
    private List<FindProdListBean> mFindProdList;
    private FindProdAdapter mProductListAdapter;
   
    /** 列表改变类型  1表示GridView,2表示listView*/
    private int changeMode = 1;
    /**
     * Row count of the latest page; exactly 10 is taken to mean that more pages may follow.
     */
    private int mProductListSize = 0;
    
    /** 分页*/
    int mPage = 0;
    
    /**
     * Sort row picked in the sort popup, plus one. The default is 4 with orderType 0 when
     * AmountDefaults holds a positive amount and a positive rate, and 1 with orderType 1
     * otherwise.
     */
    int orderPosition = 1;
    int orderType = 1;
    
    /**
     * Chosen second-level category id; it and oneStypeId (the first-level id) use an empty string
     * to mean no filter at that level.
     */
    String stypeId="" ;
    String oneStypeId="";
    String twoStypeId="";
    
    private int index_type_id;//从参数传入的一级分类
    private int index_type_item_id;//二级分类
    private static final String TYPE_ALL_TITLE = "全部分类";
    private String typeTitle = TYPE_ALL_TITLE;
    
    private int[] parentIds = null;


    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        
        findInfoLv=mPullToRefreshList.getRefreshableView();
        findInfoGv = mPullToRefreshGrid.getRefreshableView();
        
		// The adapter is built over mFindProdList, which initData creates; dispatchNetResponse
		// later adds to that list and then notifies the adapter.
		mProductListAdapter = new FindProdAdapter(mContext, findInfoGv,mFindProdList,
				changeMode,0);
		mProductListAdapter.setDisplayMode(orderType);
		findInfoLv.setAdapter(mProductListAdapter);
		findInfoGv.setAdapter(mProductListAdapter);
        
        
        // The grid starts as the visible view, matching changeMode 1.
        mPullToRefreshList.setVisibility(View.GONE);
        
        mPullToRefreshGrid.setOnRefreshListener(new CommodityPullListener(this));
        mPullToRefreshList.setOnRefreshListener(new FindCommodityPullListener(this));
        findInfoGv.setOnItemClickListener(this);
        findInfoLv.setOnItemClickListener(this);
        // First load; mPage is still 0, so the response replaces whatever the list holds.
        showProgressDialog();
        loadData();
    }

 
    @Override
    protected View inflaterView(LayoutInflater arg0, ViewGroup arg1,
            Bundle arg2) {
        return arg0.inflate(R.layout.csl_find_commodity_fragment, arg1, false);
    }

  
    @Override
    protected void widgetClick(View v) {
    	
        switch (v.getId()) {
            case R.id.shop_type_rl://tab上面的左边二级菜单
                shopTypePopWindow();
                break;
            case R.id.shop_soft_rl://tab上面的右边菜单
            	conditionPopWindow();
                break;
            case R.id.shop_list_change:
            	/** 点击切换GridView和listView*/
            	if (mPullToRefreshList.getVisibility() == View.VISIBLE) {
					mPullToRefreshList.setVisibility(View.GONE);
					mPullToRefreshGrid.setVisibility(View.VISIBLE);
					changeMode = 1;
					mProductListAdapter = new FindProdAdapter(mContext, findInfoGv,mFindProdList,
							changeMode,0);
					findInfoGv.setAdapter(mProductListAdapter);
				} else {
					mPullToRefreshGrid.setVisibility(View.GONE);
					mPullToRefreshList.setVisibility(View.VISIBLE);
					changeMode = 2;
					mProductListAdapter = new FindProdAdapter(mContext, findInfoLv, mFindProdList,
							changeMode,0);
					findInfoLv.setAdapter(mProductListAdapter);
				}
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Picks the default sort before the arguments are read, so the sort label set at the end
        // of initData matches orderType.
        if(AmountDefaults.defaultAmount>0&&AmountDefaults.defaultRate>0){
    		orderPosition = 4;
    	  	orderType = 0;
    	}
    	else{
    		orderPosition = 1;
    		orderType = 1;
    	}
       	Bundle bundle = getArguments();
		if(bundle != null) {
			// Preselection applies only when intent.showtype is 0. A parentId array with one entry
			// picks a first-level category, and two entries add a second-level one. Any other
			// length is ignored and leaves both ids at 0.
			int type = bundle.getInt("intent.showtype", -1);
			
			parentIds = bundle.getIntArray("intent.parentId");
			if(parentIds != null && type == 0) {
				if(parentIds.length == 1) {
					index_type_id = parentIds[0];
					
				} else 	if(parentIds.length == 2) {
					index_type_id = parentIds[0];
					index_type_item_id = parentIds[1];
				}
				
			}
		}

		// A new list is filled from the home result, so putting the "all" entry at its front
		// leaves the source list unchanged.
		mProductCategotyList = new ArrayList<>();
		HomeResultBean result = mAppcation.getHomeResult();
		if (result != null) {
			if (result.getmFindProductCategotyList() != null) {
				mProductCategotyList.addAll(result.getmFindProductCategotyList());
			}
			// The "all" entry has an empty id and no sub rows. It is added at the front only when
			// the first entry is not already titled 全部分类, so it never appears twice; an empty list
			// gets none.
			if (!mProductCategotyList.isEmpty() && !TYPE_ALL_TITLE.equals(mProductCategotyList.get(0).title)) {
				AppFindProductCategotyEntity tall = new AppFindProductCategotyEntity();
				tall.id = "";
				tall.type = "";
				tall.title = TYPE_ALL_TITLE;
				tall.parent_id = "";
				tall.pic = "http://www.vendor.example/images/prod_all.png";
				tall.sub = new ArrayList<AppFindProductCategotyEntity.ProductCategotySub>();
				mProductCategotyList.add(0, tall);
			}
		}
        mFindProdList = new ArrayList<>();
        // Runs after the category list is built, because it searches that list for the ids taken
        // from the arguments.
        changeTitle();
        shopSoftItem.setText(FinderBySort.fromOrder(orderType).getLabel());
	}

    
    //刷新调用
    final void onPullToDownRefresh(){
		// Pull-down restarts at page 0 so the response replaces the list. Pull-up keeps mPage,
		// which was already raised after the last full page, so the next page is appended.
		mPage=0;
		loadData();
	}
    final void onPullToUpRefresh(){
		loadData();
	}

	
	/**
	 * 根据所传ID改变标题
	 */
	private void changeTitle() {
		// Becomes true only when a second-level match is found, and only then does the outer loop
		// stop early.
		boolean dataStatus = false;
		for (AppFindProductCategotyEntity productCategotyEntity : mProductCategotyList) {
			// Ids are compared as strings. For parentIds {12, 34}, the category with id "12" sets
			// the title and oneStypeId "12", then its sub row "34" replaces the title and sets
			// stypeId "34". With index_type_id left at 0 and no category id "0", the title stays
			// 全部分类.
			if (productCategotyEntity.id.equals(String.valueOf(index_type_id))) {
				typeTitle = productCategotyEntity.title;
				oneStypeId=index_type_id+"";
				for (AppFindProductCategotyEntity.ProductCategotySub productCategotyEntitySub : productCategotyEntity.sub) {
					if (index_type_item_id > 0) {
						if (productCategotyEntitySub.id.equals(String.valueOf(index_type_item_id))) {
							dataStatus = true;
							typeTitle = productCategotyEntitySub.title;
							oneStypeId = productCategotyEntity.id+"";
							stypeId=productCategotyEntitySub.id;
							break;
						}
					}
				}
				if (dataStatus) {
					break;
				}
			}
		}
		shopTypeItem.setText(typeTitle);

	}
   
    
     /**
     * 取消监听
     */
    private class FindCommoditySortCancelListener implements View.OnClickListener {
    	/**
    	 * Both popups use this listener on their shaded area, so tapping outside the content
    	 * closes them.
    	 */
    	PopupWindow popupWindow;
        public FindCommoditySortCancelListener(PopupWindow popupWindow) {
        	this.popupWindow = popupWindow;
        }

        @Override
        public void onClick(View v) {
        	popupWindow.dismiss();
        }
    }
    
    /**
     * 过滤点击事件
     */
    private class FindCommoditySortClickListener implements AdapterView.OnItemClickListener {
    	ConditionAdapter adapter;
    	PopupWindow popupWindow;
        public FindCommoditySortClickListener(ConditionAdapter adapter,PopupWindow popupWindow) {
        	this.adapter = adapter;
        	this.popupWindow = popupWindow;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        	// The clicked row is zero-based but orderPosition is stored one-based. orderType comes
        	// from FinderBySort.fromCode(position), and the label is looked up again from that
        	// order.
        	adapter.setSelectedIndex(position);
			adapter.notifyDataSetChanged();
			orderPosition = position+1;
			orderType = FinderBySort.fromCode(position).getOrder();
			shopSoftItem.setText(FinderBySort.fromOrder(orderType).getLabel());
            popupWindow.dismiss();
            // Resetting mPage makes the reload replace the current products instead of appending
            // to them.
            mPage = 0;
            showProgressDialog();
            loadData();
        }
    }
    
    /**
     * 商品分类点击事件
     */
    private class FindCommodityCategoryClickListener implements AdapterView.OnItemClickListener {
    	
    	ProductTypeAdapter productLeftAdapter;
    	CommodityTypeAdapter productRightAdapter;
    	PopupWindow popupWindow;

        public FindCommodityCategoryClickListener(ProductTypeAdapter productLeftAdapter,
				CommodityTypeAdapter productRightAdapter, PopupWindow popupWindow) {
			this.productLeftAdapter = productLeftAdapter;
			this.productRightAdapter = productRightAdapter;
			this.popupWindow = popupWindow;
		}

         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
         	// Row 0 is handled as the "all" entry: both filter ids are cleared and the right list
         	// shows entry 0's sub rows.
         	if(position==0){
     			productLeftAdapter.setSelectedId("-1");
                productLeftAdapter.notifyDataSetChanged();

                 subList.clear();
                 subList.addAll(mProductCategotyList.get(0).sub);
                 productRightAdapter.notifyDataSetChanged();
                 shopTypeItem.setText("全部分类");
                 oneStypeId = "";
                 stypeId = "";
                shopTypeItem.setText(mProductCategotyList.get(0).title);

             }
             else{
        		 // A row past the list's end changes nothing here, yet the popup still closes and
        		 // the list reloads below.
        		 if (position < mProductCategotyList.size()) {
                     shopTypeItem.setText(mProductCategotyList.get(position).title);
                     subList.clear();
                     subList.addAll(mProductCategotyList.get(position).sub);
                     productLeftAdapter.setSelectedId(mProductCategotyList.get(position).id);
                     productLeftAdapter.notifyDataSetChanged();//左侧列表的点击状态改变

                     productRightAdapter.notifyDataSetChanged();//左侧点击后要将右侧的二级显示
                     oneStypeId = mProductCategotyList.get(position).id;
                     // Choosing a first-level category clears any second-level filter.
                     stypeId="";
                     shopTypeItem.setText(mProductCategotyList.get(position).title);
                     
                 }
        	}
             popupWindow.dismiss();
             mPage = 0;
             showProgressDialog();
             loadData();
        }
    }
    
    /**
     * 商品子分类点击事件
     */
    private class FindCommoditySubCategoryClickListener implements AdapterView.OnItemClickListener {
    	
    	PopupWindow popupWindow;

        public FindCommoditySubCategoryClickListener(PopupWindow popupWindow) {
			this.popupWindow = popupWindow;
		}

         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        	 // Only the second-level id changes; oneStypeId keeps the first-level value that was
        	 // set before.
        	 stypeId = subList.get(position).id;
        	//更新点击效果
                shopTypeItem.setText(subList.get(position).title);
            
            popupWindow.dismiss();
            mPage = 0;
            showProgressDialog();
            loadData();
        }
    }
    
    
   
   /**
    * 加载产品列表信息
    */
    private void loadData() {
		// 加载列表信息
    	new Thread(new FindCommodityLoadTask(this)).start();
    }
    

  
   /**
    * 处理网络请求返回结果
    */
    @Override
    protected void dispatchNetResponse(String resultCode, int action,String resultMsg, Object resultObj) {
        // The progress dialog is closed for every action that reaches here.
        cancelProgressDialog();
        switch (action) {
            // Only action 4128 is handled. Code "500" carries the product page in resultObj, "-2"
            // ends with no message, and any other code shows a toast.
            case 4128:
            	cancelProgressDialog();
            	if ("500".equals(resultCode)) {
            		List<FindProdListBean> data=(List<FindProdListBean>) resultObj;
        			mProductListSize = data.size();
        			if (mProductListSize > 0) {
        				// Page 0 replaces the list only once rows arrive, so an empty refresh
        				// leaves the old rows in place.
        				if (mPage == 0) {
        					mFindProdList.clear();
        				  }
        				// For example, a first load of 10 rows sets mPage to 1 and enables
        				// pull-up. A following pull-up that returns 4 rows keeps mPage at 1,
        				// allows only pull-down and leaves 14 rows shown.
        				if(mProductListSize == 10){
        					mPage++;
        					mPullToRefreshGrid.setMode(Mode.BOTH);//更改刷新模式
        					mPullToRefreshList.setMode(Mode.BOTH);//更改刷新模式
        				}else{
        					mPullToRefreshGrid.setMode(Mode.PULL_FROM_START);//更改刷新模式
        					mPullToRefreshList.setMode(Mode.PULL_FROM_START);//更改刷新模式
        				}
        				// The empty-state layout is hidden on whichever wrapper changeMode marks
        				// as visible.
        				if(changeMode == 1){
        					ListNoDataHelper.setEmptyState(mPullToRefreshGrid, mEmptyLayout, EmptyDataState.HIDE_LAYOUT, null);
        					mPullToRefreshGrid.onRefreshComplete();
        				}else{
        					ListNoDataHelper.setEmptyState(mPullToRefreshList, mEmptyLayout, EmptyDataState.HIDE_LAYOUT, null);
        					mPullToRefreshList.onRefreshComplete();
        				}

        				mFindProdList.addAll(data);
    				    mProductListAdapter.setDisplayMode(orderType);
    				    mProductListAdapter.notifyDataSetChanged();
        			}else{
        				// An empty page shows the no-data state only on page 0; an empty later
        				// page leaves the list and its refresh mode as they were.
        				if(changeMode == 1){
        					if (mPage == 0){
        					ListNoDataHelper.setEmptyState(mPullToRefreshGrid, mEmptyLayout, EmptyDataState.NODATA, null);
        					}
        				}else{
        					if (mPage == 0){
        					ListNoDataHelper.setEmptyState(mPullToRefreshList, mEmptyLayout, EmptyDataState.NODATA, null);
        					}
        				}
        			}
            
                }else if(!resultCode.equals("-2")){
						ViewInject.toast(getString(R.string.exception_find_good_data_get_fail));
						
				}
            	// Both wrappers are ended in every 4128 case, so a pull gesture on either never
            	// stays spinning.
            	mPullToRefreshGrid.onRefreshComplete();
            	mPullToRefreshList.onRefreshComplete();
                default:
                break;
        }
    }

   
     /**
 	 * 排序选择
 	 */
 	 private void conditionPopWindow() {
 		View contentView = LayoutInflater.from(mContext).inflate(R.layout.csl_find_commodity_condition_list,null);
		// Full-screen popup placed under the title line; its shaded area covers the list below the
		// dropped-in rows.
		PopupWindow popupWindow = new PopupWindow(contentView,LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
		// Focusable and touchable outside, with a transparent background set, so outside touches
		// and the back key can close it.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));
		popupWindow.setAnimationStyle(R.style.multPopShowTheme);
		popupWindow.showAsDropDown(shopTitleLl);
 		LinearLayout orderParent = (LinearLayout) contentView.findViewById(R.id.item_list_parent);// 筛选列表父容器

 		LinearLayout shadeowLl = (LinearLayout) contentView.findViewById(R.id.shadeow_ll);// 筛选阴影部分
 		shadeowLl.setOnClickListener(new FindCommoditySortCancelListener(popupWindow));

 		ListView orderList = (ListView) contentView.findViewById(R.id.item_list);// 筛选列表
 		// Labels come from FinderBySort, and orderPosition is passed in as the current selection.
 		ConditionAdapter orderListAdapter = new ConditionAdapter(mContext,FinderBySort.getLabels(), orderPosition);// 筛选列表适配器
 		orderList.setAdapter(orderListAdapter);
 		// 整体列表滑入动画
 		orderParent.startAnimation(TranslateAnimations.createDropInAnimation(500L));
 		
 		// 点击事件处理
 		orderList.setOnItemClickListener(new FindCommoditySortClickListener(orderListAdapter,popupWindow));
		
 	}

 	/**
 	 * 商品分类选择
 	 */
 	private void shopTypePopWindow() {
 		View contentView = LayoutInflater.from(mContext).inflate(R.layout.csl_find_commodity_condition_type,
 				null);
 		// Built the same way as the sort popup, full-screen and dropped under the title line.
 		PopupWindow popupWindow = new PopupWindow(contentView,
 				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
 		popupWindow.setFocusable(true);
 		popupWindow.setOutsideTouchable(true);
 		popupWindow.update();
 		popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));
 		popupWindow.setAnimationStyle(R.style.multPopShowTheme);
 		popupWindow.showAsDropDown(shopTitleLl);
 		

 		ListView categoryId1List = (ListView) contentView
 				.findViewById(R.id.type_item_1);
 		ListView categoryId2List = (ListView) contentView
 				.findViewById(R.id.type_item_2);
 		

 		// 一级分类列表
 		ProductTypeAdapter categoryId1ListAdapter = new ProductTypeAdapter(mContext,
 		mProductCategotyList,oneStypeId);


 		// The first-level adapter gets oneStypeId so that it can mark the current category.
 		categoryId1List.setAdapter(categoryId1ListAdapter);
 		//将二级的内容显示
 		subList = new ArrayList<AppFindProductCategotyEntity.ProductCategotySub>();
 		// The right list starts with the sub rows of the category matching oneStypeId. It falls
 		// back to entry 0's rows when no id matches or no first-level filter is set.
 		if (!oneStypeId.isEmpty()) {
			boolean statusTag = false;
			if (mProductCategotyList.size() > 0) {
				for (int i = 0; i < mProductCategotyList.size(); i++) {
					if (mProductCategotyList.get(i).id.equals(oneStypeId)) {
						subList.addAll(mProductCategotyList.get(i).sub);
						statusTag = true;
						break;
					}
				}
				if (!statusTag) {
	 				subList.addAll(mProductCategotyList.get(0).sub);
				}
			}
		} else if (!mProductCategotyList.isEmpty()) {
			subList.addAll(mProductCategotyList.get(0).sub);
		}
 		// The right adapter is built over subList, which the left-list listener clears and refills
 		// in place before notifying this adapter.
 		CommodityTypeAdapter categoryId2ListAdapter = new CommodityTypeAdapter(mContext,subList);
 		categoryId2List.setAdapter(categoryId2ListAdapter);
 		// 点击事件处理
 		categoryId1List
 				.setOnItemClickListener(new FindCommodityCategoryClickListener(categoryId1ListAdapter,
 						categoryId2ListAdapter, popupWindow));

 		categoryId2List
 				.setOnItemClickListener(new FindCommoditySubCategoryClickListener(popupWindow));

 		final LinearLayout contentParent = (LinearLayout) contentView
 				.findViewById(R.id.content_parent_ll);// 分类列表容器
 		
 		LinearLayout shadeowLl = (LinearLayout) contentView
 				.findViewById(R.id.shop_type_ll);// 阴影部分
 		shadeowLl.setOnClickListener( new FindCommoditySortCancelListener(popupWindow));
 		
 		// Gray when there are more categories than entry 0 has sub rows, white otherwise.
 		if (!mProductCategotyList.isEmpty() && mProductCategotyList.size()>mProductCategotyList.get(0).sub.size()) {

 			contentParent.setBackgroundColor(getResources().getColor(
 					R.color.gray_e8));// 设置背景为灰色
 		} else {
 			contentParent.setBackgroundColor(Color.WHITE);
 		}

 		// When either list has more than 8 rows, the height is capped at half the screen plus 20;
 		// for example, a screenHeight of 1920 gives 980.
 		if (mProductCategotyList.size() > 8|| (!mProductCategotyList.isEmpty() && mProductCategotyList.get(0).sub.size()>8)) {
 			int parentHeight = BaseApplication.screenHeight / 2 + 20;
 			contentParent.setLayoutParams(new LinearLayout.LayoutParams(
 					LinearLayout.LayoutParams.FILL_PARENT,
 					parentHeight));
 		}
 		// 实现滑动动画
 		contentParent.startAnimation(TranslateAnimations
 				.createDropInAnimation(500L));
 	}

   
     @Override
     public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
     	// Maps the tapped row to a product and opens its details with the same come_in marker in
     	// both modes.
     	Intent intent = new Intent(mContext, ProdDetailsActivity.class);
     	if(changeMode == 1){ 
     		intent.putExtra("prod_id_key", mFindProdList.get(position).id);
     		intent.putExtra("come_in", "normal_come");
     	} else {
     		// Grid positions match the list index directly. The list view carries the
     		// pull-to-refresh header row at position 0, so one is subtracted.
     		intent.putExtra("prod_id_key", mFindProdList.get(position-1).id);
     		intent.putExtra("come_in", "normal_come");
     	}
     	startActivity(intent);
     }

     
     /**
      * 
   	  * @effect release the images shown in the list and grid
   	  */
   	 private void destroyResourcese() {
   		// Clears the bitmaps of the rows now on screen in both views; any exception, such as a row
   		// without recommend_img, is swallowed so teardown goes on.
   		try{
   			for(int i = 0 ; i < findInfoLv.getChildCount() ; i ++){ // the list view
				View view = findInfoLv.getChildAt(i);
				ImageView imageView = (ImageView) view.findViewById(R.id.recommend_img);
				imageView.setImageBitmap(null);
			}  
   			for(int i = 0 ; i < findInfoGv.getChildCount() ; i ++){ //the grid view
   				View view = findInfoGv.getChildAt(i);
				ImageView imageView = (ImageView) view.findViewById(R.id.recommend_img);
				imageView.setImageBitmap(null);
			}  
   			 		
		}catch(Exception e){}   		
   	 }
   	 //---------------- override methods of parent---------- //
   	 @Override 
   	 public void onDestroy() {
   	 	// Images are cleared before the parent's teardown runs.
   	 	destroyResourcese();
   	 	super.onDestroy();
   	 }
   	
}
