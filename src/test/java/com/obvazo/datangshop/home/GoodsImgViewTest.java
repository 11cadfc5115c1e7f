/*
 * Opens GoodsImgViewActivity on three image paths starting at position 1, then checks the pager
 * and its index label.
 */
package com.obvazo.datangshop.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obvazo.datangshop.R;
import com.obvazo.datangshop.ShopTest;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GoodsImgViewTest extends ShopTest {

    @Test
    public void startsAtPositionAndCountsPages() {
        Intent intent = new Intent()
                .putStringArrayListExtra("ImgList", new ArrayList<>(Arrays.asList("img/a.png", "img/b.png", "img/c.png")))
                .putExtra("position", 1);
        GoodsImgViewActivity activity = Robolectric.buildActivity(GoodsImgViewActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_img);
        TextView index = activity.findViewById(R.id.tv_index);
        assertEquals(1, pager.getCurrentItem());
        // The label is 1-based over the list size, so page 1 of 3 shows 2/3.
        assertEquals("2/3", index.getText().toString());
        // Switching without animation updates the label at once, so it can be read right
        // afterwards.
        pager.setCurrentItem(2, false);
        assertEquals("3/3", index.getText().toString());
    }
}
