/*
 * Connects SearchResultFragment's annotated fields to views in the inflated layout. Clicks on the
 * search text and the cancel button are routed to its onViewClicked. The constructor looks up each
 * view, fails if a required one is missing, and keeps the two clicked views so unbind can remove
 * their listeners. unbind clears the fragment's view fields and those listeners, and it may run
 * only once.
 */
package com.obvazo.datangshop.home.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvazo.datangshop.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  private View tvSearchView;
  private View btnCancelView;

  public SearchResultFragment_ViewBinding(final SearchResultFragment target, View source) {
    this.target = target;

    target.ibPlatform = Utils.findRequiredViewAsType(source, R.id.ib_platform, "field 'ibPlatform'", ImageButton.class);
    View view;
    // tv_search is both a field and a click source, so one lookup serves both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // Both listeners wrap the same fragment method, which then tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchResultFragment target = this.target;
    // target doubles as the bound flag: null means the bindings are already cleared, so a second
    // unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibPlatform = null;
    target.tvSearch = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.llTop = null;

    // The listeners are removed as well as the fields, so the views no longer reference this
    // binding or the fragment.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
