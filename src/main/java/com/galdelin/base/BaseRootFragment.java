package com.galdelin.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galdelin.base.utils.ToastUtil;

/**
 * Fragment base of the library: binds the ButterKnife views of the subclass once its view exists,
 * then lets it set itself up in init().
 */
public abstract class BaseRootFragment extends Fragment {

    /**
     * Set in onViewCreated and cleared in onDestroyView; null whenever the fragment has no view.
     */
    private Unbinder unbinder;

    /**
     * Called from onViewCreated, after the views are bound.
     */
    public abstract void init();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound before init() so the subclass finds its view fields already set.
        unbinder = ButterKnife.bind(this, view);
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields; a binding may be unbound only once.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * The saved login token, or "" when no one is logged in (or the fragment is detached).
     */
    public String getToken() {
        Context context = getContext();
        // A detached fragment has no Context; it gets "" here, the same as logged out.
        return context == null ? "" : BaseRootConstantValue.getToken(context);
    }

    /**
     * Reads a String entry of the login preferences, or the default when it is absent.
     */
    public Object getFromLoginSp(String key, Object defaultObject) {
        // Unlike getToken, this throws IllegalStateException when detached. defaultObject must be
        // a String or null.
        return requireContext().getSharedPreferences(BaseRootConstantValue.LOGIN, Context.MODE_PRIVATE).getString(key, (String) defaultObject);
    }

    public void showToast(String msg) {
        ToastUtil.showToast(getContext(), msg);
    }

    public void gotoActivity(Class<?> cls) {
        startActivity(new Intent(getContext(), cls));
    }

    public void gotoActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
