/*
 * Binds SearchActivity's fcvRoot to the fcv_root view, using the window decor view when no source
 * is given, and sets the field back to null on unbind.
 */
package com.obvazo.datangshop.home;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvazo.datangshop.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.fcvRoot = Utils.findRequiredViewAsType(source, R.id.fcv_root, "field 'fcvRoot'", FragmentContainerView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fcvRoot = null;
  }
}
