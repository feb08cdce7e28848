/*
 * Supplies onboarding pages to a view pager: position 0 gets the first-page fragment and later
 * positions get OnboardingPageFragment for that number. Each getItem call also computes an
 * accessibility description for the position. The description is reported through listener only
 * when it differs from the previous one.
 */
package ru.cynetro.vseinstrumenti.ui.onboarding

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import ru.cynetro.vseinstrumenti.R
import kotlin.properties.Delegates

class OnboardingPagerAdapter(
    private val context: Context,
    private val fm: FragmentManager,
    private val pageCount: Int,
) : FragmentPagerAdapter(fm) {

    var listener: ((String) -> Unit)? = null

    /**
     * Starts as "". Calling getItem(2) then getItem(2) again invokes the listener once, and a
     * position above 4 maps to "", which fires only if the previous value was non-empty.
     */
    private var contentDescription: String by Delegates.observable("") { _, oldValue, newValue ->
        if (oldValue != newValue) {
            listener?.invoke(newValue)
        }
    }

    override fun getCount(): Int = pageCount

    /**
     * The pager calls this only when it creates a page fragment, so the listener fires on page
     * creation.
     */
    override fun getItem(position: Int): Fragment {
        updateContentDescription(position)
        return if (position == 0) {
            OnboardingFirstPageFragment.create()
        } else {
            OnboardingPageFragment.newInstance(position)
        }
    }

    /**
     * All pages have an empty title.
     */
    override fun getPageTitle(position: Int): String = ""

    private fun updateContentDescription(position: Int) {
        contentDescription = when (position) {
            0 -> context.getString(R.string.intro_fragment_ad_title)
            1 -> context.getString(R.string.onboarding_first_screen)
            2 -> context.getString(R.string.onboarding_2_content_description)
            3 -> context.getString(R.string.onboarding_3_content_description)
            4 -> context.getString(R.string.onboarding_4_content_description)
            else -> ""
        }
    }

    private companion object
}
