/*
 * Turns a flat list of article items into RecyclerView rows, and `onCreateViewHolder` picks a
 * holder from the ordinal of each row's item type. `setItems` first merges each run of nested
 * items into one `GroupItem`. Headers and text lines get standalone TextViews, a group is drawn as
 * stacked TextViews in one container, and a product block hosts its own `ListProductAdapter`.
 * Favorite ids and selected ids live in two collections that this adapter owns and passes by
 * reference to every product adapter. `setProductsMap` and `setSelectedIds` therefore refill those
 * collections in place and then tell each registered product adapter to redraw.
 */
package ru.cynetro.vseinstrumenti.ui.catalog.article

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ButtonListTextBinding
import app.ui.binding.SimpleLinearBinding
import app.ui.binding.TextViewBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryProduct
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.extensions.inflateItem
import ru.cynetro.vseinstrumenti.ui.base.BaseViewHolder
import ru.cynetro.vseinstrumenti.ui.home.main.ListProductAdapter
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleAdapter

/**
 * The fragment is kept only to build the `ListProductAdapter` that each `ProductsBlockViewHolder`
 * creates.
 */
class ArticleAdapter(private val fragment: Fragment) : FragmentLifecycleAdapter<BaseViewHolder>(fragment) {
    /**
     * Receives the redirect of a tapped header, text line or product block button.
     */
    interface OnRedirectClickListener {
        fun onRedirectClick(redirect: Redirect?)
    }

    /**
     * The click lambdas read this field at tap time, not at bind time, so a listener set after the
     * rows are bound still receives clicks.
     */
    var redirectListener: OnRedirectClickListener? = null
    /**
     * Read only when a `ProductsBlockViewHolder` is constructed, so holders built earlier keep
     * whatever value it had then.
     */
    var productClickListener: ListProductAdapter.ProductListener? = null

    /**
     * Holds the rows as displayed after grouping in `setItems`, and adapter positions index this
     * list rather than the list passed to `setItems`.
     */
    private val items = mutableListOf<ArticleItem>()
    /**
     * Favorite ids (product id -> favorite id). Shared with every ListProductAdapter created below,
     * so it is refilled in place and never reassigned.
     */
    private val productsMap = hashMapOf<String, String?>()
    /**
     * Selected product ids, passed by reference to every product adapter in the same way as
     * `productsMap`.
     */
    private val selectedIds = hashSetOf<String>()
    /**
     * Gets one entry from the init block of each `ProductsBlockViewHolder`, so updates reach every
     * block adapter, including holders that are not bound right now.
     */
    private val productAdapters = mutableListOf<ListProductAdapter>()

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * The enum ordinal serves as the view type, and `onCreateViewHolder` compares against ordinals
     * too, so reordering `ItemType` keeps both sides in step.
     */
    override fun getItemViewType(position: Int): Int = items[position].itemType.ordinal

    /**
     * Header and text rows use a bare TextView built in code, and their holders set layout params
     * themselves; any view type without a branch throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            ArticleItem.ItemType.READ_TIME.ordinal -> ReadTimeViewHolder(inflateItem(R.layout.view_read_time, parent))
            ArticleItem.ItemType.HEADER.ordinal -> HeaderViewHolder(TextView(parent.context))
            ArticleItem.ItemType.GROUP.ordinal -> GroupViewHolder(inflateItem(R.layout.view_nested_article_group, parent))
            ArticleItem.ItemType.TEXT.ordinal -> TextViewHolder(TextView(parent.context))
            ArticleItem.ItemType.PRODUCTS_BLOCK.ordinal -> ProductsBlockViewHolder(inflateItem(R.layout.view_article_products_block, parent))
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    /**
     * Copies the entries instead of keeping the passed map, because every product adapter holds a
     * reference to `this.productsMap`; an empty map clears all favorites.
     */
    fun setProductsMap(productsMap: HashMap<String, String?>) {
        this.productsMap.clear()
        for ((key, value) in productsMap) {
            this.productsMap[key] = value
        }
        // The product adapters read the shared map directly, so a redraw is all they need.
        productAdapters.forEach { it.notifyDataSetChanged() }
    }

