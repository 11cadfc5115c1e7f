/*
 * Connects MineFragment's ten view fields and its two click handlers to the inflated layout. The
 * constructor looks up each id once: views that are both a field and a click target are found with
 * findRequiredView and then cast, field-only views use findRequiredViewAsType, and click-only
 * views are never stored in the fragment. Every clickable view gets a debouncing listener
 * forwarding to onViewClicked, except the score, coupon and card-coupon entries, which go to
 * onTopViewClicked. Each clickable view is also kept here so unbind can detach its listener;
 * unbind nulls the fragment fields, clears those listeners, and runs only once.
 */
package com.obvazo.datangshop.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelin.base.view.BoldTextView;
import com.lihang.ShadowLayout;
import com.obvazo.datangshop.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null afterwards marks the binding as already released.
     */
    private MineFragment target;

    /**
     * One field per clickable view, fourteen in all, held only so unbind can remove the listeners
     * set on them.
     */
    private View ivHeadClick;
    private View tvNameClick;
    private View tvInfoClick;
    private View llMyAddressClick;
    private View llMyCollectClick;
    private View ivRightClick;
    private View llDaifkClick;
    private View llDaifhClick;
    private View llDaishClick;
    private View llDaipjClick;
    private View llMyFootprintClick;
    private View llMyScoreClick;
    private View llMyCouponClick;
    private View llMyCardCouponClick;

    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        // The required-view lookups throw if an id is missing from the layout, so a layout change
        // that drops one of these views fails here at bind time instead of later.
        this.target = target;

        View view;
        // The description string only appears in the error message if the lookup or cast fails; it
        // names both the field and the handler because this view serves both.
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
        // castView checks the type, so turning iv_head into something other than an ImageView in
        // the layout fails here rather than where the field is used.
        target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
        ivHeadClick = view;
        // The listener captures the constructor parameter target, not the field, so it keeps
        // forwarding to the fragment until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
        target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
        tvNameClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_info, "field 'tvInfo' and method 'onViewClicked'");
        target.tvInfo = Utils.castView(view, R.id.tv_info, "field 'tvInfo'", TextView.class);
        tvInfoClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These five views are read or hidden by the fragment but take no clicks, so they get no
        // listener and no entry among the click fields.
        target.tvScoreNum = Utils.findRequiredViewAsType(source, R.id.tv_score_num, "field 'tvScoreNum'", BoldTextView.class);
        target.tvDiscountCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_discount_coupon_num, "field 'tvDiscountCouponNum'", BoldTextView.class);
        target.tvCardCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_card_coupon_num, "field 'tvCardCouponNum'", BoldTextView.class);
        target.slScoreCouponCard = Utils.findRequiredViewAsType(source, R.id.sl_score_coupon_card, "field 'slScoreCouponCard'", ShadowLayout.class);
        target.llOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'llOrderInfo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_my_address, "field 'llMyAddress' and method 'onViewClicked'");
        target.llMyAddress = Utils.castView(view, R.id.ll_my_address, "field 'llMyAddress'", LinearLayout.class);
        llMyAddressClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_collect, "field 'llMyCollect' and method 'onViewClicked'");
        target.llMyCollect = Utils.castView(view, R.id.ll_my_collect, "field 'llMyCollect'", LinearLayout.class);
        llMyCollectClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_right is click-only: the fragment has no field for it, so only the listener is set
        // and the view kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
        ivRightClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The four order-status entries all reach onViewClicked, which tells them apart by view
        // id.
        view = Utils.findRequiredView(source, R.id.ll_daifk, "method 'onViewClicked'");
        llDaifkClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_daifh, "method 'onViewClicked'");
        llDaifhClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_daish, "method 'onViewClicked'");
        llDaishClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_daipj, "method 'onViewClicked'");
        llDaipjClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_footprint, "method 'onViewClicked'");
        llMyFootprintClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on the targets are the top row, whose clicks go to onTopViewClicked instead.
        view = Utils.findRequiredView(source, R.id.ll_my_score, "method 'onTopViewClicked'");
        llMyScoreClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTopViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_coupon, "method 'onTopViewClicked'");
        llMyCouponClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTopViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_card_couupon, "method 'onTopViewClicked'");
        llMyCardCouponClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTopViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // target is cleared right after this check, so any second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every fragment field so the fragment no longer holds views from this layout once
        // it is unbound.
        target.ivHead = null;
        target.tvName = null;
        target.tvInfo = null;
        target.tvScoreNum = null;
        target.tvDiscountCouponNum = null;
        target.tvCardCouponNum = null;
        target.slScoreCouponCard = null;
        target.llOrderInfo = null;
        target.llMyAddress = null;
        target.llMyCollect = null;

        // Listeners are removed because each still references the fragment through the captured
        // target; without this, a click would run handlers whose fields are now null.
        ivHeadClick.setOnClickListener(null);
        ivHeadClick = null;
        tvNameClick.setOnClickListener(null);
        tvNameClick = null;
        tvInfoClick.setOnClickListener(null);
        tvInfoClick = null;
        llMyAddressClick.setOnClickListener(null);
        llMyAddressClick = null;
        llMyCollectClick.setOnClickListener(null);
        llMyCollectClick = null;
        ivRightClick.setOnClickListener(null);
        ivRightClick = null;
        llDaifkClick.setOnClickListener(null);
        llDaifkClick = null;
        llDaifhClick.setOnClickListener(null);
        llDaifhClick = null;
        llDaishClick.setOnClickListener(null);
        llDaishClick = null;
        llDaipjClick.setOnClickListener(null);
        llDaipjClick = null;
        llMyFootprintClick.setOnClickListener(null);
        llMyFootprintClick = null;
        llMyScoreClick.setOnClickListener(null);
        llMyScoreClick = null;
        llMyCouponClick.setOnClickListener(null);
        llMyCouponClick = null;
        llMyCardCouponClick.setOnClickListener(null);
        llMyCardCouponClick = null;
    }
}
