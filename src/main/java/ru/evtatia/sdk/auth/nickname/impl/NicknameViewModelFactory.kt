/*
 * Creates the set-nickname store by giving createStore two builders: a feature that starts from a
 * default Nickname.State.Content and whose effect pushes the current state to the view, and a
 * NicknameBusinessLogic wired to the same view callbacks, source, interactor and analytics logger.
 */
package ru.evtatia.sdk.auth.nickname.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.nickname.Nickname
import ru.evtatia.sdk.march.Feature
import ru.evtatia.sdk.march.createStore
import ru.evtatia.sdk.march.runEffect

public class NicknameViewModelFactory(
    private val interactor: NicknameInteractor,
    private val analyticsLogger: NicknameAnalyticsLogger,
) : ViewModelProvider.Factory {

    /**
     * modelClass is not consulted; whatever createStore returns is cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        FEATURE_SET_NICKNAME.createStore(
            { given ->
                Feature(Nickname.State.Content()) {
                    runEffect {
                        given.showState(state)
                    }
                }
            },
            { given ->
                NicknameBusinessLogic(given.showState, given.showEffect, given.source, interactor, analyticsLogger)
            },
        ) as T

    companion object {
        private const val FEATURE_SET_NICKNAME = "SetNickname"
    }
}
