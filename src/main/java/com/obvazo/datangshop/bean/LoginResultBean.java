/*
 * Plain holder for the payload of AccountService.login: user id, VIP type and token, each read and
 * written through its own getter and setter.
 */
package com.obvazo.datangshop.bean;

public class LoginResultBean {

    private String u_id;
    private String viptype;
    private String token;

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public String getViptype() {
        return viptype;
    }

    public void setViptype(String viptype) {
        this.viptype = viptype;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
