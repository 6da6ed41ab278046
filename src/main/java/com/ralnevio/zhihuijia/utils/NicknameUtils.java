package com.ralnevio.zhihuijia.utils;

import com.ralnevio.zhihuijia.core.utils.BlankChecker;

/**
 * 昵称显示，同 BlankChecker.toDisplayText
 */
public class NicknameUtils extends BlankChecker {

    /** 供界面显示的昵称 */
    public static String format(String nickname) {
        return toDisplayText(nickname);
    }
}
