/*
 * Backs a RecyclerView footer that shows either a loading placeholder or a retry/error row, picked
 * for each item from its ItemType. Items are diffed by their string id, so two Loading items with
 * the default id count as the same row. The Retry row's button calls the adapter-level
 * onRetryClickListener, and its texts depend on network availability checked at bind time.
 * darkTheme and the margin fields are read while binding, so a change only shows on rows bound
 * afterwards.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.content.res.ColorStateList
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FlipperDetailsBinding
import app.ui.binding.FrameBinding
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.getColorCompat
import ru.cynetro.vseinstrumenti.extensions.isNetworkAvailable

class LoadingAdapter(var darkTheme: Boolean = false, val bottomMarginDp: Int = 0, val horizontalMargin: Int = 0) :
  ListAdapter<LoadingAdapter.AdapterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
  /**
   * These ints are what getItemViewType returns and what onCreateViewHolder matches on, so they
   * must stay distinct.
   */
  enum class ItemType(val type: Int) {
    RETRY(333),
    LOADING(400)
  }

  companion object {
    /**
     * Identity is the id string alone. Content equality is data-class equals, which compares the
     * class and the id, so a Loading replaced by a Retry with the same id is redrawn in place.
     */
    private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AdapterItem>() {
      override fun areItemsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean {
        return oldItem.id == newItem.id
      }

      override fun areContentsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean {
        return oldItem == newItem
      }
    }
  }

  /**
   * Each subclass fixes its ItemType through this constructor, so the view type follows from the
   * item's class.
   */
  sealed class AdapterItem(open val itemType: ItemType, private val key: String) {
    abstract val id: String
  }

  data class Retry(override val id: String = "Retry333") : AdapterItem(ItemType.RETRY, id)

  data class Loading(override val id: String = "Loading22") : AdapterItem(ItemType.LOADING, id)

  var onRetryClickListener: (() -> Unit)? = null

  override fun getItemViewType(position: Int): Int {
    val adapterItem = getItem(position)
    return adapterItem.itemType.type
  }

  /**
   * Unknown view types throw here, while onBindViewHolder ignores them, so adding an ItemType
   * means extending both when blocks.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    return when (viewType) {
      ItemType.RETRY.type -> RetryViewHolder(FlipperDetailsBinding.inflate(inflater, parent, false))
      ItemType.LOADING.type -> LoadingViewHolder(FrameBinding.inflate(inflater, parent, false))
      else -> throw IllegalArgumentException("unknown view type")
    }
  }

  /**
   * Dispatches on the view type rather than the holder class; the casts rely on onCreateViewHolder
   * having built the matching holder for that type.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val adapterItem = getItemViewType(position)
    when (adapterItem) {
      ItemType.RETRY.type -> (holder as RetryViewHolder).bind(getItem(position))
      ItemType.LOADING.type -> (holder as LoadingViewHolder).bind(getItem(position))
    }
  }

  inner class RetryViewHolder(private val binding: FlipperDetailsBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The listener is attached once per holder, not on each bind, so recycled holders don't stack
     * listeners. It reads onRetryClickListener at click time, so a listener set after binding
     * still fires.
     */
    init {
      binding.button.setOnClickListener {
        onRetryButtonClicked()
      }
    }

    fun bind(item: AdapterItem) {
      // darkTheme is read on every bind, so flipping it changes the tints only of rows that are
      // bound again.
      if (darkTheme) {
        binding.layout.backgroundTintList = ColorStateList.valueOf(itemView.context.getColorCompat(ru.cynetro.vseinstrumenti.R.color.backgroundDark))
        binding.button.backgroundTintList = ColorStateList.valueOf(itemView.context.getColorCompat(ru.cynetro.vseinstrumenti.R.color.primary))
      } else {
        binding.layout.backgroundTintList = ColorStateList.valueOf(itemView.context.getColorCompat(ru.cynetro.vseinstrumenti.R.color.textDarkSecond))
        binding.button.backgroundTintList = ColorStateList.valueOf(itemView.context.getColorCompat(ru.cynetro.vseinstrumenti.R.color.backgroundDark))
      }
      // Resets the flipper to its first child, since a recycled holder may still show another one.
      binding.flipper.displayedChild = 0

      // When offline, the row shows the title view with the no-internet title and body. When
      // online, it hides the title and sets only the generic body, leaving any earlier title text
      // in the hidden view.
      if (!binding.root.context.isNetworkAvailable(binding.root.context.getSystemService(ConnectivityManager::class.java))) {
        binding.titleView.visibility = View.VISIBLE
        binding.subtitleView.text = itemView.resources.getString(ru.cynetro.vseinstrumenti.R.string.error_message_no_internet_body)
        binding.titleView.text = itemView.resources.getString(ru.cynetro.vseinstrumenti.R.string.error_message_no_internet_title)
      } else {
        binding.titleView.visibility = View.GONE
        binding.subtitleView.text = itemView.resources.getString(ru.cynetro.vseinstrumenti.R.string.error_message_generic_body)
      }
    }

    private fun onRetryButtonClicked() {
      onRetryClickListener?.invoke()
    }
  }

  inner class LoadingViewHolder(private val binding: FrameBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(adapterItem: AdapterItem) {
      binding.root.apply {
        // The cast expects RecyclerView.LayoutParams, which inflating with the RecyclerView as
        // parent supplies. Reassigning the params applies the margins; for example, bottomMarginDp
        // = 8 goes through dpToPx first.
        val params = layoutParams as RecyclerView.LayoutParams
        params.bottomMargin = bottomMarginDp.dpToPx
        // horizontalMargin is in pixels (the product card passes dpToPx(24)).
        params.marginStart = horizontalMargin
        params.marginEnd = horizontalMargin
        layoutParams = params
      }
    }
  }
}
