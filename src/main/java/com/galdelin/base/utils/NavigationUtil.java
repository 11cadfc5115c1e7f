/*
 * Wraps Navigation component calls for a fragment and does nothing for a null fragment. back pops
 * the fragment's navigation back stack and finishes the host activity when nothing could be
 * popped. The fragment must have a view inside a navigation host when these methods are called.
 */
package com.galdelin.base.utils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

public class NavigationUtil {

    public static void back(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        if (!Navigation.findNavController(fragment.getView()).popBackStack()) {
            fragment.getActivity().finish();
        }
    }

    public static void navigate(Fragment fragment, int actionId) {
        if (fragment == null) {
            return;
        }
        Navigation.findNavController(fragment.getView()).navigate(actionId);
    }

    public static void navigate(Fragment fragment, int actionId, Bundle args) {
        if (fragment == null) {
            return;
        }
        Navigation.findNavController(fragment.getView()).navigate(actionId, args);
    }
}
