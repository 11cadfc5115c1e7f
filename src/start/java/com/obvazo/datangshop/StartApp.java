package com.obvazo.datangshop;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdelin.base.BaseRootConstantValue;
import com.obvazo.datangshop.main.MainActivity;
import com.obvazo.datangshop.stub.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: Robolectric is the app's host here. Starts the shop server stand-in,
 * launches the launcher MainActivity, waits until the home tab has loaded its categories, prints
 * the texts that the home tab shows, and ends. Run with `mvn -q -Pstart test`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        // The host is set before the activity is built, so its first requests already go to the
        // local server.
        BaseRootConstantValue.HOST_URL = ShopServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rl_classify_goods);
        long deadline = System.currentTimeMillis() + 20000;
        // The wait ends once the grid has an adapter, items and laid-out rows, or after 20 s. On
        // timeout it prints whatever is on screen and does not fail.
        while ((grid.getAdapter() == null || grid.getAdapter().getItemCount() == 0 || grid.getChildCount() == 0)
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            // Nothing draws frames here, so the window is measured and laid out by hand at
            // 1080x1920. Without this the RecyclerView never creates rows and getChildCount stays
            // 0.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Thread.sleep(10);
        }
        System.out.println("== " + activity.getString(R.string.app_name) + ": home tab ==");
        print(activity.findViewById(R.id.fl_container));
    }

    /** Prints every shown text below the view, depth first. */
    private static void print(View view) {
        // A hidden view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
