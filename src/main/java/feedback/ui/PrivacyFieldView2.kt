/*
 * Shows the privacy-consent block of a feedback form and reports whether consent is given.
 * createLayout inflates the layout, builds the privacy view through the component graph and sets
 * every lateinit property, so it must run before setValue, isConsentGiven, canStore or clear.
 * savePrivacyId saves the checkbox state as "true" or "false", and setValue restores it. A hidden
 * block always counts as consent.
 */
package feedback.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import dagger.internal.Preconditions
import feedback.res.R
import feedback.shared.sdk.api.network.entities.Privacy
import feedback.shared.sdk.api.network.entities.PrivacyType

class PrivacyFieldView2 : PrivacyConsent {

    lateinit var wrapper: PrivacyFieldView
    lateinit var theme: FeedbackSettings
    lateinit var binding: PrivacyLayoutBinding
    lateinit var campaignDialogWrapper: ScrollController
    lateinit var onTransformChangeListener: EventHandler
    val factory: Marker2

    constructor(privacy: Privacy, factory: Marker2) : super(privacy) {
        this.factory = factory
    }

    /**
     * Any change from the privacy view reaches the page controller as onDismissed with this
     * consent view.
     */
    val callback = ChangeListener {
        onTransformChangeListener.onDismissed(this)
    }

    /**
     * The saved string comes from the wrapper, not from value: for checkbox types the wrapper's
     * checked state is saved as "true" or "false", and a TEXT wrapper saves "true". A TEXT privacy
     * saves nothing.
     */
    override fun savePrivacyId(value: String) {
        when (privacy.type) {
            PrivacyType.CHECKBOX_ENABLED, PrivacyType.CHECKBOX_DISABLED -> {
                val check = when (wrapper.privacy.type) {
                    PrivacyType.CHECKBOX_ENABLED, PrivacyType.CHECKBOX_DISABLED -> wrapper.checked
                    PrivacyType.TEXT -> true
                }
                super.savePrivacyId(check.toString())
            }
            else -> Unit
        }
    }

    fun createLayout(layoutInflater: LayoutInflater): LinearLayout {
        val view = layoutInflater.inflate(R.layout.ux_form_privacy_layout, null, false)
        // id names the view whose lookup failed in the exception at the end.
        var id = R.id.privacy_container
        val container: LinearLayout? = ViewBindings.findChildViewById(view, id)
        if (container != null) {
            id = R.id.privacy_text
            val textView: AppCompatTextView? = ViewBindings.findChildViewById(view, id)
            if (textView != null) {
                val root = view as LinearLayout
                // root fills both the first slot and the last slot of the binding.
                val layoutBinding = PrivacyLayoutBinding(root, container, textView, root)
                val screenComponent = factory as ScreenComponent
                val dependencies = screenComponent.feedbackComponent
                val dialogComponent = screenComponent.catalogListener
                val parentComponent = screenComponent.screenComponent
                val listener = callback
                Preconditions.checkNotNull(privacy)
                Preconditions.checkNotNull(layoutBinding)
                Preconditions.checkNotNull(layoutInflater)
                Preconditions.checkNotNull(listener)
                val builder = PrivacyViewBuilder(dependencies, dialogComponent, parentComponent, privacy, layoutBinding, layoutInflater, listener)
                sharedPrefApi = dependencies.httpProvider.get() as xyz.dramenia.ui.SettingsStore
                wrapper = builder.viewProvider.get() as PrivacyFieldView
                theme = dialogComponent.settings
                binding = layoutBinding
                campaignDialogWrapper = parentComponent.scrollControllerProvider.get()
                onTransformChangeListener = parentComponent.pageControllerProvider.get()
                root.setBackgroundColor(theme.backgroundColor.argb())
                return root
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setValue(value: String) {
        // Kotlin's toBoolean accepts "true" in any letter case; every other string unchecks the
        // box.
        wrapper.setChecked(value.toBoolean())
    }

    override fun isConsentGiven(): Boolean {
        // A block that is not visible always counts as consent, so a hidden privacy section cannot
        // hold the form back.
        if (canStore().not()) return true
        val check = when (wrapper.privacy.type) {
            PrivacyType.CHECKBOX_ENABLED, PrivacyType.CHECKBOX_DISABLED -> wrapper.checked
            PrivacyType.TEXT -> true
        }
        // When the box is not ticked, the warning is shown and the scroll controller moves to the
        // end before false is returned.
        if (check.not()) {
            wrapper.holder.warning.visibility = View.VISIBLE
            campaignDialogWrapper.scrollToEnd()
            return false
        }
        return true
    }

    override fun canStore(): Boolean {
        return binding.root.visibility == View.VISIBLE
    }

    override fun clear() {
        wrapper.hideWarning()
    }

}
