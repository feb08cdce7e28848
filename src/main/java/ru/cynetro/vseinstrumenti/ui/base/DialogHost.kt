package ru.cynetro.vseinstrumenti.ui.base

/**
 * A screen that may ask to re-enable notifications; BaseFragment asks it on every start.
 */
interface DialogHost {
    fun showNotificationDisableDialog()
}
