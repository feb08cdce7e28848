/*
 * Feeds a RecyclerView with promotional banners, optionally preceded by a single buy-as-juridical
 * entry. setItems rebuilds the private items list from Banner data. getItemViewType reports each
 * entry's ViewType ordinal, which onCreateViewHolder maps back to the matching layout and holder.
 * Both inner holders forward clicks to the listener given through setListener; while that listener
 * is null, clicks are dropped. getBanners returns the banners in display order without the
 * juridical entry.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.notissimus.allinstruments.android.R

import je.BuyAsJuridicalBannerBinding
import je.ItemViewBannerBinding

import ru.cynetro.vseinstrumenti.data.model.Banner
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.extensions.loadImage
import ru.cynetro.vseinstrumenti.extensions.setDrawable

class NewBannersAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index 0 holds the juridical entry when it was requested, so adapter positions then run one
     * ahead of banner indices.
     */
    private val items = mutableListOf<BannersItem>()
    private var listener: MainGeneralAdapter.Listener? = null

    /**
     * Keeps only the banner entries, so items [juridical, A, B] yields [A, B].
     */
    fun getBanners(): List<Banner> {
        return items.filterIsInstance<BannersItem.BannerItem>().map { it.banner }
    }

    /**
     * Replaces all content. Empty data with showJuridical true leaves one juridical entry; with
     * false it leaves an empty list.
     */
    fun setItems(
        data: List<Banner>,
        showJuridical: Boolean
    ) {
        items.clear()

        if (showJuridical) {
            items.add(BannersItem.BuyAsJuridicalItem())
        }

        val mappedItems = data.map {
            BannersItem.BannerItem(it)
        }

        items.addAll(mappedItems)

        // A full refresh without item animations, since the old content is discarded entirely.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Only banner holders need per-position binding; the juridical holder has fixed content
        // and wires its click once in init.
        when (holder) {
            is BannerViewHolder -> holder.bind(items[position])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The ordinals here come from getItemViewType, so reordering ViewType changes both sides
        // consistently.
        return when (viewType) {
            BannersItem.ViewType.BANNER.ordinal -> {
                val v = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_view_banner,
                    parent,
                    false
                )
                BannerViewHolder(v)
            }
            BannersItem.ViewType.BUY_AS_JURIDICAL.ordinal -> {
                val v = LayoutInflater.from(parent.context).inflate(
                    R.layout.view_buy_as_juridical_banner,
                    parent,
                    false
                )
                BuyAsJuridicalViewHolder(v)
            }
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].viewType.ordinal

    fun setListener(listener: MainGeneralAdapter.Listener?) {
        this.listener = listener
    }

    /**
     * viewType ties each subclass to exactly one layout and holder class.
     */
    sealed class BannersItem(val viewType: ViewType) {
        enum class ViewType {
            BANNER, BUY_AS_JURIDICAL
        }

        class BannerItem(val banner: Banner) : BannersItem(ViewType.BANNER)
        class BuyAsJuridicalItem : BannersItem(ViewType.BUY_AS_JURIDICAL)
    }

    inner class BannerViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        private val binding = ItemViewBannerBinding.bind(view)

        fun bind(item: BannersItem) {
            // Items that are not banners are ignored, which leaves the holder's previous content
            // untouched.
            val banner = (item as? BannersItem.BannerItem)?.banner
            if (banner != null) {
                // With a URL, Glide shows the placeholder while the image loads and again if the
                // load fails.
                if (banner.bannerUrl != null) {
                    val options = RequestOptions()
                        .placeholder(
                            R.drawable.placeholder_banner
                        )
                        .error(
                            R.drawable.placeholder_banner
                        )
                    val requestBuilder = Glide.with(binding.root.context)
                        .applyDefaultRequestOptions(
                            options
                        )
                    requestBuilder.loadImage(
                        banner.bannerUrl
                    ).into(binding.imageViewBanner)
                } else {
                    // Clearing cancels any pending load from an earlier binding of this recycled
                    // holder, so that load cannot later overwrite the placeholder.
                    Glide.with(binding.root.context).clear(binding.imageViewBanner)
                    binding.imageViewBanner.setImageResource(
                        R.drawable.placeholder_banner
                    )
                }
                // Each branch sets visibility explicitly, because a recycled holder keeps whatever
                // state the last banner it showed left behind.
                if (!banner.advertUrl.isNullOrEmpty()) {
                    binding.layoutAdvert.textViewAdvert.text = binding.layoutAdvert.root
                        .resources
                        .getString(R.string.main_advert_alert_button)
                    binding.layoutAdvert.textViewAdvert.setDrawable(R.drawable.ic_info_grey_small)
                    binding.layoutAdvert.root.visibility = View.VISIBLE
                    binding.layoutAdvert.root.setOnClickListener(fun (view: View) {
                        onAdvertClick(banner, view)
                    })
                } else {
                    binding.layoutAdvert.root.visibility = View.GONE
                }
                if (banner.redirect != null) {
                    itemView.setOnClickListener(fun (view: View) {
                        onBannerClick(banner, view)
                    })
                } else {
                    // Removing the listener stops a recycled view from keeping a previous banner's
                    // click action.
                    itemView.setOnClickListener(null)
                }
            }
        }

        private fun onBannerClick(
            banner: Banner,
            view: View
        ) {
            listener?.onBannerClick(banner)
        }

        private fun onAdvertClick(
            banner: Banner,
            view: View
        ) {
            listener?.onAdvertClick(banner.advertUrl)
        }
    }

    inner class BuyAsJuridicalViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        private val binding = BuyAsJuridicalBannerBinding.bind(view)

        init {
            // Registered once per holder, since every juridical entry triggers the same redirect.
            binding.root.setOnClickListener(fun (view: View) {
                onJuridicalClick(view)
            })
        }

        private fun onJuridicalClick(
            view: View
        ) {
            // Each click sends a new Redirect of type ADD_JURISTIC to the listener.
            listener?.onJuridicalClick(
                Redirect(
                    type = RedirectType.ADD_JURISTIC
                )
            )
        }
    }

}
