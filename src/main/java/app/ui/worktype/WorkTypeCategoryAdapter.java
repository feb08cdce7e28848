/*
 * Feeds a RecyclerView from one flat row list built out of up to four inputs: a popular-categories
 * block, one row per category, a consumables block and a manufacturers block. Each row's item type
 * ordinal is its view type, which picks the layout and the nested holder class that binds it. The
 * three block holders host their own inner list adapters. Click listeners live on the outer
 * adapter and reach holders through static accessors, and the two nested-list holders capture
 * theirs when created. The list starts empty until setItems is called.
 */
package app.ui.worktype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.LinearTextBinding;
import app.ui.binding.ListWithTitleBinding;
import app.ui.binding.ListWithTitleBinding2;
import app.ui.binding.RecyclerWithEmptyBinding;
import app.ui.binding.SingleTextBinding2;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import ru.cynetro.vseinstrumenti.data.model.Category;
import ru.cynetro.vseinstrumenti.data.model.Manufacturer;
import ru.cynetro.vseinstrumenti.ui.home.main.ManufacturersAdapter;
import ru.cynetro.vseinstrumenti.ui.worktypecategories.CategoryAdapter;
import ru.cynetro.vseinstrumenti.ui.worktypecategories.WorkTypeCategoryItem;

import kotlin.jvm.functions.Function1;

public final class WorkTypeCategoryAdapter extends CategoryAdapterBase {
    /**
     * Listeners stay null until set. A null listener makes matching clicks do nothing, and
     * manufacturers get a no-op callback instead.
     */
    private Function1 categoryClickListener;
    private Function1 popularCategoryClickListener;
    private Function1 manufacturerClickListener;
    private final Fragment fragment;
    /**
     * This flat row list is rebuilt by setItems, and its indices are the adapter positions.
     */
    private final List items;

    public WorkTypeCategoryAdapter(final Fragment fragment) {
        super(fragment);
        this.fragment = fragment;
        this.items = new ArrayList();
    }

    /**
     * These static accessors let the inner view holders read the adapter's private fields.
     */
    public static final Fragment getFragment(final WorkTypeCategoryAdapter workTypeCategoryAdapter) {
        return workTypeCategoryAdapter.fragment;
    }

    public static final Function1 getCategoryClickListener(final WorkTypeCategoryAdapter workTypeCategoryAdapter) {
        return workTypeCategoryAdapter.categoryClickListener;
    }

    public static final Function1 getPopularCategoryClickListener(final WorkTypeCategoryAdapter workTypeCategoryAdapter) {
        return workTypeCategoryAdapter.popularCategoryClickListener;
    }

    public static final Function1 getManufacturerClickListener(final WorkTypeCategoryAdapter workTypeCategoryAdapter) {
        return workTypeCategoryAdapter.manufacturerClickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // The ItemType ordinal serves as the view type, and onCreateViewHolder compares against
        // the same ordinals, so both stay consistent if the enum is reordered.
        return ((WorkTypeCategoryItem) this.items.get(position)).getType().ordinal();
    }

