/*
 * Connects HomeFragment's annotated fields and click handler to the inflated view: the constructor
 * looks up the three required views by id and stores them in the fragment, and hooks ll_search to
 * onViewClicked through a debouncing listener. unbind undoes both and may run only once.
 */
package com.obvazo.datangshop.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.superluo.textbannerlibrary.TextBannerView;
import com.youth.banner.Banner;
import com.obvazo.datangshop.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Kept only so unbind can remove the click listener installed on it.
     */
    private View llSearchClick;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.tvBannerView = Utils.findRequiredViewAsType(source, R.id.tv_banner_view, "field 'tvBannerView'", TextBannerView.class);
        target.rlClassifyGoods = Utils.findRequiredViewAsType(source, R.id.rl_classify_goods, "field 'rlClassifyGoods'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
        llSearchClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // target is read and then cleared, so a second unbind finds null here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.tvBannerView = null;
        target.rlClassifyGoods = null;

        // The listener captures the constructor's target parameter, not the field, so it must be
        // removed to stop clicks reaching a fragment whose views are now null.
        llSearchClick.setOnClickListener(null);
        llSearchClick = null;
    }
}
