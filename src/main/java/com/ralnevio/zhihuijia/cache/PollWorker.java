/*
 * Loop that pulls NamedTasks from a TaskQueue and hands them to the queue's executor until the
 * thread is interrupted, then shuts that executor down.
 */
package com.ralnevio.zhihuijia.cache;

import android.util.Log;

class PollWorker implements Runnable {

    final TaskQueue queue;

    PollWorker(TaskQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        Log.i("ThreadPoolManager", "开始轮询");
        try {
            while (!Thread.currentThread().isInterrupted()) {
                NamedTask task = queue.takeTask();
                // An empty poll waits 200 ms before trying again.
                if (task == null) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        // Restoring the interrupt flag lets the while condition end the loop.
                        Thread.currentThread().interrupt();
                    }
                } else {
                    queue.executor.execute(task);
                }
            }
        } finally {
            queue.executor.shutdown();
        }
        Log.i("ThreadPoolManager", "结束轮询");
    }

}
