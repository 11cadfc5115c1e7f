package com.galdelin.base.utils.broccoli;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Placeholder helper: holds the views that show a loading placeholder until the real content
 * arrives.
 */
public class Broccoli {

    private final List<View> placeholderViews = new ArrayList<>();

    /**
     * Stops the placeholder animation on every held view; the views stay held.
     */
    public void clearAllPlaceholders() {
        for (View view : placeholderViews) {
            // Only the animation is cleared; the views keep their current content.
            view.clearAnimation();
        }
    }

    /**
     * Clears the placeholders and forgets their views.
     */
    public void removeAllPlaceholders() {
        // Animations are stopped before the list is cleared, since nothing could reach those views
        // afterwards.
        clearAllPlaceholders();
        placeholderViews.clear();
    }
}
