/*
 * Shows a rubricator as a RecyclerView list. Categories come first, as nested cards, popular cards
 * or compact grid cards, followed by valid simple categories. When the list is longer than a
 * collapse limit and showAll is off, two button rows are added: one at the limit and one at the
 * end. The shared isCollapsed flag decides which button is shown. The grid, nested and
 * simple-category holders read that flag while binding to hide rows past the limit, and toggling
 * it rebinds those rows. Clicks on categories go to the Listener, either as a redirect or as a
 * simple category.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.CardBinding
import app.ui.binding.CardCaptionBinding
import databinding.ListItemSimpleCategoryBinding
import app.ui.binding.PhotoCardBinding
import databinding.RubricatorButtonBinding
import app.ui.binding.SimpleTextBinding
import kotlin.properties.Delegates
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Category
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.data.model.toSimpleCategory
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.getColorCompat
import ru.cynetro.vseinstrumenti.extensions.loadImageForFragment
import ru.cynetro.vseinstrumenti.extensions.loadImageWithVisibility
import ru.cynetro.vseinstrumenti.ui.base.BaseViewHolder
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleListAdapter
import ru.cynetro.vseinstrumenti.ui.utils.filterValidObjects

/**
 * nestedLayout chooses nested cards over popular cards and lets the category count raise the
 * collapse limit. compact replaces both card kinds with grid cards and fixes the limit at 12.
 */
