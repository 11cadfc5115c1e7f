/*
 * Static app settings: a store flag, two page URLs, and a reader for the saved user id.
 */
package com.obvazo.datangshop.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.galdelin.base.BaseRootConstantValue;

/**
 * @describe 常量 类
 */
public class ConstantValue extends BaseRootConstantValue {

    public static boolean COMMITSTORE = true;

    public static String PRIVATE_POLICY_URL = "http://shop.example/article/yszc.html";

    public static String GoodsDetailUrl = "http://shop.example/default.html?goodsId=";



    /**
     * Needs only a Context. It reads "u_id" from the parent's LOGIN preferences and returns ""
     * when the entry is absent.
     */
    public static String getUserId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(LOGIN, Context.MODE_PRIVATE);
        return sp.getString("u_id", "");
    }

}
