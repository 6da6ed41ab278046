/*
 * A Runnable carrying a name; subclasses supply the run body.
 */
package com.ralnevio.zhihuijia.cache;

public abstract class NamedTask implements Runnable {

    protected String taskName;

    public NamedTask(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskName() {
        return taskName;
    }
}
