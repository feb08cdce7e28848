package ru.cynetro.vseinstrumenti.ui.home.rubricator

import android.view.View

class RetryClickListener(private val fragment: RubricatorFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Retries the categories load with the current manufacturer. The clicked view is ignored.
        fragment.viewModel.loadSubcategories(fragment.args.manufacturerId)
    }
}
