/*
 * Connects AddAddressActivity's annotated fields and click handler to views in its layout,
 * following the ButterKnife binding pattern. The constructor looks up each required view by id and
 * assigns it to the activity field. For the three clickable ids it installs a
 * DebouncingOnClickListener that forwards to onViewClicked, and it keeps those views so unbind can
 * detach their listeners. unbind clears the target first, so a second call throws
 * IllegalStateException.
 */
package com.obvazo.datangshop.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelin.base.view.MediumBoldTextView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.obvazo.datangshop.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
    private AddAddressActivity target;

    private View view7f09014a;
    private View view7f0902c1;
    private View view7f0902bf;

    public AddAddressActivity_ViewBinding(AddAddressActivity target) {
        // Uses the window's decor view as the search root, so the activity must already have
        // called setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
        this.target = target;

        View view;
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
        // tv_addr is both a bound field and a click source, so it is found once as a plain View,
        // then cast and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_addr, "field 'tvAddr' and method 'onViewClicked'");
        target.tvAddr = Utils.castView(view, R.id.tv_addr, "field 'tvAddr'", TextView.class);
        view7f0902c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sm_check = Utils.findRequiredViewAsType(source, R.id.sm_check, "field 'sm_check'", SwitchMaterial.class);
        target.etAddrDetail = Utils.findRequiredViewAsType(source, R.id.et_addr_detail, "field 'etAddrDetail'", EditText.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MediumBoldTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'tvAddAddress' and method 'onViewClicked'");
        target.tvAddAddress = Utils.castView(view, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
        view7f0902bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ib_back comes from the base module's R class and has no field, only the click forward.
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
        AddAddressActivity target = this.target;
        // Refusing a repeat unbind avoids calling setOnClickListener on view fields that were
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etContact = null;
        target.tvAddr = null;
        target.sm_check = null;
        target.etAddrDetail = null;
        target.tvTitle = null;
        target.tvAddAddress = null;

        view7f0902c1.setOnClickListener(null);
        view7f0902c1 = null;
        view7f0902bf.setOnClickListener(null);
        view7f0902bf = null;
        view7f09014a.setOnClickListener(null);
        view7f09014a = null;
    }
}
