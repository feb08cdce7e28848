/*
 * Turns each load state of an advert request into a dialog on the fragment. Success opens the
 * advert informer dialog with the returned advert info. Loading shows a progress dialog whose
 * action reloads the adverts, and idle closes the dialog. On error, a non-empty query in
 * advertViewModel still opens the informer dialog, built from that query alone; otherwise a
 * snackbar titled by the first parsed error is shown and the dialog is closed.
 */
package ru.cynetro.vseinstrumenti.ui.home.favorites

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.AdvertInfo
import ru.cynetro.vseinstrumenti.data.remote.response.AdvertResponse
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar

class AdvertStateListener(private val fragment: FavoritesFragment) :
    (LoadState<AdvertResponse>) -> Unit {
    override fun invoke(it: LoadState<AdvertResponse>) {
        with(fragment) {
            when (it) {
                is LoadState.SuccessState -> {
                    showAdvertInformerDialogFragment(advertInfo = it.data.advertInfo)
                }
                is LoadState.Loading -> {
                    // The progress dialog gets a ReloadAdvertsAction, so its action calls
                    // fragment.reloadAdverts().
                    showProgressDialog(
                        ReloadAdvertsAction(fragment),
                    )
                }
                is LoadState.Idle -> {
                    dismissCustomDialog()
                }
                is LoadState.ErrorState -> {
                    // Если есть ссылка на акцию, показываем по ней диалог информации об акции
                    val advertLink = advertViewModel.query
                    if (!advertLink.isNullOrEmpty()) {
                        showAdvertInformerDialogFragment(advertInfo = AdvertInfo(token = advertLink))
                        // Returning here skips both the snackbar and dismissCustomDialog for this
                        // error.
                        return
                    }

                    val errors = errorParser.parse(it.error)
                    // The first error's title is used only when it is non-null and non-empty. An
                    // empty error list, or a first error with a null or empty title, falls back to
                    // the connection_error_title string.
                    val title = errors.firstOrNull()?.title.takeIf { !it.isNullOrEmpty() }
                        ?: getString(R.string.connection_error_title)

                    requireContext().showCustomSnackbar(
                        binding.root,
                        title,
                        bottomMargin = dpToPx(32),
                    )
                    dismissCustomDialog()
                }
            }
        }
    }
}
