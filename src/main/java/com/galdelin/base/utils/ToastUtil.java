/*
 * Shows a DToast with the message in the tv_content_default view, centered and shifted 60 units up
 * by the negative y offset.
 */
package com.galdelin.base.utils;

import android.content.Context;
import android.view.Gravity;

import com.dovar.dtoast.DToast;
import com.galdelin.base.R;

public class ToastUtil {

    public static void showToast(Context context, String msg) {
        DToast.make(context)
                .setText(R.id.tv_content_default, msg)
                .setGravity(Gravity.CENTER, 0, -60)
                .show();
    }
}
