/*
 * Keeps the banner slider in step with the pager: on each page change it records the position,
 * marks the matching banner as current and notifies the adapter's banner listener.
 */
package ru.cynetro.vseinstrumenti.ui.home.main.adapters

import androidx.viewpager2.widget.ViewPager2
import ru.cynetro.vseinstrumenti.data.model.Banner
import ru.cynetro.vseinstrumenti.data.remote.response.BannerBlock

internal class BannerPageChangeCallback(
    private val block: BannerBlock,
    private val sliderHolder: MainItemAdapter.BannerSliderViewHolder,
    private val adapter: MainItemAdapter,
    private val item: MainItem
): ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        val banners = block.banners ?: emptyList()
        // Position 0 is never saved, so returning to the first page keeps the last non-zero
        // position.
        if (position != 0) {
            sliderHolder.savePagerPosition(position)
        }
        // A null banner list or an out-of-range position, such as 3 with three banners, updates
        // nothing.
        if ((position < banners.size) && banners.isNotEmpty()) {
            val newBanner: Banner = banners[position]
            sliderHolder.setCurrentBanner(newBanner)
            adapter.bannerListener?.onBannerItemBound(item)
        }
    }
}
