package ru.cynetro.vseinstrumenti.ui.home.rubricator

import androidx.navigation.fragment.findNavController
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.ui.search.SearchFragmentArgs

class SearchNavigator(private val fragment: RubricatorFragment) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        // Fails on null or non-String input. The string becomes the query in SearchFragmentArgs.
        it as String
        fragment.findNavController().navigateWithArgsSafely(R.id.searchFragment, SearchFragmentArgs(it).toBundle())
    }
}
