/*
 * Shows one onboarding page after the first by filling a shared list layout with page-specific
 * texts and icons. The page number is stored in the fragment arguments by newInstance.
 * onCreateView inflates the layout into viewBinding. onViewCreated then reads the number back and
 * passes it to setPage. setPage changes only the rows that page uses; rows a branch does not touch
 * keep whatever the inflated layout declares.
 */
package ru.cynetro.vseinstrumenti.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import dagger.hilt.android.AndroidEntryPoint
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.databinding.FragmentOnboardingPageBinding
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment

@AndroidEntryPoint
class OnboardingPageFragment : Hilt_OnboardingPageFragment() {

    /**
     * Every page reports the same START_ONBOARDING screen type, whatever page number it shows.
     */
    override val fragmentScreenType = ScreenType.START_ONBOARDING

    override val destinationId: Int? = null

    /**
     * Casts the binding stored by onCreateView, so it can only be read once onCreateView has
     * assigned viewBinding.
     */
    private val binding: FragmentOnboardingPageBinding
        get() = viewBinding as FragmentOnboardingPageBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root view to
        // the container itself.
        viewBinding = FragmentOnboardingPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments setPage is skipped and the layout stays as inflated. A bundle missing
        // the key falls back to 1, which is the SECOND page.
        arguments?.let {
            setPage(it.getInt(EXTRA_PAGE, 1))
        }
    }

    /**
     * Each call works on a fresh fragment instance, so a branch only hides or sets the rows it
     * needs and never resets the others. Numbers outside 1 to 4 reach the else branch and change
     * nothing.
     */
    private fun setPage(page: Int) = binding.run {
        // Drawables are resolved against the activity, so nothing is set while the fragment is
        // detached.
        activity?.let {
            when (page) {
                // Page 1 shows three rows (second to fourth) and hides fifthText.
                SECOND -> {
                    fifthText.visibility = View.GONE
                    secondText.text = getString(R.string.onboarding_2_first_target)
                    secondIcon.setImageDrawable(AppCompatResources.getDrawable(it, R.drawable.ic_vti_drill_range_24))
                    thirdText.text = getString(R.string.onboarding_2_second_target)
                    thirdIcon.setImageDrawable(AppCompatResources.getDrawable(it, R.drawable.ic_vti_users_24))
                    fourthText.text = getString(R.string.onboarding_2_third_target)
                    fourthIcon.setImageDrawable(AppCompatResources.getDrawable(it, R.drawable.ic_vti_home_24))
                }
                // Page 2 shows only two rows: fifthText and the fourth text and icon are hidden.
                THIRD -> {
                    fifthText.visibility = View.GONE
                    fourthText.visibility = View.GONE
                    fourthIcon.visibility = View.GONE
                    secondText.text = getString(R.string.onboarding_2_forth_target)
                    secondIcon.setImageDrawable(AppCompatResources.getDrawable(it, R.drawable.ic_vti_compass_24))
                    thirdText.text = getString(R.string.onboarding_2_fifth_target)
                    thirdIcon.setImageDrawable(AppCompatResources.getDrawable(it, R.drawable.ic_vti_gift_24))
                }
                // Only this page sets fifthText visible with text and also makes firstContainer
                // visible, for five filled rows in total.
                CHAT -> {
                    fifthText.text = getString(R.string.onboarding_3_first_target)
                    fifthText.visibility = View.VISIBLE
                    secondText.text = getString(R.string.onboarding_3_second_target)
                    secondIcon.setImageDrawable(AppCompatResources.getDrawable(it, R.drawable.ic_vti_message_24))
                    thirdText.text = getString(R.string.onboarding_3_third_target)
                    thirdIcon.setImageDrawable(AppCompatResources.getDrawable(it, R.drawable.ic_vti_chat_yellow_24))
                    fourthText.text = getString(R.string.onboarding_3_forth_target)
                    fourthIcon.setImageDrawable(AppCompatResources.getDrawable(it, R.drawable.ic_vti_stories_24))
                    firstText.text = getString(R.string.onboarding_3_fifth_target)
                    firstIcon.setImageDrawable(AppCompatResources.getDrawable(it, R.drawable.ic_vti_online_24))
                    firstContainer.visibility = View.VISIBLE
                }
                // fifthText is made visible again, but firstContainer is not touched, so its
                // visibility is whatever the layout declares.
                JURIDICAL -> {
                    fifthText.text = getString(R.string.onboarding_4_first_target)
                    fifthText.visibility = View.VISIBLE
                    secondText.text = getString(R.string.onboarding_4_second_target)
                    secondIcon.setImageDrawable(AppCompatResources.getDrawable(it, R.drawable.ic_vti_card_checked_24))
                    thirdText.text = getString(R.string.onboarding_4_third_target)
                    thirdIcon.setImageDrawable(AppCompatResources.getDrawable(it, R.drawable.ic_vti_legal_24))
                    fourthText.text = getString(R.string.onboarding_4_forth_target)
                    fourthIcon.setImageDrawable(AppCompatResources.getDrawable(it, R.drawable.ic_vti_contacts))
                }
                else -> Unit
            }
        }
    }

    companion object {

        const val EXTRA_PAGE: String = "ru.cynetro.vseinstrumenti.extras.EXTRA_PAGE"
        /**
         * These values match adapter positions, because the pager passes its position straight to
         * newInstance: position 3 selects CHAT.
         */
        private const val SECOND = 1
        private const val THIRD = 2
        private const val CHAT = 3
        private const val JURIDICAL = 4
        /**
         * The page number goes into the arguments bundle rather than a field, so the framework
         * restores it when it recreates the fragment.
         */
        fun newInstance(page: Int): BaseFragment = OnboardingPageFragment().apply {
            arguments = Bundle().apply {
                putInt(EXTRA_PAGE, page)
            }
        }
    }
}
