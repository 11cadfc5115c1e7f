/*
 * Drives GoodsListActivity against ShopServer and reads the shown order as goods ids from the
 * BaseQuickAdapter's data. The first test walks through the default listing, the new and price
 * sorts, a pull-to-refresh and opening a row. The second shrinks pageSize to force paging and
 * fails one load-more. The third uses a category with no goods. Loads are asynchronous, so every
 * check of the list waits through waitFor.
 */
package com.obvazo.datangshop.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvazo.datangshop.R;
import com.obvazo.datangshop.ShopTest;
import com.obvazo.datangshop.bean.GoodsItemBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

public class GoodsListTest extends ShopTest {

    /**
     * The default listing: all twelve goods in id order.
     */
    private static final List<String> ALL = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12");
    /**
     * Order after the first price tap; the second tap must give its exact reverse.
     */
    private static final List<String> ASC = Arrays.asList("10", "12", "11", "4", "5", "9", "8", "2", "6", "7", "1", "3");

    @Test
    public void listsPageOneSortsRefreshesEndsPagingAndOpensTappedGoods() {
        GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = activity.findViewById(R.id.smartRefreshLayout);
        waitFor(activity, () -> ids(list).equals(ALL));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_goods_list_empty).getVisibility());
        // 12 goods against pageSize 15: the first page is the last.
        assertFalse(refresh.autoLoadMore());

        tap(activity.findViewById(R.id.tv_new));
        // The new tab shows only these four goods.
        waitFor(activity, () -> ids(list).equals(Arrays.asList("1", "3", "6", "9")));
        tap(activity.findViewById(R.id.ll_price));
        waitFor(activity, () -> ids(list).equals(ASC));
        tap(activity.findViewById(R.id.ll_price));
        List<String> desc = new ArrayList<>(ASC);
        Collections.reverse(desc);
        waitFor(activity, () -> ids(list).equals(desc));
        tap(activity.findViewById(R.id.tv_all));
        waitFor(activity, () -> ids(list).equals(ALL));

        // Renaming the first bean makes a refresh that only redrew old data detectable, since a
        // real reload brings the server's name back.
        goods(list, 0).setGoods_name("stale");
        assertTrue(refresh.autoRefresh());
        // Until the first page is back, no row of the emptied list stays on screen.
        layout(activity);
        assertEquals(0, list.getChildCount());
        waitFor(activity, () -> refresh.getState() == RefreshState.None && ids(list).equals(ALL));
        assertEquals("智能手机X1", goods(list, 0).getGoods_name());
        assertFalse(refresh.autoLoadMore());

        // row dereferences the view holder, which stays null until position 1 has been laid out.
        waitFor(activity, () -> list.findViewHolderForAdapterPosition(1) != null);
        tap(row(list, 1));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Position 1 in the default order is goods 2, passed as a Serializable extra.
        assertEquals("2", ((GoodsItemBean) intent.getSerializableExtra("goods")).getGoods_id());
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageOnTheNextPullUp() {
        ActivityController<GoodsListActivity> controller = Robolectric.buildActivity(GoodsListActivity.class);
        // The field is set before setup so that the very first request already asks for 5 goods a
        // page.
        ReflectionHelpers.setField(controller.get(), "pageSize", 5);
        GoodsListActivity activity = controller.setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = activity.findViewById(R.id.smartRefreshLayout);
        waitFor(activity, () -> ids(list).equals(ALL.subList(0, 5)));

        // Only the next request bound to a ConsumerObserver fails, with an IOException in place of
        // its data.
        failNextRequest();
        assertTrue(refresh.autoLoadMore());
        waitFor(activity, () -> refresh.getState() == RefreshState.None);
        assertEquals(ALL.subList(0, 5), ids(list));
        assertTrue(refresh.autoLoadMore());
        waitFor(activity, () -> refresh.getState() == RefreshState.None && ids(list).size() > 5);
        // The retried pull must ask for page 2 again, bringing goods 6 to 10; a page counter
        // advanced by the failed pull would have brought 11 and 12 instead.
        assertEquals(ALL.subList(0, 10), ids(list));
    }

    @Test
    public void categoryWithoutGoodsShowsEmptyViewAndCannotLoadMore() {
        // Category 999 holds no goods on the server.
        Intent intent = new Intent().putExtra("categoryId", "999");
        GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class, intent).setup().get();
        View empty = activity.findViewById(R.id.ll_goods_list_empty);
        waitFor(activity, () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // With nothing loaded there is no further page, so a load-more is not started.
        assertFalse(((SmartRefreshLayout) activity.findViewById(R.id.smartRefreshLayout)).autoLoadMore());
    }

    private static GoodsItemBean goods(RecyclerView list, int position) {
        return (GoodsItemBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(position);
    }

    private static List<String> ids(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream()
                .map(g -> ((GoodsItemBean) g).getGoods_id()).collect(Collectors.toList());
    }
}