    /**
     * Passes the same list to every registered block adapter and leaves this adapter's own rows
     * untouched.
     */
    fun updateProducts(products: List<SummaryProduct>) {
        productAdapters.forEach {
            it.updateProducts(products)
        }
    }

    /**
     * Refilled in place for the same reason as `productsMap`, then each product adapter is
     * redrawn.
     */
    fun setSelectedIds(selectedIds: HashSet<String>) {
        this.selectedIds.clear()
        this.selectedIds.addAll(selectedIds)
        productAdapters.forEach { it.notifyDataSetChanged() }
    }

    /**
     * Nested items are buffered, and the buffer is flushed as one `GroupItem` when the next
     * non-nested item arrives or when the list ends. Empty items are dropped either way. Example:
     * [A nested, B nested, C] gives [Group(A, B), C]; [A nested but empty, C] gives [C].
     */
    fun setItems(items: List<ArticleItem>) {
        this.items.clear()
        val group = mutableListOf<ArticleItem>()
        for (item in items) {
            when {
                item.isNested -> {
                    if (!item.isEmpty) {
                        group.add(item)
                    }
                }
                group.isNotEmpty() -> {
                    // `toList` copies the buffer, since the buffer is cleared and reused right
                    // after.
                    this.items.add(ArticleItem.GroupItem(group.toList()))
                    group.clear()
                    if (!item.isEmpty) {
                        this.items.add(item)
                    }
                }
                else -> {
                    if (!item.isEmpty) {
                        this.items.add(item)
                    }
                }
            }
        }
        // Flushes a group that runs to the end of the input.
        if (group.isNotEmpty()) {
            this.items.add(ArticleItem.GroupItem(group.toList()))
        }
        // Grouping can change both the row count and the positions, so the whole list is
        // refreshed.
        notifyDataSetChanged()
    }

    /**
     * Returns the row position for an item id and searches inside groups, so the id of a nested
     * item maps to its group's row; returns -1 when nothing matches.
     */
    fun indexOfItemWithId(id: String): Int {
        return items.indexOfFirst {
            if (it is ArticleItem.GroupItem) {
                it.items.any { item -> item.itemId == id }
            } else {
                it.itemId == id
            }
        }
    }

    /**
     * Draws every item of a `GroupItem` as a TextView inside one vertical container, and the
     * container is rebuilt on each bind.
     */
    inner class GroupViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val container = SimpleLinearBinding.bind(itemView).root

        override fun bind(item: Any) {
            bindGroupItem(item as ArticleItem)
        }

