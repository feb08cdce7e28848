package ru.cynetro.vseinstrumenti.ui.home

/**
 * A screen that shows the main page's promo popup; BaseFragment asks it on every start.
 */
interface MainPopupHost {
    fun showMainPopup()
}
