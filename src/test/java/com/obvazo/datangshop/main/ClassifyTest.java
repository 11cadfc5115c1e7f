/*
 * Opens the classify tab of MainActivity and waits for three server tags in rv_classify_tag and
 * two sub-categories in rl_classify_content. The first tag starts selected. Tapping another tag
 * should move the selection and swap in that tag's sub-categories. Tapping a sub-category should
 * start GoodsListActivity with that sub-category's id in "categoryId".
 */
package com.obvazo.datangshop.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvazo.datangshop.R;
import com.obvazo.datangshop.ShopTest;
import com.obvazo.datangshop.home.GoodsListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ClassifyTest extends ShopTest {

    @Test
    public void tagsComeFromServerFirstIsCheckedTapsSwitchSubAndSubOpensGoodsList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(activity.findViewById(R.id.tv_tab_classify));
        RecyclerView tags = activity.findViewById(R.id.rv_classify_tag);
        RecyclerView content = activity.findViewById(R.id.rl_classify_content);
        waitFor(activity, () -> tags.getChildCount() == 3 && content.getChildCount() == 2);

        assertEquals("食品生鲜", text(row(tags, 2), R.id.tv_name_unselect));
        assertChecked(tags, 0);
        assertEquals("手机通讯", text(row(content, 0), R.id.tv_title));
        assertEquals("电脑办公", text(row(content, 1), R.id.tv_title));

        tap(row(tags, 2));
        // Lays out after the tap, so the tag rows rebind with the new selection before
        // assertChecked reads them.
        layout(activity);
        assertChecked(tags, 2);
        assertEquals("休闲零食", text(row(content, 0), R.id.tv_title));
        assertEquals("新鲜水果", text(row(content, 1), R.id.tv_title));

        tap(row(content, 1));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), intent.getComponent().getClassName());
        // "新鲜水果", the second sub-category under "食品生鲜", carries id "302".
        assertEquals("302", intent.getStringExtra("categoryId"));
    }

    /**
     * Each tag row holds two alternative layouts: ll_select is visible only on the checked row and
     * ll_unselct on all the others. The loop covers exactly the three rows the server sends.
     */
    private static void assertChecked(RecyclerView tags, int checked) {
        for (int i = 0; i < 3; i++) {
            View row = row(tags, i);
            assertEquals(i == checked ? View.VISIBLE : View.GONE, row.findViewById(R.id.ll_select).getVisibility());
            assertEquals(i == checked ? View.GONE : View.VISIBLE, row.findViewById(R.id.ll_unselct).getVisibility());
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
