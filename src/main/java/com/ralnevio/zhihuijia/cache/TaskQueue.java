/*
 * Holds named tasks in a linked list and hands them out one at a time, oldest first or newest
 * first. start launches a polling thread once per queue.
 */
package com.ralnevio.zhihuijia.cache;

import android.util.Log;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskQueue
{
	private int lifo;
	private Thread thread;
	private int maxThreads;
	private LinkedList<NamedTask> taskQueue;
	ExecutorService executor;

	public TaskQueue(int paramInt1, int paramInt2)
	{
		// 0 selects first-in-first-out; any other value takes the most recently added task first.
		if (paramInt1 == 0)
			this.lifo = 0;
		else
			this.lifo = 1;
		if (paramInt2 < 1)
			paramInt2 = 1;
		// The thread count is clamped to the range 1 to 10; for example, 0 becomes 1 and 25
		// becomes 10.
		this.maxThreads = (paramInt2 > 10 ? 10 : paramInt2);
		this.executor = Executors.newFixedThreadPool(maxThreads);
		this.taskQueue = new LinkedList<NamedTask>();
	}

	final NamedTask takeTask()
	{
		synchronized (this.taskQueue)
		{
			NamedTask localNamedTask;
			if (this.taskQueue.size() > 0)
			{
				// Returns null when the queue is empty; the removal is done under the queue lock,
				// so two callers never get the same task.
				if (this.lifo == 0)
					localNamedTask = (NamedTask)this.taskQueue.removeFirst();
				else
					localNamedTask = (NamedTask)this.taskQueue.removeLast();
				Log.i("ThreadPoolManager", "remove task: " + localNamedTask.getTaskName());
			}else{
				localNamedTask = null;
			}
			return localNamedTask;
		}
	}

	public void start()
	{
		// The thread field guards against a second start, so repeated calls keep exactly one
		// polling thread.
		if (this.thread == null)
		{
			this.thread = new Thread(new PollWorker(this));
			this.thread.start();
		}
	}

	public void addTask(NamedTask paramNamedTask)
	{
		synchronized (this.taskQueue)
		{
			Log.i("ThreadPoolManager", "add task: " + paramNamedTask.getTaskName());
			// New tasks always go to the tail, so in newest-first mode the last one added is taken
			// next.
			this.taskQueue.addLast(paramNamedTask);
		}
	}
}
