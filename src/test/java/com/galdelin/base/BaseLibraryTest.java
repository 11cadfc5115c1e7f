/*
 * Exercises pieces of the base library through the app's own services against ShopServer: AESUtil
 * round trips, the codes the two dialog classes report, ClickIntervalUtil's timing, how
 * ConsumerObserver handles refused results and an expired token, and the device parameters both
 * Retrofit clients add. Through ShopTest, each test starts with HOST_URL pointing at a freshly
 * reset ShopServer. Screens are MyScoreActivity instances used only as a host for dialogs, toasts
 * and observers, and idle() runs the queued main-looper work before the asserts.
 */
package com.galdelin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galdelin.base.bean.BaseBean;
import com.galdelin.base.network.ConsumerObserver;
import com.galdelin.base.network.ThreadTransformer;
import com.galdelin.base.network.retrofit.RetrofitService;
import com.galdelin.base.network.retrofit.RetrofitStrService;
import com.galdelin.base.utils.AESUtil;
import com.galdelin.base.utils.ClickIntervalUtil;
import com.galdelin.base.view.dialog.Dialog1Btn;
import com.galdelin.base.view.dialog.Dialog2Btn;
import com.obvazo.datangshop.ShopTest;
import com.obvazo.datangshop.api.ShopService;
import com.obvazo.datangshop.mine.MyScoreActivity;
import com.obvazo.datangshop.stub.ShopServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BaseLibraryTest extends ShopTest {

    @Test
    public void aesDecryptGivesTheTextBackAndNullForADamagedText() {
        String secret = AESUtil.encrypt("大唐商城 token=abc123");
        assertNotEquals("大唐商城 token=abc123", secret);
        assertEquals("大唐商城 token=abc123", AESUtil.decrypt(secret));
        // Cutting the first four characters off the ciphertext must make decrypt return null
        // rather than throw or return other text.
        assertNull(AESUtil.decrypt(secret.substring(4)));
    }

    /**
     * Each dialog is shown twice on the same instance: Dialog1Btn reports 1 when dismissed and 2
     * on OK, and Dialog2Btn reports 1 on No and 2 on OK, giving 1, 2, 1, 2 in that order.
     */
    @Test
    public void dialogsReportOneOnDismissAndTwoOnOk() {
        Activity activity = screen();
        List<Integer> reports = new ArrayList<>();
        Dialog1Btn one = new Dialog1Btn(activity).setOnOperateListener((instruct, values, event) -> reports.add(instruct));
        one.show();
        assertEquals("确认吗？", hint(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        one.show();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        idle();
        Dialog2Btn two = new Dialog2Btn(activity).setInfo(0, 1, "").setOnOperateListener((instruct, values, event) -> reports.add(instruct));
        two.show();
        assertEquals("确认吗？", hint(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        idle();
        two.show();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        idle();
        assertEquals(List.of(1, 2, 1, 2), reports);
    }

    @Test
    public void clickIntervalDropsClicksWithinHalfASecondOfTheLastAcceptedOne() throws InterruptedException {
        // Waiting past the half-second interval first keeps an accepted click from earlier in the
        // run, such as one made by ShopTest.tap, from counting against the first call.
        Thread.sleep(550);
        assertFalse(ClickIntervalUtil.isFastClick());
        assertTrue(ClickIntervalUtil.isFastClick());
        Thread.sleep(250);
        assertTrue(ClickIntervalUtil.isFastClick());
        // 600 ms after the accepted click, though only 350 ms after the dropped one.
        Thread.sleep(350);
        assertFalse(ClickIntervalUtil.isFastClick());
    }

    @Test
    public void consumerObserverToastsAFailedResultAndPassesTheErrorOn() {
        signIn();
        Activity activity = screen();
        List<Throwable> errors = new ArrayList<>();
        // Posting an empty address with a valid token makes the server refuse it, and the server's
        // message is what gets toasted.
        RetrofitService.getService(ShopService.class).addMyAddress(BaseRootConstantValue.getToken(activity), new HashMap<>())
                .compose(new ThreadTransformer<>())
                .subscribe(new ConsumerObserver<>(activity, data -> fail(), errors::add));
        waitFor(activity, () -> !errors.isEmpty());
        assertEquals("请填写收货人和联系方式", ShadowToast.getTextOfLatestToast());

        BaseBean<Object> noMessage = new BaseBean<>();
        noMessage.setCode(400);
        // Calling onNext directly with code 400 and no message shows that the result check happens
        // there and that the fallback text is toasted. The count of 2 confirms that both refusals
        // reached the error callback and neither reached the data callback, which would fail().
        new ConsumerObserver<>(activity, data -> fail(), errors::add).onNext(noMessage);
        assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(2, errors.size());
    }

    @Test
    public void expiredTokenBecomesTheLoginFailedBroadcastAndError() {
        Activity activity = screen();
        List<String> broadcasts = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        };
        // The receiver is registered before the request so the broadcast cannot be missed.
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, new IntentFilter("LoginFailed"));
        List<Throwable> errors = new ArrayList<>();
        RetrofitService.getService(ShopService.class).goodsCollectShow("expired", "1", 1, 20)
                .compose(new ThreadTransformer<>())
                .subscribe(new ConsumerObserver<>(activity, data -> fail(), errors::add));
        waitFor(activity, () -> !errors.isEmpty() && !broadcasts.isEmpty());
        // Unregistering before the asserts keeps the receiver from outliving the test when one of
        // them fails.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
        // The error's top stack frame is a method named LoginFailed, which ties the error to the
        // same path as the broadcast.
        assertEquals("LoginFailed", errors.get(0).getStackTrace()[0].getMethodName());
        assertEquals(List.of("LoginFailed"), broadcasts);
    }

    @Test
    public void requestsOfBothRetrofitClientsCarryTheDeviceParameters() {
        // blockingFirst waits for the response, so lastParams then holds this request's
        // parameters.
        RetrofitService.getService(ShopService.class).goodsSearch("鞋", 1, 5).blockingFirst();
        Map<String, String> sent = ShopServer.lastParams();
        assertEquals("鞋", sent.get("keyword"));
        assertEquals("Android", sent.get("device[type]"));
        assertEquals(Build.MODEL, sent.get("device[model]"));
        // The second client must add the same device field while keeping the request's own u_id.
        RetrofitStrService.getService(ShopService.class).getMyAddr("", "7").blockingFirst();
        sent = ShopServer.lastParams();
        assertEquals("7", sent.get("u_id"));
        assertEquals("Android", sent.get("device[type]"));
    }

    private static Activity screen() {
        return Robolectric.buildActivity(MyScoreActivity.class).setup().get();
    }

    private static String hint(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.txt_hint)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
