/*
 * Turns a refreshability signal into the adapter's loading flag, and loads organization details
 * when loading is allowed.
 */
package ru.cynetro.vseinstrumenti.ui.history

class SelectionChangeListener(private val fragment: HistoryFragment) : Function1<Boolean?, Unit> {

    override fun invoke(isRefreshable: Boolean?) {
        // True only when the selected organization has a non-empty juridicalPersonId and
        // isRefreshable is true; a null isRefreshable counts as false.
        val isLoadMoreAvailable = (fragment.viewModel.getSelectedOrganization().value?.juridicalPersonId?.isNotEmpty() == true) && isRefreshable ?: false
        fragment.adapter?.setLoading(isLoadMoreAvailable)
        if (isLoadMoreAvailable) {
            fragment.viewModel.loadOrganizationDetails()
        }
    }
}
