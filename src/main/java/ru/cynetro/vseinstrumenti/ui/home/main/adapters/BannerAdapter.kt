/*
 * Shows promotional banners as image cards inside a fragment-bound list adapter, and sends banner
 * and ad clicks to a listener set from outside. `setSourceAndBanners` stores a source tag and
 * submits the list. Each view holder then sets the image ratio from `aspectRatio`, loads the
 * banner image through Glide and wires the click handlers. `source`, `aspectRatio` and `listener`
 * are adapter-wide. They are read when a holder binds or is clicked, so a change reaches only
 * holders bound or clicked afterwards.
 */
package ru.cynetro.vseinstrumenti.ui.home.main.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardPlaybackBinding
import com.bumptech.glide.request.RequestOptions
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Banner
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess
import ru.cynetro.vseinstrumenti.ui.home.main._new.adapters.MainGeneralAdapter
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleListAdapter

class BannerAdapter(private val fragment: Fragment, private val trackClicks: Boolean = true) :
    FragmentLifecycleListAdapter<Banner, BannerAdapter.BannerViewHolder>(fragment, Banner.diffCallback) {

    companion object {}

    inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = CardPlaybackBinding.bind(view)

        fun bind(item: Banner) {
            binding.image.layout(0, 0, 0, 0)
            binding.image.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // The "H," prefix makes ConstraintLayout compute the height from the width, so a
                // 975 px wide card gets a height of 456 px when no ratio is set.
                dimensionRatio = aspectRatio ?: "H,975:456"
            }
            with(item) {
                binding.image.contentDescription = name
                // A blank image string counts as missing and shows the placeholder directly
                // instead of starting a Glide load.
                bannerImage?.takeIf { it.isNotBlank() }?.let { image ->
                    val options = RequestOptions()
                        .placeholder(R.drawable.ic_error_placeholder)
                        .error(R.drawable.ic_error_placeholder)
                    GlideAccess.with(fragment).applyDefaultRequestOptions(options).loadAuthorizedImage(image).into(binding.image)
                } ?: binding.image.setImageResource(R.drawable.ic_error_placeholder)
                binding.content.radius = dpToPx(16).toFloat()
                // With a non-empty ad token the footer is shown and its click reports that token.
                // Without one the footer is hidden, so a recycled holder does not keep the
                // previous banner's footer.
                adToken?.takeIf { it.isNotEmpty() }?.let { token ->
                    binding.header.root.visibility = View.GONE
                    binding.footer.root.visibility = View.VISIBLE

                    binding.footer.root.setOnClickListener { listener?.onAdView(token) }
                } ?: run {
                    binding.footer.root.visibility = View.GONE
                    binding.header.root.visibility = View.GONE
                }
                // Only banners with a redirect are clickable. Otherwise the listener is cleared,
                // because holders are reused and could still carry the previous banner's click.
                redirect?.let { _ ->
                    itemView.setOnClickListener {
                        // `source` is read at click time, so it reflects the latest
                        // `setSourceAndBanners` call.
                        listener?.onBannerClick(item, this@BannerAdapter.source, trackClicks)
                    }
                } ?: run {
                    itemView.setOnClickListener(null)
                }
            }
        }
    }

    /**
     * Ratio string in ConstraintLayout `dimensionRatio` format; null falls back to the default
     * ratio in `bind`.
     */
    var aspectRatio: String? = null
    private var source: String = ""
    private var listener: MainGeneralAdapter.BannerListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = inflater.inflate(R.layout.card_playback, parent, false)
        return BannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    fun setSourceAndBanners(source: String, banners: List<Banner>?) {
        // The source is stored before the list is submitted, so holders bound for the new list see
        // the new source.
        this.source = source
        submitList(banners)
    }

    fun setListener(listener: MainGeneralAdapter.BannerListener?) {
        this.listener = listener
    }
}
