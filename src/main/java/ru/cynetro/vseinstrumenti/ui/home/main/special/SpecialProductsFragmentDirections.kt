/*
 * Supplies the one navigation action from the special products screen, which takes no arguments
 * and is used by the search button.
 */
package ru.cynetro.vseinstrumenti.ui.home.main.special

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.cynetro.vseinstrumenti.R

abstract class SpecialProductsFragmentDirections private constructor() {
  companion object {
    fun actionToDestination(): NavDirections = ActionOnlyNavDirections(R.id.action_to_destination)
  }
}
