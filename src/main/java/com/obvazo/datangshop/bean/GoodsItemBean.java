/*
 * Holds one goods, filled by Gson from JSON keys matching the field names, with its pictures
 * nested as GoodsImgsBean entries. Both classes are Serializable so a goods can travel as an
 * intent extra. Any field added later must be Serializable too, or writing the object throws.
 */
package com.obvazo.datangshop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One goods as the lists and the detail page show it. Serializable: it travels in intents (extra
 * "goods").
 */
public class GoodsItemBean implements Serializable {

    private String goods_id;
    private String goods_name;
    private String goods_img;
    /**
     * Price and stock count arrive as text and stay as text here; callers parse them when they
     * need numbers.
     */
    private String goods_price;
    private String goods_num;
    private List<GoodsImgsBean> goods_imgs;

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

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public List<GoodsImgsBean> getGoods_imgs() {
        return goods_imgs;
    }

    public void setGoods_imgs(List<GoodsImgsBean> goods_imgs) {
        this.goods_imgs = goods_imgs;
    }

    /**
     * One picture of the goods; the JSON key is "goods_imgs" as well.
     */
    public static class GoodsImgsBean implements Serializable {
        /**
         * Shares its name with the outer list field because it mirrors the key inside each picture
         * object. Gson keeps the two apart by their nesting level.
         */
        private String goods_imgs;

        public String getGoods_imgs() {
            return goods_imgs;
        }

        public void setGoods_imgs(String goods_imgs) {
            this.goods_imgs = goods_imgs;
        }
    }
}
