package ru.cynetro.vseinstrumenti.ui.home.main._new.adapters.redesign

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.notissimus.allinstruments.android.R
import databinding.ItemOurActionBinding
import ru.cynetro.vseinstrumenti.data.model.OurAction
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.extensions.loadImage
import ru.cynetro.vseinstrumenti.extensions.addLoadListener as loadWithCallbacks
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess as ImageLoader
import ru.cynetro.vseinstrumenti.ui.home.main._new.adapters.MainGeneralAdapter
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleListAdapter as BaseDiffAdapter

/**
 * Shows promotional actions as a diffed list. Each row gets a title, a subtitle, a banner with a
 * placeholder, an optional subtitle icon and an optional advert badge. Row clicks go to
 * onActionClick and badge clicks go to onActionSelected with the advert token. Both are dropped
 * while no listener is set. The listener is read at click time, so setClickListener can come after
 * binding.
 */
class OurActionsAdapter(val fragment: Fragment) :
    BaseDiffAdapter<OurAction, OurActionsAdapter.OurActionViewHolder>(fragment, diffCallback) {

    private var clickListener: MainGeneralAdapter.ActionListener? = null

    fun setClickListener(listener: MainGeneralAdapter.ActionListener?) {
        clickListener = listener
    }

    inner class OurActionViewHolder(private val binding: ItemOurActionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // Set once per holder, not per bind, because the clipping does not depend on the item.
            // Content drawn in actionLayout is clipped to the view's outline.
            binding.actionLayout.clipToOutline = true
        }

        fun bind(action: OurAction) {
            binding.apply {
                title.text = action.title
                subtitle.text = action.subtitle
                loadImage(actionLayout, fragment, action.image, R.drawable.placeholder_banner)
                loadIcon(action.subtitleIcon)
                bindAdvertToken(action.advertToken)

                itemView.setOnClickListener { onItemClick(action, it) }
            }
        }

        private fun loadIcon(imageUrl: String?) {
            // A null or empty URL clears the icon view through the image loader and hides it. This
            // keeps a recycled row from showing the previous action's icon.
            if (imageUrl.isNullOrEmpty()) {
                ImageLoader.with(fragment).clear(binding.icon)
                binding.icon.isVisible = false
            } else {
                // The icon's visibility is set only by the two callbacks, one hiding it and one
                // showing it. Until one fires, the icon keeps the visibility it had before.
                ImageLoader.with(fragment).loadAuthorizedImage(imageUrl)
                    .loadWithCallbacks({ binding.icon.isGone = true }, { binding.icon.isVisible = true })
                    .into(binding.icon)
            }
        }

        private fun bindAdvertToken(advertToken: String?) {
            binding.include.apply {
                // The badge shows only for a non-empty token. The click listener is replaced on
                // each bind so it sends the current token; a hidden badge is gone and gets no
                // clicks.
                if (!advertToken.isNullOrEmpty()) {
                    root.isVisible = true
                    root.setOnClickListener { onAdvertClick(advertToken, it) }
                } else {
                    root.isVisible = false
                }
            }
        }

        private fun onItemClick(action: OurAction, v: View) {
            clickListener?.onActionClick(action)
        }

        private fun onAdvertClick(advertToken: String, v: View) {
            clickListener?.onActionSelected(advertToken)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OurActionViewHolder {
        val binding = ItemOurActionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OurActionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OurActionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<OurAction>() {
            // Actions match by id and compare content with OurAction's equals.
            override fun areContentsTheSame(oldItem: OurAction, newItem: OurAction) = newItem == oldItem

            override fun areItemsTheSame(oldItem: OurAction, newItem: OurAction): Boolean {
                return newItem.id == oldItem.id
            }
        }
    }
}
