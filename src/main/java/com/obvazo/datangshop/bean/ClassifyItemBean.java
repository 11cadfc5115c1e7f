/*
 * Holds one category of the classify tab, filled by Gson from the JSON keys its field names match.
 * It nests through sub, a list of the same type. The check flag is set only by the app.
 */
package com.obvazo.datangshop.bean;

import java.util.List;

/**
 * A category with its subcategories (category/CategoryShow).
 */
public class ClassifyItemBean {

    private String category_id;
    private String category_name;
    private String img;
    /**
     * Left null when a category has no sub key in the reply, so code walking the subcategories
     * checks for null.
     */
    private List<ClassifyItemBean> sub;
    /**
     * Whether the tag is selected in the classify tab; local only.
     */
    private boolean check;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<ClassifyItemBean> getSub() {
        return sub;
    }

    public void setSub(List<ClassifyItemBean> sub) {
        this.sub = sub;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
