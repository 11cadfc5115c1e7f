package com.obvazo.datangshop.bean;

import java.util.List;

/**
 * The cart (cart/CartShow): one group per store.
 */
public class CartResultBean {

    /**
     * One entry per store; null when the reply has no "data".
     */
    private List<CartListBean> data;

    public List<CartListBean> getData() {
        return data;
    }

    public void setData(List<CartListBean> data) {
        this.data = data;
    }
}
