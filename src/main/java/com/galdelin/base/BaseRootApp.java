package com.galdelin.base;

import android.app.Application;

/**
 * Application base of the library: keeps the running instance for code that has no Context at
 * hand (network state, the "LoginFailed" broadcast).
 */
public class BaseRootApp extends Application {

    /**
     * Set in onCreate, so it is null until the application has been created.
     */
    public static BaseRootApp mApp;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned after super.onCreate; any code that reads mApp before this point sees null.
        mApp = this;
    }
}
