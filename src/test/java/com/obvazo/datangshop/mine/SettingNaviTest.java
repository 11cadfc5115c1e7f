/*
 * Checks both sides of SettingNaviActivity's login-state label. Signed out, it reads 登录 and a tap
 * starts LoginActivity. After signIn and a pause/resume it reads 退出登录, and a tap wipes the LOGIN
 * preferences and finishes the screen. One ActivityController is kept so the same activity can be
 * paused and resumed.
 */
package com.obvazo.datangshop.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;

import com.obvazo.datangshop.R;
import com.obvazo.datangshop.ShopTest;
import com.obvazo.datangshop.base.ConstantValue;
import com.obvazo.datangshop.start.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SettingNaviTest extends ShopTest {

    @Test
    public void logsInWhenSignedOutAndOutWhenSignedIn() {
        ActivityController<SettingNaviActivity> controller = Robolectric.buildActivity(SettingNaviActivity.class).setup();
        SettingNaviActivity activity = controller.get();
        TextView state = activity.findViewById(R.id.tv_login_state);
        assertEquals("登录", state.getText().toString());
        tap(state);
        // While signed out, the tap only starts LoginActivity; the settings screen stays open.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        signIn();
        // The sign-in happens while the activity is already showing, so the label is checked only
        // after a pause/resume cycle.
        controller.pause().resume();
        assertEquals("退出登录", state.getText().toString());
        tap(state);
        // Logging out must remove every key in the LOGIN preferences, not just the token.
        assertTrue(activity.getSharedPreferences(ConstantValue.LOGIN, Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(activity.isFinishing());
    }
}
