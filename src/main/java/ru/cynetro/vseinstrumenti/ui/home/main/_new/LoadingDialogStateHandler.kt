/*
 * Maps a resource state onto the fragment's loading dialog. Loading shows it without progress,
 * success dismisses it, and an error dismisses it and shows a snackbar built from the error data.
 * Other states are ignored.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new

import eq.ResourceState

class LoadingDialogStateHandler(private val fragment: NewMainFragment) : Function1<ResourceState<*>, Unit> {
    override fun invoke(state: ResourceState<*>) = handleLoadingState(state)

    private fun handleLoadingState(it: ResourceState<*>) {
        when (it) {
            is ResourceState.Success -> {
                fragment.dismissCustomDialog()
            }
            is ResourceState.Loading -> {
                fragment.showLoadingDialog(withProgress = false)
            }
            is ResourceState.Error -> {
                fragment.dismissCustomDialog()
                fragment.showSnackbarError(fragment.binding.root, it.data)
            }
            else -> Unit
        }
    }
}
