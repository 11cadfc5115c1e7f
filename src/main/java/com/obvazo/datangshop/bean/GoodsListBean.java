/*
 * Wraps one page of goods under the JSON key data; the list is null when the reply lacks that key.
 */
package com.obvazo.datangshop.bean;

import java.util.List;

/**
 * One page of goods (goods/GoodsShow).
 */
public class GoodsListBean {

    private List<GoodsItemBean> data;

    public List<GoodsItemBean> getData() {
        return data;
    }

    public void setData(List<GoodsItemBean> data) {
        this.data = data;
    }
}
