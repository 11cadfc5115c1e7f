package com.obvazo.datangshop.bean;

import java.util.List;

/**
 * One spec property (e.g. "内存") with its values.
 */
public class GoodsSpecPropsBean {

    private int id;
    private String name;
    /**
     * Named value but holds this property's list of values. Gson fills it from the JSON key of the
     * same name.
     */
    private List<GoodsSpBean> value;
    /**
     * Set once a value of this property has been chosen; local only.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<GoodsSpBean> getValue() {
        return value;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * One value of a property (e.g. "128G"). check and cantCheck are local selection state:
     * chosen, and not part of any SKU that matches the current choices.
     */
    public static class GoodsSpBean {
        /**
         * There are no setters for id and name, so they are only filled when the object is
         * deserialized.
         */
        private int id;
        private String name;
        /**
         * Both flags start false, so every value is unchosen and selectable until a setter runs.
         */
        private boolean check;
        private boolean cantCheck;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isCantCheck() {
            return cantCheck;
        }

        public void setCantCheck(boolean cantCheck) {
            this.cantCheck = cantCheck;
        }
    }
}
