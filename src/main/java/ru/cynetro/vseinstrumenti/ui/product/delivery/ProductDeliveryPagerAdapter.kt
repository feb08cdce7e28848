package ru.cynetro.vseinstrumenti.ui.product.delivery

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.cynetro.vseinstrumenti.ui.info.page.InfoPageFragment
import ru.cynetro.vseinstrumenti.ui.selfdelivery.SelfDeliveryFrom
import ru.cynetro.vseinstrumenti.ui.selfdelivery.map.SelfDeliveryMapFragment

class ProductDeliveryPagerAdapter(
    manager: FragmentManager,
    lifecycle: Lifecycle,
    private val hasCourier: Boolean = true,
    private val pageSlug: String = "delivery-courier",
    private val productId: String,
    private val selfDeliveryFrom: SelfDeliveryFrom = SelfDeliveryFrom.PRODUCT_INFO
) : FragmentStateAdapter(manager, lifecycle) {
    /**
     * There are always two pages. Page 0 is the map only when hasCourier is true; every other
     * position gets the info page.
     */
    override fun getItemCount(): Int = 2

    /**
     * The map and the first info page are created once per adapter and the same instance is
     * returned on later calls; a second info page always gets its own instance.
     */
    private val infoPageFragment by lazy {
        InfoPageFragment.newInstance(pageSlug)
    }

    private val mapFragment by lazy {
        SelfDeliveryMapFragment.newInstance(productId, selfDeliveryFrom)
    }

    /**
     * If the map fragment has not been requested yet, this creates it.
     */
    fun initializeMap() {
        mapFragment.initMap(false)
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0 && hasCourier)
            mapFragment
        else if (position == 0 || hasCourier)
            infoPageFragment
        else
            InfoPageFragment.newInstance(pageSlug)
    }
}
