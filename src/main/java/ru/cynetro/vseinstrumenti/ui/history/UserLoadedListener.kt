/*
 * Refreshes the history only when a current user is set, passing whether the filter is empty.
 */
package ru.cynetro.vseinstrumenti.ui.history

class UserLoadedListener(private val fragment: HistoryFragment) : Function1<Unit?, Unit> {

    override fun invoke(ignore: Unit?) {
        fragment.viewModel.getCurrentUser().value?.let {
            fragment.refresh(fragment.viewModel.isFilterEmpty())
        }
    }
}
