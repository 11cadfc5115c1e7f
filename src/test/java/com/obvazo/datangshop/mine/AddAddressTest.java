/*
 * Fills in AddAddressActivity as a signed-in user: name, phone, a region picked in a popup of
 * three cascading wheels (province, city, county), and a detail line. shown() reads what a wheel
 * draws by intercepting drawText on a throwaway canvas. turn() moves a wheel by tapping above or
 * below its centre. openPicker() waits until the county wheel, the last of the three to fill, has
 * items. The first test saves the address and reads it back from the server; the second walks
 * through the validation toasts in the order submit checks them.
 */
package com.obvazo.datangshop.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdelin.base.network.retrofit.RetrofitStrService;
import com.obvazo.datangshop.R;
import com.obvazo.datangshop.ShopTest;
import com.obvazo.datangshop.api.ShopService;
import com.obvazo.datangshop.base.ConstantValue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AddAddressTest extends ShopTest {

    @Test
    public void addsAnAddressWithTheRegionPickedOnTheCascadingWheels() {
        signIn();
        AddAddressActivity activity = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.et_name)).setText("李四");
        ((TextView) activity.findViewById(R.id.et_contact)).setText("13912345678");
        View picker = openPicker(activity);
        View provinces = picker.findViewById(R.id.wv_p);
        View cities = picker.findViewById(R.id.wv_c);
        View counties = picker.findViewById(R.id.wv_a);
        // Before any turn, the first province and its cities are shown.
        assertEquals(List.of("广东省", "浙江省"), shown(provinces));
        assertEquals(List.of("广州市", "深圳市"), shown(cities));

        // Moving the province wheel to "浙江省" reloads the cities and counties, and the counties
        // arrive later, hence the wait.
        turn(provinces, 1);
        waitFor(activity, () -> shown(counties).equals(List.of("西湖区", "上城区")));
        assertEquals(List.of("杭州市", "宁波市"), shown(cities));
        turn(cities, 1);
        waitFor(activity, () -> shown(counties).equals(List.of("海曙区", "江北区")));
        tap(picker.findViewById(R.id.tv_sure));
        // 确定 writes the three selections joined by single spaces.
        assertEquals("浙江省 宁波市 海曙区", text(activity, R.id.tv_addr));

        ((TextView) activity.findViewById(R.id.et_addr_detail)).setText("文三路1号");
        tap(activity.findViewById(R.id.tv_add_address));
        // A successful submit finishes the activity; the wait ends once isFinishing turns true.
        waitFor(activity, activity::isFinishing);
        // The activity is expected to finish with result code 302.
        assertEquals(302, shadowOf(activity).getResultCode());
        // Reads the user's addresses back through the same Retrofit service, using the stored
        // token. blockingFirst waits for the response string, which the assertion prints if it
        // fails.
        String saved = RetrofitStrService.getService(ShopService.class)
                .getMyAddr(ConstantValue.getToken(activity), "1").blockingFirst();
        assertTrue(saved, saved.contains("\"address_name\":\"李四\",\"address_phone\":\"13912345678\","
                + "\"address_details\":\"文三路1号\",\"province\":\"浙江省\",\"city\":\"宁波市\",\"county\":\"海曙区\""));
    }

    @Test
    public void submitChecksEachFieldInOrderWithItsToast() {
        signIn();
        AddAddressActivity activity = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        submitSays(activity, "请填写姓名");
        ((TextView) activity.findViewById(R.id.et_name)).setText("李四");
        submitSays(activity, "请填写联系方式");
        ((TextView) activity.findViewById(R.id.et_contact)).setText("12345");
        // "12345" is not empty, so it fails on the phone format check instead of the emptiness
        // check.
        submitSays(activity, "手机号码格式错误");
        ((TextView) activity.findViewById(R.id.et_contact)).setText("13912345678");
        submitSays(activity, "请选择省市区");
        // 确定 before the wheels have loaded picks nothing and leaves the picker open.
        activity.findViewById(R.id.tv_addr).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_sure).performClick();
        assertTrue(popup.isShowing());
        assertEquals("", text(activity, R.id.tv_addr));
        // Once the wheels fill, 确定 takes the first item of each: 广东省 广州市 天河区.
        waitFor(activity, () -> shown(popup.getContentView().findViewById(R.id.wv_a)).size() == 2);
        tap(popup.getContentView().findViewById(R.id.tv_sure));
        assertEquals("广东省 广州市 天河区", text(activity, R.id.tv_addr));
        submitSays(activity, "请填写详细地址");
        // The last failed check keeps the activity open.
        assertFalse(activity.isFinishing());
    }

    private static void submitSays(AddAddressActivity activity, String toast) {
        // Taps submit and expects the given text as the newest toast, so a stale toast from an
        // earlier step would fail the match.
        tap(activity.findViewById(R.id.tv_add_address));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static String text(AddAddressActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the region field and waits until the popup's wheels show provinces, cities and counties. */
    private static View openPicker(AddAddressActivity activity) {
        tap(activity.findViewById(R.id.tv_addr));
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor(activity, () -> shown(picker.findViewById(R.id.wv_a)).size() == 2);
        return picker;
    }

    /** Taps a wheel a row below (1) or above (-1) its centre, which turns it to that row. */
    private static void turn(View wheel, int rows) {
        // y = height × (0.5 + 0.2 × rows). For a 200-pixel wheel, rows 1 gives 140 and rows −1
        // gives 60, each 40 pixels from the centre at 100.
        float y = wheel.getHeight() * (0.5f + 0.2f * rows);
        // Down and up at the same point and time, with no move in between.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** The items a wheel draws, in order. */
    private static List<String> shown(View wheel) {
        List<String> texts = new ArrayList<>();
        // The 1×1 bitmap only gives the Canvas a target. drawText is overridden to record each
        // string in draw order and draw nothing, while other drawing calls still go to the bitmap.
        wheel.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }
}
