/*
 * Inflates an item layout for a RecyclerView adapter, using the parent's context.
 */
package ru.cynetro.vseinstrumenti.extensions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewExtensionsKt {

    public static final View inflateItem(RecyclerView.Adapter<?> adapter,
                                         int layout,
                                         ViewGroup parent) {
        // attachToRoot false applies the parent's layout params without adding the view, because
        // RecyclerView attaches item views itself.
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

}
