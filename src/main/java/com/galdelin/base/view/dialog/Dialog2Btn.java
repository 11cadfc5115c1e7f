/*
 * Shows a two-button confirmation dialog with a hint text, an optional icon, an OK button and a No
 * button, and reports to one listener how it closed. setInfo builds the dialog, and the text
 * setters only work after it. show() builds a default dialog only when none exists, and calling it
 * while the dialog is visible closes it. The dismiss callback passes the shared instruct field: 2
 * after OK, 1 after No, back press, outside touch or a second show().
 */
package com.galdelin.base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galdelin.base.R;

public class Dialog2Btn {

    private Context mCtx;

    private TextView txtHint;
    private Button btnOK;
    private Button btnNo;

    private int instruct;
    private Dialog dialog;
    private OnOperateListener listener;

    public Dialog2Btn(Context ctx) {
        this.mCtx = ctx;
    }

    public Dialog2Btn setInfo(int msgIconId, int iconPos, String hint) {
        initDialog(msgIconId, iconPos, hint);
        return this;
    }

    /**
     * Like setRightText, this has effect only once setInfo or show has built the dialog; before
     * that the text is dropped.
     */
    public Dialog2Btn setLeftText(String no) {
        if (btnNo != null) {
            btnNo.setText(no);
        }
        return this;
    }

    public Dialog2Btn setRightText(String ok) {
        if (btnOK != null) {
            btnOK.setText(ok);
        }
        return this;
    }

    public Dialog2Btn setOnOperateListener(OnOperateListener l) {
        listener = l;
        return this;
    }

    public void show() {
        // Reset on each call so a close that is not from OK reports 1, even after an earlier OK.
        instruct = 1;
        if (dialog == null) {
            initDialog(0, 1, "");
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            dialog.show();
        }
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void initDialog(int iconId, int iconPos, String hint) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.layout_2btn_dialog, null);

        dialog = new Dialog(mCtx);
        dialog.setCancelable(true);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) listener.operate(instruct, "", "exit");
            }
        });

        txtHint = view.findViewById(R.id.txt_hint);
        hint = TextUtils.isEmpty(hint) ? "确认吗？" : hint;
        txtHint.setText(hint);

        btnOK = view.findViewById(R.id.btn_ok);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instruct = 2;
                dialog.cancel();
                dialog.dismiss();
                // With the field cleared, the next show() builds a fresh default dialog and loses
                // the hint, icon and button texts.
                dialog = null;
            }
        });

        btnNo = view.findViewById(R.id.btn_no);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No keeps the dialog object, so a later show() reopens it with the same hint,
                // icon and button texts.
                instruct = 1;
                dialog.dismiss();
            }
        });

        Drawable drawable = null;
        if (iconId != 0) {
            drawable = mCtx.getResources().getDrawable(iconId);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // iconPos 0 puts the icon left of the hint; any other value puts it above. With iconId 0
        // the null drawable leaves that side empty.
        if (iconPos == 0) {
            txtHint.setCompoundDrawables(drawable, null, null, null);
        } else {
            txtHint.setCompoundDrawables(null, drawable, null, null);
        }
    }

    /**
     * instruct: 1 when cancelled or dismissed, 2 after the OK button.
     * event: "exit" when the dialog is dismissed.
     */
    public interface OnOperateListener {
        void operate(int instruct, String values, String event);
    }
}
