package ru.cynetro.vseinstrumenti.di

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import ru.cynetro.vseinstrumenti.ui.base.BaseBottomSheetDialog

/**
 * A view model of the sheet's own store, built by the graph's assisted factories with a
 * SavedStateHandle seeded from the sheet's arguments.
 */
inline fun <reified VM : ViewModel> BaseBottomSheetDialog.appAssistedViewModels(): Lazy<VM> =
    createViewModelLazy(
        VM::class,
        AppAssistedViewModelsLambda(this),
        factoryProducer = { assistedViewModelFactoryFactory.create(this, this) }
    )
