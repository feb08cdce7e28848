package ru.cynetro.vseinstrumenti.ui.home.main._new

import ru.cynetro.vseinstrumenti.data.Resource as ResourceState
import ru.cynetro.vseinstrumenti.data.remote.response.MainPageItem
import ru.cynetro.vseinstrumenti.ui.home.main.MainItemStatus

/**
 *
 * Updates the state of a single main content item based on a [ResourceState] emission.
 * Maps success/loading/error states to [MainItemStatus] and delegates to the fragment's view model.
 *
 * @param fragment The owning [NewMainFragment], used to access the ViewModel.
 * @param item The holder wrapping the current [MainPageItem] data.
 */
class MainItemStatusUpdater(
    private val fragment: NewMainFragment,
    private val item: ItemHolder
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) = updateMainItem(value)

    /**
     * The value must be a ResourceState; any other type throws ClassCastException.
     */
    private fun updateMainItem(value: Any?) {
        val status = value as ResourceState<*>
        val hasData = fragment.viewModel.hasData()

        // Before the page has data, every state is reflected. Idle is reported as ERROR, and
        // non-success states keep the holder's current item.
        if (!hasData) {
            when (status) {
                is ResourceState.Success -> {
                    fragment.viewModel.updateItemStatus(
                        item = status.data as MainPageItem,
                        status = MainItemStatus.SUCCESS
                    )
                }
                is ResourceState.Loading -> {
                    fragment.viewModel.updateItemStatus(
                        item = item.item,
                        status = MainItemStatus.LOADING
                    )
                }
                is ResourceState.Error -> {
                    fragment.viewModel.updateItemStatus(
                        item = item.item,
                        status = MainItemStatus.ERROR
                    )
                }
                is ResourceState.Idle -> {
                    fragment.viewModel.updateItemStatus(
                        item = item.item,
                        status = MainItemStatus.ERROR
                    )
                }
            }
        } else {
            // Once data exists, only Success updates the item, so a later load or failure never
            // overwrites shown content.
            if (status is ResourceState.Success) {
                fragment.viewModel.updateItemStatus(
                    item = status.data as MainPageItem,
                    status = MainItemStatus.SUCCESS
                )
            }
        }
    }
}
