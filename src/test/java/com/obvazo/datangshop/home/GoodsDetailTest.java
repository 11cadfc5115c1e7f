/*
 * Drives GoodsDetailActivity for the goods that ShopServer lists first in category 102, which the
 * asserts expect to be goods 3. The first test keeps ConstantValue.COMMITSTORE true, as ShopTest
 * restores it after each test, and there the cart, buy and collect views are hidden. The second
 * sets it false so those actions can be tapped. Actions are checked by their toasts and, where
 * they change server data, by reading the cart and collection back through ShopService with the
 * saved token and u_id.
 */
package com.obvazo.datangshop.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galdelin.base.network.retrofit.RetrofitService;
import com.obvazo.datangshop.R;
import com.obvazo.datangshop.ShopTest;
import com.obvazo.datangshop.api.ShopService;
import com.obvazo.datangshop.base.ConstantValue;
import com.obvazo.datangshop.bean.GoodsItemBean;
import com.obvazo.datangshop.start.LoginActivity;
import com.youth.banner.Banner;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class GoodsDetailTest extends ShopTest {

    @Test
    public void showsGoodsAndWebPageBackAndHomeFinishShareAsksLoginAndStoreActionsAreHidden() {
        GoodsDetailActivity activity = launch();
        Banner banner = activity.findViewById(R.id.banner);
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals("¥5299.00", text(activity, R.id.tv_price));
        assertEquals("库存 20", text(activity, R.id.tv_had_sale_num));
        assertEquals("笔记本电脑Pro", text(activity, R.id.tv_goods_title));
        WebView web = activity.findViewById(R.id.web_view);
        // The page loaded is the detail URL with the goods id appended.
        assertEquals(ConstantValue.GoodsDetailUrl + "3", shadowOf(web).getLastLoadedUrl());
        for (int id : new int[]{R.id.tv_add_cart, R.id.tv_go_buy, R.id.ll_collect}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }

        // Sharing while signed out opens LoginActivity with fromTag "Goods" instead of sharing.
        tap(activity.findViewById(R.id.tv_share));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Goods", intent.getStringExtra("fromTag"));

        tap(activity.findViewById(R.id.ib_back));
        assertTrue(activity.isFinishing());
        // A new instance is launched because the first one has finished.
        GoodsDetailActivity again = launch();
        tap(again.findViewById(R.id.ll_home));
        assertTrue(again.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void collectSignedOutFailsAndSignedInAddsToCartAndCollectsOnServer() {
        ConstantValue.COMMITSTORE = false;
        GoodsDetailActivity activity = launch();
        // While signed out, collecting is refused and the failure toast shows.
        tap(activity.findViewById(R.id.ll_collect));
        waitFor(activity, () -> "收藏失败".equals(ShadowToast.getTextOfLatestToast()));
        // Signing in writes the token to preferences while the screen stays open, so later taps on
        // the same activity send it.
        signIn();
        tap(activity.findViewById(R.id.tv_add_cart));
        waitFor(activity, () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(activity.findViewById(R.id.ll_collect));
        waitFor(activity, () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        Context context = RuntimeEnvironment.getApplication();
        String token = ConstantValue.getToken(context);
        String uid = context.getSharedPreferences(ConstantValue.LOGIN, Context.MODE_PRIVATE).getString("u_id", "");
        ShopService shop = RetrofitService.getService(ShopService.class);
        // After one add, goods 3 must appear in the cart's store groups with a buy count of 1.
        assertTrue(shop.getCartList(token, uid).blockingFirst().getData().getData().stream()
                .flatMap(store -> store.getGoodList().stream())
                .anyMatch(g -> "3".equals(g.getGoods_id()) && g.getBuy_num() == 1));
        // goodsCollectShow's data arrives untyped here, which is why it is cast to a list of maps
        // with the unchecked warning suppressed.
        List<Map<String, Object>> collected = (List<Map<String, Object>>)
                shop.goodsCollectShow(token, uid, 1, 20).blockingFirst().getData();
        assertTrue(collected.stream().anyMatch(g -> "3".equals(g.get("goods_id"))));
    }

    /** Opens the detail of goods 3, as the server lists it. */
    private static GoodsDetailActivity launch() {
        // The goods are fetched from the server rather than built by hand, so the bean carries the
        // fields the server sends.
        GoodsItemBean goods = RetrofitService.getService(ShopService.class)
                .getGoodsList("", "", 1, 15, Collections.singletonMap("category_id", "102"))
                .blockingFirst().getData().getData().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra("goods", goods);
        return Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
    }

    private static String text(GoodsDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
