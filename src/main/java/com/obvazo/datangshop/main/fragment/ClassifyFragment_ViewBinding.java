/*
 * Binds the two RecyclerView fields by id and sends taps on the search row to the no-argument
 * onViewClicked. unbind clears the fields and the listener, and it throws if called twice.
 */
package com.obvazo.datangshop.main.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvazo.datangshop.R;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  /**
   * The search row is kept here only so unbind can detach its listener.
   */
  private View view2131296702;

  @UiThread
  public ClassifyFragment_ViewBinding(final ClassifyFragment target, View source) {
    this.target = target;

    View view;
    target.rvClassifyTag = Utils.findRequiredViewAsType(source, R.id.rv_classify_tag, "field 'rvClassifyTag'", RecyclerView.class);
    target.rlClassifyContent = Utils.findRequiredViewAsType(source, R.id.rl_classify_content, "field 'rlClassifyContent'", RecyclerView.class);
    // The fragment has no field for ll_search, so this view is found but not cast or assigned.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    view2131296702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ClassifyFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvClassifyTag = null;
    target.rlClassifyContent = null;

    view2131296702.setOnClickListener(null);
    view2131296702 = null;
  }
}
