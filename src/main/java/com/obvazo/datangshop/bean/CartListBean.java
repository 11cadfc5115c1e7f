package com.obvazo.datangshop.bean;

import com.obvazo.datangshop.home.adapter.GoodsOrderPreAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * The cart goods of one store. Serializable: copied with ListUtil.deepCopy and sent to the order
 * confirmation (extra "params").
 */
public class CartListBean implements Serializable {

    /**
     * Field names match the JSON keys of one store group.
     */
    private String store_name;
    /**
     * Gson fills this with an ArrayList, which is serializable, as deepCopy and the "params" extra
     * need.
     */
    private List<CartItemBean> goodList;
    /**
     * Whether the whole store is checked; local only.
     */
    private boolean check;
    /**
     * Row type in the order confirmation list; goods groups are TYPE_CONTENT (1098).
     */
    private int type = GoodsOrderPreAdapter.TYPE_CONTENT;

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public List<CartItemBean> getGoodList() {
        return goodList;
    }

    public void setGoodList(List<CartItemBean> goodList) {
        this.goodList = goodList;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Gson runs the no-arg constructor, so the TYPE_CONTENT default stays unless the JSON has a
     * "type" key.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
