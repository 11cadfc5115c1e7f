package com.galdelin.base;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galdelin.base.utils.ToastUtil;

/**
 * Activity base of the library: login preferences, toasts, navigation, a delayed loading dialog,
 * and the reaction to the "LoginFailed" broadcast sent by ThreadTransformer.
 */
public class BaseRootActivity extends AppCompatActivity {

    /**
     * The loading dialog only appears when a request takes longer than this.
     */
    private static final long LOADING_DELAY_MS = 500;

    /**
     * Bound to the main looper, so the show runnable always runs on the UI thread, whichever
     * thread calls delayShowLoadingDialog().
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Dialog loadingDialog;

    /**
     * Runs LOADING_DELAY_MS after the request. By then the activity may be finishing, and a dialog
     * cannot be shown on a finishing or destroyed activity.
     */
    private final Runnable showLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            // Built on the first show and reused for every later one.
            if (loadingDialog == null) {
                loadingDialog = createLoadingDialog();
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    };

    private final BroadcastReceiver loginFailedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            jumpToLogin();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the receiver lives exactly as long as the
        // activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginFailedReceiver, new IntentFilter("LoginFailed"));
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no broadcast reaches a destroyed activity.
        // Dismissing also drops a pending delayed show.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginFailedReceiver);
        dismissLoadingDialog();
        super.onDestroy();
    }

    /**
     * Called when a request answered "token not valid". Does nothing here; subclasses decide.
     */
    public void jumpToLogin() {
    }

    /**
     * The saved login token, or "" when no one is logged in.
     */
    public String getToken() {
        return BaseRootConstantValue.getToken(this);
    }

    /**
     * Reads a String entry of the login preferences, or the default when it is absent.
     */
    public Object getFromLoginSp(String key, Object defaultObject) {
        // defaultObject must be a String or null, otherwise the cast throws ClassCastException.
        return getSharedPreferences(BaseRootConstantValue.LOGIN, Context.MODE_PRIVATE).getString(key, (String) defaultObject);
    }

    public void showToast(String msg) {
        ToastUtil.showToast(this, msg);
    }

    public void gotoActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void gotoActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void gotoActivity(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    /**
     * Shows the loading dialog after a short delay, so fast answers never flash it; a
     * dismissLoadingDialog() before then cancels it.
     */
    public void delayShowLoadingDialog() {
        // Removing first keeps at most one show pending. Repeated calls restart the delay instead
        // of queueing several shows.
        mHandler.removeCallbacks(showLoadingRunnable);
        mHandler.postDelayed(showLoadingRunnable, LOADING_DELAY_MS);
    }

    /**
     * Cancels a pending show and closes the dialog if it is showing.
     */
    public void dismissLoadingDialog() {
        mHandler.removeCallbacks(showLoadingRunnable);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * A small dialog holding only a spinning ProgressBar, built in code.
     */
    private Dialog createLoadingDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ProgressBar progressBar = new ProgressBar(this);
        // 16 dp in pixels; for example, density 2.0 gives 32 px on each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        progressBar.setPadding(padding, padding, padding, padding);
        dialog.setContentView(progressBar);
        // The back key may close it; a touch outside does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
