package com.ralnevio.zhihuijia;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;

import com.ralnevio.zhihuijia.utils.ResourceStrings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** aapt 生成的资源经由应用自己的代码读出 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void formatsResourceStringsThroughTheAppsHelper() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("智慧家", app.getString(R.string.app_name));
        assertEquals("已售12", ResourceStrings.getSaleNumString(app, 12));
    }
}
