/*
 * Starts the fragment's in-app review flow when a review request arrives; the payload carries no
 * data and is never read.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

class AppReviewHandler(private val fragment: MainFragment) : (Any?) -> Unit {
    fun onReviewRequested(o: Any?) {
        val it = o as Void?
        fragment.startAppReviewFlow()
    }

    override fun invoke(o: Any?) = onReviewRequested(o)
}
