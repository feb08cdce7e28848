/*
 * Drives the generic loading dialog from load states. Loading shows it without forcing. Success
 * closes it. An error closes it and then shows the error in a snackbar. Idle leaves the screen
 * untouched.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

import app.mvvm.LoadState

class LoadingStateHandler(private val fragment: MainFragment) : (Any?) -> Unit {
    fun onLoadingState(o: Any?) {
        val x = o as LoadState
        when (x) {
            is LoadState.SuccessState -> {
                fragment.dismissCustomDialog()
            }
            is LoadState.Loading -> {
                fragment.showLoadingDialog(force = false)
            }
            is LoadState.ErrorState -> {
                fragment.dismissCustomDialog()
                fragment.showSnackbarError(fragment.binding.root, x.error)
            }
            is LoadState.Idle -> {}
        }
    }

    override fun invoke(o: Any?) = onLoadingState(o)
}
