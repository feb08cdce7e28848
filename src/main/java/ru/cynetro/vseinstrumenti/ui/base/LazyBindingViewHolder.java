package ru.cynetro.vseinstrumenti.ui.base;

import S2.a_2;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import i9.g_2;

import kotlin.d_2;

import ru.cynetro.vseinstrumenti.extensions.ViewExtKt2;

/**
 * Inflates its layout into parent and creates the binding through createBinding.
 */
public abstract class LazyBindingViewHolder extends RecyclerView.ViewHolder {
    private final g_2 lazyBinding;

    public LazyBindingViewHolder(ViewGroup parent, int layout) {
        super(ViewExtKt2.inflateView(parent, layout, false, 2, null));
        // createBinding is wrapped in a lambda instead of being called. An abstract call here
        // would run before subclass fields are set.
        lazyBinding = d_2.b(() -> lazyCreateBinding(this));
    }

    private static final a_2 lazyCreateBinding(LazyBindingViewHolder holder) {
        return holder.createBinding(holder.itemView);
    }

    public abstract a_2 createBinding(View itemView);

    protected final a_2 getBinding() {
        return (a_2) lazyBinding.getValue();
    }
}
