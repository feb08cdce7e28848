/*
 * String callback that hands each received string unchanged to the fragment's startAskQuestion.
 */
package ru.cynetro.vseinstrumenti.ui.product

internal class StartAskQuestionCallback(private val fragment: ProductAbFragment) :
    Function1<String, Unit> {
    override fun invoke(p1: String) {
        callStartAskQuestion(p1)
    }

    fun callStartAskQuestion(it: String) {
        fragment.startAskQuestion(it)
    }
}
