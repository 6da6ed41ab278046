/*
 * Runnable that only calls the search activity's queryDBList, so that query can be posted or
 * scheduled as a task.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

class SearchDbQueryTask implements Runnable
{
    final SupermarketSearchActivity activity;

    SearchDbQueryTask(SupermarketSearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.queryDBList();
    }
}
