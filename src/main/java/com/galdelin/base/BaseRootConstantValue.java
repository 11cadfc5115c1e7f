package com.galdelin.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Constants shared by the library and the app (the app's ConstantValue extends this class).
 */
public class BaseRootConstantValue {

    /**
     * Server base address, ending in "/". Not final: the start and the tests point it at the local
     * server before the first request (the Retrofit managers read it once, when first used).
     */
    public static String HOST_URL = "http://127.0.0.1:8080/";

    /**
     * Name of the SharedPreferences file holding the login data ("u_id", "token", "viptype").
     */
    public static final String LOGIN = "LOGIN";

    /**
     * Base64 (NO_WRAP) of the 16-byte AES-128 key used by AESUtil ("DaTangShopAES128").
     */
    public static final String DATA_BASE64_128 = "RGFUYW5nU2hvcEFFUzEyOA==";

    /**
     * The saved login token, or "" when no one is logged in.
     */
    public static String getToken(Context context) {
        // Preferences are per app, so an activity, a fragment or the application context all read
        // the same LOGIN file.
        SharedPreferences sp = context.getSharedPreferences(LOGIN, Context.MODE_PRIVATE);
        // getString throws ClassCastException if "token" was ever stored as a non-String value.
        return sp.getString("token", "");
    }
}
