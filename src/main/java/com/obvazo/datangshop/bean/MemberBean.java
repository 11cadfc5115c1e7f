package com.obvazo.datangshop.bean;

/**
 * Member profile reply (AccountService.getAccountInfo); only named as a type, nothing reads it.
 */
public class MemberBean {
}