class RubricatorDetailedAdapter(
    private val fragment: Fragment,
    private val nestedLayout: Boolean,
    private val compact: Boolean = false
) : FragmentLifecycleListAdapter<RubricatorDetailedItem, BaseViewHolder>(fragment, DIFF_CALLBACK) {

    companion object {

        /**
         * Items count as the same only when both are the same subtype and their category ids
         * match. Any ButtonItem matches any other ButtonItem, so the two buttons are told apart
         * only by position.
         */
        class DiffCallback : DiffUtil.ItemCallback<RubricatorDetailedItem>() {
            /**
             * Called only when [areItemsTheSame] returns true.
             */
            override fun areContentsTheSame(old: RubricatorDetailedItem, new: RubricatorDetailedItem): Boolean {
                // Relies on the item classes' equals, so any field difference causes a rebind.
                return old == new
            }

            override fun areItemsTheSame(old: RubricatorDetailedItem, new: RubricatorDetailedItem): Boolean {
                return when (old) {
                    is RubricatorDetailedItem.PopularCategoryItem -> {
                        new is RubricatorDetailedItem.PopularCategoryItem &&
                            old.category.id == new.category.id
                    }
                    is RubricatorDetailedItem.SimpleCategoryItem -> {
                        new is RubricatorDetailedItem.SimpleCategoryItem &&
                            old.simpleCategory.id == new.simpleCategory.id
                    }
                    is RubricatorDetailedItem.NestedCategoryItem -> {
                        new is RubricatorDetailedItem.NestedCategoryItem &&
                            old.category.id == new.category.id
                    }
                    is RubricatorDetailedItem.NewGridCategoryItem -> {
                        new is RubricatorDetailedItem.NewGridCategoryItem &&
                            old.category.id == new.category.id
                    }
                    is RubricatorDetailedItem.ButtonItem -> new is RubricatorDetailedItem.ButtonItem
                }
            }
        }

        /**
         * A single shared instance is used because the callback has no state.
         */
        private val DIFF_CALLBACK = DiffCallback()
    }

    interface Listener {
        fun onSimpleCategoryClick(simpleCategory: SimpleCategory)
        fun onRedirectClick(redirect: Redirect?)
    }

    /**
     * Clicks are dropped while no listener is set, because every call goes through a safe call.
     */
    private var listener: Listener? = null

    /**
     * Holders read this flag while binding; when true, no row is hidden. It is overwritten on
     * every submitItems call.
     */
    private var showAll = false

    // Number of items shown while the list is collapsed
    private var collapsedLimit = 0
        set(count) {
            // The argument only matters for a non-compact nested layout. For example, with 3
            // categories, nested gives 13, popular gives 10 and compact gives 12.
            field = if (compact) {
                12
            } else {
                10 + if (nestedLayout) count else 0
            }
        }

    /**
     * Starts collapsed and is not reset by submitItems. A real change notifies every position from
     * the limit to the end, so those holders rebind and re-apply visibility; reassigning the same
     * value does nothing.
     */
    private var isCollapsed by Delegates.observable(true) { _, old, new ->
        if (old != new) notifyItemRangeChanged(collapsedLimit, currentList.size - collapsedLimit)
    }

    /**
     * Pass null to detach the listener, for example when the owning view goes away.
     */
    fun setListener(newListener: Listener?) {
        listener = newListener
    }

    override fun getItemViewType(position: Int): Int {
        // The view type is the ordinal of the item's type enum, which onCreateViewHolder maps back
        // to a holder. Reordering the enum changes the numbers but keeps the two methods
        // consistent.
        return getItem(position).type.ordinal
    }

    /**
     * Each holder casts the item to the subtype it expects, so a type and holder mismatch fails at
     * bind time.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Creates one holder per type ordinal. An unknown viewType throws IllegalStateException
     * through error().
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemType = viewType
        return when (itemType) {
            RubricatorDetailedItem.ItemType.POPULAR_CATEGORY.ordinal -> {
                val itemView = inflater.inflate(
                    R.layout.list_item_popular_category,
                    parent,
                    false
                )
                PopularCategoryHolder(itemView)
            }
            RubricatorDetailedItem.ItemType.NESTED_CATEGORY.ordinal -> {
                val itemView = inflater.inflate(
                    R.layout.list_item_nested_category,
                    parent,
                    false
                )
                NestedCategoryHolder(itemView)
            }
            RubricatorDetailedItem.ItemType.SIMPLE_CATEGORY.ordinal -> {
                val itemView = inflater.inflate(
                    R.layout.list_item_simple_category,
                    parent,
                    false
                )
                SimpleCategoryHolder(itemView)
            }
            RubricatorDetailedItem.ItemType.TITLE.ordinal -> {
                val view = SimpleTextBinding.inflate(inflater, parent, false).root
                TitleHolder(view)
            }
            RubricatorDetailedItem.ItemType.BUTTON.ordinal -> {
                val view = RubricatorButtonBinding.inflate(inflater, parent, false).root
                ButtonHolder(view)
            }
            RubricatorDetailedItem.ItemType.NEW_GRID_CATEGORY.ordinal -> {
                val view = CardBinding.inflate(inflater, parent, false).root
                GridCategoryHolder(view)
            }
            else -> error("wrong item viewType ($viewType)")
        }
    }

    /**
     * Rebuilds the whole list and hands it to submitList. DiffUtil then works out the changes
     * using DIFF_CALLBACK.
     */
    fun submitItems(categories: List<Category>, simpleCategories: List<SimpleCategory>, showAll: Boolean = false) {
        val list = mutableListOf<RubricatorDetailedItem>()
        this.showAll = showAll
        // Routed through the custom setter, so the stored limit is derived from the category count
        // rather than equal to it.
        collapsedLimit = categories.size

        if (!compact) {
            list.addAll(categories.map { category ->
                if (nestedLayout) {
                    RubricatorDetailedItem.NestedCategoryItem(category)
                } else {
                    RubricatorDetailedItem.PopularCategoryItem(category)
                }
            })
        } else {
            list.addAll(categories.map { category ->
                RubricatorDetailedItem.NewGridCategoryItem(category)
            })
        }
        // Simple categories are appended only after the category cards, so collapsing hides them
        // first.
        val filteredSimpleCategories = simpleCategories.filterValidObjects()
        if (filteredSimpleCategories.isNotEmpty()) {
            list.addAll(filteredSimpleCategories.map { category ->
                RubricatorDetailedItem.SimpleCategoryItem(category)
            })
        }
        // For example, with a limit of 10 and 14 items, the first button is inserted at index 10,
        // pushing items 10 to 13 to indices 11 to 14, and the second button ends up at index 15.
        // If the list fits within the limit, or showAll is true, no buttons are added.
        if (list.size > collapsedLimit && !showAll) {
            list.add(collapsedLimit, RubricatorDetailedItem.ButtonItem())
            list.add(RubricatorDetailedItem.ButtonItem())
        }
        submitList(list)
    }

    inner class TitleHolder(view: View) : BaseViewHolder(view) {

        /**
         * Title rows have no bound content; bindTitle is empty.
         */
        override fun bind(any: Any) {
            any as RubricatorDetailedItem
            bindTitle(any)
        }

        fun bindTitle(item: RubricatorDetailedItem) {
        }
    }

    inner class ButtonHolder(
        view: View
    ) : BaseViewHolder(view) {

        private val binding = RubricatorButtonBinding.bind(itemView)

        override fun bind(any: Any) {
            any as RubricatorDetailedItem
            this.bindButton(any)
        }

        /**
         * Both buttons get the same label from the current state. Only one of them is made visible
         * below, so the visible label matches its action.
         */
        fun bindButton(item: RubricatorDetailedItem) {
            val expand = binding.root.resources.getString(R.string.rubricator_button_expand)
            val collapse = binding.root.resources.getString(R.string.rubricator_button_collapse)
            if (isCollapsed) {
                binding.button.text = expand
            } else {
                binding.button.text = collapse
            }

            // The button at the limit expands the list, the last one collapses it
            val isCollapseButton = bindingAdapterPosition != collapsedLimit && !isCollapsed
            // While collapsed, only the button at the limit shows and acts as expand. While
            // expanded, only the other one, at the end, shows and acts as collapse.
            val isExpandButton = bindingAdapterPosition == collapsedLimit && isCollapsed
            if (isCollapseButton || isExpandButton) {
                binding.root.visibility = View.VISIBLE
                itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                binding.root.visibility = View.GONE
                // Setting height to 0 together with GONE keeps a hidden row from taking any space
                // in the list.
                itemView.layoutParams.height = 0
            }
            binding.button.setOnClickListener {
                // Toggling goes through the observable, which rebinds the rows from the limit
                // onward, including both buttons.
                isCollapsed = !isCollapsed
            }
        }
    }

    inner class GridCategoryHolder(view: View) : BaseViewHolder(view) {

        private val binding = CardBinding.bind(view)
        private val tintColor = itemView.context.getColorCompat(R.color.grey_text)

        override fun bind(any: Any) {
            any as RubricatorDetailedItem
            bindGridCategory(any)
        }

        fun bindGridCategory(item: RubricatorDetailedItem) = with(binding) {
            when {
                // Hides rows at or past the limit while collapsed, unless showAll is set. The
                // layoutParams are changed in place, so they must already exist on the inflated
                // root.
                isCollapsed && bindingAdapterPosition >= collapsedLimit && !showAll -> {
                    root.visibility = View.GONE
                    itemView.layoutParams.height = 0
                }
                else -> {
                    itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    root.visibility = View.VISIBLE
                }
            }
            // Three columns fit the screen width after 48dp of spacing. For example, at 1080px
            // wide and 3px per dp: (1080 - 144) / 3 = 312px per card, image width 312 - 48 =
            // 264px, and image height 264 × 0.68 = 179.52, truncated to 179px.
            val width = (itemView.resources.displayMetrics.widthPixels - 48.dpToPx()) / 3
            val imageWith = width - 8.dpToPx() * 2

            root.layoutParams.width = width
            imageView.layoutParams.width = imageWith
            imageView.layoutParams.height = (imageWith * 0.68).toInt()

            item as RubricatorDetailedItem.NewGridCategoryItem
            item.category.let { category ->
                textView.text = category.name
                imageView.loadImageForFragment(fragment, category.image, R.drawable.ic_category_placeholder_grid)
                // DARKEN blends the grey text colour over the loaded image or placeholder.
                imageView.setColorFilter(tintColor, PorterDuff.Mode.DARKEN)
                itemView.setOnClickListener {
                    openCategory(category)
                }
            }

            // Measures the root with unspecified width and height specs, since 0 encodes
            // UNSPECIFIED, after its layout params were changed.
            root.measure(0, 0)
        }

        /**
         * A non-null redirect takes priority; otherwise the category is converted to a
         * SimpleCategory before being passed on.
         */
        private fun openCategory(category: Category) {
            if (category.redirect != null) {
                listener?.onRedirectClick(category.redirect)
            } else {
                listener?.onSimpleCategoryClick(category.toSimpleCategory())
            }

        }
    }

    inner class NestedCategoryHolder(view: View) : BaseViewHolder(view) {

        private val binding = PhotoCardBinding.bind(view)

        override fun bind(any: Any) {
            any as RubricatorDetailedItem
            bindNestedCategory(any)
        }

        /**
         * Applies the same collapse rule as the grid holder before filling in the card.
         */
        fun bindNestedCategory(item: RubricatorDetailedItem) = with(binding) {
            when {
                isCollapsed && bindingAdapterPosition >= collapsedLimit && !showAll -> {
                    root.visibility = View.GONE
                    itemView.layoutParams.height = 0
                }
                else -> {
                    itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    root.visibility = View.VISIBLE
                }
            }
            item as RubricatorDetailedItem.NestedCategoryItem
            item.category.let { category ->
                title.text = category.name
                // The secondary image is shown only when the primary image loads, and hidden when
                // loading fails.
                primaryImage.loadImageWithVisibility(
                    fragment = fragment,
                    url = category.image,
                    loadSuccess = { secondaryImage.visibility = View.VISIBLE },
                    loadFailed = { secondaryImage.visibility = View.GONE }
                )
                itemView.setOnClickListener {
                    openCategory(category)
                }
            }
        }

        private fun openCategory(category: Category) {
            if (category.redirect != null) {
                listener?.onRedirectClick(category.redirect)
            } else {
                listener?.onSimpleCategoryClick(category.toSimpleCategory())
            }

        }
    }

    inner class PopularCategoryHolder(view: View) : BaseViewHolder(view) {

        private val binding = CardCaptionBinding.bind(view)

        override fun bind(any: Any) {
            any as RubricatorDetailedItem
            bindPopularCategory(any)
        }

        /**
         * Popular cards are never hidden by collapsing, because this bind does not check
         * isCollapsed or the limit.
         */
        fun bindPopularCategory(item: RubricatorDetailedItem) = with(binding) {
            item as RubricatorDetailedItem.PopularCategoryItem
            item.category.let { category ->
                caption.text = category.name
                // This is the reverse of the nested card: the secondary image is a fallback that
                // shows only when the primary image fails to load.
                primaryImage.loadImageWithVisibility(
                    fragment = fragment,
                    url = category.image,
                    loadSuccess = { secondaryImage.visibility = View.GONE },
                    loadFailed = { secondaryImage.visibility = View.VISIBLE }
                )
                itemView.setOnClickListener {
                    openCategory(category)
                }
            }
        }

        /**
         * The same redirect-first routing as the other category holders.
         */
        private fun openCategory(category: Category) {
            if (category.redirect != null) {
                listener?.onRedirectClick(category.redirect)
            } else {
                listener?.onSimpleCategoryClick(category.toSimpleCategory())
            }

        }
    }

    inner class SimpleCategoryHolder(view: View) : BaseViewHolder(view) {

        private val binding = ListItemSimpleCategoryBinding.bind(view)

        private val titleView = binding.title
        private val iconView = binding.icon
        private val arrowView = binding.arrow


        override fun bind(any: Any) {
            any as RubricatorDetailedItem
            bindSimpleCategory(any)
        }

        fun bindSimpleCategory(item: RubricatorDetailedItem) {
            when {
                // Here visibility is set on itemView itself, since the whole row is the hidden
                // unit.
                isCollapsed && bindingAdapterPosition >= collapsedLimit && !showAll -> {
                    itemView.visibility = View.GONE
                    itemView.layoutParams.height = 0
                }
                else -> {
                    itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    itemView.visibility = View.VISIBLE
                }
            }

            item as RubricatorDetailedItem.SimpleCategoryItem
            item.simpleCategory.let { category ->
                titleView.text = category.name
                iconView.loadImageForFragment(fragment, category.image, R.drawable.ic_category_placeholder)
                // The arrow is forced visible on every bind, so a recycled view never keeps a
                // hidden arrow.
                arrowView.visibility = View.VISIBLE
                itemView.setOnClickListener {
                    openSimpleCategory(category)
                }
            }
        }

        /**
         * The simple category is passed on as it is, with no conversion, unless a redirect is
         * present.
         */
        private fun openSimpleCategory(category: SimpleCategory) {
            if (category.redirect != null) {
                listener?.onRedirectClick(category.redirect)
            } else {
                listener?.onSimpleCategoryClick(category)
            }
        }
    }
}
