/*
 * Single-method callback that carries one boolean outcome flag.
 */
package com.ralnevio.zhihuijia.view.dialog;

public interface ResultCallback
{
    public void onResult(boolean success);
}
