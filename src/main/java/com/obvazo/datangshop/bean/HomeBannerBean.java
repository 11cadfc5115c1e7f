package com.obvazo.datangshop.bean;

/**
 * One home banner picture; tempImage is the resource id of a bundled image.
 */
public class HomeBannerBean {

    /**
     * Stays 0, which is never a valid resource id, until setTempImage is called.
     */
    private int tempImage;

    public int getTempImage() {
        return tempImage;
    }

    public void setTempImage(int tempImage) {
        this.tempImage = tempImage;
    }
}
