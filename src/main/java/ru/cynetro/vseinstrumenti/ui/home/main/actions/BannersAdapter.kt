/*
 * Feeds banner cards into a list, each card showing the banner image with a placeholder drawable
 * and an optional advert badge. setBanners copies the given banners into the adapter's own list
 * together with the analytics source, then redraws all rows. setListener supplies the
 * AdvertListener that both tap handlers read when tapped, so it may be set before or after
 * binding.
 */
package ru.cynetro.vseinstrumenti.ui.home.main.actions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardImageBinding
import com.bumptech.glide.request.RequestOptions
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.model.ActionsItem
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleAdapter

class BannersAdapter(
    private val fragment: Fragment
) : FragmentLifecycleAdapter<RecyclerView.ViewHolder>(fragment) {

    /**
     * Owned copy: because of clear and addAll, later changes to the caller's list do not reach the
     * adapter until setBanners is called again.
     */
    private val banners = ArrayList<ActionsItem.SingleBanner>()
    private var listener: ActionsAdapter.AdvertListener? = null
    private var analyticsSource: String = ""

    override fun getItemCount() = banners.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BannerViewHolder).bind(banners[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_card_image, parent, false)
        return BannerViewHolder(view)
    }

    fun setBanners(analyticsSource: String, banners: List<ActionsItem.SingleBanner>) {
        this.analyticsSource = analyticsSource
        this.banners.clear()
        this.banners.addAll(banners)
        notifyDataSetChanged()
    }

    fun setListener(listener: ActionsAdapter.AdvertListener?) {
        this.listener = listener
    }

    inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = CardImageBinding.bind(view)

        fun bind(banner: ActionsItem.SingleBanner) {
            binding.imageView.contentDescription = banner.name

            // A null or blank image skips loading; clearing first stops an earlier request on this
            // recycled view from replacing the placeholder.
            if (banner.image.isNullOrBlank()) {
                GlideAccess.with(fragment).clear(binding.imageView)
                binding.imageView.setImageResource(R.drawable.placeholder_2_1)
            } else {
                // The same placeholder stands in while the image loads and when the load fails.
                val options = RequestOptions()
                    .placeholder(R.drawable.placeholder_2_1)
                    .error(R.drawable.placeholder_2_1)

                GlideAccess.with(fragment).applyDefaultRequestOptions(options)
                    .loadAuthorizedImage(banner.image)
                    .into(binding.imageView)
            }

            // The badge shows only when the banner carries a non-empty advert token, and tapping
            // it reports that token.
            if (banner.advertToken.isNullOrEmpty()) {
                binding.cardBadge.root.visibility = View.GONE
            } else {
                binding.cardBadge.root.visibility = View.VISIBLE
                binding.cardBadge.root.setOnClickListener { listener?.onBannerAdvertClicked(banner.advertToken) }
            }

            // A tap on the card sends the redirect, the id, the BANNER_SLIDER origin, the
            // analytics source stored by the last setBanners call and the advert token, which may
            // be null or empty.
            itemView.setOnClickListener {
                listener?.onBannerClicked(
                    banner.redirect,
                    banner.id,
                    FromDetailed.BANNER_SLIDER,
                    analyticsSource,
                    banner.advertToken
                )
            }
        }
    }
}
