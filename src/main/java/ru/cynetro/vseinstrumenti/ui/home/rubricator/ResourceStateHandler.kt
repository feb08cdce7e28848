/*
 * Maps a load state onto the loading dialog: Loading shows it without a button, success dismisses
 * it, an error also shows a snackbar, and anything else is ignored.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator

import app.mvvm.LoadState

class ResourceStateHandler(private val fragment: RubricatorFragment) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (it) {
            is LoadState.SuccessState<*> -> fragment.dismissCustomDialog()
            is LoadState.Loading<*> -> fragment.showLoadingDialog(showButton = false)
            is LoadState.ErrorState<*> -> {
                fragment.dismissCustomDialog()
                fragment.showSnackbarError(fragment.binding.root, it.error)
            }
        }
    }
}
