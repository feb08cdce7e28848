package ru.cynetro.vseinstrumenti.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * Builds one view model that needs the screen's SavedStateHandle besides its graph dependencies.
 */
fun interface AssistedViewModelFactory {
    fun create(handle: SavedStateHandle): ViewModel
}
