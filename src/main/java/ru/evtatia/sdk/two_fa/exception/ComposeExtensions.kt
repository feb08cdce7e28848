/*
 * Composable that returns the ViewModel of type T stored under an explicit key in the given or
 * current ViewModelStoreOwner, which lets several instances of one class coexist in a single
 * store.
 */
package ru.evtatia.sdk.two_fa.exception

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

@Composable
public inline fun <reified T : ViewModel> viewModel(
    key: String,
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "CompositionLocal LocalViewModelStoreOwner not present"
    },
    crossinline factory: () -> ViewModelProvider.Factory
): T {
    // factory() runs on every call, but the provider only uses it when nothing is stored under key
    // yet.
    val provider = ViewModelProvider(
        store = viewModelStoreOwner.viewModelStore,
        factory = factory()
    )
    return provider[key, T::class.java]
}
