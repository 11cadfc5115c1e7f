/*
 * Abstract fragment base whose getUserId casts the login store's "u_id" entry to String.
 */
package com.obvazo.datangshop.base;

import com.galdelin.base.BaseRootFragment;

/**
 * Fragment的基类
 */

public abstract class BaseFragment extends BaseRootFragment {


    protected String getUserId() {
        return (String) getFromLoginSp("u_id", "");
    }

}
