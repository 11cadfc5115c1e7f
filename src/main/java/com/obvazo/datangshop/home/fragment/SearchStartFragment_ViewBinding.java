/*
 * Binds SearchStartFragment's platform button, result list and search field, and wires the cancel,
 * clear and search views to onViewClicked. Those three views get no fragment field and are kept
 * here only for unbind. unbind nulls the fragment's fields and then removes the three listeners.
 */
package com.obvazo.datangshop.home.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvazo.datangshop.R;

/**
 * Binds views and click handlers of SearchStartFragment; unbind must be called at most once.
 */
public class SearchStartFragment_ViewBinding implements Unbinder {
    private SearchStartFragment target;

    private View btnCancelView;
    private View llClearView;
    private View ivSearchView;

    /**
     * The source is the view passed in, so the fragment's layout must hold every required id or
     * construction throws.
     */
    public SearchStartFragment_ViewBinding(final SearchStartFragment target, View source) {
        this.target = target;

        View view;
        target.ibPlatform = Utils.findRequiredViewAsType(source, R.id.ib_platform, "field 'ibPlatform'", ImageButton.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_clear, "method 'onViewClicked'");
        llClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchStartFragment target = this.target;
        // The target is moved to a local and the field cleared before anything else, so a repeated
        // call fails here and touches no views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibPlatform = null;
        target.recyclerView = null;
        target.etSearch = null;

        // Each listener holds the fragment through target. Removing them stops clicks reaching
        // onViewClicked after unbind.
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        llClearView.setOnClickListener(null);
        llClearView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
    }
}
