/*
 * Builds the navigation action to the requests screen by passing both arguments unchanged to the
 * graph-wide requestsAction.
 */
package ru.cynetro.vseinstrumenti.ui.requests

import androidx.navigation.NavDirections
import navigation.NavGraphDirections

abstract class RequestsFragmentDirections private constructor() {

    companion object {
        fun actionToRequests(
                type: RequestType,
                productId: String?
        ): NavDirections = NavGraphDirections.requestsAction(type, productId)
    }
}
