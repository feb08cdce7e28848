/*
 * Runs a five-page onboarding pager whose indicator advances the pages on a timer, then sends the
 * user to the region picker or the home screen. onCreate inflates the layout, reads an optional
 * deferred Redirect from the intent, and wires up the title, the pager, the tap areas and the view
 * model observers. The Redirect is passed unchanged to whichever HomeActivity intent gets started.
 * Taps on the divider and the overlay are handed to the view model, and its openAuthEvent and
 * openMainEvent move the pager back or forward. Tapping past the last page, tapping the title, or
 * the indicator finishing the last page all call checkAuthorization, and the isAuthorized event
 * then picks the next screen and finishes this activity.
 */
package ru.cynetro.vseinstrumenti.ui.onboarding

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.ui.binding.OnboardingBinding
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.extensions.setPaddings
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

class OnboardingActivity : Hilt_OnboardingActivity() {

    private lateinit var binding: OnboardingBinding

    /**
     * Deferred redirect read from the launching intent in onCreate. It is null when createIntent
     * was called without one, and it is forwarded as is to HomeActivity.
     */
    private var redirect: Redirect? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private var permissionDisposable: Disposable? = null

    /**
     * Built on first access, which happens in onCreate after super.onCreate, so viewModelFactory
     * is already injected by then.
     */
    private val viewModel: OnboardingViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(OnboardingViewModel::class.java)
    }

    private fun openRegions() {
        startActivity(HomeActivity.createRegionsIntent(this, true, false, redirect))
    }

    private fun openHome() {
        startActivity(HomeActivity.createRedirectIntent(this, redirect))
    }

    /**
     * 0 opens the region picker and 1 opens the home screen, and both finish this activity so Back
     * does not return to onboarding. Any other value leaves the user on the current page.
     */
    private fun handleAuthorization(isAuthorized: Int) {
        when (isAuthorized) {
            0 -> {
                openRegions()
                finish()
            }
            1 -> {
                openHome()
                finish()
            }
            else -> {
            }
        }
    }

    private fun observeAuthorization(event: Event<Int>) {
        event.ifNotHandled { isAuthorized -> handleAuthorization(isAuthorized) }
    }

    private fun handleOpenAuth(event: Event<Void>) {
        event.handleIfNotHandled {
            // go to the previous page without smooth scrolling
            if (binding.pager.currentItem > 0) {
                binding.pager.setCurrentItem(binding.pager.currentItem - 1, false)
            }
        }
    }

    private fun handleOpenMain(event: Event<Void>) {
        event.handleIfNotHandled {
            // go to the next page without smooth scrolling
            if (binding.pager.currentItem + 1 < 5) {
                binding.pager.setCurrentItem(binding.pager.currentItem + 1, false)
            } else {
                viewModel.checkAuthorization()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.isAuthorized.observe(this) {
            observeAuthorization(it)
        }
        viewModel.openAuthEvent.observe(this) {
            handleOpenAuth(it)
        }
        viewModel.openMainEvent.observe(this) {
            handleOpenMain(it)
        }
    }

    private fun requestNotificationPermission() {
        val rxPermissions = RxPermissions(this)
        // Disposes any earlier request first, so at most one permission subscription is alive.
        permissionDisposable?.dispose()
        permissionDisposable = rxPermissions
            .request(android.Manifest.permission.POST_NOTIFICATIONS)
            .subscribe(this::onNotificationGranted, this::onNotificationError)
    }

    /**
     * The grant result is ignored, so the request is recorded as made whether the user allowed or
     * denied it.
     */
    private fun onNotificationGranted(@Suppress("UNUSED_PARAMETER") granted: Boolean) {
        preferenceStorage.setNotificationPermissionRequested(true)
        preferenceStorage.saveNotificationPermissionRequest()
    }

    /**
     * A failed request is recorded exactly like an answered one before the error is printed.
     */
    private fun onNotificationError(throwable: Throwable) {
        preferenceStorage.setNotificationPermissionRequested(true)
        preferenceStorage.saveNotificationPermissionRequest()
        throwable.printStackTrace()
    }

    private fun setupPager() {
        binding.pager.adapter = OnboardingPagerAdapter(
            context = this,
            fm = supportFragmentManager,
            pageCount = 5
        ).apply {
            listener = { description ->
                updateDescriptions(description)
            }
        }
        // Every page change, whether by swipe, tap or timer, restarts the indicator at the new
        // position.
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                binding.indicator.setPage(position)
            }
        })
        binding.indicator.swipeToNextPageListener = { page ->
            onPageSwipe(page)
        }
        // Divider taps go to viewModel.openAuth and overlay taps go to viewModel.openMain. The
        // activity steps the pager in response to openAuthEvent and openMainEvent.
        binding.divider.setOnClickListener { viewModel.openAuth() }
        binding.divider.setOnTouchListener { _, event -> onDividerTouch(event) }
        // Consuming the long click means a press held to pause the indicator does not also fire
        // the click and change the page on release.
        binding.divider.setOnLongClickListener { true }
        binding.overlay.setOnClickListener { viewModel.openMain() }
        binding.overlay.setOnLongClickListener { true }
        binding.overlay.setOnTouchListener { _, event -> onOverlayTouch(event) }
        binding.indicator.setPage(0)
    }

    // pauses the indicator while the finger is down
    private fun onDividerTouch(event: MotionEvent): Boolean {
        // Returning false leaves the event to the view's own handling, so the click and long-click
        // listeners still fire.
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                binding.indicator.stop()
                false
            }
            MotionEvent.ACTION_UP -> {
                binding.indicator.resume()
                false
            }
            else -> false
        }
    }

    // pauses the indicator while the finger is down
    private fun onOverlayTouch(event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                binding.indicator.stop()
                false
            }
            MotionEvent.ACTION_UP -> {
                binding.indicator.resume()
                false
            }
            else -> false
        }
    }

    /**
     * Called by the pager adapter with a page description, and labels the back and forward tap
     * areas for screen readers.
     */
    private fun updateDescriptions(description: String) {
        binding.divider.contentDescription = resources.getString(R.string.content_desc_previous_onboarding_page, description)
        binding.overlay.contentDescription = resources.getString(R.string.content_desc_next_onboarding_page, description)
    }

    /**
     * Called by the indicator with the following page index when the current bar is full. Values 1
     * to 4 scroll the pager, whose onPageSelected restarts the indicator, while 5 (after the last
     * page) calls checkAuthorization.
     */
    private fun onPageSwipe(page: Int) {
        if (page < 5) {
            binding.pager.setCurrentItem(page)
        } else {
            viewModel.checkAuthorization()
        }
    }

    private fun bindTitleClick() {
        binding.title.setOnClickListener {
            viewModel.checkAuthorization()
        }
    }

    override val screenType: ScreenType = ScreenType.START_ONBOARDING

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = OnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.root.setPaddings(top = true, bottom = true)

        // Uses the same extra key as createIntent, and the two strings must stay equal or the
        // redirect is lost.
        redirect = intent?.getParcelableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_DEFERRED_REDIRECT")

        bindTitleClick()
        setupPager()
        observeViewModel()
    }

    override fun onPause() {
        super.onPause()
        // Stops the page timer while the activity is hidden, and onResume continues it from the
        // same progress.
        binding.indicator.stop()
    }

    override fun onResume() {
        super.onResume()

        // RxPermissions works through this activity's fragment manager, which cannot commit
        // transactions after its state is saved, so the request is skipped in that case.
        if (!supportFragmentManager.isStateSaved) {
            val isNotificationGranted = NotificationManagerCompat.from(this).areNotificationsEnabled()
            // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU) on, and
            // preferenceStorage decides from the current enabled state whether to ask.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && preferenceStorage.shouldRequestNotificationPermission(isNotificationGranted)) {
                requestNotificationPermission()
            }
        }
        binding.indicator.resume()
    }

    /**
     * Builds the launch intent. Redirect may be null, and onCreate then reads back null.
     */
    companion object Launcher {
        fun createIntent(context: Context, redirect: Redirect? = null): Intent {
            return Intent(context, OnboardingActivity::class.java).apply {
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_DEFERRED_REDIRECT", redirect)
            }
        }
    }
}
