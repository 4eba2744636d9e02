package com.evlemex.handling.jsonser.ipc;

/**
 * The outcome of an IPC request, HTTP-like: a code and a message.
 */
public class ResponseCode {
    /**
     * code is 0 until set, and 0 is no HTTP status.
     */
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
