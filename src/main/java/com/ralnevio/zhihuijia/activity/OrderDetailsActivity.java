/*
 * Shows the order publish details layout; all other behavior comes from BaseActivity.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;

public class OrderDetailsActivity extends BaseActivity
{

  @Override
  public void setRootView()
  {
    setContentView(R.layout.order_publish_details_activity);
  }
  
}
