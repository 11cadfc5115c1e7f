/*
 * Activity base that reads the logged-in user id; its jumpToLogin override does nothing.
 */
package com.obvazo.datangshop.base;

import com.galdelin.base.BaseRootActivity;

/**
 * Activity的基类
 */

public class BaseActivity extends BaseRootActivity {

    @Override
    public void jumpToLogin() {
    }

    protected String getLoginUserId() {
        return (String) getFromLoginSp("u_id", "");
    }

}
