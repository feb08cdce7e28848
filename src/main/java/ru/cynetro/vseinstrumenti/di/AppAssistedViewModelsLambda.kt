/*
 * Wraps a fragment as a no-argument function that returns that fragment's ViewModelStore each time
 * it is invoked.
 */
package ru.cynetro.vseinstrumenti.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

@PublishedApi
internal class AppAssistedViewModelsLambda(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.viewModelStore
    }
}
