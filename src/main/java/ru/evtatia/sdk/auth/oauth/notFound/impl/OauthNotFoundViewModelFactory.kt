/*
 * Gives the Android ViewModelProvider the OauthNotFound screen's view model, built from the
 * feature name, a starting Content state and a business-logic object that receives the interactor
 * and process type.
 */
package ru.evtatia.sdk.auth.oauth.notFound.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.oauth.notFound.OauthNotFound
import ru.evtatia.sdk.march.c
import ru.evtatia.sdk.march.d
import ru.evtatia.sdk.march.e

/**
 * Each create call builds a new business-logic object around the same interactor and processType.
 */
internal class OauthNotFoundViewModelFactory(
    private val interactor: OauthNotFoundInteractor,
    private val processType: Config.ProcessType
) : ViewModelProvider.Factory {

    @Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = c(
            FEATURE_NAME,
            { screens ->
                e.a(OauthNotFound.State.Content) {
                    d {
                        // passes the builder's current state to the dependency's suspend handler
                        screens.b()(c())
                    }
                }
            },
            { screens ->
                OauthNotFoundBusinessLogic(screens.b(), screens.a(), screens.c(), interactor, processType)
            }
        )
        // modelClass is never read, so this object is returned whatever class is requested.
        return viewModel as T
    }
    companion object {
        private const val FEATURE_NAME = "OauthNotFound"
    }
}
