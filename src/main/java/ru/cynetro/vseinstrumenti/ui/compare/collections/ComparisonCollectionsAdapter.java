/*
 * Lists comparison collections as product-info rows in a list adapter tied to the given fragment,
 * with diffing from CompareCollection's diff callback. Each bind sets the image, the name and an
 * optional count line, and wires two clicks. A click on the row goes to the item listener, and a
 * click on the frame container goes to the details listener. Both listeners are read from the
 * adapter when the click happens, so listeners set after binding still apply, and a null listener
 * makes the click do nothing.
 */
package ru.cynetro.vseinstrumenti.ui.compare.collections;

import binding.ProductInfoBinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.data.model.CompareCollection;
import ru.cynetro.vseinstrumenti.extensions.ImageViewExtKt;
import ru.cynetro.vseinstrumenti.extensions.RecyclerViewExtensionsKt;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewHolder;
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleListAdapter;

public final class ComparisonCollectionsAdapter extends FragmentLifecycleListAdapter<CompareCollection, BaseViewHolder> {
    private Function1 detailsClickListener;
    private Function1 itemClickListener;
    /**
     * Used when loading row images for this fragment.
     */
    private final Fragment fragment;

    public final class ComparisonCollectionViewHolder extends BaseViewHolder {
        private final ProductInfoBinding binding;

        public ComparisonCollectionViewHolder(View view) {
            super(view);
            this.binding = ProductInfoBinding.bind(view);
        }

        private static void invokeItemClick(ComparisonCollectionsAdapter comparisonCollectionsAdapter, CompareCollection collection, View view) {
            Function1<CompareCollection, Unit> itemClickListener = comparisonCollectionsAdapter.getItemClickListener();
            if (itemClickListener != null) {
                itemClickListener.invoke(collection);
            }
        }

        private static void invokeDetailsClick(ComparisonCollectionsAdapter comparisonCollectionsAdapter, CompareCollection collection, View view) {
            Function1<CompareCollection, Unit> detailsClickListener = comparisonCollectionsAdapter.getDetailsClickListener();
            if (detailsClickListener != null) {
                detailsClickListener.invoke(collection);
            }
        }

        @Override // ru.cynetro.vseinstrumenti.ui.base.BaseViewHolder
        public void bind(Object item) {
            CompareCollection model = (CompareCollection) item;
            ComparisonCollectionsAdapter adapter = ComparisonCollectionsAdapter.this;
            // The lambda captures this bind's model, so a reused holder's click reports the
            // collection it was most recently bound to.
            this.binding.getRoot().setOnClickListener(view -> invokeItemClick(adapter, model, view));
            ImageViewExtKt.loadImageForFragment(this.binding.leftIcon, adapter.fragment, model.getImage(), R.drawable.not_found_not_sku, null);
            this.binding.secondaryText.setText(model.getName());
            // Visibility is set in both branches because holders are reused; otherwise a row
            // without a total could keep the previous row's count line.
            if (model.getTotal() != null) {
                this.binding.primaryText.setVisibility(View.VISIBLE);
                // The total both selects the plural form and fills the placeholder; for example, a
                // total of 3 selects the form for 3 and prints 3.
                this.binding.primaryText.setText(this.binding.getRoot().getResources()
                        .getQuantityString(R.plurals.compare_analogs_count, model.getTotal().intValue(), model.getTotal()));
            } else {
                this.binding.primaryText.setVisibility(View.GONE);
            }
            this.binding.frameContainer.setOnClickListener(view -> invokeDetailsClick(adapter, model, view));
        }
    }

    public ComparisonCollectionsAdapter(Fragment fragment) {
        // The fragment goes to the base class and is also kept here for the holder's image
        // loading.
        super(fragment, CompareCollection.Companion.getDiffCallback());
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The holder's bind takes Object and casts it back to CompareCollection.
        holder.bind(getItem(position));
    }

    public final Function1<CompareCollection, Unit> getItemClickListener() {
        return this.itemClickListener;
    }

    public final Function1<CompareCollection, Unit> getDetailsClickListener() {
        return this.detailsClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates product_info, whatever the view type.
        return new ComparisonCollectionViewHolder(RecyclerViewExtensionsKt.inflateItem(this, R.layout.product_info, parent));
    }

    public final void setItemClickListener(Function1<? super CompareCollection, Unit> listener) {
        this.itemClickListener = listener;
    }

    public final void setDetailsClickListener(Function1<? super CompareCollection, Unit> listener) {
        this.detailsClickListener = listener;
    }
}
