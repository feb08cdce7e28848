/*
 * Reacts to each advert load state by driving the rubricator fragment's dialogs. Success opens the
 * advert informer with the response's advert info, loading shows a progress dialog, idle dismisses
 * the custom dialog, and an error either falls back to the informer or reports the failure in a
 * snackbar.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.AdvertInfo
import ru.cynetro.vseinstrumenti.data.remote.response.AdvertResponse
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar

internal class AdvertResultObserver(private val fragment: RubricatorFragment) : (LoadState<*>) -> Unit {
    override fun invoke(state: LoadState<*>) {
        when (state) {
            is LoadState.SuccessState<*> -> {
                // The cast assumes every success on this stream carries an AdvertResponse; any
                // other data type throws ClassCastException.
                val response = state.data as AdvertResponse
                val advertInfo = response.advertInfo
                fragment.showAdvertInformerDialogFragment(advertInfo)
            }
            is LoadState.Loading -> {
                fragment.showProgressDialog(RefreshAdvertsAction(fragment))
            }
            is LoadState.Idle -> {
                fragment.dismissCustomDialog()
            }
            is LoadState.ErrorState<*> -> {
                val errorText = fragment.advertViewModel.query
                // A non-empty query from the advert view model takes precedence over the error and
                // is passed to the informer as the token.
                if (!errorText.isNullOrEmpty()) {
                    fragment.showAdvertInformerDialogFragment(AdvertInfo(token = errorText))
                } else {
                    val errorContainer = fragment.errorParser.parse(state.error).firstOrNull() as Errors.Error?
                    val title = errorContainer?.title
                    // A missing first parsed error or an empty title falls back to the generic
                    // advert error string.
                    val errorMessage = if (title.isNullOrEmpty()) {
                        fragment.getString(R.string.title_rubruch_adv_error)
                    } else {
                        title
                    }
                    fragment.requireContext().showCustomSnackbar(fragment.binding.root, errorMessage)
                    fragment.dismissCustomDialog()
                }
            }
        }
    }
}