        private fun createTextView(marginTop: Int) = TextView(itemView.context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, marginTop, 0, 0)
            }
        }

        private fun getHeaderTextSize(type: ArticleItem.HeaderItem.HeaderType) = itemView.resources.getDimension(when (type) {
            ArticleItem.HeaderItem.HeaderType.HEADER_1 -> R.dimen.store_header_1
            ArticleItem.HeaderItem.HeaderType.HEADER_2 -> R.dimen.store_header_2
            ArticleItem.HeaderItem.HeaderType.HEADER_3 -> R.dimen.store_header_3
        })

        private fun getTextSize(type: ArticleItem.TextItem.TextType) = itemView.resources.getDimension(when (type) {
            ArticleItem.TextItem.TextType.NORMAL -> R.dimen.store_body_1
            ArticleItem.TextItem.TextType.SMALL -> R.dimen.store_body_2
        })

        /**
         * Returns the top margin in pixels for a group child, chosen by its own kind and the kind
         * before it. Children that are neither text nor header get 0, and text or a header after
         * some other kind gets the default spacing. Example: a header followed by text uses the
         * text-after-header spacing.
         */
        private fun getSpacing(current: ArticleItem, previous: ArticleItem) = if (current is ArticleItem.TextItem) {
            when (previous) {
                is ArticleItem.HeaderItem -> itemView.resources.getDimensionPixelSize(R.dimen.article_text_after_header_spacing)
                is ArticleItem.TextItem -> itemView.resources.getDimensionPixelSize(R.dimen.article_text_after_text_spacing)
                else -> itemView.resources.getDimensionPixelSize(R.dimen.article_default_spacing)
            }
        } else if (current is ArticleItem.HeaderItem) {
            when (previous) {
                is ArticleItem.HeaderItem -> itemView.resources.getDimensionPixelSize(R.dimen.article_header_after_header_spacing)
                is ArticleItem.TextItem -> itemView.resources.getDimensionPixelSize(R.dimen.article_header_after_text_spacing)
                else -> itemView.resources.getDimensionPixelSize(R.dimen.article_default_spacing)
            }
        } else {
            0
        }

        fun bindGroupItem(item: ArticleItem) {
            // Clears the views left from the previous bind, because holders are recycled; a
            // non-group item leaves the container empty.
            container.removeAllViews()
            val items = (item as? ArticleItem.GroupItem)?.items ?: return
            items.forEachIndexed { index, articleItem ->
                val spacing = if (index > 0) getSpacing(articleItem, items[index - 1]) else 0
                val textView = createTextView(spacing)

                // An item that is neither header nor text still adds a blank TextView, with a
                // margin of 0 from `getSpacing`.
                if (articleItem is ArticleItem.HeaderItem) {
                    textView.apply {
                        text = articleItem.text
                        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, getHeaderTextSize(articleItem.type))
                        // Only linked items get the red color and a click handler; these views are
                        // new on each bind, so there is no old listener to clear.
                        if (articleItem.redirect == null) {
                            setTextColor(Color.BLACK)
                        } else {
                            setTextColor(ContextCompat.getColor(context, R.color.store_red))
                            setOnClickListener { redirectListener?.onRedirectClick(articleItem.redirect) }
                        }
                    }
                } else if (articleItem is ArticleItem.TextItem) {
                    textView.apply {
                        text = articleItem.text
                        typeface = Typeface.create("sans-serif", Typeface.NORMAL)
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(articleItem.type))
                        if (articleItem.redirect == null) {
                            setTextColor(Color.BLACK)
                        } else {
                            setTextColor(ContextCompat.getColor(context, R.color.store_red))
                            setOnClickListener { redirectListener?.onRedirectClick(articleItem.redirect) }
                        }
                        TextViewCompat.setLineHeight(this, itemView.resources.getDimensionPixelSize(2131165285))
                    }
                }

                container.addView(textView)
            }
        }
    }

    /**
     * Layout params, margins and typeface do not depend on the item, so they are set once in init;
     * size, text, color and click handling are set on each bind.
     */
    inner class HeaderViewHolder(itemView: TextView) : BaseViewHolder(itemView) {
        private val titleView = itemView

        init {
            val titleParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val margins = itemView.resources.getDimensionPixelSize(R.dimen.double_double_margin)
            titleParams.setMargins(margins, 0, margins, 0)
            itemView.layoutParams = titleParams
            itemView.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        }

        override fun bind(item: Any) {
            bindHeader(item as ArticleItem)
        }

        fun bindHeader(item: ArticleItem) {
            (item as? ArticleItem.HeaderItem)?.run {
                val textSize = itemView.resources.getDimension(when (type) {
                    ArticleItem.HeaderItem.HeaderType.HEADER_1 -> R.dimen.store_header_1
                    ArticleItem.HeaderItem.HeaderType.HEADER_2 -> R.dimen.store_header_2
                    ArticleItem.HeaderItem.HeaderType.HEADER_3 -> R.dimen.store_header_3
                })
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                titleView.text = text
                TextViewCompat.setLineHeight(titleView, itemView.resources.getDimensionPixelSize(2131165284))
                // Unlinked headers clear the listener, because a recycled view may still hold the
                // handler from a linked header.
                if (this.redirect == null) {
                    titleView.setTextColor(Color.BLACK)
                    titleView.setOnClickListener(null)
                } else {
                    titleView.setTextColor(ContextCompat.getColor(itemView.context, R.color.store_red))
                    titleView.setOnClickListener { redirectListener?.onRedirectClick(this.redirect) }
                }
            }
        }
    }

    inner class TextViewHolder(itemView: TextView) : BaseViewHolder(itemView) {
        private val textView = itemView

        init {
            val textParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val margins = itemView.resources.getDimensionPixelSize(R.dimen.double_double_margin)
            textParams.setMargins(margins, 0, margins, 0)
            itemView.apply {
                layoutParams = textParams
                typeface = Typeface.create("sans-serif", Typeface.NORMAL)
            }
        }

        override fun bind(item: Any) {
            bindText(item as ArticleItem)
        }

        /**
         * Works like `bindHeader`; an item of any other type leaves the view as it was last bound.
         */
        fun bindText(item: ArticleItem) {
            (item as? ArticleItem.TextItem)?.run {
                val textSize = itemView.resources.getDimension(when (type) {
                    ArticleItem.TextItem.TextType.NORMAL -> R.dimen.store_body_1
                    ArticleItem.TextItem.TextType.SMALL -> R.dimen.store_body_2
                })
                if (this.redirect == null) {
                    textView.setTextColor(Color.BLACK)
                    textView.setOnClickListener(null)
                } else {
                    textView.setTextColor(ContextCompat.getColor(itemView.context, R.color.store_red))
                    textView.setOnClickListener { redirectListener?.onRedirectClick(this.redirect) }
                }
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                textView.text = text
                TextViewCompat.setLineHeight(textView, itemView.resources.getDimensionPixelSize(2131165284))
            }
        }
    }

    inner class ReadTimeViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val readTimeView = TextViewBinding.bind(itemView).root

        override fun bind(item: Any) {
            bindReadTime(item as ArticleItem)
        }

        /**
         * A null `readTime` leaves the text from the previous bind in place.
         */
        fun bindReadTime(item: ArticleItem) {
            (item as? ArticleItem.ReadTimeItem)?.readTime?.let {
                readTimeView.text = it
            }
        }
    }

    /**
     * Each holder owns one `ListProductAdapter` built on the shared `productsMap` and
     * `selectedIds`, so favorite and selection changes reach it without a rebind.
     */
    inner class ProductsBlockViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val binding = ButtonListTextBinding.bind(itemView)
        private val adapter = ListProductAdapter(
            favoriteIds = productsMap,
            fragment = fragment,
            selectedIds = selectedIds
        ).apply {
            setListener(productClickListener)
        }

        init {
            // Registers the adapter so the outer adapter can pass updates on to this block.
            productAdapters.add(adapter)
        }

        override fun bind(item: Any) {
            bindProductsBlock(item as ArticleItem)
        }

        fun bindProductsBlock(item: ArticleItem) {
            (item as? ArticleItem.ProductsBlockItem)?.block?.run {
                binding.title.text = title
                val rv = binding.recyclerView
                // The screen name and the products are reset on every bind, because the holder and
                // its adapter are reused for other blocks; a null product list shows as empty.
                adapter.setScreenName(id)
                adapter.setProducts(products.orEmpty())
                rv.adapter = adapter
                // Without a redirect the button is hidden, and its old listener cannot fire while
                // the button is gone.
                if (redirect != null) {
                    binding.button.visibility = View.VISIBLE
                    binding.button.setOnClickListener { redirectListener?.onRedirectClick(redirect) }
                } else {
                    binding.button.visibility = View.GONE
                }
            }
        }
    }
}
