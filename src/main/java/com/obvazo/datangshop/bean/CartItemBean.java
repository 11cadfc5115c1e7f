/*
 * Holds one goods line of the cart, filled from JSON keys that match the field names, plus a
 * checked flag that only the app sets. It is Serializable so the store group holding it can be
 * deep-copied and passed on in an intent. Every field must stay serializable for that to work.
 */
package com.obvazo.datangshop.bean;

import java.io.Serializable;

/**
 * One goods in the cart. Serializable, as the group holding it.
 */
public class CartItemBean implements Serializable {

    private String goods_id;
    private String goods_name;
    private String goods_img;
    /**
     * The price stays text as received. Any sum over the cart must parse it first and multiply it
     * by buy_num.
     */
    private String goods_price;
    private int buy_num;
    /**
     * Whether the goods is checked for settling; local only.
     */
    private boolean checked;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public int getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(int buy_num) {
        this.buy_num = buy_num;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
