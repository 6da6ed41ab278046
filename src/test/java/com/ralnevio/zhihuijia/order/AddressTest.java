/*
 * Drives the delivery address screens against canned API responses. Each test logs in the USER
 * fixture and opens the address manager on the ADDRESSES fixture, then clicks through the screens
 * and checks the parameters sent and the screens started. Adding an address walks through the
 * province, city and district pickers, and the test hands their results back by hand from the
 * innermost picker outward. Editing opens the same add screen, filled in from the first address.
 */
package com.ralnevio.zhihuijia.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.AppTestCase;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.AddressAddActivity;
import com.ralnevio.zhihuijia.activity.AddressManagerActivity;
import com.ralnevio.zhihuijia.activity.CityActivity;
import com.ralnevio.zhihuijia.activity.DistrictActivity;
import com.ralnevio.zhihuijia.activity.ProvinceActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 收货地址：列表与删除；新增（选省市区）与修改；新增地址时收货人为空、手机号不对被拒 */
public class AddressTest extends AppTestCase {

    static final String USER = "{\"id\":\"9\",\"nickname\":\"张三\",\"mobile\":\"13800138000\"}";
    /**
     * The first address is the default and carries all three area ids; the second has area names
     * only.
     */
    static final String ADDRESSES = "[{\"address_id\":\"5\",\"contact\":\"张三\",\"mobile\":\"13800138000\","
            + "\"province_id\":\"44\",\"province\":\"广东\",\"city_id\":\"4403\",\"city\":\"深圳\",\"district_id\":\"440305\",\"district\":\"南山\",\"address\":\"科技路1号\",\"zipcode\":\"518000\","
            + "\"default_flag\":\"1\"},{\"address_id\":\"6\",\"contact\":\"李四\",\"mobile\":\"13900139000\","
            + "\"province\":\"广东\",\"city\":\"广州\",\"district\":\"天河\",\"address\":\"体育路2号\",\"zipcode\":\"510000\","
            + "\"default_flag\":\"0\"}]";

