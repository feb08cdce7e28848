/*
 * Hosts the Compose onboarding flow and turns each step's button into a permission request, a step
 * change in the view model, or a move to another screen. The view model owns the current step. The
 * activity only calls nextPage, from clicks, from the notification permission result and from
 * onResume. Leaving the flow always goes through endOnboarding, which marks onboarding as shown
 * and then opens either the home screen or the regions screen. The deferred redirect read in
 * onCreate is passed on to whichever HomeActivity intent starts, so callers should build the
 * launch intent with createIntent.
 */
package ru.cynetro.vseinstrumenti.ui.steponboarding

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.ui.binding.ComposeHostBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.data.analytics.OnboardingAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.extensions.setPaddings
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity

class StepOnboardingActivity : HiltStepOnboardingActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var binding: ComposeHostBinding
    val viewModel: StepOnboardingViewModel by viewModels { viewModelFactory }
    /**
     * Stays null when the launching intent has no such extra. Every HomeActivity intent started
     * here receives it.
     */
    private var deferredRedirect: Redirect? = null

    override val screenType: ScreenType = ScreenType.START_ONBOARDING

    private fun endOnboarding() {
        viewModel.markOnboardingShown()
        // A stored region id counts as completion. Those users go straight to home with the
        // redirect. Everyone else goes to the regions screen with location enabled.
        if (viewModel.hasCompletedOnboarding()) openHomeScreen() else openMainScreen(startMain = true)
        // Finishing after startActivity keeps the onboarding screen out of the back stack.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ComposeHostBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        binding.root.setPaddings(top = true, bottom = true)
        // This key must match the one used in createIntent, or the redirect is lost.
        deferredRedirect = intent?.getParcelableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_DEFERRED_REDIRECT")

        setupOnboarding()
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun requestNotificationPermission() {
        // If the permission is already granted, the system dialog is skipped and the step advances
        // at once, so onRequestPermissionsResult never runs.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            viewModel.nextPage()
        } else {
            // Request code 1 identifies the notification permission request
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                1
            )
        }
    }

    private fun setupOnboarding() {
        binding.root.setContent {
            StepOnboardingContent(
                modifier = Modifier.fillMaxWidth(),
                onCloseClick = { endOnboarding() },
                onLocationPermissionClick = {
                    if (viewModel.hasCompletedOnboarding()) {
                        // With a region already stored, the location step is simply passed.
                        viewModel.nextPage()
                    } else {
                        // Onboarding stays open here, so onResume can advance past this step when
                        // the user returns with a region stored.
                        openMainScreen(startMain = false)
                    }
                },
                onNotificationPermissionClick = {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        requestNotificationPermission()
                    } else {
                        viewModel.nextPage()
                    }
                },
                onLoginClick = {
                    endOnboarding()
                    openAuthOrRegFlow()
                },
                onPersonalAdvantagesClick = viewModel::nextPage,
                viewModel = viewModel
            )
        }
    }

    private fun openHomeScreen() {
        startActivity(HomeActivity.createRedirectIntent(this, deferredRedirect))
    }

    private fun openAuthOrRegFlow() {
        startActivity(AuthOrRegFlowActivity.createIntent(this, ScreenType.START_ONBOARDING))
    }

    private fun openMainScreen(startMain: Boolean) {
        // isLocationEnabled is true when called from endOnboarding and false when called from the
        // location step.
        startActivity(
            HomeActivity.createRegionsIntent(
                context = this,
                isFirstLaunch = true,
                fromDrawer = false,
                redirect = deferredRedirect,
                isLocationEnabled = startMain,
                screenType = ScreenType.START_ONBOARDING
            )
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Grant or denial both record that the native dialog was shown and both advance the step.
        // Only the analytics event differs. An empty grantResults, as on a cancelled request, is
        // tracked as a denial.
        if (requestCode == 1) {
            preferenceStorage.setNotificationNativeIsShowed(true)
            viewModel.nextPage()

            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                viewModel.trackAction(OnboardingAction.ALLOW_NOTIFICATIONS_CLICK)
                return
            }

            viewModel.trackAction(OnboardingAction.DISABLE_NOTIFICATIONS_CLICK)
        }
    }

    override fun onResume() {
        super.onResume()
        // Handles the return from the regions screen opened by the location step. Once a region id
        // exists, the flow moves on from LocationPermission to Login.
        if (viewModel.hasCompletedOnboarding() &&
            viewModel.steps.value == OnboardingSteps.LocationPermission
        ) {
            viewModel.nextPage()
        }
    }

    companion object {
        fun createIntent(
            context: Context,
            redirect: Redirect?
        ): Intent {
            val intent = Intent(context, StepOnboardingActivity::class.java)
            // Redirect may be null. The extra is then read back as null in onCreate.
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_DEFERRED_REDIRECT", redirect)
            return intent
        }
    }
}
