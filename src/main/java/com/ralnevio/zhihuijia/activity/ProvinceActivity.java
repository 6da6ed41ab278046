/*
 * Lets the user pick a province from a list, hands the choice on to CityActivity, and relays the
 * combined selection back to whoever started this screen. The entry code from the "comein" extra
 * (212, 213 or 214) decides where the list comes from. That same code is passed unchanged to
 * CityActivity as both its request code and its "come_flag". When CityActivity answers with a
 * result code other than 100, the chosen province is added to its returned extras, and that result
 * code is set for this activity's caller before it finishes. initData must set comeInCode before
 * initWidget loads the list.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.ProvinceListAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.ProviceBean;
import com.ralnevio.zhihuijia.location.AppConfig;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProvinceActivity
  extends BaseActivity
  implements AdapterView.OnItemClickListener
{
  public static final String COMEIN_FLAG = "comein";
  /**
   * 212, 213 and 214 appear as literals below, where they serve as the entry code, CityActivity's
   * request code and the result code. 213 is also the message sent to mHandler once the list is
   * filled.
   */
  public static final int HOME_CODE = 212;
  public static final String HOME_FLAG = "home_list";
  public static final String PROVICE_LIST = "provice_list";
  public static final String PROVICE_SEL_OBJ = "PROVICE_SEL_OBJ";
  public static final int RECEIVER_ADDRESS = 214;
  public static final int UPDATE_ADAPTER = 213;
  BaseApplication mApplication;
  Handler mHandler = new ProvinceHandler(this);
  /**
   * Created once and shared with the adapter; saxProviceThread clears and refills this same
   * object, so replacing it would leave the adapter showing a stale list.
   */
  List<ProviceBean> mProviceList;
  @BindView(id=R.id.provice_list)
  private ListView mProviceListView;
  /**
   * Set on each item click and read in onActivityResult; it is still null if no item was clicked,
   * which yields an empty name.
   */
  private ProviceBean mSelProviceBean;
  private int comeInCode = 0;
  ProvinceListAdapter proviceAdapter;
  
  private void initTitleBar()
  {
    if (AppConfig.shareId == 61) {
      TitleBarFactory.createTitleBar(this.mActivity, getString(R.string.title_province_select_bubaigei));
    } else {
      TitleBarFactory.createTitleBar(this.mActivity, getString(R.string.title_province_select));
    }
  }
  
  private void initView()
  {
    if (this.mProviceList == null) {
      this.mProviceList = new ArrayList();
    }
    this.proviceAdapter = new ProvinceListAdapter(this, this.mProviceList);
    this.mProviceListView.setAdapter(this.proviceAdapter);
    this.mProviceListView.setOnItemClickListener(this);
    saxProviceThread();
  }
  
  private void saxProviceThread()
  {
    if (this.mProviceList == null) {
      this.mProviceList = new ArrayList();
    } else {
      this.mProviceList.clear();
    }
    if (this.comeInCode == 214)
    {
      // Receiver addresses reuse the province list already cached by the application
      List provinces = BaseApplication.getInstance().getProviceList();
      // With no cached list nothing is added and no message is sent, so the list stays empty.
      if ((provinces != null) && (!provinces.isEmpty()))
      {
        this.mProviceList.addAll(provinces);
        this.mHandler.sendEmptyMessage(213);
      }
    }
    else
    {
      // Every other entry code, including the default 0, loads through a ProvinceSaveTask on a new
      // thread.
      new Thread(new ProvinceSaveTask(this)).start();
    }
  }
  
  @Override
  public void initData()
  {
    super.initData();
    this.mApplication = new BaseApplication();
    // getExtras() must be non-null here, so callers have to start this activity with extras; a
    // missing "comein" key gives 0.
    this.comeInCode = getIntent().getExtras().getInt("comein");
  }
  
  @Override
  public void initWidget()
  {
    super.initWidget();
    initTitleBar();
    initView();
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode != 100)
    {
      Bundle bundle = data.getExtras();
      String name = this.mSelProviceBean != null ? this.mSelProviceBean.getFullname() : "";
      bundle.putString("name", name);
      bundle.putSerializable("PROVICE_SEL_OBJ", this.mSelProviceBean);
      bundle.putSerializable("CITY_SEL_OBJ", bundle.getSerializable("CITY_SEL_OBJ"));
      bundle.putSerializable("DISTRICT_SEL_OBJ", bundle.getSerializable("DISTRICT_SEL_OBJ"));
      data.putExtras(bundle);
      // Only 212, 213 and 214 are set as this activity's result. For example, CityActivity
      // returning 213 makes this activity's caller receive 213 with the same Intent.
      if (resultCode == 213) {
        setResult(213, data);
      } else if (resultCode == 212) {
        setResult(212, data);
      } else if (resultCode == 214) {
        setResult(214, data);
      }
      finish();
    }
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Intent intent = new Intent(this, CityActivity.class);
    // The list has no header view, so position indexes mProviceList directly.
    this.mSelProviceBean = ((ProviceBean)this.mProviceList.get(position));
    Bundle bundle = new Bundle();
    bundle.putSerializable("list_values", (Serializable)this.mSelProviceBean.getCity());
    switch (this.comeInCode)
    {
    case 212:
      bundle.putInt("come_flag", 212);
      intent.putExtras(bundle);
      startActivityForResult(intent, 212);
      break;
    case 213:
      bundle.putInt("come_flag", 213);
      intent.putExtras(bundle);
      startActivityForResult(intent, 213);
      break;
    case 214:
      bundle.putInt("come_flag", 214);
      intent.putExtras(bundle);
      startActivityForResult(intent, 214);
      break;
    // Any other entry code ignores the click.
    default:
      break;
    }
  }
  
  @Override
  public void setRootView()
  {
    setContentView(R.layout.csl_provice_select);
  }
}
