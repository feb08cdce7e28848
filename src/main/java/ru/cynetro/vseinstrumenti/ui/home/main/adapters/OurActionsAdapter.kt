/*
 * Lists promotions ("our actions") as image-and-text cards in a fragment-bound adapter. Each card
 * has an optional subtitle icon and an optional details block for advert tokens. Items are diffed
 * by id. Each holder binds the title, subtitle and main image, then loads the icon and sets up the
 * advert block. Clicks go to an adapter-wide `OurActionListener` together with the current
 * `query`.
 */
package ru.cynetro.vseinstrumenti.ui.home.main.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextPairBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.OurAction
import ru.cynetro.vseinstrumenti.extensions.addLoadListener
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.extensions.loadImageForFragment
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleListAdapter

class OurActionsAdapter(val fragment: Fragment) :
    FragmentLifecycleListAdapter<OurAction, OurActionsAdapter.ActionViewHolder>(fragment, DIFF_CALLBACK) {
    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<OurAction>() {
            // Items are the same when their ids match; contents are compared with `equals`.
            override fun areItemsTheSame(oldItem: OurAction, newItem: OurAction) = newItem.id == oldItem.id

            override fun areContentsTheSame(oldItem: OurAction, newItem: OurAction) = newItem == oldItem
        }
    }

    /**
     * Read at click time and passed to the listener, with an empty string when null.
     */
    var query: String? = null

    private var listener: MainItemAdapter.OurActionListener? = null

    inner class ActionViewHolder(private val binding: ImageTextPairBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Clips the image to its background outline, so the image takes the outline's shape.
            binding.firstImage.clipToOutline = true
        }

        fun bind(item: OurAction) {
            with(item) {
                binding.secondText.text = title

                binding.firstText.text = subtitle

                binding.firstImage.loadImageForFragment(fragment, item.image, R.drawable.ic_error_placeholder)

                loadIcon(subtitleIcon)

                bindAdvert(advertToken)

                itemView.setOnClickListener { listener?.onOurActionClick(item, query ?: "") }
            }
        }

        // Shows the icon only once it has loaded, hides it on failure or when there is none
        private fun loadIcon(image: String?) = binding.secondImage.let { imageView ->
            image?.takeIf(CharSequence::isNotEmpty)?.let { icon ->
                GlideAccess.with(fragment).loadAuthorizedImage(icon)
                    .addLoadListener(
                        onLoadFailed = { imageView.visibility = View.GONE },
                        onResourceReady = { imageView.visibility = View.VISIBLE },
                    )
                    .into(imageView)
            } ?: run {
                // Clearing cancels a load left from the previous item on this recycled holder, so
                // its late result cannot show the icon again.
                GlideAccess.with(fragment).clear(imageView)
                imageView.visibility = View.GONE
            }
        }

        private fun bindAdvert(advertToken: String?) {
            val detailsBlock = binding.detailsBlock
            // The details block is shown only for a non-empty advert token, and its click reports
            // that token. Otherwise it is hidden.
            advertToken?.takeIf { it.isNotEmpty() }?.let { token ->
                detailsBlock.root.visibility = View.VISIBLE

                detailsBlock.root.setOnClickListener { listener?.onOurActionsMore(token) }
            } ?: run {
                detailsBlock.root.visibility = View.GONE
            }
        }
    }

    /**
     * The second parameter receives the view type; with a single layout it is not used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ActionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ImageTextPairBinding.inflate(inflater, parent, false)
        return ActionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun setListener(listener: MainItemAdapter.OurActionListener?) {
        this.listener = listener
    }
}
