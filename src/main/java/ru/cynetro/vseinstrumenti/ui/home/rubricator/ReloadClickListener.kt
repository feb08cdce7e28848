package ru.cynetro.vseinstrumenti.ui.home.rubricator

import android.view.View

class ReloadClickListener(private val fragment: RubricatorFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Reloads the sales without arguments, unlike RetryClickListener, which passes the manufacturer.
        fragment.viewModel.loadRootCategories()
    }
}
