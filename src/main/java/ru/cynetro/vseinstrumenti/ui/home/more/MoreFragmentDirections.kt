package ru.cynetro.vseinstrumenti.ui.home.more

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.cynetro.vseinstrumenti.R

/**
 * The cabinet tab's navigation: the products history screen (the destination whose id
 * ProductsHistoryFragment reports), reached without arguments.
 */
class MoreFragmentDirections private constructor() {
    companion object {
        fun actionToProductsHistory(): NavDirections = ActionOnlyNavDirections(R.id.action_to_products_history)
    }
}
