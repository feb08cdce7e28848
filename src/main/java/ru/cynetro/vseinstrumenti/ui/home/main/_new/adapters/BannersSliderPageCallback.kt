/*
 * Handles page changes in a banner ViewPager2: it stores the selected position on the holder and,
 * when that index exists in the block's banners, marks that banner as selected and tells the
 * adapter's banner listener the item was shown.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new.adapters

import androidx.viewpager2.widget.ViewPager2
import ru.cynetro.vseinstrumenti.data.model.Banner
import ru.cynetro.vseinstrumenti.data.remote.response.BannerBlock

class BannersSliderPageCallback(
    private val block: BannerBlock,
    private val holder: MainGeneralAdapter.BannersSliderViewHolder,
    private val adapter: MainGeneralAdapter,
    private val item: MainItem,
) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val banners = block.banners ?: emptyList()
        // the first page's position is not saved
        if (position != 0) {
            holder.savePosition(position)
        }
        // A null or empty banner list, or a position past its end (3 with two banners), skips both
        // selection and notification.
        if (position < banners.size && banners.isNotEmpty()) {
            val banner = banners[position]
            holder.selectedBanner = banner
            adapter.bannerListener?.onBannerItemShown(item)
        }
    }
}
