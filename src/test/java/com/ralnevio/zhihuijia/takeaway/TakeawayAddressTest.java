/*
 * Drives the address manager reached from the order confirmation page through adding, editing and
 * deleting addresses, with replies registered for the list, add, change and delete requests. Each
 * form is launched from the intent its caller started for a result. returnResult hands each form's
 * result back to the manager, because the test stands in for the framework between activities. The
 * steps must run in this order: edit and delete read row 0 of the manager's list, which exists
 * only after outaddresslist has been loaded and reloaded.
 */
package com.ralnevio.zhihuijia.takeaway;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.GLocationMapActivity;
import com.ralnevio.zhihuijia.activity.takeaway.TakeAwayAddAddressActivity;
import com.ralnevio.zhihuijia.activity.takeaway.TakeAwayAddressManagerActivity;
import com.ralnevio.zhihuijia.activity.takeaway.TakeAwayCommitOrderActivity;
import com.ralnevio.zhihuijia.view.IListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** 提交订单页的配送地址管理：新增（outaddaddress）、修改（outchangeaddress）、删除（outdeleteaddress） */
public class TakeawayAddressTest extends TakeawayTestCase {

    @Test
    public void addsEditsAndDeletesAddresses() throws Exception {
        login(USER);
        locateAt(22.55, 113.92);
        api.register("outaddresslist", "[{\"address_id\":76,\"contact\":\"小周\",\"mobile\":\"13800138000\","
                + "\"address\":\"科技园\",\"detailaddr\":\"3栋502\",\"latitude\":\"22.55\",\"longitude\":\"113.91\"}]");
        api.register("outaddaddress", "{\"address_id\":77}");
        api.register("outchangeaddress", "\"\"");
        api.register("outdeleteaddress", "\"\"");
        // Opens shop 601, adds one dish and lands on the confirmation page, where the address row
        // starts the manager for a result.
        TakeAwayCommitOrderActivity commit = commitOrder(601);
        click(commit, R.id.llayout_add_address);
        TakeAwayAddressManagerActivity manager = launch(TakeAwayAddressManagerActivity.class,
                shadowOf(commit).getNextStartedActivityForResult().intent);
        waitForRequest("outaddresslist");
        IListView list = (IListView) manager.findViewById(R.id.address_lv);

        // 新增：先定位，再填写
        click(manager, R.id.tv_add_address);
        ShadowActivity.IntentForResult add = shadowOf(manager).getNextStartedActivityForResult();
        TakeAwayAddAddressActivity form = launch(TakeAwayAddAddressActivity.class, add.intent);
        assertEquals("小周", text(form, R.id.et_linkman));
        click(form, R.id.iv_location_icon);
        ShadowActivity.IntentForResult map = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(GLocationMapActivity.class.getName(), map.intent.getComponent().getClassName());
        // Delivers a picked location as if the map screen had finished; the asserts on
        // outaddaddress below check that these coordinates and this place name are what the form
        // sends.
        shadowOf(form).receiveResult(map.intent, 3010, new Intent().putExtra("DATA_SEL_LAT", "22.54")
                .putExtra("DATA_SEL_LNG", "113.95").putExtra("DATA_SEL_ADDRESS", "南山大道"));
        // The first save is refused because the detail field is still empty, so no outaddaddress
        // request is expected until it is typed.
        clickTitleRight(form);
        assertEquals("请填写详细地址!", lastToast());
        type(form, R.id.et_detailaddress, "1号楼");
        clickTitleRight(form);
        waitForRequest("outaddaddress");
        // Free-text fields are sent Base64-encoded and are decoded before comparing, while
        // longitude and address_id are compared as plain strings.
        assertEquals("南山大道", decode(api.last("outaddaddress").param("address")));
        assertEquals("113.95", api.last("outaddaddress").param("longitude"));
        returnResult(form, manager, add.intent);
        // One load when the manager opened plus one reload after the add result gives 2; the edit
        // below raises the count to 3.
        waitUntil(() -> api.count("outaddresslist") == 2);

        // 修改
        View item = data(list).getView(0, null, list);
        item.findViewById(R.id.tv_address_edit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(manager).getNextStartedActivityForResult();
        TakeAwayAddAddressActivity editForm = launch(TakeAwayAddAddressActivity.class, edit.intent);
        // The edit form is prefilled from row 0 of the list, so its detail field starts with that
        // row's detailaddr.
        assertEquals("3栋502", text(editForm, R.id.et_detailaddress));
        type(editForm, R.id.et_detailaddress, "3栋601");
        clickTitleRight(editForm);
        waitForRequest("outchangeaddress");
        // The edited row's address_id goes with the change request, so the server knows which
        // address to update.
        assertEquals("76", api.last("outchangeaddress").param("address_id"));
        assertEquals("3栋601", decode(api.last("outchangeaddress").param("detailaddr")));
        returnResult(editForm, manager, edit.intent);
        waitUntil(() -> api.count("outaddresslist") == 3);
        // Lets the reload reach the list before row 0 is built again for the delete step.
        settle();

        // 删除
        data(list).getView(0, null, list).findViewById(R.id.tv_address_delete).performClick();
        waitForRequest("outdeleteaddress");
        // The ids are sent as a JSON array of strings, here holding one id. The adapter is
        // expected to be empty at once, even though the registered list reply still holds an
        // entry.
        assertEquals("[\"76\"]", api.last("outdeleteaddress").param("address_id"));
        assertEquals(0, data(list).getCount());
    }

    /**
     * Uses the platform Base64 with DEFAULT flags and builds the string in the default charset.
     */
    private static String decode(String base64) {
        return new String(Base64.decode(base64, Base64.DEFAULT));
    }

    /** 表单页结束后把它的结果交回地址管理页 */
    private static void returnResult(Activity form, Activity manager, Intent request) {
        // Reads the result code and data the form set before finishing and delivers them to the
        // manager against the original request intent.
        shadowOf(manager).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }
}