    /**
     * Each holder casts the item to the subtype it expects, so an item whose getType disagrees
     * with its class throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((ItemViewHolder) holder).bind((WorkTypeCategoryItem) this.items.get(position));
    }

    @Override
    public void setItems(final List categories, final List popularCategories, final List consumables, final List manufacturers) {
        // Rows go in this order: popular block, category rows, consumables block, manufacturers
        // block, and null or empty inputs add nothing. Example: 2 popular, 3 categories, no
        // consumables and 1 manufacturer give 5 rows: popular, three category rows, manufacturers.
        this.items.clear();
        if (popularCategories != null && !popularCategories.isEmpty()) {
            this.items.add(new WorkTypeCategoryItem.PopularCategoriesItem(popularCategories));
        }
        if (categories != null && !categories.isEmpty()) {
            final List items = this.items;
            // The list is presized to the category count, or 10 when the input is not a
            // Collection.
            final Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) categories, 10));
            for (final Category category : (Iterable<Category>) categories) {
                destination.add(new WorkTypeCategoryItem.CategoryItem(category));
            }
            items.addAll(destination);
        }
        if (consumables != null && !consumables.isEmpty()) {
            this.items.add(new WorkTypeCategoryItem.ConsumablesItem(consumables));
        }
        if (manufacturers != null && !manufacturers.isEmpty()) {
            this.items.add(new WorkTypeCategoryItem.ManufacturersItem(manufacturers));
        }
        // This is a full refresh, because every position may have shifted.
        this.notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // Any view type not matched below, including ordinals not listed here, throws
        // IllegalArgumentException.
        final LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        if (viewType == WorkTypeCategoryItem.ItemType.TITLE.ordinal()) {
            return new TitleViewHolder(from.inflate(2131558727, viewGroup, false));
        }
        if (viewType == WorkTypeCategoryItem.ItemType.CATEGORY.ordinal()) {
            return new CategoryViewHolder(from.inflate(2131558725, viewGroup, false));
        }
        if (viewType == WorkTypeCategoryItem.ItemType.POPULAR_CATEGORIES.ordinal()) {
            return new PopularCategoriesViewHolder(from.inflate(2131558839, viewGroup, false));
        }
        if (viewType == WorkTypeCategoryItem.ItemType.CONSUMABLES.ordinal()) {
            return new ConsumablesViewHolder(from.inflate(2131558917, viewGroup, false));
        }
        if (viewType == WorkTypeCategoryItem.ItemType.MANUFACTURERS.ordinal()) {
            return new ManufacturersViewHolder(from.inflate(2131558810, viewGroup, false));
        }
        throw new IllegalArgumentException("Unknown view type " + viewType);
    }

    public void setCategoryClickListener(final Function1 categoryClickListener) {
        this.categoryClickListener = categoryClickListener;
    }

    public void setManufacturerClickListener(final Function1 manufacturerClickListener) {
        this.manufacturerClickListener = manufacturerClickListener;
    }

    public void setPopularCategoryClickListener(final Function1 popularCategoryClickListener) {
        this.popularCategoryClickListener = popularCategoryClickListener;
    }

    /**
     * Base for all holders: bind receives the item at the holder's current position and casts it
     * to its own subtype.
     */
    public abstract static class ItemViewHolder extends RecyclerView.ViewHolder
    {
        public ItemViewHolder(final View view) {
            super(view);
        }

        public abstract void bind(final WorkTypeCategoryItem item);
    }

    public final class CategoryViewHolder extends ItemViewHolder
    {
        private final LinearTextBinding binding;

        public CategoryViewHolder(final View view) {
            super(view);
            this.binding = LinearTextBinding.bind(view);
        }

        /**
         * The listener is read at click time, so a listener set later still reaches rows already
         * bound; with none set, the click is ignored.
         */
        private static final void onCategoryClick(final WorkTypeCategoryAdapter workTypeCategoryAdapter, final Category category, final View view) {
            final Function1 categoryClickListener = getCategoryClickListener(workTypeCategoryAdapter);
            if (categoryClickListener != null) {
                categoryClickListener.invoke(category);
            }
        }

        @Override
        public void bind(final WorkTypeCategoryItem workTypeCategoryItem) {
            final Category category = ((WorkTypeCategoryItem.CategoryItem) workTypeCategoryItem).getCategory();
            this.binding.label.setText(category.getName());
            final WorkTypeCategoryAdapter adapter = WorkTypeCategoryAdapter.this;
            // The click listener is set again on every bind, because a recycled holder may now
            // show a different category.
            this.itemView.setOnClickListener(view -> onCategoryClick(adapter, category, view));
        }
    }

    public final class ConsumablesViewHolder extends ItemViewHolder
    {
        private CategoryAdapter adapter;
        private final ListWithTitleBinding2 binding;

