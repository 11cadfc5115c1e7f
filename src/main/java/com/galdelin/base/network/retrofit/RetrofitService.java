/*
 * Caches one Retrofit service proxy per interface, keyed by class name. The first request creates
 * it through RetrofitManager, and later requests return the cached proxy.
 */
package com.galdelin.base.network.retrofit;

import java.util.HashMap;
import java.util.Map;

public class RetrofitService {

    private static Map<String, Object> serviceMap = new HashMap<>();
    public static <T> T getService(Class<T> cls) {
        if (serviceMap.get(cls.getName()) == null) {
            Object object = RetrofitManager.getInstance().create(cls);
            serviceMap.put(cls.getName(), object);
        }
        return (T) serviceMap.get(cls.getName());
    }

}
