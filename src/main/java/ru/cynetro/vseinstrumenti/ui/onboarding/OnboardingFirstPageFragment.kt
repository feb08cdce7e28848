/*
 * Supplies the first onboarding page as a fragment that only inflates its layout and holds no
 * other state or behavior. onCreateView stores the inflated binding in the inherited viewBinding,
 * and the binding getter casts it back to this page's binding type.
 */
package ru.cynetro.vseinstrumenti.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentFirstOnboardingPageBinding
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment

@AndroidEntryPoint
class OnboardingFirstPageFragment : Hilt_OnboardingFirstPageFragment() {

    /**
     * No navigation destination id, and it reports the same screen type as OnboardingActivity.
     */
    override val destinationId: Int? = null

    override val fragmentScreenType = ScreenType.START_ONBOARDING

    private val binding: FragmentFirstOnboardingPageBinding
        get() = viewBinding as FragmentFirstOnboardingPageBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentFirstOnboardingPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        fun create(): BaseFragment = OnboardingFirstPageFragment()
    }
}
