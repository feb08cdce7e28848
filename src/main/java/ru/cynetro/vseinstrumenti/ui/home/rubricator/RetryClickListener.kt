package ru.cynetro.vseinstrumenti.ui.home.rubricator

import android.view.View

class RetryClickListener(private val fragment: RubricatorFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Retries with the current parentName argument. The clicked view is ignored.
        fragment.viewModel.retry(fragment.args.parentName)
    }
}
