/*
 * Exercises the cart tab of MainActivity: the signed-in cart grouped by store, checking goods and
 * stores, changing counts, the select-all toggle, the total, and handing only the checked goods to
 * GoodsOrderPreActivity. openCart() and the signed-out test fill the fields activity, cart (the
 * view of the fragment tagged "cart") and list, which item(), selectAll() and the assertions then
 * read. The served cart, as the totals show, is "大唐自营店" with goods at 1999.00 × 1 and 39.90 × 2
 * (id "11"), then "优选百货店" with one goods at 199.00 × 1.
 */
package com.obvazo.datangshop.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvazo.datangshop.R;
import com.obvazo.datangshop.ShopTest;
import com.obvazo.datangshop.base.ConstantValue;
import com.obvazo.datangshop.bean.CartListBean;
import com.obvazo.datangshop.home.GoodsOrderPreActivity;
import com.obvazo.datangshop.main.adapter.GoodsCartAdapter;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CartTest extends ShopTest {

    private MainActivity activity;
    private View cart;
    private RecyclerView list;

    @Test
    public void signedInCartGroupsByStoreAndSettlesOnlyCheckedGoods() {
        openCart();
        assertEquals("大唐自营店", text(row(list, 0), R.id.tv_name));
        assertEquals(2, ((ViewGroup) row(list, 0).findViewById(R.id.ll_content)).getChildCount());
        assertEquals("优选百货店", text(row(list, 1), R.id.tv_name));
        assertEquals(1, ((ViewGroup) row(list, 1).findViewById(R.id.ll_content)).getChildCount());
        assertEquals("红富士苹果", text(item(0, 1), R.id.goods_title_tv));

        // Only the first store's second goods is checked, so the intent carries one group holding
        // one goods.
        press(item(0, 1).findViewById(R.id.check_iv));
        press(cart.findViewById(R.id.tv_order));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsOrderPreActivity.class.getName(), intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<CartListBean> sent = (List<CartListBean>) intent.getSerializableExtra("params");
        assertEquals(1, sent.size());
        assertEquals("大唐自营店", sent.get(0).getStore_name());
        assertEquals(1, sent.get(0).getGoodList().size());
        assertEquals("11", sent.get(0).getGoodList().get(0).getGoods_id());
        // The adapter still holds both stores and all of the first store's goods, so settling
        // sends a filtered copy and leaves the cart's own lists whole.
        List<CartListBean> own = ((GoodsCartAdapter) list.getAdapter()).getData();
        assertEquals(2, own.size());
        assertEquals(2, own.get(0).getGoodList().size());
    }

    @Test
    public void checksCountsAndTotalFollowTheRules() {
        openCart();
        assertEquals("合计：0.00", text(cart, R.id.tv_caculate));
        // Nothing checked: settling opens nothing.
        press(cart.findViewById(R.id.tv_order));
        assertNull(shadowOf(activity).getNextStartedActivity());
        press(item(0, 0).findViewById(R.id.check_iv));
        press(item(0, 1).findViewById(R.id.check_iv));
        // Checking both goods of the first store checks that store as well. Select-all stays "0"
        // because the second store's goods is still unchecked.
        assertTrue(checked(row(list, 0)));
        assertEquals("0", selectAll());
        // 1999.00 + 39.90 × 2 = 2078.80.
        assertEquals("合计：2078.80", text(cart, R.id.tv_caculate));
        press(item(1, 0).findViewById(R.id.check_iv));
        // With every goods checked, select-all turns "1": 2078.80 + 199.00 = 2277.80.
        assertEquals("1", selectAll());
        assertEquals("合计：2277.80", text(cart, R.id.tv_caculate));
        press(item(0, 1).findViewById(R.id.check_iv));
        // Unchecking one goods unchecks its own store but leaves the other store checked. The
        // total becomes 1999.00 + 199.00 = 2198.00.
        assertTrue(!checked(row(list, 0)) && checked(row(list, 1)));
        assertEquals("0", selectAll());
        assertEquals("合计：2198.00", text(cart, R.id.tv_caculate));

        // Goods 11 is unchecked: its count does not reach the total.
        press(item(0, 1).findViewById(R.id.goods_num_plus_iv));
        assertEquals("3", text(item(0, 1), R.id.goods_num_tv));
        assertEquals("合计：2198.00", text(cart, R.id.tv_caculate));
        press(item(0, 0).findViewById(R.id.goods_num_plus_iv));
        // The first goods now counts 2: 1999.00 × 2 + 199.00 = 4197.00.
        assertEquals("合计：4197.00", text(cart, R.id.tv_caculate));
        press(item(0, 0).findViewById(R.id.goods_num_subtract_iv));
        press(item(0, 0).findViewById(R.id.goods_num_subtract_iv));
        // Two subtracts from 2 stop at 1: the count never drops below 1 here.
        assertEquals("1", text(item(0, 0), R.id.goods_num_tv));

        // Tapping a store's box unchecks every goods in it, here the one at 199.00, which leaves
        // 1999.00.
        press(row(list, 1).findViewById(R.id.check_iv));
        assertTrue(!checked(item(1, 0)));
        assertEquals("合计：1999.00", text(cart, R.id.tv_caculate));
        press(cart.findViewById(R.id.ll_select_all));
        assertEquals("1", selectAll());
        assertTrue(checked(item(0, 1)) && checked(item(1, 0)));
        // Select-all also checks goods 11, now at count 3: 1999.00 + 39.90 × 3 + 199.00 = 2317.70.
        assertEquals("合计：2317.70", text(cart, R.id.tv_caculate));
        // A second press clears every store and goods box, and the total goes back to 0.00.
        press(cart.findViewById(R.id.ll_select_all));
        assertEquals("0", selectAll());
        assertTrue(!checked(row(list, 0)) && !checked(item(0, 0)));
        assertEquals("合计：0.00", text(cart, R.id.tv_caculate));
    }

    @Test
    public void aCartEmptiedElsewhereIsClearedWhenTheTabShowsAgain() {
        openCart();
        press(item(0, 0).findViewById(R.id.check_iv));
        assertEquals("合计：1999.00", text(cart, R.id.tv_caculate));
        // The other user's cart is empty on the server.
        signIn("xiaotang", "654321");
        // Leaving and showing the tab again reloads the cart for the new user. The empty result
        // must also reset the 1999.00 total left by the earlier check.
        tap(activity.findViewById(R.id.tv_tab_home));
        tap(activity.findViewById(R.id.tv_tab_cart));
        waitFor(activity, () -> ((GoodsCartAdapter) list.getAdapter()).getData().isEmpty());
        assertEquals("合计：0.00", text(cart, R.id.tv_caculate));
    }

    @Test
    public void signedOutLoadsNothingAndAnExpiredTokenHidesTheList() {
        // Launched signed out: showing the cart tab leaves the list empty and keeps the select-all
        // bar hidden.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(activity.findViewById(R.id.tv_tab_cart));
        cart = activity.getSupportFragmentManager().findFragmentByTag("cart").getView();
        list = cart.findViewById(R.id.recyclerView);
        assertTrue(cart.findViewById(R.id.ll_select_all).getVisibility() != View.VISIBLE);
        assertTrue(((GoodsCartAdapter) list.getAdapter()).getData().isEmpty());

        // A user id with a token the server rejects. commit() writes it synchronously, so the
        // reload on the next tab show reads it.
        activity.getSharedPreferences(ConstantValue.LOGIN, Context.MODE_PRIVATE).edit()
                .putString("u_id", "1").putString("token", "bad").commit();
        tap(activity.findViewById(R.id.tv_tab_home));
        tap(activity.findViewById(R.id.tv_tab_cart));
        // The rejected load hides the refresh layout, and the assertion below expects the
        // select-all bar to be GONE as well.
        waitFor(activity, () -> cart.findViewById(R.id.smartRefreshLayout).getVisibility() == View.GONE);
        assertEquals(View.GONE, cart.findViewById(R.id.ll_select_all).getVisibility());
    }

    private void openCart() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Signed in after the launch, so only showing the tab loads the cart.
        signIn();
        tap(activity.findViewById(R.id.tv_tab_cart));
        cart = activity.getSupportFragmentManager().findFragmentByTag("cart").getView();
        list = cart.findViewById(R.id.recyclerView);
        // Two rows, one for each store.
        waitFor(activity, () -> list.getChildCount() == 2);
    }

    /**
     * Lays out after the tap, so that rows and the total rebound by the tap are measured and drawn
     * before the assertions read them.
     */
    private void press(View view) {
        tap(view);
        layout(activity);
    }

    /** The goods view at index i of the store row at position store. */
    private View item(int store, int i) {
        return ((ViewGroup) row(list, store).findViewById(R.id.ll_content)).getChildAt(i);
    }

    /** Whether the check box of a store or goods view shows checked. */
    private static boolean checked(View parent) {
        ImageView check = parent.findViewById(R.id.check_iv);
        // Compares the resource the drawable was created from with R.mipmap.icon_check; any other
        // image counts as unchecked.
        return shadowOf(check.getDrawable()).getCreatedFromResId() == R.mipmap.icon_check;
    }

    private String selectAll() {
        // Select-all state is kept as a "0" or "1" string tag on tv_select_all, not in its text.
        return (String) cart.findViewById(R.id.tv_select_all).getTag();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
