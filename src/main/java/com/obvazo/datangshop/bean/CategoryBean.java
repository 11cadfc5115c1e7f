/*
 * Describes a category tree in which each ChildBean carries a name, an icon and a list of
 * ChildBeans of the same type, so the tree can nest to any depth.
 */
package com.obvazo.datangshop.bean;

import java.util.List;

/**
 * Category tree used by the classify content adapter.
 */
public class CategoryBean {

    /**
     * A category entry with its own children.
     */
    public static class ChildBean {
        private String name;
        private String icon;
        /**
         * Stays null when the reply has no list key for a category, so code walking the tree must
         * check for null at the leaves.
         */
        private List<ChildBean> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public List<ChildBean> getList() {
            return list;
        }

        public void setList(List<ChildBean> list) {
            this.list = list;
        }
    }
}
