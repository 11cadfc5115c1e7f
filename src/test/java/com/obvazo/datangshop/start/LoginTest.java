/*
 * Drives LoginActivity through its account and password fields and its login button, then reads
 * the LOGIN preferences afterwards. A valid login saves the user id, VIP type and token, then
 * finishes. Empty fields are refused with a toast. A wrong password shows the server's message and
 * saves nothing. Within one test, repeated login() calls reuse the same activity.
 */
package com.obvazo.datangshop.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.obvazo.datangshop.R;
import com.obvazo.datangshop.ShopTest;
import com.obvazo.datangshop.base.ConstantValue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ShopTest {

    /**
     * Created by the first login() call in a test and reused by later calls. JUnit builds a new
     * test instance per test method, so each test starts with null here.
     */
    private LoginActivity activity;

    @Test
    public void loginSavesTheUserAndFinishes() {
        login("datang", "123456");
        waitFor(activity, activity::isFinishing);
        assertEquals("1", prefs().getString("u_id", null));
        assertEquals("0", prefs().getString("viptype", null));
        // The token's value comes from the server, so only its presence is checked.
        assertFalse(prefs().getString("token", "").isEmpty());
    }

    @Test
    public void emptyAccountOrPasswordIsRefused() {
        login("", "123456");
        // Checked with no wait: these toasts must be shown during the tap itself. The server's
        // message in the wrong-password test needs waitFor.
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        login("datang", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndSavesNothing() {
        login("datang", "654321");
        waitFor(activity, () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing at all may be saved, not even the user id, when the server refuses the login.
        assertTrue(prefs().getAll().isEmpty());
        assertFalse(activity.isFinishing());
    }

    /**
     * Fills both fields before each tap, so a value left over from an earlier call cannot leak
     * into the next attempt.
     */
    private void login(String account, String password) {
        if (activity == null) {
            activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        }
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        tap(activity.findViewById(R.id.tv_login));
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(ConstantValue.LOGIN, Context.MODE_PRIVATE);
    }
}
