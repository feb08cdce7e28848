/*
 * ListAdapter showing two kinds of row, options as radio buttons and informers as text, chosen by
 * each item's ItemType ordinal. getItemViewType returns that ordinal, and onCreateViewHolder maps
 * it back to a layout and holder, throwing for any other value. Clicking an option row passes the
 * option's id to valueListener, which by default casts it to String and returns Unit until
 * setValueListener replaces it. submitItems refreshes a private copy of the items and submits a
 * fresh list built from it.
 */
package ru.cynetro.vseinstrumenti.ui.base;

import databinding.InformerBinding;
import app.ui.binding.RadioButtonBinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.extensions.RecyclerViewExtensionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OptionChooserAdapter extends ListAdapter<OptionChooserItem, BaseViewHolder> {
    /**
     * Read at click time through getValueListener, so a listener set later still applies to rows
     * already bound.
     */
    private Function1 valueListener = value -> wrapEmptyResult((String) value);
    /**
     * Holds the last list given to submitItems; the differ compares against separate copies of it.
     */
    private final List<OptionChooserItem> items;

    public OptionChooserAdapter() {
        super(OptionChooserItem.Companion.getDIFF_CALLBACK());
        items = new ArrayList();
    }

    @Override
    public int getItemViewType(int position) {
        // Must match the ordinal checks in onCreateViewHolder; an ItemType with no branch there
        // makes row creation throw IllegalArgumentException.
        return getItem(position).getItemType().ordinal();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public final Function1 getValueListener() {
        return this.valueListener;
    }

    public void bindItem(BaseViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == OptionChooserItem.ItemType.OPTION.ordinal()) {
            View itemView = RecyclerViewExtensionsKt.inflateItem(this, R.layout.item_option, parent);
            return new OptionViewHolder(itemView);
        } else if (viewType == OptionChooserItem.ItemType.INFORMER.ordinal()) {
            View itemView = RecyclerViewExtensionsKt.inflateItem(this, R.layout.item_informer, parent);
            return new InformerViewHolder(itemView);
        } else {
            throw new IllegalArgumentException("Unknown view type " + viewType);
        }

    }

    public final class InformerViewHolder extends BaseViewHolder {
        private final InformerBinding binding;

        public InformerViewHolder(View itemView) {
            super(itemView);
            binding = InformerBinding.bind(itemView);
        }

        private static final void onInformerClicked(View it) {
        }

        @Override
        public void bind(Object item) {
            bindInformer((OptionChooserItem) item);
        }

        public void bindInformer(OptionChooserItem item) {
            InformerViewHolder holder = this;
            // A non-Informer item returns early and leaves the row's text and click listener from
            // any earlier bind in place.
            OptionChooserItem.Informer informer = item instanceof OptionChooserItem.Informer ? (OptionChooserItem.Informer) item : null;
            if (informer == null) {
                return;
            }
            holder.binding.text.setText(informer.getText());
            holder.itemView.setOnClickListener(it -> onInformerClicked(it));

        }

    }

    public final class OptionViewHolder extends BaseViewHolder {
        private final RadioButtonBinding binding;

        public OptionViewHolder(View itemView) {
            super(itemView);
            binding = RadioButtonBinding.bind(itemView);
        }

        private static final void onOptionClicked(OptionChooserAdapter adapter, OptionChooserItem.Option option, View view) {
            Function1 listener = adapter.getValueListener();
            listener.invoke(option.getId());
        }

        @Override
        public void bind(Object item) {
            bindOption((OptionChooserItem) item);
        }

        public void bindOption(OptionChooserItem item) {
            OptionViewHolder holder = this;
            OptionChooserItem.Option option = item instanceof OptionChooserItem.Option ? (OptionChooserItem.Option) item : null;
            if (option == null) {
                return;
            }
            holder.binding.radioButton.setText(option.getName());
            // Checked state is taken from the item on each bind.
            holder.binding.radioButton.setChecked(option.isSelected());
            // Set again on every bind, so a click carries the option of the item now bound, not
            // one from an earlier bind.
            holder.itemView.setOnClickListener(view -> onOptionClicked(OptionChooserAdapter.this, option, view));

        }

    }

    public final void submitItems(List items, Function0 callback) {
        this.items.clear();
        this.items.addAll(items);
        // A fresh copy is submitted because the differ ignores a list that is the same instance as
        // its current one, and later clear and addAll calls on items must not change the list it
        // holds; the callback runs once the new list is committed, and a null callback throws at
        // that point.
        this.submitList(new ArrayList<>(this.items), () -> invokeCallback(callback));
    }

    public final void setValueListener(Function1 listener) {
        valueListener = listener;
    }

    private static final void invokeCallback(Function0 callback) {
        callback.invoke();
    }

    /**
     * Body of the default listener: returns Unit for any string and does nothing else.
     */
    public static Unit wrapEmptyResult(String string) {
        return emptyResult(string);
    }

    private static final Unit emptyResult(String it) {
        return Unit.INSTANCE;
    }
}
