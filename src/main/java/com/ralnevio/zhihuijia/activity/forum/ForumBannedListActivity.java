/*
 * Shows a paged list of muted forum users for one banned type and sends mute changes for single
 * users. initWidget wraps the pull-to-refresh list in a PullListHelper, gives the same
 * bannedListBeanList to the adapter and the helper, and requests the first page. Server replies
 * arrive in dispatchNetResponse, keyed by request code: 16387 appends a page, and 16388 completes
 * a change started by adminForBid. After a 16388 success it broadcasts the new count and removes
 * the row at mPosition. adminForBid stores forbidUserId and forbidFlag so the reply handler can
 * put them in that broadcast.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.forum.BannedListAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.location.ForumKeys;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.forum.FourmBannedListBean;
import com.ralnevio.zhihuijia.data.helper.ForumRequestHelper;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.listview.PullListHelper;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置禁言列表
 * 
 * 
 */
public class ForumBannedListActivity extends BaseActivity {
	List<FourmBannedListBean> bannedListBeanList;
	private BannedListAdapter forumBannedListAdapter;

	PullListHelper mListHelper;
	
	@BindView(id = R.id.banned_list_lv)
	private PullToRefreshList mBalanedListView;
	private Handler mHandler = new Handler();
	
	//禁言操作
	private String forbidUserId;//目标人员的用户Id
	private int forbidFlag;
	public static final String BANNED_TYPE = "banned_type";
	private int bannedType = 0;

	@Override
	public void initWidget() {
		super.initWidget();
		TitleBarFactory.createMutedListBar(this);
		// The launching intent must carry extras; when BANNED_TYPE is absent the type falls back
		// to 0.
		bannedType = getIntent().getExtras().getInt(BANNED_TYPE, 0);
		mListHelper = new PullListHelper(mBalanedListView);
		bannedListBeanList = new ArrayList<FourmBannedListBean>();
		forumBannedListAdapter = new BannedListAdapter(mListHelper.getListView(), bannedListBeanList);
		mListHelper.setAdapter(forumBannedListAdapter);
		// Each page request asks for 50 rows.
		mListHelper.setPageSize(50);
		mListHelper.setDataList(bannedListBeanList);
		mListHelper.setHandler(mHandler);
		// mPage is declared further down, but as a field initializer it is already 0 here, so
		// paging starts at index 0.
		mListHelper.setPageIndex(mPage);
		getBBsforbidListThread();
		forumBannedListAdapter.setListener(new ForumBannedListItemListener(this));
		mListHelper.setOnRefreshListener(new BannedListRefreshListener(this));
		mListHelper.setOnLoadMoreListener(new BannedListRefreshListener2(this));
	}

	private int mPage = 0;
	final void getBBsforbidListThread() {
		// The page index is read from the helper rather than mPage, so the helper decides which
		// page a load-more fetches.
		ForumRequestHelper.bbsforbidlist(this,bannedType,mListHelper.getPageIndex());
	}
	
	private LoginBean loginBean;
	final void adminForBid(String forbidUserId, int forbidFlag) {
		this.forbidUserId = forbidUserId;
		this.forbidFlag = forbidFlag;
		// The login bean is loaded from preferences once and then cached; with no stored user no
		// request is sent, and the stored id and flag stay unused.
		if (loginBean == null)
			loginBean = (LoginBean) BaseApplication.getInstance()
					.getUserPreference(mContext).getObject("APP_USER_KEY");
		if (loginBean != null){
			ForumRequestHelper.adminforbid(this,loginBean.id,forbidUserId,bannedType,forbidFlag);
		}
	}
	
	/**
	 * Packs count, type, flag and user id under the ForumKeys names so any receiver of
	 * forbidAction can update its own state.
	 */
	private void sendForbidBroadCast(int count, int typeId, String userId,int forbidFlag) {
		Intent intent = new Intent(ForumKeys.forbidAction);
		Bundle bundle = new Bundle();
		bundle.putInt(ForumKeys.forbidCountKey, count);
		bundle.putInt(ForumKeys.forbidTypeIdKey, typeId);
		bundle.putInt(ForumKeys.forbidFlagKey, forbidFlag);
		bundle.putString(ForumKeys.forbidUserIdKey, userId);
		intent.putExtras(bundle);
		sendBroadcast(intent);
	}
	
	/**
	 * Index of the row removed when a change succeeds; it starts at 0 and is package-visible, so
	 * other classes in this package can set it.
	 */
	int mPosition = 0;

	@Override
	protected void dispatchNetResponse(String rootCode,int inttype, String info, Object data){
		super.dispatchNetResponse(rootCode, inttype, info, data);
		switch (inttype) {
		case 16387:
			// "500" is the success code; the page is appended first and then passed to
			// onLoadSuccess, even when it is null.
			if (rootCode.equals("500")) {
				
				@SuppressWarnings("unchecked")
				List<FourmBannedListBean> mFourmBannedListBeanList = (List<FourmBannedListBean>) data;
				
				if(mFourmBannedListBeanList!=null){
					bannedListBeanList.addAll(mFourmBannedListBeanList);
				}

				mListHelper.onLoadSuccess(mFourmBannedListBeanList);
			}
			break;
		case 16388:
			if (rootCode.equals("500")) {
				try {
					// info holds a JSON object whose "msg" field is itself a JSON string; the
					// count comes from that inner object, so {"msg":"{\"count\":3}"} broadcasts 3.
					// If parsing fails, the broadcast is skipped but the row is still removed.
					JSONObject jsonObject = new JSONObject(info);
					String jsonMsg = jsonObject.getString("msg");
					jsonObject = new JSONObject(jsonMsg);
					int userCount = jsonObject.getInt("count");
					sendForbidBroadCast(userCount, bannedType, forbidUserId, forbidFlag);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				bannedListBeanList.remove(mPosition);
				forumBannedListAdapter.notifyDataSetChanged();
			} else if (rootCode.equals("502")) {
				// Codes 502 and 504 each show a toast; any other code is ignored.
				ViewInject.toast("设置失败!");
			} else if (rootCode.equals("504")) {
				ViewInject.toast("不是所属分类版主!");
			}
			break;
		default:
			break;
		}
	}
	
	

	@Override
	public void setRootView() {
		setContentView(R.layout.forum_activity_banned_list_main);
	}
}
