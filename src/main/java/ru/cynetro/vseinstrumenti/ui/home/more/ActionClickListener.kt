/*
 * Click listener that asks the fragment's view model, if any, to start orders loading.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

import android.view.View

internal class ActionClickListener(
    private val fragment: MoreFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.viewModel?.startOrdersLoading()
    }
}
