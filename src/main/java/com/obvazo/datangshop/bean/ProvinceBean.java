package com.obvazo.datangshop.bean;

/**
 * A province of the region picker, with its id and name; CityBean and AreaBean are the lower
 * levels.
 */
public class ProvinceBean {

    /**
     * The id is a String, so it is kept exactly as received, leading zeros included. Compare ids
     * with equals.
     */
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * A city of a province: the same id and name.
     */
    public static class CityBean extends ProvinceBean {
    }

    /**
     * A county of a city: the same id and name.
     */
    public static class AreaBean extends ProvinceBean {
    }
}
