package com.ralnevio.zhihuijia.core.manager;

public enum OActivity$ActivityState {
	RESUME, PAUSE, STOP, DESTROY

}
