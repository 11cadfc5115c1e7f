/*
 * Opens the mine tab of MainActivity and checks its entries. In the first test, which leaves
 * ConstantValue.COMMITSTORE as it finds it, the name reads "172_8020" and the STORE_ENTRIES views
 * are GONE. The footprint entry only toasts, and the head, name, info and arrow each open
 * SettingNaviActivity. The second test sets COMMITSTORE to false before launch; the entries then
 * show and each opens its own screen, with the order entries passing their status in the "tag"
 * extra.
 */
package com.obvazo.datangshop.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obvazo.datangshop.R;
import com.obvazo.datangshop.ShopTest;
import com.obvazo.datangshop.base.ConstantValue;
import com.obvazo.datangshop.mine.AddressActivity;
import com.obvazo.datangshop.mine.GoodsOrderActivity;
import com.obvazo.datangshop.mine.MyCollectActivity;
import com.obvazo.datangshop.mine.MyCouponActivity;
import com.obvazo.datangshop.mine.MyScoreActivity;
import com.obvazo.datangshop.mine.SettingNaviActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MineTest extends ShopTest {

    /**
     * The views whose visibility follows COMMITSTORE: the score/coupon card, the order info, the
     * address entry and the collect entry.
     */
    private static final int[] STORE_ENTRIES = {R.id.sl_score_coupon_card, R.id.ll_order_info, R.id.ll_my_address, R.id.ll_my_collect};

    @Test
    public void mineShowsTheFixedNameOpensSettingsAndHidesTheStoreEntries() {
        MainActivity activity = openMine();
        assertEquals("172_8020", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        for (int id : STORE_ENTRIES) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
        tap(activity.findViewById(R.id.ll_my_footprint));
        assertEquals("正在开发中。。。", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.iv_head, R.id.tv_name, R.id.tv_info, R.id.iv_right}) {
            tap(activity.findViewById(id));
            assertStarted(activity, SettingNaviActivity.class);
        }
    }

    @Test
    public void withoutCommitStoreTheEntriesShowAndOpenTheirScreens() {
        // Set before the activity is built, so the setup that follows sees false.
        ConstantValue.COMMITSTORE = false;
        MainActivity activity = openMine();
        for (int id : STORE_ENTRIES) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        int[] entries = {R.id.ll_my_address, R.id.ll_my_collect, R.id.ll_my_score, R.id.ll_my_coupon};
        Class<?>[] screens = {AddressActivity.class, MyCollectActivity.class, MyScoreActivity.class, MyCouponActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tap(activity.findViewById(entries[i]));
            assertStarted(activity, screens[i]);
        }
        int[] orders = {R.id.ll_daifk, R.id.ll_daifh, R.id.ll_daish, R.id.ll_daipj};
        // Matched by position to the four order entries; the last one, ll_daipj, passes "已完成".
        String[] tags = {"待付款", "待发货", "待收货", "已完成"};
        for (int i = 0; i < orders.length; i++) {
            tap(activity.findViewById(orders[i]));
            assertEquals(tags[i], assertStarted(activity, GoodsOrderActivity.class).getStringExtra("tag"));
        }
    }

    private static MainActivity openMine() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(activity.findViewById(R.id.tv_tab_mine));
        return activity;
    }

    private static Intent assertStarted(MainActivity activity, Class<?> screen) {
        // getNextStartedActivity consumes the recorded start, so each tap is matched against its
        // own intent. The intent is returned so callers can check its extras.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
