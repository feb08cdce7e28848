package ru.cynetro.vseinstrumenti.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner
import javax.inject.Inject
import javax.inject.Provider

/**
 * The DI graph's assisted view model factories, keyed by view model class.
 */
class AssistedViewModelFactories @Inject constructor(
    private val factories: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<AssistedViewModelFactory>>
) {

    fun create(viewModelClass: Class<out ViewModel>): AssistedViewModelFactory =
        factories[viewModelClass]?.get()
            ?: throw IllegalArgumentException("No assisted factory for $viewModelClass")

    /**
     * A factory that hands each requested view model a SavedStateHandle seeded with the fragment's
     * arguments.
     */
    fun create(owner: SavedStateRegistryOwner, fragment: Fragment): ViewModelProvider.Factory =
        object : AbstractSavedStateViewModelFactory(owner, fragment.arguments) {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                this@AssistedViewModelFactories.create(modelClass).create(handle) as T
        }
}
