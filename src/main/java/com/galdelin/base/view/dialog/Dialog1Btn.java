/*
 * Shows a one-button confirmation dialog with a hint text, an optional icon and an OK button, and
 * reports to one listener how it closed. setInfo builds the dialog, so setBtnText only works after
 * it. show() builds a default dialog only when none exists. show() sets the shared instruct field
 * to 1 and the OK button sets it to 2, and the dismiss callback passes on whatever it holds.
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

public class Dialog1Btn {

    private Context mCtx;

    private TextView txtHint;
    private Button btnOK;

    private int instruct;
    private Dialog dialog;
    private OnOperateListener listener;

    public Dialog1Btn(Context ctx) {
        this.mCtx = ctx;
    }

    /**
     * Each call inflates and replaces the whole dialog, which drops any text set earlier by
     * setBtnText.
     */
    public Dialog1Btn setInfo(int iconId, int iconPos, String hint) {
        initDialog(iconId, iconPos, hint);
        return this;
    }

    public Dialog1Btn setBtnText(String text) {
        // The button exists only after setInfo or show has built the dialog; before that the text
        // is dropped.
        if (this.btnOK != null) {
            this.btnOK.setText(text);
        }
        return this;
    }

    public Dialog1Btn setOnOperateListener(OnOperateListener l) {
        this.listener = l;
        return this;
    }

    public void show() {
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
        View contentView = LayoutInflater.from(mCtx).inflate(R.layout.layout_1btn_dialog, null);

        dialog = new Dialog(mCtx);
        dialog.setCancelable(true);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs for OK, back press, outside touch and a second show() alike; only instruct
                // tells them apart.
                if (listener != null) listener.operate(instruct, "", "exit");
            }
        });

        txtHint = contentView.findViewById(R.id.txt_hint);
        hint = TextUtils.isEmpty(hint) ? "确认吗？" : hint;
        txtHint.setText(hint);

        btnOK = contentView.findViewById(R.id.btn_ok);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instruct = 2;
                dialog.cancel();
                dialog.dismiss();
                // With the field cleared, the next show() builds a new default dialog, so the icon
                // and hint from setInfo are not kept after OK.
                dialog = null;
            }
        });

        Drawable drawable = null;
        if (iconId != 0) {
            drawable = mCtx.getResources().getDrawable(iconId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
        }
        // iconPos 0 puts the icon left of the hint; any other value, including the 1 that show()
        // uses, puts it above. With iconId 0 the null drawable leaves that side empty.
        if (iconPos == 0) {
            txtHint.setCompoundDrawables(drawable, null, null, null);
        } else {
            txtHint.setCompoundDrawables(null, drawable, null, null);
        }
    }

    public interface OnOperateListener {
        /**
         * @param instruct 1 when dismissed without confirming, 2 after the OK button
         * @param values   always empty
         * @param event    "exit" when the dialog is dismissed
         */
        void operate(int instruct, String values, String event);
    }
}
