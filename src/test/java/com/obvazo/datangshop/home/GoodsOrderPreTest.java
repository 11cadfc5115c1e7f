/*
 * Launches GoodsOrderPreActivity under Robolectric with a list of store groups in the "params"
 * extra, then checks the order list and the total that the activity shows. The adapter is expected
 * to give one row per store group, followed by an express row and a coupon row, so two groups give
 * four rows. The assertions run only after waitFor sees all four rows laid out. The helpers at the
 * end build beans that carry only the fields this screen reads.
 */
package com.obvazo.datangshop.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.obvazo.datangshop.R;
import com.obvazo.datangshop.ShopTest;
import com.obvazo.datangshop.bean.CartItemBean;
import com.obvazo.datangshop.bean.CartListBean;
import com.obvazo.datangshop.home.adapter.GoodsOrderPreAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GoodsOrderPreTest extends ShopTest {

    @Test
    public void showsTheGroupsThenExpressAndCouponRowsAndTheTotal() {
        // Two stores, the first with two goods and the second with one, which gives the four rows
        // (two groups, express, coupon) awaited below.
        ArrayList<CartListBean> groups = new ArrayList<>(Arrays.asList(
                group("大唐自营店", goods("智能手机X1", "1999.00", 1), goods("红富士苹果", "39.90", 2)),
                group("优选百货店", goods("蓝牙耳机", "199.00", 1))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsOrderPreActivity.class)
                .putExtra("params", groups);
        GoodsOrderPreActivity activity = Robolectric.buildActivity(GoodsOrderPreActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_buyed_goods);
        waitFor(activity, () -> list.getChildCount() == 4);

        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("大唐自营店", text(row(list, 0), R.id.tv_name));
        ViewGroup first = row(list, 0).findViewById(R.id.ll_content);
        assertEquals(2, first.getChildCount());
        assertEquals("红富士苹果", text(first.getChildAt(1), R.id.goods_title_tv));
        assertEquals("x2", text(first.getChildAt(1), R.id.tv_goods_num));
        assertEquals("优选百货店", text(row(list, 1), R.id.tv_name));
        assertEquals(1, ((ViewGroup) row(list, 1).findViewById(R.id.ll_content)).getChildCount());
        // The two rows right after the store groups, at positions 2 and 3, must carry the express
        // and coupon view types in that order.
        assertEquals(GoodsOrderPreAdapter.TYPE_EXPRESS, list.getAdapter().getItemViewType(2));
        assertEquals(GoodsOrderPreAdapter.TYPE_COUPON, list.getAdapter().getItemViewType(3));
        // The total is price times count summed over every goods: 1999.00 + 39.90 × 2 + 199.00 =
        // 2277.8, shown without a trailing zero.
        assertEquals("2277.8", text(activity.getWindow().getDecorView(), R.id.tv_last_money));

        // A row reused for a group with fewer goods shows that group's goods.
        ((GoodsOrderPreAdapter) list.getAdapter()).onBindViewHolder((BaseViewHolder) list.findViewHolderForAdapterPosition(0), 1);
        // `first` is the ll_content captured before the rebind. Dropping from 2 children to 1
        // shows that binding clears the previous group's goods views instead of adding to them.
        assertEquals(1, first.getChildCount());
        assertEquals("蓝牙耳机", text(first.getChildAt(0), R.id.goods_title_tv));
    }

    /**
     * Copies the goods into an ArrayList, so the group holds a growable list rather than the
     * fixed-size view that Arrays.asList returns.
     */
    private static CartListBean group(String store, CartItemBean... goods) {
        CartListBean group = new CartListBean();
        group.setStore_name(store);
        group.setGoodList(new ArrayList<>(Arrays.asList(goods)));
        return group;
    }

    /**
     * Sets only the name, the price (kept as a string, as the bean takes it) and the buy count.
     */
    private static CartItemBean goods(String name, String price, int count) {
        CartItemBean goods = new CartItemBean();
        goods.setGoods_name(name);
        goods.setGoods_price(price);
        goods.setBuy_num(count);
        return goods;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
