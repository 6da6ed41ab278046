package com.ralnevio.zhihuijia.order;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.AppTestCase;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.AddressAddActivity;
import com.ralnevio.zhihuijia.activity.AddressManagerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 收货地址：列表与删除；新增地址时收货人为空、手机号不对被拒 */
public class AddressTest extends AppTestCase {

    static final String USER = "{\"id\":\"9\",\"nickname\":\"张三\",\"mobile\":\"13800138000\"}";
    static final String ADDRESSES = "[{\"address_id\":\"5\",\"contact\":\"张三\",\"mobile\":\"13800138000\","
            + "\"province\":\"广东\",\"city\":\"深圳\",\"district\":\"南山\",\"address\":\"科技路1号\",\"zipcode\":\"518000\","
            + "\"default_flag\":\"1\"},{\"address_id\":\"6\",\"contact\":\"李四\",\"mobile\":\"13900139000\","
            + "\"province\":\"广东\",\"city\":\"广州\",\"district\":\"天河\",\"address\":\"体育路2号\",\"zipcode\":\"510000\","
            + "\"default_flag\":\"0\"}]";

    /** 个人设置里“收货地址”一项打开的界面 */
    AddressManagerActivity openManager() throws Exception {
        login(USER);
        api.register("addresslist", ADDRESSES);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressManagerActivity.class);
        intent.putExtra("come_inf_flag", 2);
        AddressManagerActivity manager = launch(AddressManagerActivity.class, intent);
        assertEquals("9", waitForRequest("addresslist").param("userid"));
        return manager;
    }

    @Test
    public void listsAddressesAndDeletesOne() throws Exception {
        AddressManagerActivity manager = openManager();
        ListView list = (ListView) manager.findViewById(R.id.address_list);
        assertEquals(2, list.getAdapter().getCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals("李四", ((TextView) list.getChildAt(1).findViewById(R.id.contact)).getText().toString());

        api.register("deleteaddress", "");
        list.getChildAt(1).findViewById(R.id.address_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.yes).performClick();
        assertEquals("9", waitForRequest("deleteaddress").param("userid"));
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void newAddressWithEmptyConsigneeOrWrongMobileIsRefused() throws Exception {
        AddressManagerActivity manager = openManager();
        click(manager, R.id.address_add_tv);
        AddressAddActivity add = next(manager, AddressAddActivity.class);
        type(add, R.id.et_name, "");
        click(add, R.id.rtv);
        assertEquals("请输入收货人姓名", lastToast());
        type(add, R.id.et_name, "王五");
        type(add, R.id.et_phone, "12345");
        click(add, R.id.rtv);
        assertEquals("手机号码格式不正确", lastToast());
        settle();
        assertEquals(0, api.count("addaddress") + api.count("changeaddress"));
    }
}
