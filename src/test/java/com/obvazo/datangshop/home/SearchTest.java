/*
 * Drives SearchActivity through its two nested pages: a start page with the keyword box and the
 * saved history, and a result page that lists goods for a keyword. current() takes the primary
 * navigation fragment of the activity's primary navigation fragment. page() waits until that
 * fragment is of the wanted type and has a view, and every helper that reads a page goes through
 * page() after each navigation. History is checked twice: as shown on screen by history(), and as
 * stored in the greenDAO search history table through dao().
 */
package com.obvazo.datangshop.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galdelin.base.BaseRootApp;
import com.obvazo.datangshop.R;
import com.obvazo.datangshop.ShopTest;
import com.obvazo.datangshop.base.App;
import com.obvazo.datangshop.bean.GoodsItemBean;
import com.obvazo.datangshop.greendao.SearchHistoryBeanDao;
import com.obvazo.datangshop.home.fragment.SearchResultFragment;
import com.obvazo.datangshop.home.fragment.SearchStartFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class SearchTest extends ShopTest {

    private SearchActivity activity;

    @Test
    public void enteredKeywordIsSavedAndShowsMatchingGoodsAndHistoryReopensIt() {
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Each test starts with an empty history table, so the counts below are absolute.
        assertEquals(0, dao().count());

        // "鞋" must match exactly two goods; the second one has goods id "8".
        View result = search("鞋");
        assertEquals("鞋", text(result, R.id.tv_search));
        RecyclerView goods = result.findViewById(R.id.recycler_view);
        waitFor(activity, () -> goods.getAdapter().getItemCount() == 2 && goods.getChildCount() == 2);
        assertEquals("运动跑鞋", text(row(goods, 0), R.id.tv_title));
        assertEquals("帆布鞋", text(row(goods, 1), R.id.tv_title));
        tap(row(goods, 1));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("8", ((GoodsItemBean) intent.getSerializableExtra("goods")).getGoods_id());

        // Tapping the keyword bar on the result page goes back to the start page, where the
        // keyword saved by the search now shows in the history.
        tap(result.findViewById(R.id.tv_search));
        assertEquals("[鞋]", history());
        search("手机");
        tap(page(SearchResultFragment.class).findViewById(R.id.tv_search));
        // Newest first: the later search, "手机", heads the list.
        assertEquals("[手机, 鞋]", history());
        assertEquals(2, dao().count());

        // Row 1 holds "鞋", the older entry, and tapping it opens the result page for that keyword
        // again.
        tap(row(page(SearchStartFragment.class).findViewById(R.id.recycler_view), 1));
        assertEquals("鞋", text(page(SearchResultFragment.class), R.id.tv_search));
    }

    @Test
    public void emptyKeywordIsNotSavedShortPageEndsLoadMoreAndClearAsksFirst() {
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(0, dao().count());

        // An empty keyword still reaches the result page with an empty bar, but it adds no row to
        // the history table.
        View result = search("");
        assertEquals("", text(result, R.id.tv_search));
        assertEquals(0, dao().count());
        RecyclerView goods = result.findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = result.findViewById(R.id.smart_refresh_layout);
        // The empty search returns 12 goods on one short page. With no further page to fetch,
        // autoLoadMore reports false.
        waitFor(activity, () -> goods.getAdapter().getItemCount() == 12);
        assertFalse(refresh.autoLoadMore());
        assertTrue(refresh.autoRefresh());
        // Until the first page is back, no row of the emptied list stays on screen.
        layout(activity);
        assertEquals(0, goods.getChildCount());
        // Once the refresh settles, the same 12 goods are back.
        waitFor(activity, () -> refresh.getState() == RefreshState.None);
        assertEquals(12, goods.getAdapter().getItemCount());
        assertFalse(refresh.autoLoadMore());
        // With pages of 5, a failed load-more asks for page 2 again on the next pull-up.
        ReflectionHelpers.setField(current(), "pageSize", 5);
        assertTrue(refresh.autoRefresh());
        // With 5 per page, the refresh brings back the first 5 goods.
        waitFor(activity, () -> refresh.getState() == RefreshState.None && goods.getAdapter().getItemCount() == 5);
        // The next request is set to fail, so this load-more adds nothing and the list stays at 5.
        failNextRequest();
        assertTrue(refresh.autoLoadMore());
        waitFor(activity, () -> refresh.getState() == RefreshState.None);
        assertTrue(refresh.autoLoadMore());
        // The retry must ask for page 2 again and get goods 6–10, for 10 in all. If the failed
        // call had moved on to page 3, only goods 11–12 would be added, for 7.
        waitFor(activity, () -> refresh.getState() == RefreshState.None && goods.getAdapter().getItemCount() > 5);
        assertEquals(10, goods.getAdapter().getItemCount());

        // Back on the start page, the empty search has left no history, so "鞋" is the only entry.
        tap(result.findViewById(R.id.tv_search));
        search("鞋");
        tap(page(SearchResultFragment.class).findViewById(R.id.tv_search));
        assertEquals("[鞋]", history());
        View start = page(SearchStartFragment.class);
        tap(start.findViewById(R.id.ll_clear));
        // btn_no closes the confirm dialog and keeps both the shown row and the table row.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        assertEquals("[鞋]", history());
        assertEquals(1, dao().count());
        tap(start.findViewById(R.id.ll_clear));
        // Only btn_ok empties both the list and the table.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("[]", history());
        assertEquals(0, dao().count());
    }

    /**
     * Two levels of primary navigation fragment: the activity's host fragment first, then the page
     * that its child manager has current.
     */
    private Fragment current() {
        return activity.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private View page(Class<? extends Fragment> type) {
        // The type and view checks keep callers from reading the previous page, or a page whose
        // view has not been created yet.
        waitFor(activity, () -> type.isInstance(current()) && current().getView() != null);
        return current().getView();
    }

    /**
     * Sets the text and fires IME_ACTION_SEARCH on the box, as the keyboard's search key does,
     * then returns the result page's view.
     */
    private View search(String keyword) {
        EditText box = page(SearchStartFragment.class).findViewById(R.id.et_search);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return page(SearchResultFragment.class);
    }

    /** The history as shown, in order. */
    private String history() {
        RecyclerView list = page(SearchStartFragment.class).findViewById(R.id.recycler_view);
        // Waits until every item has a laid-out row, so that row(list, i) reaches all of them.
        waitFor(activity, () -> list.getChildCount() == list.getAdapter().getItemCount());
        StringBuilder s = new StringBuilder("[");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            s.append(i == 0 ? "" : ", ").append(text(row(list, i), R.id.tv_oil_order_content));
        }
        return s.append("]").toString();
    }

    private static SearchHistoryBeanDao dao() {
        // Goes through the app's DaoSession, the same table the app writes to, so the count shows
        // what was actually saved.
        return ((App) BaseRootApp.mApp).getDaoSession().getSearchHistoryBeanDao();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
