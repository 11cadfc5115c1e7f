package com.obvazo.datangshop.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.obvazo.datangshop.R;
import com.obvazo.datangshop.base.BaseActivity;
import com.obvazo.datangshop.base.ConstantValue;
import com.obvazo.datangshop.start.LoginActivity;

/**
 * Settings: one row that logs in when signed out, and logs out (clears the LOGIN preferences)
 * when signed in.
 */
public class SettingNaviActivity extends BaseActivity {

    private TextView tvLoginState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_navi);
        findViewById(R.id.ib_back).setOnClickListener(v -> onBackPressed());
        tvLoginState = findViewById(R.id.tv_login_state);
        tvLoginState.setOnClickListener(v -> {
            // An empty or missing token counts as signed out.
            if (TextUtils.isEmpty(getToken())) {
                gotoActivity(LoginActivity.class);
            } else {
                // clear removes every key in the LOGIN file, not only the token. apply writes in
                // the background.
                getSharedPreferences(ConstantValue.LOGIN, Context.MODE_PRIVATE).edit().clear().apply();
                // The screen closes after logout instead of updating the row.
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every return, e.g. after LoginActivity.
        tvLoginState.setText(TextUtils.isEmpty(getToken()) ? "登录" : "退出登录");
    }
}
