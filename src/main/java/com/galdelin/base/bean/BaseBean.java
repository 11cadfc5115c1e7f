package com.galdelin.base.bean;

/**
 * Common reply of the server: {"code":..,"msg":..,"data":..}. Code 200 is success, 900000 means the
 * token is no longer valid.
 */
public class BaseBean<T> {

    /**
     * 200 means success and 900000 means an invalid token.
     */
    private int code;
    private String msg;
    /**
     * Parsed as the type argument of the reply; null when the reply has no "data".
     */
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
