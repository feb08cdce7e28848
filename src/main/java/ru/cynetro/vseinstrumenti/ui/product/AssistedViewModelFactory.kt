/*
 * Adapts an injected assisted factory to AbstractSavedStateViewModelFactory, so view models
 * receive a SavedStateHandle seeded from the given default arguments.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import ru.cynetro.vseinstrumenti.di.AssistedViewModelFactory as AssistedFactory

internal class AssistedViewModelFactory(
    fragment: Fragment,
    private val assistedFactory: AssistedFactory,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(fragment, defaultArgs) {

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // The key and requested class are not consulted; whatever the assisted factory builds is
        // cast unchecked to T.
        @Suppress("UNCHECKED_CAST")
        return assistedFactory.create(handle) as T
    }
}
