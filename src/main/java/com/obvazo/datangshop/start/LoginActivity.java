/*
 * Shows the login form and, when the login view is tapped, checks both fields before any request
 * is made: a blank account or an empty password only toasts a prompt and stops. A valid pair goes
 * to AccountService.login on ThreadTransformer's threads. The ConsumerObserver's success callback
 * both saves the session and closes the screen, so a screen started for a result learns of the
 * sign-in from RESULT_OK.
 */
package com.obvazo.datangshop.start;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.galdelin.base.network.ConsumerObserver;
import com.galdelin.base.network.ThreadTransformer;
import com.galdelin.base.network.retrofit.RetrofitService;
import com.obvazo.datangshop.R;
import com.obvazo.datangshop.api.AccountService;
import com.obvazo.datangshop.base.BaseActivity;
import com.obvazo.datangshop.base.ConstantValue;

/**
 * Account + password login. On success the u_id, token and viptype are saved in the LOGIN
 * preferences and the screen closes with RESULT_OK; a refused login is toasted by ConsumerObserver.
 */
public class LoginActivity extends BaseActivity {

    private EditText etAccount;
    private EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findViewById(R.id.ib_back).setOnClickListener(v -> onBackPressed());
        etAccount = findViewById(R.id.et_account);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.tv_login).setOnClickListener(v -> login());
    }

    /**
     * The account is trimmed but the password is not, so "  datang " is sent as "datang", while
     * spaces in a password are kept and count as input.
     */
    private void login() {
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(account)) {
            showToast("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        // type "1": account + password; phone and SMS code stay empty.
        RetrofitService.getService(AccountService.class)
                .login("1", account, password, "", "")
                .compose(new ThreadTransformer<>())
                .subscribe(new ConsumerObserver<>(this, data -> {
                    // A success without data saves nothing and leaves the screen open.
                    if (data == null) return;
                    getSharedPreferences(ConstantValue.LOGIN, Context.MODE_PRIVATE).edit()
                            .putString("u_id", data.getU_id())
                            .putString("token", data.getToken())
                            .putString("viptype", data.getViptype())
                            .apply();
                    showToast("登录成功");
                    // The result is set before finish so that the caller receives it.
                    setResult(RESULT_OK);
                    finish();
                }, e -> {
                }));
    }
}
