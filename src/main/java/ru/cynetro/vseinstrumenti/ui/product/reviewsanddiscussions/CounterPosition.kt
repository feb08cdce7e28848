/*
 * Names where a counter sits, START or END; ReviewItemView passes END to MediaAdapter.
 */
package ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions

enum class CounterPosition {

    START, END

}
