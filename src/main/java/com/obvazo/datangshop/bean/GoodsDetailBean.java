package com.obvazo.datangshop.bean;

/**
 * Goods detail reply (goods/{id}); the page uses only its content pictures.
 */
public class GoodsDetailBean {

    /**
     * One content entry of the detail; value is a picture address.
     */
    public static class ContentBean {
        /**
         * No setter: Gson writes the field directly by reflection.
         */
        private String value;

        public String getValue() {
            return value;
        }
    }

    /**
     * Verification info of the goods; nothing of it is read.
     */
    public static class VerifyBean {
    }
}
