package app.spay

import android.view.LayoutInflater
import android.view.ViewGroup

/** The row inflaters of the card list's delegates. */
object ItemInflaters {
    @JvmField
    val CARD_LIST_ITEM: (LayoutInflater, ViewGroup, Boolean) -> CardListItemBinding = CardListItemBinding::inflate
}
