/*
 * Checks that AddressActivity, for a signed-in user, lists the address the server returns, one row
 * each with name, phone and full address. The add button must start AddAddressActivity for a
 * result with request code 203. An address is then added straight through ShopService, and result
 * code 302 is handed back. The list is expected to empty and then refill with both addresses.
 */
package com.obvazo.datangshop.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdelin.base.network.retrofit.RetrofitService;
import com.obvazo.datangshop.R;
import com.obvazo.datangshop.ShopTest;
import com.obvazo.datangshop.api.ShopService;
import com.obvazo.datangshop.base.ConstantValue;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class AddressTest extends ShopTest {

    @Test
    public void listsTheServerAddressesAndReloadsWhenAddReturns302() {
        signIn();
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rl_address);
        // The row checks run only once the list holds exactly one child view.
        waitFor(activity, () -> list.getChildCount() == 1);
        View row = row(list, 0);
        assertEquals("张三", text(row, R.id.tv_name));
        assertEquals("13800138000", text(row, R.id.tv_phone));
        // The shown address joins province, city, district and street with single spaces.
        assertEquals("广东省 广州市 天河区 天河路100号", text(row, R.id.tv_address));

        tap(activity.findViewById(R.id.tv_add_address));
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddAddressActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals(203, add.requestCode);

        // The second address is added on the server directly, not through the add screen, so the
        // reload has a new entry to show. blockingFirst holds the test until the reply arrives, so
        // the address exists before the result is delivered.
        RetrofitService.getService(ShopService.class).addMyAddress(ConstantValue.getToken(activity),
                Map.of("address_name", "李四", "address_phone", "13912345678", "address_details", "文三路1号",
                        "province", "330000", "city", "330100", "county", "330106")).blockingFirst();
        shadowOf(activity).receiveResult(add.intent, 302, null);
        layout(activity);
        // Straight after the 302 result and a layout pass the list has no rows, so the activity
        // clears it before reloading rather than appending to it.
        assertEquals(0, list.getChildCount());
        waitFor(activity, () -> list.getChildCount() == 2);
        // The request sent codes for province, city and county, but the row is expected to show
        // their names.
        assertEquals("浙江省 杭州市 西湖区 文三路1号", text(row(list, 1), R.id.tv_address));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
