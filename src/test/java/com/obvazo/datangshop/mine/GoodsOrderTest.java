/*
 * Opens GoodsOrderActivity with a "tag" extra naming an order status. It checks the five status
 * tabs and their titles, and that the tag picks the matching page of the ViewPager. Each page's
 * list is read through the fragment the pager adapter returns for that position. On the first tab,
 * the fragment's page size is cut to 2 and a load-more request is made to fail. The test then
 * checks that the next pull-up fetches the same page again instead of skipping it.
 */
package com.obvazo.datangshop.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.obvazo.datangshop.R;
import com.obvazo.datangshop.ShopTest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class GoodsOrderTest extends ShopTest {

    @Test
    public void tagOpensItsStatusTabAndEachTabListsItsOrders() {
        signIn();
        // The tag is the title of the tab at index 1, so the pager is expected to open there
        // rather than at 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsOrderActivity.class).putExtra("tag", "待付款");
        GoodsOrderActivity activity = Robolectric.buildActivity(GoodsOrderActivity.class, intent).setup().get();
        SlidingTabLayout tabs = activity.findViewById(R.id.tl_top);
        ViewPager pager = activity.findViewById(R.id.vp_main);
        assertEquals(5, pager.getAdapter().getCount());
        String[] titles = {"全部", "待付款", "待发货", "待收货", "已完成"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTitleView(i).getText().toString());
        }
        assertEquals(1, pager.getCurrentItem());
        // rows() gives -1 while the page has no view, so this wait covers both the page being
        // created and its orders arriving.
        waitFor(activity, () -> rows(pager, 1) == 2);
        RecyclerView notPay = list(pager, 1);
        assertEquals("订单号：DT202401010001", text(row(notPay, 0), R.id.tv_order_no));
        // The amount is shown with a currency sign and two decimals.
        assertEquals("¥2198.00", text(row(notPay, 0), R.id.tv_order_amount));
        assertEquals("订单号：DT202401010005", text(row(notPay, 1), R.id.tv_order_no));

        // The tap goes to the title view's parent, not to the TextView itself, and must switch the
        // pager to index 0.
        tap((View) tabs.getTitleView(0).getParent());
        assertEquals(0, pager.getCurrentItem());
        // At the default page size the first tab shows five orders.
        waitFor(activity, () -> rows(pager, 0) == 5);

        // With pages of 2, a failed load-more asks for page 2 again on the next pull-up.
        Fragment all = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        // getItem(0) must give the same fragment the pager shows, since list() reads its view.
        // Setting pageSize there therefore changes the requests of the live page.
        ReflectionHelpers.setField(all, "pageSize", 2);
        SmartRefreshLayout refresh = all.getView().findViewById(R.id.smart_refresh_layout);
        assertTrue(refresh.autoRefresh());
        // The refresh reloads from the first page at the new size: two rows, the first two of the
        // five orders.
        waitFor(activity, () -> refresh.getState() == RefreshState.None && rows(pager, 0) == 2);
        failNextRequest();
        assertTrue(refresh.autoLoadMore());
        waitFor(activity, () -> refresh.getState() == RefreshState.None);
        assertTrue(refresh.autoLoadMore());
        // Worked case with page size 2: the refresh shows rows 1 and 2, and the failed load-more
        // adds none. The second pull-up must ask for page 2 again, bringing rows 3 and 4. Had the
        // page counter advanced on the failure, page 3 would come back and row 3 would not be
        // order 0004.
        waitFor(activity, () -> refresh.getState() == RefreshState.None && rows(pager, 0) > 2);
        assertEquals(4, rows(pager, 0));
        assertEquals("订单号：DT202401010004", text(row(list(pager, 0), 3), R.id.tv_order_no));
    }

    /**
     * Gives null while the fragment has no view yet, so callers must allow for that.
     */
    private static RecyclerView list(ViewPager pager, int position) {
        View page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position).getView();
        return page == null ? null : page.findViewById(R.id.recycler_view);
    }

    /**
     * Uses -1 for "no view yet" so it is never mistaken for an empty list (0).
     */
    private static int rows(ViewPager pager, int position) {
        RecyclerView list = list(pager, position);
        return list == null ? -1 : list.getChildCount();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
