// Stand-in for DToast: make(context).setText(id, text).setGravity(g, x, y).show() shows the text as
// a plain short android.widget.Toast (the text-view id of DToast's custom layout is not used).
package com.dovar.dtoast;

import android.content.Context;
import android.widget.Toast;

public class DToast {

    private final Context context;
    private CharSequence text = "";
    private boolean hasGravity;
    private int gravity, xOffset, yOffset;

    private DToast(Context context) {
        this.context = context;
    }

    public static DToast make(Context context) {
        return new DToast(context);
    }

    public DToast setText(int id, String text) {
        this.text = text == null ? "" : text;
        return this;
    }

    public DToast setGravity(int gravity, int xOffset, int yOffset) {
        this.hasGravity = true;
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        return this;
    }

    public void show() {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        if (hasGravity) toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }
}
