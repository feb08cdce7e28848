/*
 * Fragment that shows the spay_touch_buttons layout with a title, subtitle, animation and two
 * buttons. createBinding inflates the layout and checks every required child view.
 * injectDependencies takes the view model factory from DiHolder, and bindListeners wires both
 * buttons. Each click first records a touch event for the status view. Then the top button
 * launches a view-model coroutine, and the bottom button navigates to the initial screen.
 */
package app.spay

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.R

class TouchButtonsFragment : BaseVmFragment<TouchButtonsViewModel, TouchButtonsBinding>() {

    override fun createBinding(): TouchButtonsBinding {
        val view = layoutInflater.inflate(R.layout.spay_touch_buttons, null, false)
        // id always holds the view checked last, so on failure the exception names the first
        // missing view. For example, if the subtitle is absent, it reports spay_touch_subtitle.
        var id = R.id.spay_touch_title
        // The title, subtitle and animation are only checked for presence. The binding keeps just
        // the root and the two buttons.
        if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
            id = R.id.spay_touch_subtitle
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                id = R.id.spay_touch_animation
                if (ViewBindings.findChildViewById<LottieAnimationView>(view, id) != null) {
                    id = R.id.spay_bottom_button
                    val bottomButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
                    if (bottomButton != null) {
                        id = R.id.spay_top_button
                        val topButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
                        if (topButton != null) {
                            return TouchButtonsBinding(view as ConstraintLayout, bottomButton, topButton)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModelClass(): Class<TouchButtonsViewModel> {
        return TouchButtonsViewModel::class.java
    }

    override fun injectDependencies() {
        val component = DiHolder.component
        // With no component, the factory is left unchanged.
        if (component != null) {
            viewModelFactory = component.dependencies.viewModelFactory()
        }
    }

    override fun bindListeners() {
        setupClickListeners()
    }

    fun setupClickListeners() {
        // Throws BindingNotInitializedException unless the binding was created before the
        // listeners are bound.
        val topBinding = binding ?: throw BindingNotInitializedException
        topBinding.topButton.setOnClickListener {
            // The view model is read when the button is clicked, not when the listener is set.
            val model = viewModel
            model.analyticsTracker.track(
                AnalyticsEvent(AnalyticsAction.TOUCH_TOP_BUTTON, AnalyticsScreen.STATUS_VIEW, AnalyticsEventType.TOUCH)
            )
            model.viewModelScope.launch(block = TopButtonClickLambda(model))
        }
        val bottomBinding = binding ?: throw BindingNotInitializedException
        bottomBinding.bottomButton.setOnClickListener {
            val model = viewModel
            model.analyticsTracker.track(
                AnalyticsEvent(AnalyticsAction.TOUCH_BOTTOM_BUTTON, AnalyticsScreen.STATUS_VIEW, AnalyticsEventType.TOUCH)
            )
            (model.router as RouterImpl).navigate(NavigationRequest(InitialScreen, false))
        }
    }

}
