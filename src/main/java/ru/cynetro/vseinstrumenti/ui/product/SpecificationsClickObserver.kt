package ru.cynetro.vseinstrumenti.ui.product

class SpecificationsClickObserver(private val fragment: ProductAbFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        onSpecificationsClicked(p1)
    }

    fun onSpecificationsClicked(it: Any?) {
        val specifications = fragment.product?.specifications ?: arrayListOf()
        val pr = fragment.product
        // Navigation happens only once a product is loaded, with its specifications or an empty
        // list.
        if (pr != null) {
            fragment.navigate(
                fragment.fragmentNavigation.openSpecifications(
                    specifications,
                    pr
                )
            )
        }
    }
}
