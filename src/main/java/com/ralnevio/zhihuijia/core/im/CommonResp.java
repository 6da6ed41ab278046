/*
 * Holds the command, numeric status code and message of a server response, and is the parent of
 * the offline and online response types, which add their message payloads.
 */
package com.ralnevio.zhihuijia.core.im;

import java.io.Serializable;

public class CommonResp implements Serializable {
    private static final long serialVersionUID = 1L;
    private ProtoBasis$eCommand command;
    private int code;
    private String message;

    public ProtoBasis$eCommand getCommand() {
        return command;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCommand(ProtoBasis$eCommand command) {
        this.command = command;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
