/*
 * Holds one saved address as it arrives from the server. Each field is named exactly after a JSON
 * key so Gson can fill it by reflection, and renaming a field breaks that mapping. The accessors
 * only read and write the fields.
 */
package com.obvazo.datangshop.bean;

/**
 * One saved address (index/ShowAddress); province, city and county hold the region names.
 */
public class AddressItemBean {

    private String address_id;
    private String address_name;
    /**
     * Kept as plain text, with no check on the format of the phone number.
     */
    private String address_phone;
    private String address_details;
    private String province;
    private String city;
    private String county;
    /**
     * 1 for the default address, 0 otherwise.
     */
    private int address_status;

    /**
     * The getters return whatever Gson set. If a key is missing from the reply, its String field
     * stays null and address_status reads 0, the non-default value.
     */
    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getAddress_name() {
        return address_name;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }

    public String getAddress_phone() {
        return address_phone;
    }

    public void setAddress_phone(String address_phone) {
        this.address_phone = address_phone;
    }

    public String getAddress_details() {
        return address_details;
    }

    public void setAddress_details(String address_details) {
        this.address_details = address_details;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public int getAddress_status() {
        return address_status;
    }

    public void setAddress_status(int address_status) {
        this.address_status = address_status;
    }
}
