package ru.cynetro.vseinstrumenti.ui.home.rubricator

import android.view.View

class ReloadClickListener(private val fragment: RubricatorFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Reloads without arguments, unlike RetryClickListener, which passes parentName.
        fragment.viewModel.reload()
    }
}
