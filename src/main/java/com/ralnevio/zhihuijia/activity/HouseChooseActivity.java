package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A single-choice list of fixed option strings. Which option set is shown depends on the
 * CHOOSE_FLAG extra.
 */
public class HouseChooseActivity extends BaseActivity {
	/**
	 * -1 means no flag was passed. Then no title bar is created and mSimpleAdapter stays null.
	 */
	int flag = -1;// 标记选择

	public static final String CHOOSE_FLAG = "choose_flag";
	public static final String CHOOSE_ID = "choose_ID";
	public static final String CHOOSE_OBJ = "choose_obj";

	public static final int RENOVATION_FLAG = 100;// 装修程度
	public static final int ORIENTATION_FLAG = 101;// 房屋朝向
	public static final int NEW_OR_OLD_FLAG = 102;// 新旧程度
	public static final int RENTAL_TYPE_FLAG = 103;// 出租方式
	public static final int HOUSING_TYPE_FLAG = 104;// 房屋类型

	private SimpleAdapter mSimpleAdapter;

	@BindView(id = R.id.provice_list, click = false)
	private PullToRefreshList mPullToRefreshList;

	private ListView mListView;

	/**
	 * Holds the raw array entries for the current flag, in the same order as the list rows.
	 */
	String[] nameList;

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_activity_house_village);
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		flag = intent.getIntExtra(CHOOSE_FLAG, -1);
	}

	@Override
	public void initWidget() {
		initTitleBar();
		initViews();
	}

	/**
	 * 创建数据
	 */
	private void createData() {
		// Each case loads one string array and puts every entry under the key "name", which is
		// bound to the row's text view.
		switch (flag) {
		case RENOVATION_FLAG:
			// 装修程度
			nameList = getResources().getStringArray(R.array.renovation_type);

			List<Map<String, String>> nameList1 = new ArrayList<Map<String, String>>();
			for (int i = 0; i < nameList.length; i++) {
				Map<String, String> listItem = new HashMap<String, String>();
				listItem.put("name", nameList[i]);
				nameList1.add(listItem);
			}

			mSimpleAdapter = new SimpleAdapter(mContext, nameList1,
					R.layout.csl_house_village_list_item,
					new String[] { "name" },
					new int[] { R.id.house_village_list_item_name });
			break;
		case ORIENTATION_FLAG:
			// 朝向方位
			nameList = getResources().getStringArray(R.array.orientation);

			List<Map<String, String>> nameList2 = new ArrayList<Map<String, String>>();
			for (int i = 0; i < nameList.length; i++) {
				Map<String, String> listItem = new HashMap<String, String>();
				listItem.put("name", nameList[i]);
				nameList2.add(listItem);
			}

			mSimpleAdapter = new SimpleAdapter(mContext, nameList2,
					R.layout.csl_house_village_list_item,
					new String[] { "name" },
					new int[] { R.id.house_village_list_item_name });
			break;
		case NEW_OR_OLD_FLAG:
			nameList = getResources().getStringArray(R.array.neworold);

			List<Map<String, String>> nameList3 = new ArrayList<Map<String, String>>();
			for (int i = 0; i < nameList.length; i++) {
				Map<String, String> listItem = new HashMap<String, String>();
				// Only this set appends a suffix to each entry, so the row text differs from the
				// entry in nameList.
				listItem.put("name", nameList[i]
						+ getResources().getString(
								R.string.used_publish_new_or_old_str));
				nameList3.add(listItem);
			}

			mSimpleAdapter = new SimpleAdapter(mContext, nameList3,
					R.layout.csl_house_village_list_item,
					new String[] { "name" },
					new int[] { R.id.house_village_list_item_name });
			break;
		case RENTAL_TYPE_FLAG:
			nameList = getResources().getStringArray(R.array.bbg_rentaltype);

			List<Map<String, String>> nameList4 = new ArrayList<Map<String, String>>();
			for (int i = 0; i < nameList.length; i++) {
				Map<String, String> listItem = new HashMap<String, String>();
				listItem.put("name", nameList[i]);
				nameList4.add(listItem);
			}

			mSimpleAdapter = new SimpleAdapter(mContext, nameList4,
					R.layout.csl_house_village_list_item,
					new String[] { "name" },
					new int[] { R.id.house_village_list_item_name });
			break;
		case HOUSING_TYPE_FLAG:
			nameList = getResources().getStringArray(R.array.bbg_housingtype);

			List<Map<String, String>> nameList5 = new ArrayList<Map<String, String>>();
			for (int i = 0; i < nameList.length; i++) {
				Map<String, String> listItem = new HashMap<String, String>();
				listItem.put("name", nameList[i]);
				nameList5.add(listItem);
			}

			mSimpleAdapter = new SimpleAdapter(mContext, nameList5,
					R.layout.csl_house_village_list_item,
					new String[] { "name" },
					new int[] { R.id.house_village_list_item_name });
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化头部
	 */
	private void initTitleBar() {
		switch (flag) {
		case RENOVATION_FLAG:
			// 装修程度
			TitleBarFactory.createDecorationTypeBar(mActivity);
			break;
		case ORIENTATION_FLAG:
			// 朝向方位
			TitleBarFactory.createOrientationBar(mActivity);
			break;
		case NEW_OR_OLD_FLAG:
			TitleBarFactory.createDegreeSelectBar(mActivity);
			break;
		case RENTAL_TYPE_FLAG:
			TitleBarFactory.createTypeSelectBar(mActivity);
			break;
		case HOUSING_TYPE_FLAG:
			TitleBarFactory.createStructureTypeBar(mActivity);
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化视图
	 */
	@SuppressWarnings("deprecation")
	private void initViews() {
		// Must run before setAdapter; otherwise mSimpleAdapter is still null.
		createData();
		mListView = (ListView) mPullToRefreshList.getRefreshView();
		// The options are fixed, so pulling to load or refresh is turned off.
		mPullToRefreshList.setPullLoadEnabled(false);
		mPullToRefreshList.setPullRefreshEnabled(false);
		mListView.setAdapter(mSimpleAdapter);
		mListView.setOnItemClickListener(new HouseChooseItemClickListener(this));
	}

}
