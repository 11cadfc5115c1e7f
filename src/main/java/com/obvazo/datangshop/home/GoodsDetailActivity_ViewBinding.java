/*
 * Connects GoodsDetailActivity's view fields to its layout and sends clicks to
 * target.onViewClicked. The constructor looks up each view by id in the source view, casts it and
 * stores it in the activity's field. For each clickable view it also keeps the raw view here and
 * installs a debouncing listener. unbind works in reverse: it drops the target, nulls every bound
 * field and then detaches the listeners. The constructor needs the content view to be set already,
 * and unbind can only run once after it.
 */
package com.obvazo.datangshop.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelin.base.view.MediumBoldTextView;
import com.youth.banner.Banner;
import com.obvazo.datangshop.R;

/**
 * Binds GoodsDetailActivity's views and routes the six clickable views (collect, back, home, share,
 * add to cart, buy) to onViewClicked. The clicked views are kept so unbind can detach the
 * listeners.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind is detected.
     */
    private GoodsDetailActivity target;

    /**
     * Holds the same object as target.tvGoBuy, but unbind nulls the activity's field before it
     * detaches listeners, so this reference is still there for that step.
     */
    private View tvGoBuyView;

    private View tvAddCartView;

    private View ibBackView;

    private View llCollectView;

    private View llHomeView;

    private View tvShareView;

    /**
     * Searches the whole window's decor view, so it must run after setContentView or every
     * required lookup throws.
     */
    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted text names the field in that error.
        target.nsvScroll = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'nsvScroll'", NestedScrollView.class);
        target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tv_had_sale_num = Utils.findRequiredViewAsType(source, R.id.tv_had_sale_num, "field 'tv_had_sale_num'", TextView.class);
        target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
        target.ivYunshuRight = Utils.findRequiredViewAsType(source, R.id.iv_yunshu_right, "field 'ivYunshuRight'", ImageView.class);
        target.tvSelectedYunshu = Utils.findRequiredViewAsType(source, R.id.tv_selected_yunshu, "field 'tvSelectedYunshu'", TextView.class);
        target.ivGuigRight = Utils.findRequiredViewAsType(source, R.id.iv_guig_right, "field 'ivGuigRight'", ImageView.class);
        target.tvGuigHint = Utils.findRequiredViewAsType(source, R.id.tv_guig_hint, "field 'tvGuigHint'", TextView.class);
        target.tvSelectedGuig = Utils.findRequiredViewAsType(source, R.id.tv_selected_guig, "field 'tvSelectedGuig'", TextView.class);
        target.ivFuwuRight = Utils.findRequiredViewAsType(source, R.id.iv_fuwu_right, "field 'ivFuwuRight'", ImageView.class);
        target.tvFuwuHint = Utils.findRequiredViewAsType(source, R.id.tv_fuwu_hint, "field 'tvFuwuHint'", TextView.class);
        target.tvSelectedFuw = Utils.findRequiredViewAsType(source, R.id.tv_selected_fuw, "field 'tvSelectedFuw'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.llFuw = Utils.findRequiredViewAsType(source, R.id.ll_fuw, "field 'llFuw'", LinearLayout.class);
        target.llGuig = Utils.findRequiredViewAsType(source, R.id.ll_guig, "field 'llGuig'", LinearLayout.class);
        target.llYunshu = Utils.findRequiredViewAsType(source, R.id.ll_yunshu, "field 'llYunshu'", LinearLayout.class);
        target.llTuwenxq = Utils.findRequiredViewAsType(source, R.id.ll_tuwenxq, "field 'llTuwenxq'", LinearLayout.class);
        target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
        // The view is looked up once and then cast. The raw view gets the listener and the cast
        // one fills the field. The description also names onViewClicked, so a missing view reports
        // both.
        view = Utils.findRequiredView(source, R.id.tv_go_buy, "field 'tvGoBuy' and method 'onViewClicked'");
        target.tvGoBuy = Utils.castView(view, R.id.tv_go_buy, "field 'tvGoBuy'", MediumBoldTextView.class);
        tvGoBuyView = view;
        // Butter Knife's debouncing listener ignores further clicks until a reset posted to the
        // main thread has run. A quick double tap therefore reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'tvAddCart' and method 'onViewClicked'");
        target.tvAddCart = Utils.castView(view, R.id.tv_add_cart, "field 'tvAddCart'", MediumBoldTextView.class);
        tvAddCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llGoodsDetailTop = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail_top, "field 'llGoodsDetailTop'", LinearLayout.class);
        target.rlTitle1 = Utils.findRequiredViewAsType(source, R.id.rl_title1, "field 'rlTitle1'", LinearLayout.class);
        target.llTitleText = Utils.findRequiredViewAsType(source, R.id.ll_title_text, "field 'llTitleText'", LinearLayout.class);
        // ib_back comes from the base module's resources, so the layout must include a view with
        // that id.
        view = Utils.findRequiredView(source, com.galdelin.base.R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = Utils.castView(view, com.galdelin.base.R.id.ib_back, "field 'ibBack'", ImageButton.class);
        ibBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ibShare is only bound as a field. The share click comes from tv_share, wired at the end
        // of this constructor.
        target.ibShare = Utils.findRequiredViewAsType(source, R.id.ib_share, "field 'ibShare'", ImageButton.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", MediumBoldTextView.class);
        target.tvYunshuHint = Utils.findRequiredViewAsType(source, R.id.tv_yunshu_hint, "field 'tvYunshuHint'", TextView.class);
        target.llGoodsInfo = Utils.findRequiredViewAsType(source, R.id.ll_goods_info, "field 'llGoodsInfo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onViewClicked'");
        target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
        llCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_home has no activity field. Only its click is wired, so llHomeView is the only
        // reference to it here.
        view = Utils.findRequiredView(source, R.id.ll_home, "method 'onViewClicked'");
        llHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
        tvShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsDetailActivity target = this.target;
        // The target is copied to a local and the field cleared first, so a second call throws
        // instead of clearing a view twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity drop its views. Any later use of these fields in
        // the activity gets null.
        target.nsvScroll = null;
        target.web_view = null;
        target.llBottom = null;
        target.tvPrice = null;
        target.tv_had_sale_num = null;
        target.tvGoodsTitle = null;
        target.ivYunshuRight = null;
        target.tvSelectedYunshu = null;
        target.ivGuigRight = null;
        target.tvGuigHint = null;
        target.tvSelectedGuig = null;
        target.ivFuwuRight = null;
        target.tvFuwuHint = null;
        target.tvSelectedFuw = null;
        target.banner = null;
        target.llFuw = null;
        target.llGuig = null;
        target.llYunshu = null;
        target.llTuwenxq = null;
        target.llComment = null;
        target.tvGoBuy = null;
        target.tvAddCart = null;
        target.llGoodsDetailTop = null;
        target.rlTitle1 = null;
        target.llTitleText = null;
        target.ibBack = null;
        target.ibShare = null;
        target.tvComment = null;
        target.tvYunshuHint = null;
        target.llGoodsInfo = null;
        target.llCollect = null;

        // Each listener holds the activity through target. Detaching them stops clicks reaching
        // onViewClicked after unbind.
        tvGoBuyView.setOnClickListener(null);
        tvGoBuyView = null;
        tvAddCartView.setOnClickListener(null);
        tvAddCartView = null;
        ibBackView.setOnClickListener(null);
        ibBackView = null;
        llCollectView.setOnClickListener(null);
        llCollectView = null;
        llHomeView.setOnClickListener(null);
        llHomeView = null;
        tvShareView.setOnClickListener(null);
        tvShareView = null;
    }
}
