/*
 * Sets each of CartFragment's annotated fields from the given root view by id, and fails at once
 * if a view is missing or has the wrong type. Taps on the total label, the order button and the
 * select-all row are routed to onViewClicked. unbind reverses this by dropping the fragment
 * reference, clearing every bound field and removing the three click listeners, so it can run only
 * once.
 */
package com.obvazo.datangshop.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvazo.datangshop.R;

public class CartFragment_ViewBinding implements Unbinder {
  private CartFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the fragment's
   * fields are nulled.
   */
  private View view2131297020;

  private View view2131296704;

  private View view2131296971;

  @UiThread
  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    View view;
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_caculate, "field 'tvCalculate' and method 'onViewClicked'");
    target.tvCalculate = Utils.castView(view, R.id.tv_caculate, "field 'tvCalculate'", TextView.class);
    view2131296971 = view;
    // ButterKnife's debounce filters taps before onViewClicked runs. The tapped view is passed on
    // so the fragment can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    view2131297020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'ivSelectAll'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_all, "field 'llSelectAll' and method 'onViewClicked'");
    target.llSelectAll = Utils.castView(view, R.id.ll_select_all, "field 'llSelectAll'", LinearLayout.class);
    view2131296704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCaculate = Utils.findRequiredViewAsType(source, R.id.ll_caculate, "field 'llCaculate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CartFragment target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectAll = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.tvCalculate = null;
    target.tvOrder = null;
    target.ivSelectAll = null;
    target.llSelectAll = null;
    target.llCaculate = null;

    // Removing the listeners stops these views from calling into the released fragment.
    view2131296971.setOnClickListener(null);
    view2131296971 = null;
    view2131297020.setOnClickListener(null);
    view2131297020 = null;
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
  }
}
