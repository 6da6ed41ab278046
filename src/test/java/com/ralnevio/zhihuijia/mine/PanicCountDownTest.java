/*
 * Checks that the home flash-sale countdown service moves the panic time held in the home data.
 * The test loads home data that carries a countdown and creates the service with the same Intent
 * the home block uses. It then waits until the interval reaches zero and expects the remaining
 * seconds to have dropped below their start.
 */
package com.ralnevio.zhihuijia.mine;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ralnevio.zhihuijia.account.MineCase;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.data.home.AppPanicprodTimeEntity;
import com.ralnevio.zhihuijia.service.CountDownService;

import org.junit.Test;
import org.robolectric.Robolectric;

/** 首页抢购倒计时服务：让首页数据里的抢购剩余时间、再是间隔时间逐秒走完 */
public class PanicCountDownTest extends MineCase {

    @Test
    public void theCountdownServiceRunsDownThePanicTimeOfTheHomeData() throws Exception {
        // Splices a panicprodtime object with left 2 and interval 1 into the home JSON just after
        // index_set_more, so the loaded home result carries a countdown to run.
        home(HOME.replace("\"index_set_more\":\"\"", "\"index_set_more\":\"\",\"panicprodtime\":{\"left\":2,\"interval\":1}"));
        final AppPanicprodTimeEntity time = BaseApplication.getInstance().getHomeResult().getmPanicprodTime();
        // 与首页抢购块启动它时所建的 Intent 相同
        Robolectric.buildService(CountDownService.class,
                new Intent(BaseApplication.getInstance(), CountDownService.class)).create();
        // 间隔走到 0 后计时器自行停止，不再碰首页数据
        waitUntil(() -> time.getInterval() == 0);
        assertTrue(time.getLeft() < 2);
    }
}
