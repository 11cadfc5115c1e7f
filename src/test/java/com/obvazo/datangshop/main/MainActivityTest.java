/*
 * Checks that MainActivity adds its four tab fragments at start and shows only home, and that tabs
 * switch by toggling hidden state. The fragment objects taken at start are asserted again after
 * each tap, which holds only if a tab switch never replaces them.
 */
package com.obvazo.datangshop.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.obvazo.datangshop.R;
import com.obvazo.datangshop.ShopTest;
import com.obvazo.datangshop.main.fragment.CartFragment;
import com.obvazo.datangshop.main.fragment.ClassifyFragment;
import com.obvazo.datangshop.main.fragment.HomeFragment;
import com.obvazo.datangshop.main.fragment.MineFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends ShopTest {

    @Test
    public void startShowsHomeAndTabsSwitchByHideAndShow() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Glide adds a fragment of its own; the tabs' four come first.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        assertTrue(fragments.get(0) instanceof HomeFragment);
        assertTrue(fragments.get(1) instanceof ClassifyFragment);
        assertTrue(fragments.get(2) instanceof CartFragment);
        assertTrue(fragments.get(3) instanceof MineFragment);
        assertFalse(fragments.get(0).isHidden());
        assertTrue(fragments.get(1).isHidden());

        tap(activity.findViewById(R.id.tv_tab_cart));
        // Tapping the cart tab hides home and shows the cart.
        assertTrue(fragments.get(0).isHidden());
        assertFalse(fragments.get(2).isHidden());
        // The fragments stay added: switching hides them rather than replacing them.
        assertTrue(fragments.get(0).isAdded());

        tap(activity.findViewById(R.id.tv_tab_mine));
        // The mine tab in turn hides the cart and shows mine.
        assertTrue(fragments.get(2).isHidden());
        assertFalse(fragments.get(3).isHidden());
    }
}
