/*
 * Checks that MyCollectActivity, for a signed-in user, lists the one collected item from the
 * server, with its title and price.
 */
package com.obvazo.datangshop.mine;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvazo.datangshop.R;
import com.obvazo.datangshop.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyCollectTest extends ShopTest {

    @Test
    public void listsTheServerCollectedGoods() {
        signIn();
        MyCollectActivity activity = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_collect);
        waitFor(activity, () -> list.getChildCount() == 1);
        assertEquals("坚果礼盒", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());
        // This price uses the full-width ￥ sign, unlike the ¥ in the order amounts.
        assertEquals("￥88.80", ((TextView) row(list, 0).findViewById(R.id.tv_price)).getText().toString());
    }
}
