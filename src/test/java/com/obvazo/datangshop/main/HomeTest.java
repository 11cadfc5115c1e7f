/*
 * Starts MainActivity on the home tab and waits for three server categories in the
 * rl_classify_goods grid. It then checks the image banner's page count and the first line of the
 * text banner. Tapping a category must open GoodsListActivity with that category's id, and the
 * search bar must only show a not-yet-available toast.
 */
package com.obvazo.datangshop.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obvazo.datangshop.R;
import com.obvazo.datangshop.ShopTest;
import com.obvazo.datangshop.home.GoodsListActivity;
import com.superluo.textbannerlibrary.TextBannerView;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends ShopTest {

    @Test
    public void homeShowsBannersAndServerCategoriesAndOpensTheTappedCategory() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rl_classify_goods);
        waitFor(activity, () -> grid.getChildCount() == 3);

        Banner banner = activity.findViewById(R.id.banner);
        // The Banner's first child is its ViewPager, whose adapter is expected to report three
        // pages.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        TextBannerView textBanner = activity.findViewById(R.id.tv_banner_view);
        assertEquals("好好学习天天向上，做祖国的花朵", ((TextView) textBanner.getChildAt(0)).getText().toString());
        assertEquals("服饰鞋包", ((TextView) row(grid, 1).findViewById(R.id.tv_classify_name)).getText().toString());

        tap(row(grid, 1));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), intent.getComponent().getClassName());
        // "服饰鞋包" at grid position 1 carries category id "20".
        assertEquals("20", intent.getStringExtra("categoryId"));

        tap(activity.findViewById(R.id.ll_search));
        assertEquals("正在开发中。。。", ShadowToast.getTextOfLatestToast());
    }
}