    /** 个人设置里“收货地址”一项打开的界面 */
    AddressManagerActivity openManager() throws Exception {
        login(USER);
        // The answer is registered before the launch because the manager requests the list as it
        // starts; the wait below confirms the user id from USER was sent.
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
        // The list has no window, so it is measured and laid out by hand to create its rows; a
        // height of 2000 fits both, so child 1 is the second address.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals("李四", ((TextView) list.getChildAt(1).findViewById(R.id.contact)).getText().toString());

        // The answer is registered before the delete is confirmed, so the request finds it
        // waiting.
        api.register("deleteaddress", "");
        list.getChildAt(1).findViewById(R.id.address_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.yes).performClick();
        // address_id is sent in array form even for one address, here [6] for the second row.
        params(waitForRequest("deleteaddress"), "userid", "9", "address_id", "[6]");
        // A reload would bring back both fixture rows, so a count of 1 shows the row was removed
        // from the adapter itself.
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void newAddressWithEmptyConsigneeOrWrongMobileIsRefused() throws Exception {
        AddressManagerActivity manager = openManager();
        click(manager, R.id.address_add_tv);
        AddressAddActivity add = next(manager, AddressAddActivity.class);
        // An empty name is refused first; once a name is typed, the five-digit number fails the
        // mobile check. Each toast therefore checks one rule in turn.
        type(add, R.id.et_name, "");
        click(add, R.id.rtv);
        assertEquals("请输入收货人姓名", lastToast());
        type(add, R.id.et_name, "王五");
        type(add, R.id.et_phone, "12345");
        click(add, R.id.rtv);
        assertEquals("手机号码格式不正确", lastToast());
        settle();
        // Neither refused attempt may have sent an add or change request.
        assertEquals(0, api.count("addaddress") + api.count("changeaddress"));
    }
    /** 省市区数据：广东 - 深圳 - 南山 */
    static final String PCD = "[{\"id\":\"44\",\"provice\":\"广东\",\"cities\":[{\"id\":\"4403\",\"city\":\"深圳\","
            + "\"districts\":[{\"id\":\"440305\",\"district\":\"南山\"}]}]}]";

    /** 点选列表的第一项 */
    static void pickFirst(Activity activity) {
        // Every picker level uses the same provice_list id; the layout pass creates the first row
        // so it can be clicked.
        ListView list = (ListView) activity.findViewById(R.id.provice_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.performItemClick(list.getChildAt(0), 0, 0);
    }

    /** 把 from 的结果交回打开它的 to */
    static void returnResult(Activity from, Activity to) {
        // Robolectric does not pass results between activities by itself. from's launch intent
        // tells to which startActivityForResult call the result code and intent answer.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void addsAnAddressPickingTheArea() throws Exception {
        AddressManagerActivity manager = openManager();
        // The area data is registered before the add screen opens, since that screen requests it
        // on start, as the wait below shows.
        api.register("PcdJson", PCD);
        click(manager, R.id.address_add_tv);
        AddressAddActivity add = next(manager, AddressAddActivity.class);
        waitForRequest("PcdJson");
        assertEquals("张三", ((TextView) add.findViewById(R.id.et_name)).getText().toString());

        click(add, R.id.et_area_ly);
        ProvinceActivity province = next(add, ProvinceActivity.class);
        // Lets the province list fill from PCD before its first row is picked.
        settle();
        pickFirst(province);
        CityActivity city = next(province, CityActivity.class);
        pickFirst(city);
        DistrictActivity district = next(city, DistrictActivity.class);
        pickFirst(district);
        // Results go back district, city, province, add, innermost first, so each level can pass
        // the chosen area up; the area text then joins the three names with spaces.
        returnResult(district, city);
        returnResult(city, province);
        returnResult(province, add);
        assertEquals("广东 深圳 南山", ((TextView) add.findViewById(R.id.et_area)).getText().toString());

        type(add, R.id.et_address, "科技路9号");
        type(add, R.id.et_postcode, "518000");
        shadowOf(add).setCurrentFocus(add.findViewById(R.id.et_postcode));// 用户刚在此输入
        api.register("addaddress", "");
        click(add, R.id.rtv);
        // The area ids are those of the picked PCD entries. The mobile was never typed, so it must
        // have been filled in with the number both fixtures share.
        params(waitForRequest("addaddress"), "userid", "9", "province_id", "44", "city_id", "4403",
                "district_id", "440305", "mobile", "13800138000", "zipcode", "518000");
        // The street is sent as Base64 of its UTF-8 bytes, so it is decoded before comparing.
        assertEquals("科技路9号", new String(Base64.decode(api.last("addaddress").param("address"), Base64.DEFAULT), "UTF-8"));
        returnResult(add, manager);
        // Handing the result back to the manager should make it request addresslist a second time.
        waitUntil(() -> api.count("addresslist") == 2);// 回到列表后重新加载
    }

    @Test
    public void changesAnAddress() throws Exception {
        AddressManagerActivity manager = openManager();
        ListView list = (ListView) manager.findViewById(R.id.address_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        api.register("PcdJson", PCD);
        // Editing the first, default address opens the add screen already filled in with that
        // address's area names.
        list.getChildAt(0).findViewById(R.id.address_edit).performClick();
        AddressAddActivity change = next(manager, AddressAddActivity.class);
        assertEquals("广东 深圳 南山", ((TextView) change.findViewById(R.id.et_area)).getText().toString());
        type(change, R.id.et_name, "张小三");
        shadowOf(change).setCurrentFocus(change.findViewById(R.id.et_name));// 用户刚在此输入
        api.register("changeaddress", "");
        click(change, R.id.rtv);
        // Fields left alone, such as address_id 5, default_flag 1 and the three area ids, are
        // resent from the first fixture address.
        params(waitForRequest("changeaddress"), "userid", "9", "address_id", "5", "default_flag", "1",
                "province_id", "44", "city_id", "4403", "district_id", "440305", "zipcode", "518000");
        assertEquals("张小三", new String(Base64.decode(api.last("changeaddress").param("contact"), Base64.DEFAULT), "UTF-8"));
        // The edit screen leaves result code 260 for the manager to read.
        assertEquals(260, shadowOf(change).getResultCode());
    }
}
