package app.ui.worktype

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.data.model.Category
import ru.cynetro.vseinstrumenti.data.model.Manufacturer
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleAdapter

/**
 * Base of the work-type category adapter: the work-type screens hold their adapter as this type and
 * refill it through updateItems (categories with popular ones) or updateCategories (child categories
 * with consumables and manufacturers).
 */
abstract class CategoryAdapterBase(fragment: Fragment) :
    FragmentLifecycleAdapter<RecyclerView.ViewHolder>(fragment) {

    abstract fun setItems(
        categories: List<Category>?,
        popularCategories: List<Category>?,
        consumables: List<Category>?,
        manufacturers: List<Manufacturer>?
    )

    fun updateItems(categories: List<Category>?, popularCategories: List<Category>?) =
        setItems(categories, popularCategories, null, null)

    fun updateCategories(
        categories: List<Category>?,
        consumablesCategories: List<Category>?,
        makes: List<Manufacturer>?
    ) = setItems(categories, null, consumablesCategories, makes)
}
