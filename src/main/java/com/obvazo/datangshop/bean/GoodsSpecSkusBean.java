package com.obvazo.datangshop.bean;

import java.util.List;

/**
 * Specs of a goods as Gson reads them: the properties with their values, and the SKUs that exist.
 */
public class GoodsSpecSkusBean {

    private List<GoodsSpecPropsBean> props;
    private List<GoodsSkusValueBean> sku_values;

    public List<GoodsSpecPropsBean> getProps() {
        return props;
    }

    public List<GoodsSkusValueBean> getSku_values() {
        return sku_values;
    }

    /**
     * One SKU; propPath lists its "propId:valueId" pairs joined by ";", e.g.
     * "100:1000;101:1010;102:1020".
     */
    public static class GoodsSkusValueBean {
        private String propPath;

        public String getPropPath() {
            return propPath;
        }
    }
}
