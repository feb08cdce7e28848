/*
 * Supplies the OauthFailure view model to the Android provider by handing c a feature name, a
 * feature that starts in OauthFailure.State.Content, and a builder for OauthFailureBusinessLogic.
 */
package ru.evtatia.sdk.auth.oauth.failure.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ru.evtatia.sdk.auth.oauth.failure.OauthFailure
import ru.evtatia.sdk.march.c
import ru.evtatia.sdk.march.d
import ru.evtatia.sdk.march.Feature

internal class OauthFailureViewModelFactory : ViewModelProvider.Factory {

    /**
     * The result of c is cast to whatever T was requested, without checking modelClass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        c(
            FEATURE_NAME,
            { store ->
                Feature(OauthFailure.State.Content) { builder ->
                    d(builder) { store.b().invoke(builder.c()) }
                }
            },
            { args ->
                OauthFailureBusinessLogic(args.a(), args.c())
            }
        ) as T

    companion object {
        private const val FEATURE_NAME = "OauthFailure"
    }
}
