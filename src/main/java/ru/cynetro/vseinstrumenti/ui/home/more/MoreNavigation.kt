/*
 * Builds navigation directions for two actions that carry no arguments, through companion factory
 * functions, so callers never need an instance of the abstract class.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

import ru.cynetro.vseinstrumenti.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

abstract class MoreNavigation {
    companion object {
        fun firstScreenAction(): NavDirections = ActionOnlyNavDirections(R.id.first_screen_action)
        fun secondScreenAction(): NavDirections = ActionOnlyNavDirections(R.id.second_screen_action)
    }
}