        /**
         * The inner adapter and its click listener are fixed when the holder is created, so a
         * listener set later does not reach holders that already exist.
         */
        public ConsumablesViewHolder(final View view) {
            super(view);
            this.binding = ListWithTitleBinding2.bind(view);
            (this.adapter = new CategoryAdapter(getFragment(WorkTypeCategoryAdapter.this))).setOnItemClick(getPopularCategoryClickListener(WorkTypeCategoryAdapter.this));
            this.binding.recyclerView.setAdapter(this.adapter);
        }

        @Override
        public void bind(final WorkTypeCategoryItem workTypeCategoryItem) {
            final List consumables = ((WorkTypeCategoryItem.ConsumablesItem) workTypeCategoryItem).getConsumables();
            this.binding.title.setText(this.itemView.getContext().getString(2132019692));
            // The holder's inner adapter is reused and only its items are swapped on each bind.
            this.adapter.setItems(consumables);
        }
    }

    public final class ManufacturersViewHolder extends ItemViewHolder
    {
        private final RecyclerWithEmptyBinding binding;

        public ManufacturersViewHolder(final View view) {
            super(view);
            this.binding = RecyclerWithEmptyBinding.bind(view);
        }

        /**
         * This no-op is used when no manufacturer listener is set, so the inner adapter always
         * gets a non-null callback.
         */
        private static final Unit onManufacturerClick(final Manufacturer manufacturer) {
            return Unit.INSTANCE;
        }

        @Override
        public void bind(final WorkTypeCategoryItem workTypeCategoryItem) {
            final List manufacturers = ((WorkTypeCategoryItem.ManufacturersItem) workTypeCategoryItem).getManufacturers();
            this.binding.emptyText.setText(this.itemView.getContext().getString(2132019693));
            final RecyclerWithEmptyBinding binding = this.binding;
            final RecyclerView recyclerView = binding.recyclerView;
            // A new ManufacturersAdapter over a mutable copy of the list is built on every bind.
            // The current listener is thus picked up at bind time, and changes inside the inner
            // adapter leave the source list untouched.
            final ManufacturersAdapter adapter = new ManufacturersAdapter(getFragment(WorkTypeCategoryAdapter.this), CollectionsKt.toMutableList((Collection) manufacturers));
            final Function1 manufacturerClickListener = getManufacturerClickListener(WorkTypeCategoryAdapter.this);
            adapter.setOnManufacturerClick(manufacturerClickListener == null ? (manufacturer -> onManufacturerClick(manufacturer)) : manufacturerClickListener);
            recyclerView.setAdapter(adapter);
        }
    }

    public final class PopularCategoriesViewHolder extends ItemViewHolder
    {
        private CategoryAdapter adapter;
        private final ListWithTitleBinding binding;

        public PopularCategoriesViewHolder(final View view) {
            super(view);
            this.binding = ListWithTitleBinding.bind(view);
            (this.adapter = new CategoryAdapter(getFragment(WorkTypeCategoryAdapter.this))).setOnItemClick(getCategoryClickListener(WorkTypeCategoryAdapter.this));
            this.binding.recyclerView.setAdapter(this.adapter);
        }

        @Override
        public void bind(final WorkTypeCategoryItem workTypeCategoryItem) {
            final List popularCategories = ((WorkTypeCategoryItem.PopularCategoriesItem) workTypeCategoryItem).getPopularCategories();
            this.binding.label.setText(this.itemView.getContext().getString(2132019694));
            this.adapter.setItems(popularCategories);
        }
    }

    public final class TitleViewHolder extends ItemViewHolder
    {
        private final SingleTextBinding2 binding;

        public TitleViewHolder(final View view) {
            super(view);
            this.binding = SingleTextBinding2.bind(view);
        }

        @Override
        public void bind(final WorkTypeCategoryItem item) {
            throw null;
        }
    }
}
