/*
 * Opens MyScoreActivity and then MyCouponActivity without signing in. It checks that each list is
 * backed by its own adapter type, ScoreAdapter for points and CouponAdapter for coupons. Each
 * adapter must report zero items, so neither screen adds any row of its own while there is no
 * data. The two activities are built one after the other and share no state.
 */
package com.obvazo.datangshop.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.obvazo.datangshop.R;
import com.obvazo.datangshop.ShopTest;
import com.obvazo.datangshop.mine.adapter.CouponAdapter;
import com.obvazo.datangshop.mine.adapter.ScoreAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ScoreCouponTest extends ShopTest {

    @Test
    public void pointsAndCouponsOpenWithTheirEmptyLists() {
        MyScoreActivity score = Robolectric.buildActivity(MyScoreActivity.class).setup().get();
        RecyclerView scores = score.findViewById(R.id.rv_score);
        assertTrue(scores.getAdapter() instanceof ScoreAdapter);
        assertEquals(0, scores.getAdapter().getItemCount());
        MyCouponActivity coupon = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        RecyclerView coupons = coupon.findViewById(R.id.rv_coupon);
        assertTrue(coupons.getAdapter() instanceof CouponAdapter);
        assertEquals(0, coupons.getAdapter().getItemCount());
    }
}
