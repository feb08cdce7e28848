package ru.cynetro.vseinstrumenti.ui.home.rubricator

import androidx.navigation.fragment.findNavController
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.ui.search.SearchFragmentArgs

class SearchNavigator(private val fragment: RubricatorFragment) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        // A null query (the search field's tap) opens search empty; a string becomes its query.
        it as String?
        fragment.findNavController().navigateWithArgsSafely(R.id.searchFragment, SearchFragmentArgs(it).toBundle())
    }
}
