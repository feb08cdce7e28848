/*
 * Feeds the special offer pager, building one page fragment per category from the product id and
 * that category's id. The owning fragment fills the categories list. Each fragment built is
 * remembered by position so that updateFragments can pass a product info refresh to the pages.
 */
package ru.cynetro.vseinstrumenti.ui.home.main.special

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.SpecialProductCategory
import ru.cynetro.vseinstrumenti.ui.cart.ProductsInfoUpdatable

class SpecialProductsPagerAdapter(private var productId: String, fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {
    val categories = mutableListOf<SpecialProductCategory>()
    /**
     * Keyed by page position, and getItem overwrites the entry, so each position holds at most one
     * fragment. Entries are never removed.
     */
    private val fragments = hashMapOf<Int, Fragment>()
    override fun getCount(): Int = categories.size
    override fun getPageTitle(position: Int): CharSequence? {
        return categories[position].name
    }

    /**
     * Because saved page states are ignored, every page is created through getItem and therefore
     * recorded in fragments.
     */
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        // intentionally do nothing
    }
    override fun getItem(position: Int): Fragment {
        val fragment = SpecialProductsPageFragment.newInstance(
            productId,
            categories[position].id
        )
        fragments[position] = fragment
        return fragment
    }

    /**
     * The position must be a valid index into categories. The view is inflated without a parent
     * because the tab takes ownership of it.
     */
    fun createTabView(context: Context, position: Int): View {
        return LayoutInflater.from(context).inflate(R.layout.item_special_offer_tab, null).apply {
            findViewById<TextView>(R.id.text).text = categories[position].name
        }
    }

    /**
     * Fragments that do not implement ProductsInfoUpdatable are skipped by the safe cast.
     */
    fun updateFragments() {
        fragments.forEach { (_, fragment) ->
            (fragment as? ProductsInfoUpdatable)?.updateProductsInfo()
        }
    }
}
