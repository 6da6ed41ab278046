/*
 * Opens ProdDetailsActivity for one product when its buy button is tapped, passing the bean's id
 * in a Bundle under prod_id_key. The adapter is kept only to reach its mContext for starting the
 * activity.
 */
package com.ralnevio.zhihuijia.adapter.groupbuying;

import android.os.Bundle;
import android.view.View;

import com.ralnevio.zhihuijia.activity.ProdDetailsActivity;
import com.ralnevio.zhihuijia.data.find.FindProdListBean;
import com.ralnevio.zhihuijia.utils.IntentUtils;

class ProdDetailsClickListener implements View.OnClickListener
{
	final FindProdListAdapter adapter;
	final FindProdListBean bean;

	ProdDetailsClickListener(FindProdListAdapter adapter,
			FindProdListBean bean)
	{
		super();
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v)
	{
		Bundle bundle = new Bundle();
		bundle.putString("prod_id_key", bean.id);
		IntentUtils.startActivityWithExtras(adapter.mContext,
				ProdDetailsActivity.class, bundle);
	}

}
