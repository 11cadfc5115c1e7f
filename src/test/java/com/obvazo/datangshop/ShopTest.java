package com.obvazo.datangshop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galdelin.base.BaseRootConstantValue;
import com.galdelin.base.network.ConsumerObserver;
import com.galdelin.base.network.retrofit.RetrofitService;
import com.obvazo.datangshop.api.AccountService;
import com.obvazo.datangshop.base.ConstantValue;
import com.obvazo.datangshop.bean.LoginResultBean;
import com.obvazo.datangshop.stub.ShopServer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the app's tests: each test talks to the shop server stand-in, started once and reset to
 * its data, and leaves ConstantValue.COMMITSTORE as the code has it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {

    @Before
    public void startServer() {
        // start returns the server's address. reset restores its data, so carts and collections
        // from one test do not leak into the next.
        BaseRootConstantValue.HOST_URL = ShopServer.start();
        ShopServer.reset();
    }

    @After
    public void restoreState() {
        // Tests may switch this off to show the store actions.
        ConstantValue.COMMITSTORE = true;
        // Clears a failNextRequest hook that no ConsumerObserver subscription consumed.
        RxJavaPlugins.setOnObservableSubscribe(null);
        // Runs ButterKnife's re-enabling of clicks, which a test may leave queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper and lays the window out until the condition holds. */
    protected static void waitFor(Activity activity, BooleanSupplier condition) {
        // The condition is checked after each pass, so one that already holds returns without
        // sleeping. After 10 s the test fails.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            layout(activity);
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lays the window out at a phone's size, as a frame would. */
    protected static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Taps a view as a user would: after the click guard's interval, then lets the app run. */
    protected static void tap(View view) {
        try {
            // 550 ms is past the 500 ms click guard, so the tap is not dropped as a fast click.
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view at a position of a laid-out list. */
    protected static View row(RecyclerView list, int position) {
        // This throws NullPointerException if the row is not laid out, so callers wait for the
        // holder first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Makes the app's next request end as a dropped connection would, whatever the server answers. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static void failNextRequest() {
        RxJavaPlugins.setOnObservableSubscribe((observable, observer) -> {
            // Only ConsumerObserver subscriptions are affected. Inner subscriptions pass through
            // and leave the hook in place.
            if (!(observer instanceof ConsumerObserver)) {
                return observer;
            }
            // The hook removes itself, so exactly one request fails.
            RxJavaPlugins.setOnObservableSubscribe(null);
            return new Observer() {
                @Override
                public void onSubscribe(Disposable d) {
                    observer.onSubscribe(d);
                }

                @Override
                public void onNext(Object o) {
                    // The server's answer is discarded and replaced by this error. onComplete is
                    // swallowed, so the observer sees only the error.
                    observer.onError(new IOException("Connection reset"));
                }

                @Override
                public void onError(Throwable e) {
                    observer.onError(e);
                }

                @Override
                public void onComplete() {
                }
            };
        });
    }

    /** Signs the stand-in's user in, as LoginActivity saves it. */
    protected static void signIn() {
        signIn("datang", "123456");
    }

    /** Signs a user of the stand-in in, as LoginActivity saves it. */
    protected static void signIn(String account, String password) {
        // Type "1" with an empty phone and code is the same request LoginActivity sends.
        LoginResultBean result = RetrofitService.getService(AccountService.class)
                .login("1", account, password, "", "").blockingFirst().getData();
        Context context = RuntimeEnvironment.getApplication();
        // commit writes before returning, so the very next request already sees the token.
        context.getSharedPreferences(ConstantValue.LOGIN, Context.MODE_PRIVATE).edit()
                .putString("u_id", result.getU_id())
                .putString("token", result.getToken())
                .putString("viptype", result.getViptype())
                .commit();
    }
}
