package com.obvazo.datangshop.bean;

/**
 * Reply type of the default-address and cart edit calls; only named as a type, nothing reads it.
 */
public class AddressBean {
}
