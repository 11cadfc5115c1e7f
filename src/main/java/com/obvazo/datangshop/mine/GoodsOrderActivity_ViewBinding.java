/*
 * Connects GoodsOrderActivity's tab layout and pager fields and its back-button handler to the
 * layout views, following the ButterKnife pattern. The back view gets a DebouncingOnClickListener
 * that forwards to onViewClicked. It is kept so unbind can clear it. unbind nulls the target
 * first, so a second call throws IllegalStateException.
 */
package com.obvazo.datangshop.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.obvazo.datangshop.R;

public class GoodsOrderActivity_ViewBinding implements Unbinder {
    private GoodsOrderActivity target;

    private View view7f09015f;

    public GoodsOrderActivity_ViewBinding(GoodsOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GoodsOrderActivity_ViewBinding(final GoodsOrderActivity target, View source) {
        this.target = target;

        View view;
        target.tlTop = Utils.findRequiredViewAsType(source, R.id.tl_top, "field 'tlTop'", SlidingTabLayout.class);
        target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", ViewPager.class);
        // iv_back comes from the app's own R class and has no field, only the click forward.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f09015f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlTop = null;
        target.vpMain = null;

        // Detaching the listener stops the view from referencing the activity after unbinding.
        view7f09015f.setOnClickListener(null);
        view7f09015f = null;
    }
}
