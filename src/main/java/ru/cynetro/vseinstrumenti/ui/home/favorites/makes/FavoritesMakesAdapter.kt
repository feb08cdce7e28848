/*
 * Feeds a RecyclerView with favorite manufacturers. Each row in items becomes a card with the
 * make's name and image, and while the load state is LOADING one extra loader row follows those
 * rows. Pages arrive through replaceFavorites or appendFavorites. Single rows leave through
 * removeFavorite and come back through insertFavorite, which reuses the index that the last
 * removal freed. favoriteCount is a total stored apart from the rows: setFavoriteCount sets it,
 * each insert or matching remove moves it by one, and isComplete compares it with the rows held.
 * Swipes and card clicks are not handled here but passed to the FavoritesListener, if one is set.
 */
package ru.cynetro.vseinstrumenti.ui.home.favorites.makes

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import app.ui.binding.ImageCardBinding2
import app.ui.binding.PageLayoutBinding
import com.bumptech.glide.request.target.Target
import app.mvvm.Emptyable
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.FavoriteMakeResponse
import ru.cynetro.vseinstrumenti.data.model.FavoriteMakesItem
import ru.cynetro.vseinstrumenti.data.model.Manufacturer
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import ru.cynetro.vseinstrumenti.ui.utils.SelectableView
import ru.cynetro.vseinstrumenti.ui.utils.SwipeToDeleteCallback

class FavoritesMakesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    Emptyable,
    SwipeToDeleteCallback.Listener {

    /**
     * Null until setListener is called and again after clearListener; every callback uses a safe
     * call, so events while it is null are dropped.
     */
    private var listener: FavoritesListener? = null
    /**
     * Rows in display order; the loader row is never stored here, getItemCount adds it past the
     * end.
     */
    var items: MutableList<FavoriteMakesItem> = mutableListOf()
    /**
     * Only LOADING affects the rows: it alone makes the loader row visible.
     */
    private var loadState: RequestState? = null
    /**
     * Total set through setFavoriteCount, independent of how many rows are loaded;
     * getFavoriteCount() instead counts the rows held.
     */
    var favoriteCount: Int = 0
    // Position of the last removed favorite, reused when a favorite is inserted back.
    private var pendingInsertPosition: Int = 0

    /**
     * Adds at most one row for the loader, e.g. 5 favorites while loading gives 6.
     */
    override fun getItemCount(): Int {
        return items.size + (if (isLoaderVisible()) 1 else 0)
    }

    /**
     * Every position inside items is a favorite row; the one position after them can only be the
     * loader, since getItemCount adds no more than one.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < items.size) {
            FavoriteMakesItem.ItemType.FAVORITE.ordinal
        } else {
            FavoriteMakesItem.ItemType.LOADER.ordinal
        }
    }

    /**
     * The loader row takes no data, so only positions inside items are bound; a row that is not a
     * FavoriteWrapper binds with a null favorite.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < items.size) {
            when (holder) {
                is FavoritesMakesAdapter.FavoriteViewHolder -> {
                    val item = items[position]
                    holder.bind((item as? FavoriteMakesItem.FavoriteWrapper)?.favorite)
                }
            }
        }
    }

    /**
     * View types are the enum ordinals returned by getItemViewType; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            FavoriteMakesItem.ItemType.LOADER.ordinal -> {
                val view = inflater.inflate(R.layout.item_loader, parent, false)
                LoaderViewHolder(view)
            }
            FavoriteMakesItem.ItemType.FAVORITE.ordinal -> {
                val view = inflater.inflate(R.layout.item_manufacturer, parent, false)
                FavoriteViewHolder(PageLayoutBinding.bind(view))
            }
            else -> {
                throw IllegalArgumentException("Unknown view type $viewType")
            }
        }
    }

    fun isLoading(): Boolean = loadState == RequestState.LOADING

    /**
     * Null counts as empty; the whole list is redrawn even when nothing was added.
     */
    fun appendFavorites(favorites: List<FavoriteMakeResponse>?) {
        items.addAll(FavoriteMakesItem.wrapFavorites(favorites.orEmpty()))
        notifyDataSetChanged()
    }

    /**
     * Puts a favorite back at the index saved by the last removeFavorite, or at the end if that
     * index is out of range. With 3 rows and a saved index of 5 it lands at 3; with a saved index
     * of 1 it lands at 1 and shifts the rest down. The saved index is not reset, so later inserts
     * reuse it.
     */
    fun insertFavorite(favorite: FavoriteMakeResponse) {
        val savedPosition = pendingInsertPosition
        val targetPosition = if (savedPosition >= items.size || savedPosition < 0) items.size else savedPosition
        items.add(targetPosition, FavoriteMakesItem.FavoriteWrapper(favorite))
        notifyItemInserted(targetPosition)
        favoriteCount++
    }


    /**
     * Empty means no favorite rows are held; neither favoriteCount nor the loader row is counted.
     */
    override fun isEmpty(): Boolean {
        return getFavoriteCount() == 0
    }

    /**
     * The items property already produces a JVM getter named getItems, so this function takes
     * another JVM name; Kotlin callers still write getItems().
     */
    @JvmName("itemList")
    fun getItems(): List<FavoriteMakesItem> = items

    /**
     * Counts loaded favorite rows, not the stored favoriteCount; renamed on the JVM because the
     * property already owns the getter name getFavoriteCount.
     */
    @JvmName("favoriteRowCount")
    fun getFavoriteCount(): Int {
        return items.count { it is FavoriteMakesItem.FavoriteWrapper }
    }

    private fun isLoaderVisible(): Boolean = loadState == RequestState.LOADING

    fun replaceFavorites(favorites: List<FavoriteMakeResponse>?) {
        items.clear()
        items.addAll(FavoriteMakesItem.wrapFavorites(favorites.orEmpty()))
        notifyDataSetChanged()
    }

    /**
     * Removes the first row whose make id matches and saves its index for insertFavorite; with no
     * match neither the rows nor favoriteCount change.
     */
    fun removeFavorite(makeId: String) {
        val wrapper = items
            .filterIsInstance<FavoriteMakesItem.FavoriteWrapper>()
            .find { it.favorite.make.id == makeId }
        if (wrapper != null) {
            pendingInsertPosition = items.indexOf(wrapper)
            items.remove(wrapper)
            notifyItemRemoved(pendingInsertPosition)
            favoriteCount--
        }
    }

    fun clearListener(){
        listener = null
    }

    fun setListener(listener: FavoritesListener){
        this.listener = listener
    }

    /**
     * True once loading has stopped and the rows held equal the stored total, e.g. favoriteCount
     * 12 with 12 rows loaded.
     */
    fun isComplete():Boolean = !isLoading() && favoriteCount == getFavoriteCount()

    override fun onSwipingChanged(active: Boolean) = Unit

    /**
     * Only reports the swipe to the listener; the row is not removed here, and rows that are not
     * favorites report nothing.
     */
    override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int) {
        (items[position] as? FavoriteMakesItem.FavoriteWrapper)?.favorite?.let { item ->
            listener?.onRemoveSwipe(item)
        }
    }

    /**
     * Renamed on the JVM because the favoriteCount property already produces setFavoriteCount;
     * both write the same field.
     */
    @JvmName("updateFavoriteCount")
    fun setFavoriteCount(count:Int) {
        favoriteCount = count
    }

    /**
     * Compares the loader's visibility before and after the new state to tell the RecyclerView
     * whether that row appeared or disappeared.
     */
    fun setLoadState(newState: RequestState?) {
        val prevState = loadState
        val hadLoader = isLoaderVisible()
        loadState = newState
        val hasLoader = isLoaderVisible()
        when {
            hadLoader != hasLoader -> {
                if (hadLoader) {
                    // With the loader now hidden, itemCount equals items.size, which is the index
                    // the loader row had.
                    notifyItemRemoved(itemCount)
                } else {
                    // The loader is now counted, so its index is the last one.
                    notifyItemInserted(itemCount - 1)
                }
            }
            hasLoader && prevState != newState -> {
                notifyItemChanged(itemCount - 1)
            }
        }
    }

    interface FavoritesListener{
        fun onMakeClick(make: Manufacturer?)
        fun onRemoveSwipe(favoriteDeleteBody: FavoriteMakeResponse)
    }

    class LoaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class FavoriteViewHolder(
        private val binding: PageLayoutBinding,
    ) : RecyclerView.ViewHolder(binding.root), SelectableView {

        /**
         * Shows the name both as title and in the tile's fallback frame, and hides the image until
         * loading settles. Without an image URL the frame stays and the image view leaves the
         * layout; otherwise the listener swaps frame and image when the request ends.
         */
        fun bind(favorite: FavoriteMakeResponse?): Any {
            val make = favorite?.make

            binding.titleView.text = make?.name
            val imageTile = binding.headerBinding
            // Reset on every bind because a loaded image lowers the elevation to 2dp and a
            // recycled holder would keep it.
            imageTile.cardView.cardElevation = 4.dpToPx().toFloat()
            imageTile.cardView.foreground = null

            binding.footerLayout.setOnClickListener { view ->
                onMakeClicked(make, view)
            }

            imageTile.text.text = make?.name
            imageTile.frame.visibility = View.VISIBLE
            // INVISIBLE keeps the image's space in the layout while the request runs.
            imageTile.imageView.visibility = View.INVISIBLE

            return if (make?.image.isNullOrEmpty()) {
                imageTile.frame.visibility = View.VISIBLE
                imageTile.imageView.visibility = View.GONE
                Unit
            } else {
                GlideAccess.with(itemView).loadAuthorizedImage(make?.image)
                    .addListener(ImageLoadListener(imageTile))
                    .into(imageTile.imageView)
            }
        }

        private fun onMakeClicked(make: Manufacturer?, view: View) {
            listener?.onMakeClick(make)
        }

        /**
         * Both callbacks return false, so Glide still applies the result to the target itself.
         */
        private inner class ImageLoadListener(private val binding: ImageCardBinding2) : RequestListener<Drawable> {

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean,
            ): Boolean {
                return onImageLoaded()
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean,
            ): Boolean {
                // A failed load falls back to the text frame, as when no URL is given.
                binding.frame.visibility = View.VISIBLE
                binding.imageView.visibility = View.GONE
                return false
            }

            private fun onImageLoaded(): Boolean {
                binding.cardView.cardElevation = 2.dpToPx().toFloat()
                binding.frame.visibility = View.GONE
                binding.imageView.visibility = View.VISIBLE
                return false
            }
        }

        /**
         * The footer, which also carries the click handler, is the view given out through
         * SelectableView.
         */
        override fun getView(): View {
            return binding.footerLayout
        }
    }
}
