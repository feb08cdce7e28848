package ru.cynetro.vseinstrumenti.ui.base

/**
 * A screen that may offer to review a bought product; BaseFragment asks it on every start.
 */
interface ReviewProductDialogHost {
    fun showReviewProductDialog()
}
