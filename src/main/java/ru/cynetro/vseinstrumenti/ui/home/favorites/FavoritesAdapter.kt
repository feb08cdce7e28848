/*
 * Backs the favourites list. It keeps a flat list of wrapped favourites, optionally preceded by a
 * single tip row at position 0, so every adapter position is shifted by tipCount when mapped to
 * the list. setItems replaces the list with a first page, appendItems adds later pages, and
 * removeFavorite drops one row while lowering loadedCount, so isAllLoaded and hasValidationErrors
 * keep comparing against the reduced server total. Swipes, taps and cart clicks go to the
 * Listener, which is set from outside and may be null, in which case they are ignored.
 */
package ru.cynetro.vseinstrumenti.ui.home.favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemFavoriteProductBinding
import app.ui.binding.TitleBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Favorite
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.extensions.setPrice
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import ru.cynetro.vseinstrumenti.ui.utils.SelectableView
import ru.cynetro.vseinstrumenti.ui.utils.SwipeToDeleteCallback

/**
 * The favourite products, led by the swipe tip while it is visible. A swipe is only reported to
 * the listener; the row goes when removeFavorite is called after the server confirmed it.
 */
class FavoritesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SwipeToDeleteCallback.Listener {

    /**
     * Each wrapper holds the Favorite its row binds; an index here is an adapter position minus
     * tipCount.
     */
    private val favorites = mutableListOf<FavoritesListItem.FavoriteWrapper>()
    private var listener: Listener? = null
    /**
     * Set by setItems and cleared when the tip row is tapped; on its own it does not show the tip.
     */
    private var isLayoutTipVisible = false

    /**
     * Set from outside; isLoading treats START and LOADING as loading, and any other value or null
     * as not loading.
     */
    var requestState: RequestState? = null

    /** The server's total of favourites, against which isAllLoaded compares the loaded rows. */
    var loadedCount: Int = 0

    /**
     * The tip appears only alongside at least one favourite, so an empty list never shows a lone
     * tip. Example: three favourites with the tip on give itemCount 4, and position 1 binds
     * favorites[0].
     */
    private val tipCount: Int
        get() = if (isLayoutTipVisible && favorites.isNotEmpty()) 1 else 0

    override fun getItemCount(): Int = favorites.size + tipCount

    /**
     * TYPE_TIP must differ from the FAVORITE ordinal, since onCreateViewHolder tells the two row
     * kinds apart only by this value.
     */
    override fun getItemViewType(position: Int): Int =
        if (position < tipCount) TYPE_TIP else FavoritesListItem.ItemType.FAVORITE.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_TIP) {
            TipViewHolder(TitleBinding.bind(inflater.inflate(R.layout.title, parent, false)))
        } else {
            ProductViewHolder(ItemFavoriteProductBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProductViewHolder -> holder.bind(favorites[position - tipCount].favorite)
            is TipViewHolder -> holder.bind()
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /** Replaces the list with a first page. */
    fun setItems(items: List<Favorite>, isLayoutTipVisible: Boolean) {
        this.isLayoutTipVisible = isLayoutTipVisible
        favorites.clear()
        favorites.addAll(FavoritesListItem.wrapFavorites(items))
        notifyDataSetChanged()
    }

    /** Adds a next page below the loaded rows. */
    fun appendItems(items: List<Favorite>) {
        // Taken before adding, so it is the first new position and already counts the tip row.
        val start = itemCount
        favorites.addAll(FavoritesListItem.wrapFavorites(items))
        notifyItemRangeInserted(start, items.size)
    }

    fun removeFavorite(favorite: Favorite) {
        // Matched by id, so a Favorite object from another source still finds its row; an unknown
        // id changes nothing.
        val index = favorites.indexOfFirst { it.favorite.id == favorite.id }
        if (index < 0) return
        favorites.removeAt(index)
        // Keeps the server total in step with the removal, so isAllLoaded does not wait for a row
        // that no longer exists.
        loadedCount--
        notifyItemRemoved(index + tipCount)
    }

    fun isEmpty(): Boolean = favorites.isEmpty()

    fun isLoading(): Boolean = requestState == RequestState.LOADING || requestState == RequestState.START

    /**
     * Example: a total of 25 with 20 rows loaded gives false, so another page is due; after
     * removals both sides drop together.
     */
    fun isAllLoaded(): Boolean = favorites.size >= loadedCount

    /** The number of loaded favourites: the offset of the next page. */
    fun getCartItemCount(): Int = favorites.size

    /** More rows than the server's total: the list is stale and must be loaded again. */
    fun hasValidationErrors(): Boolean = !isLoading() && favorites.size > loadedCount

    override fun onSwipingChanged(swiping: Boolean) = Unit

    override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int) {
        // With the tip shown, a swipe reported at position 0 gives -1 and is ignored by the range
        // check below.
        val index = position - tipCount
        if (index in favorites.indices) {
            // The row is drawn back until the removal is confirmed.
            notifyItemChanged(position)
            listener?.onRemoveSwipe(favorites[index].favorite)
        }
    }

    interface Listener {
        fun onProductClick(product: Product)
        fun onAddToCartClick(product: Product)
        fun onRemoveSwipe(favorite: Favorite)
        fun onLayoutTipClosed()
    }

    inner class ProductViewHolder(private val binding: ItemFavoriteProductBinding) : RecyclerView.ViewHolder(binding.root), SelectableView {

        /** The row that a swipe moves (SwipeToDeleteCallback handles only selectable holders). */
        override fun getView(): View = binding.root

        /**
         * The click handlers read the adapter's listener at click time, so clicks made while it is
         * null do nothing.
         */
        fun bind(favorite: Favorite) {
            val product = favorite.item
            binding.textViewName.text = product.name
            // setPrice runs only when there is a price; the next line hides the view when there is
            // none.
            product.price?.let { binding.textViewPrice.setPrice(it) }
            binding.textViewPrice.visibility = if (product.price == null) View.GONE else View.VISIBLE
            // A null or empty image path falls back to the placeholder without a Glide request.
            if (product.image.isNullOrEmpty()) {
                binding.imageView.setImageResource(R.drawable.placeholder)
            } else {
                GlideAccess.with(itemView).loadAuthorizedImage(product.image).into(binding.imageView)
            }
            binding.root.setOnClickListener { listener?.onProductClick(product) }
            binding.buttonCart.setOnClickListener { listener?.onAddToCartClick(product) }
        }
    }

    inner class TipViewHolder(private val binding: TitleBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            binding.label.setText(R.string.favorites_swipe_tip)
            binding.root.setOnClickListener {
                // Cleared before notifyItemRemoved(0), so itemCount already excludes the tip when
                // RecyclerView applies the change; the tip is always at position 0.
                isLayoutTipVisible = false
                notifyItemRemoved(0)
                listener?.onLayoutTipClosed()
            }
        }
    }

    companion object {
        private const val TYPE_TIP = 100
    }
}
