/*
 * Binds AddressActivity's four view fields and its two click targets to the layout, following the
 * ButterKnife pattern. Each clickable id gets a DebouncingOnClickListener that forwards to
 * onViewClicked. Those views are kept so unbind can remove their listeners. unbind clears the
 * target before anything else, so a second call throws IllegalStateException.
 */
package com.obvazo.datangshop.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelin.base.view.MediumBoldTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvazo.datangshop.R;

public class AddressActivity_ViewBinding implements Unbinder {
    private AddressActivity target;

    private View view7f0902bf;
    private View view7f09014a;

    public AddressActivity_ViewBinding(AddressActivity target) {
        // Searches the whole window's decor view, so this must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public AddressActivity_ViewBinding(final AddressActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'tvAddAddress' and method 'onViewClicked'");
        target.tvAddAddress = Utils.castView(view, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
        view7f0902bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The layout id rl_address is bound to the field rvAddress and must be a RecyclerView, or
        // the typed lookup fails.
        target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rvAddress'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MediumBoldTextView.class);
        // ib_back comes from the base module's R class; it has only the click forward, no field.
        view = Utils.findRequiredView(source, com.galdelin.base.R.id.ib_back, "method 'onViewClicked'");
        view7f09014a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAddAddress = null;
        target.rvAddress = null;
        target.smartRefreshLayout = null;
        target.tvTitle = null;

        // Removing the listeners stops these views from holding the anonymous listeners that
        // reference the cleared activity.
        view7f0902bf.setOnClickListener(null);
        view7f0902bf = null;
        view7f09014a.setOnClickListener(null);
        view7f09014a = null;
    }
}
