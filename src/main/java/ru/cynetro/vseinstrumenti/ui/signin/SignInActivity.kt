/*
 * Hosts sign-in. The activity reads its start options from intent extras, hands them to a tabbed
 * pager, and closes itself when the view model emits a close event. createIntent and onCreate
 * share the same extra keys, so both must change together. The toolbar's navigation click goes to
 * the view model, whose closeEvent leads back to closeScreen, and child fragments call closeScreen
 * and scrollContainer directly. The logo is shown only when the screen is taller than a fixed sum
 * of heights.
 */
package ru.cynetro.vseinstrumenti.ui.signin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsScreen2
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.databinding.ActivitySignInBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity

class SignInActivity : BaseActivity() {

    companion object {

        /**
         * Builds the launch intent; a null email, phone or redirect is still put as an extra and
         * reads back as null in onCreate.
         */
        fun createIntent(
            context: Context,
            from: SignInFrom = SignInFrom.OTHER,
            email: String? = null,
            phone: String? = null,
            redirect: Redirect? = null,
        ): Intent {
            return Intent(context, SignInActivity::class.java).apply {
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM", from)
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_EMAIL", email)
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_PHONE", phone)
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_REDIRECT", redirect)
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Created on first access, which happens in observeViewModel during onCreate, so
     * viewModelFactory must already be injected by then.
     */
    private val viewModel: SignInViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(SignInViewModel::class.java)
    }

    private lateinit var binding: ActivitySignInBinding

    /**
     * These defaults stay in effect when the activity starts without an intent or without these
     * extras.
     */
    private var from: SignInFrom = SignInFrom.OTHER
    private var email: String? = null
    private var phone: String? = null
    private var redirect: Redirect? = null

    override fun onLoginScreenOpened() {
        analyticsManager.trackScreen(AnalyticsScreen2.LOGIN)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignInBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent?.let {
            // A missing extra, or one that is not a SignInFrom, falls back to OTHER through the
            // safe cast.
            from = it.getSerializableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM") as? SignInFrom ?: SignInFrom.OTHER
            email = it.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_EMAIL")
            phone = it.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_PHONE")
            redirect = it.getParcelableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_REDIRECT")
        }

        setupViews()
        observeViewModel()
        updateLogoVisibility()
    }

    private fun setupViews() {
        binding.toolbar.setNavigationOnClickListener {
            viewModel.onNavigationClick()
        }
        // The adapter gets the values as they stand here, after onCreate has read the extras.
        binding.viewPager.adapter = SignInPagerAdapter(supportFragmentManager, from, email, phone, redirect)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
            // Hides the keyboard whenever the user switches tabs, so it is not left over the other
            // page.
            override fun onPageSelected(position: Int) {
                this@SignInActivity.hideKeyboard(binding.toolbar)
            }
        })
    }

    private fun observeViewModel() {
        viewModel.closeEvent.observe(this) { event ->
            event.handle {
                closeScreen()
            }
        }
    }

    private fun updateLogoVisibility() {
        // The parts add up to 573 dp, each converted separately; the logo shows only when
        // heightPixels is strictly greater, so equal height hides it.
        val hideLogoHeight = dpToPx(25) +
                dpToPx(56) +
                dpToPx(60) +
                dpToPx(8) +
                dpToPx(48) +
                dpToPx(12) +
                dpToPx(364)
        if (resources.displayMetrics.heightPixels > hideLogoHeight) {
            binding.imageViewLogo.setVisibility(View.VISIBLE)
        } else {
            binding.imageViewLogo.setVisibility(View.GONE)
        }
    }

    fun closeScreen() {
        // Skips when the activity is already finishing, so a second close request from a fragment
        // or the view model does nothing.
        if (!isFinishing) {
            hideKeyboard(binding.toolbar)
            finish()
        }
    }

    fun scrollContainer(y: Int) {
        // Scrolls to an absolute position of 100 dp, as pixels, plus y, so y = 0 still scrolls by
        // that 100 dp offset.
        binding.scrollView.scrollTo(0, dpToPx(100) + y)
    }
}
