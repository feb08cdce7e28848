/*
 * Passes each search query string straight to the adapter's search.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new

class SearchQueryHandler(
    private val fragment: NewMainFragment
) : Function1<String, Unit> {
    override fun invoke(query: String) = fragment.generalAdapter.search(query)
}
