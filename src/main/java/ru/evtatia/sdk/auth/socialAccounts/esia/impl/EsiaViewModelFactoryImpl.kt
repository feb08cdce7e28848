/*
 * Builds the ViewModel for the Esia feature by handing the feature key, a store builder and a
 * business-logic builder to c, then casting the result to the requested type.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.socialAccounts.esia.Esia
import ru.evtatia.sdk.march.c
import ru.evtatia.sdk.march.d
import ru.evtatia.sdk.march.Feature
import ru.evtatia.sdk.march.ViewModelDependencies

class EsiaViewModelFactoryImpl: ViewModelProvider.Factory {

    companion object {
        const val FEATURE = "Esia"
    }

    /**
     * modelClass is never read, so every request returns whatever c produces, cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return c(
            FEATURE,
            ::createStore,
            ::createBusinessLogic,
        ) as T
    }

    /**
     * The store starts in Esia.State.Empty, and its builder block is passed on to
     * createStoreEffect.
     */
    private fun createStore(dependencies: ViewModelDependencies): Feature =
            Feature(Esia.State.Empty) { builder -> createStoreEffect(dependencies, builder) }

    private fun createStoreEffect(
        dependencies: ViewModelDependencies,
        builder: Feature.Builder
    ) {
        d(builder) { dependencies.b()(builder.c()) }
    }

    private fun createBusinessLogic(dependencies: ViewModelDependencies): EsiaBusinessLogic {
        return EsiaBusinessLogic(dependencies.b(), dependencies.a(), dependencies.c())
    }
}
