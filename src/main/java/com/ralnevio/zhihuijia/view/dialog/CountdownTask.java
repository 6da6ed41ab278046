/*
 * Timer tick that lowers the red packet countdown and posts message 0, so RedPacketHandler redraws
 * on the handler's thread.
 */
package com.ralnevio.zhihuijia.view.dialog;

import java.util.TimerTask;

class CountdownTask extends TimerTask
{
    final RedPacketDialog host;

    CountdownTask(RedPacketDialog dialog)
    {
        host = dialog;
    }

    @Override
    public void run() {
        host.countdown--;
        host.handler.sendEmptyMessage(0);
    }
}
