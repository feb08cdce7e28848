/*
 * Supplies the two pages of a ViewPager2 delivery screen: page 0 is the self-delivery map or, when
 * the map is off, a courier info page, and page 1 is the courier info page. The map fragment and
 * the page-1 courier fragment are created lazily once and then reused, so handleBackPress and
 * initSelfDeliveryMap act on the same instances the pager shows.
 */
package ru.cynetro.vseinstrumenti.ui.product.delivery

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.cynetro.vseinstrumenti.ui.info.page.InfoPageFragment
import ru.cynetro.vseinstrumenti.ui.selfdelivery.SelfDeliveryFrom
import ru.cynetro.vseinstrumenti.ui.selfdelivery.map.SelfDeliveryMapFragment

class DeliveryPagerAdapter(
    manager: FragmentManager,
    lifecycle: Lifecycle,
    private val showSelfDeliveryMap: Boolean = true,
    private val courierPageSlug: String = "delivery-courier",
    private val selfDeliverySlug: String,
    private val selfDeliveryFrom: SelfDeliveryFrom = SelfDeliveryFrom.PRODUCT_INFO
) : FragmentStateAdapter(manager, lifecycle) {
    override fun getItemCount() = 2

    private val selfFragment: SelfDeliveryMapFragment by lazy {
        SelfDeliveryMapFragment.newInstance(selfDeliverySlug, selfDeliveryFrom)
    }
    private val courierFragment: InfoPageFragment by lazy {
        InfoPageFragment.newInstance(courierPageSlug)
    }

    fun handleBackPress() {
        if (showSelfDeliveryMap) selfFragment.onBackPress()
        else courierFragment.onBackPress()
    }

    fun initSelfDeliveryMap() {
        selfFragment.initMap(openImmediately = false)
    }

    override fun createFragment(position: Int): Fragment {
        // When the map is off, page 0 gets a fresh InfoPageFragment on each call, separate from
        // the cached courierFragment that handleBackPress uses.
        if (position == 0) return if (showSelfDeliveryMap) selfFragment else InfoPageFragment.newInstance(courierPageSlug)
        return courierFragment
    }

    companion object
}
