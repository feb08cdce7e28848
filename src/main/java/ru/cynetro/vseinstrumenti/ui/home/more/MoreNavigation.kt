package ru.cynetro.vseinstrumenti.ui.home.more

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Both actions carry only a destination id and pass no arguments.
 */
abstract class MoreNavigation {
    companion object {
        fun firstScreenAction(): NavDirections = ActionOnlyNavDirections(2131361971)
        fun secondScreenAction(): NavDirections = ActionOnlyNavDirections(2131361973)
    }
}
