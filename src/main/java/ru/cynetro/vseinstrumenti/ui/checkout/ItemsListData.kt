package ru.cynetro.vseinstrumenti.ui.checkout

/** The items list that CheckoutViewModel.openItemsList hands to its one-shot event. */
data class ItemsListData(val items: List<*>, val flag: Boolean)
