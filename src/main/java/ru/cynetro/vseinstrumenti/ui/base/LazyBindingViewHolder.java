/*
 * Holder that inflates its layout in the constructor and builds the view binding from itemView on
 * the first getBinding call, once per holder.
 */
package ru.cynetro.vseinstrumenti.ui.base;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;

import kotlin.LazyKt;

import ru.cynetro.vseinstrumenti.extensions.ViewExtKt2;

public abstract class LazyBindingViewHolder<B extends ViewBinding> extends RecyclerView.ViewHolder {
    private final Lazy<B> lazyBinding;

    public LazyBindingViewHolder(ViewGroup parent, int layout) {
        super(ViewExtKt2.inflateView(parent, layout, false));
        // Deferred because createBinding is abstract: calling it from this constructor would run
        // subclass code before the subclass's fields are initialized.
        lazyBinding = LazyKt.lazy(() -> lazyCreateBinding(this));
    }

    private static <B extends ViewBinding> B lazyCreateBinding(LazyBindingViewHolder<B> holder) {
        return holder.createBinding(holder.itemView);
    }

    public abstract B createBinding(View itemView);

    protected final B getBinding() {
        return lazyBinding.getValue();
    }
}
