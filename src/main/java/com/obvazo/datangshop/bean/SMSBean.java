/*
 * Payload of the sms and forgetPass calls, holding one long named second.
 */
package com.obvazo.datangshop.bean;

public class SMSBean {
    private long second;

    public long getSecond() {
        return second;
    }

    public void setSecond(long second) {
        this.second = second;
    }
}
