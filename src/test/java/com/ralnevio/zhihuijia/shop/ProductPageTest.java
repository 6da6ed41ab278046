package com.ralnevio.zhihuijia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralnevio.zhihuijia.AppTestCase;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.ProdDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** 商品页：proddetail 显示；选规格加入购物车（AddShopCar）；收藏（collection） */
public class ProductPageTest extends AppTestCase {

    static final String PRODUCT = "{\"id\":21,\"name\":\"红富士苹果\",\"shopid\":\"7\",\"shopname\":\"果园\",\"price\":\"12\","
            + "\"discount_price\":\"10\",\"onhand\":50,\"group_buy\":0,\"collect_flag\":\"0\",\"cart\":0,"
            + "\"images\":[\"http://img.example/a.png\"],\"comments\":[],"
            + "\"attrs\":[{\"id\":\"1\",\"name\":\"重量\",\"sub\":[{\"id\":\"11\",\"name\":\"1斤\"},{\"id\":\"12\",\"name\":\"5斤\"}]}]}";

    @Test
    public void showsTheProductAddsItToTheCartAndCollectsIt() throws Exception {
        login("{\"id\":\"9\",\"nickname\":\"张三\",\"mobile\":\"13800138000\"}");
        api.register("proddetail", PRODUCT);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProdDetailsActivity.class);
        intent.putExtra(ProdDetailsActivity.PROD_ID_KEY, "21");
        intent.putExtra(ProdDetailsActivity.WHERE_COME_IN, ProdDetailsActivity.NORMAL_COME);
        ProdDetailsActivity prod = launch(ProdDetailsActivity.class, intent);
        assertEquals("21", waitForRequest("proddetail").param("id"));
        assertEquals("红富士苹果", ((TextView) prod.findViewById(R.id.info_title)).getText().toString());

        click(prod, R.id.add_cart_iv);
        Field f = ProdDetailsActivity.class.getDeclaredField("popupWindow");
        f.setAccessible(true);
        View pop = ((PopupWindow) f.get(prod)).getContentView();
        ViewGroup chips = (ViewGroup) pop.findViewById(R.id.displayChildViewGroup);
        assertEquals("5斤", ((TextView) chips.getChildAt(1)).getText().toString());
        chips.getChildAt(1).performClick();
        api.register("AddShopCar", "{\"add_count\":1}");
        pop.findViewById(R.id.submit_tv).performClick();
        ApiServerAssert.params(waitForRequest("AddShopCar"), "userid", "9", "goodsid", "21", "goodsnumber", "1");
        assertTrue(api.last("AddShopCar").param("goodsattr").contains("12"));
        assertEquals("添加购物车成功!", lastToast());

        api.register("collection", "");
        click(prod, R.id.display_collect_img);
        ApiServerAssert.params(waitForRequest("collection"), "subjectid", "21", "type", "1");
        assertEquals(prod.getString(R.string.toast_collect_success), lastToast());
    }
}
