/*
 * Flattens three sources into one row list for a RecyclerView: the promo codes, then an optional
 * header and the compilation's products, then a trailing loader row. Each setter or append changes
 * its own backing list or flag and calls rebuild, which recomputes items and refreshes everything
 * with notifyDataSetChanged. Rows are told apart by PromocodeItem.Type ordinals. Product rows are
 * created and bound by the wrapped ListProductAdapter, while code, text and loader rows are built
 * in code here. Cart quantities and favourites skip rebuild and only refresh the rows.
 */
package ru.cynetro.vseinstrumenti.ui.home.promocodes

import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.InfiniteCompilation
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.Promocode
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryProduct
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.ui.home.main.ListProductAdapter

/**
 * The promo codes screen's list, in PromocodeItem order: the user's promo codes (or the empty row),
 * then the compilation's title and its product cards (drawn by ListProductAdapter's card holder, two
 * per row), then a loader while the next page of products loads. Tapping a code hands it to the
 * code click handler; product taps go to the ProductListener.
 */
class PromocodesAdapter(fragment: Fragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Paging of the compilation's products: the next page to ask for, whether one is loading, whether more exist. */
    class Counter(var page: Int = 0, var loading: Boolean = false, var hasMoreItems: Boolean = true)

    /**
     * Paging state read by callers; within this adapter only page moves, through appendCompilation
     * and appendProducts, while loading and hasMoreItems are left to the caller.
     */
    val counter = Counter()

    /**
     * Builds and binds the product card holders and keeps cart and favourite state for them;
     * rebuild hands it the same products list.
     */
    private val productCards = ListProductAdapter(layoutType = ListProductAdapter.LayoutType.GRID, fragment = fragment)
    private val promocodes = mutableListOf<Promocode>()
    private val products = mutableListOf<Product>()
    private var sourceTitle: String? = null
    private var isLoading = false
    /**
     * Rows without the loader, which getItemCount adds on top when isLoading is set.
     */
    private var items: List<PromocodeItem> = emptyList()
    private var codeClickHandler: (String) -> Unit = {}

    fun setCodeClickHandler(handler: (String) -> Unit) {
        codeClickHandler = handler
    }

    fun setListener(listener: ListProductAdapter.ProductListener?) = productCards.setListener(listener)

    fun setSourceTitle(title: String) {
        sourceTitle = title
        rebuild()
    }

    fun setItems(list: List<Promocode>) {
        promocodes.clear()
        promocodes.addAll(list)
        rebuild()
    }

    /** The compilation as the view model keeps it: its products and the next page. */
    fun appendCompilation(compilation: InfiniteCompilation) {
        // Replaces rather than adds: earlier products are dropped, and page jumps to pagesCount,
        // so with pagesCount 3 the next appendProducts leaves page at 4.
        products.clear()
        products.addAll(compilation.products)
        counter.page = compilation.pagesCount
        rebuild()
    }

    fun appendProducts(list: List<Product>) {
        products.addAll(list)
        // Counts one page per call, even for an empty list.
        counter.page++
        rebuild()
    }

    fun setLoading(loading: Boolean) {
        isLoading = loading
        rebuild()
    }

    /** The cart's quantities for the product cards. */
    fun setSummaryProducts(summary: List<SummaryProduct>) {
        productCards.updateProducts(summary)
        notifyDataSetChanged()
    }

    /** product id -> favourite id (null or empty: not in favourites). */
    fun updateFavoriteIds(ids: HashMap<String, String?>) {
        // Favourite ids become flags: {a to f1, b to null, c to empty} gives a true, b and c
        // false.
        productCards.updateFavoriteIds(HashMap(ids.mapValues { !it.value.isNullOrEmpty() }))
        notifyDataSetChanged()
    }

    /**
     * The empty row appears only when there are no codes, and the header only with both products
     * and a title, so a title set before any products stays hidden until they arrive.
     */
    private fun rebuild() {
        val list = ArrayList<PromocodeItem>()
        if (promocodes.isEmpty()) list.add(PromocodeItem.EmptyItem)
        promocodes.forEach { list.add(PromocodeItem.PromocodeEntryItem(it)) }
        if (products.isNotEmpty()) {
            sourceTitle?.let { list.add(PromocodeItem.HeaderItem(it)) }
            products.forEach { list.add(PromocodeItem.ProductItem(it)) }
        }
        items = list
        // Product rows bind from item.product, so the card adapter's list only needs the same
        // products, not matching positions.
        productCards.setProductsSilently(products)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size + if (isLoading) 1 else 0

    /**
     * Positions past items, that is the loader slot, get LOADER; the type is the enum ordinal,
     * which onCreateViewHolder maps back through entries.
     */
    override fun getItemViewType(position: Int): Int =
        items.getOrNull(position)?.type?.ordinal ?: PromocodeItem.Type.LOADER.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (PromocodeItem.Type.entries[viewType]) {
            // The card adapter receives this adapter's PRODUCT ordinal as its view type.
            PromocodeItem.Type.PRODUCT -> productCards.onCreateViewHolder(parent, viewType)
            PromocodeItem.Type.PROMOCODE -> PromocodeViewHolder(parent)
            PromocodeItem.Type.HEADER -> TextHolder(parent, bold = true)
            PromocodeItem.Type.EMPTY -> TextHolder(parent, bold = false)
            PromocodeItem.Type.LOADER -> LoaderHolder(parent)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The loader slot finds no item and binds nothing.
        when (val item = items.getOrNull(position)) {
            is PromocodeItem.ProductItem -> (holder as ListProductAdapter.ProductViewHolder).bind(item.product)
            is PromocodeItem.PromocodeEntryItem -> (holder as PromocodeViewHolder).bind(item.promocode)
            is PromocodeItem.HeaderItem -> (holder as TextHolder).text.text = item.header
            PromocodeItem.EmptyItem -> (holder as TextHolder).text.setText(R.string.promocodes_empty)
            null -> Unit
        }
    }

    /**
     * Inner so the click lambda reads the adapter's codeClickHandler at tap time, so a handler set
     * later also applies to rows already shown.
     */
    private inner class PromocodeViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(16.dpToPx(), 12.dpToPx(), 16.dpToPx(), 12.dpToPx())
        }
    ) {
        private val value = TextView(itemView.context).apply { setTypeface(typeface, Typeface.BOLD); textSize = 18f }
        private val description = TextView(itemView.context)
        private val informer = TextView(itemView.context)
        private val code = Button(itemView.context)

        init {
            (itemView as LinearLayout).apply {
                addView(value)
                addView(description)
                addView(informer)
                addView(code)
            }
        }

        fun bind(promocode: Promocode) {
            value.text = promocode.value
            description.text = promocode.description
            informer.text = promocode.dateInformer.text
            code.text = promocode.code
            // Set again on every bind, so a recycled holder reports the code it now shows.
            code.setOnClickListener { codeClickHandler(promocode.code) }
        }
    }

    /**
     * One text row serves both the bold header and the plain empty message.
     */
    private class TextHolder(parent: ViewGroup, bold: Boolean) : RecyclerView.ViewHolder(
        TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(16.dpToPx(), 16.dpToPx(), 16.dpToPx(), 8.dpToPx())
            if (bold) setTypeface(typeface, Typeface.BOLD)
        }
    ) {
        val text: TextView get() = itemView as TextView
    }

    /**
     * A centred spinner with nothing to bind.
     */
    private class LoaderHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LinearLayout(parent.context).apply {
            gravity = Gravity.CENTER
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(ProgressBar(parent.context))
        }
    )
}
