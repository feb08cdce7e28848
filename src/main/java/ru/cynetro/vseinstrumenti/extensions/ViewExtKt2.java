/*
 * Inflates a layout resource with the parent's context and passes the parent, so its layout
 * parameters apply even when the view is not attached.
 */
package ru.cynetro.vseinstrumenti.extensions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewExtKt2 {
    /**
     * attachToRoot defaults to false when mask bit 2 is set.
     */
    public static View inflateView$default(ViewGroup viewGroup, int layoutRes, boolean attachToRoot, int mask, Object marker) {
        return inflateView(viewGroup, layoutRes, (mask & 2) != 0 ? false : attachToRoot);
    }

    public static final View inflateView(ViewGroup parent, int layoutRes, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, attachToRoot);
    }
}
