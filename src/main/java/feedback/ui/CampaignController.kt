/*
 * Builds the views for the current page of a feedback campaign and hands them to a page
 * controller. On construction, the controller asks the catalog listener's component factory for a
 * session component. That component injects the lateinit collaborators: the page navigator, the
 * dialog wrapper, the page controller and the result listener. Each call to buildCampaignViews
 * clears the wrapper and renders the current page's fields, buttons and the shared privacy widget.
 * It then passes them to transformManager, restores any saved values and shows the page last.
 * resetTransforms clears errors on whatever fields transformManager currently holds.
 */
package feedback.ui

import android.view.LayoutInflater
import android.view.View
import feedback.shared.sdk.api.network.entities.ButtonType
import feedback.shared.sdk.api.network.entities.Campaign
import feedback.shared.sdk.api.network.entities.CampaignPagesResult
import feedback.shared.sdk.api.network.entities.CampaignType
import feedback.shared.sdk.api.network.entities.FieldType
import xyz.dramenia.ui.ScreenshotField

class CampaignController(catalogListener: CatalogAdapterListener) {

    lateinit var transformManager: CampaignPageController
    lateinit var currentCampaign: Campaign
    lateinit var campaignPagesResult: CampaignPagesResult
    lateinit var campaignPages: PageNavigator
    lateinit var campaignDialogWrapper: ScrollController
    lateinit var campaignResultListener: CampaignListener

    var privacyWidget: PrivacyFieldView2? = null
    val presenter: ScreenComponent
    /**
     * Initialised before the init block runs, because Kotlin runs property initialisers and init
     * blocks in declaration order, so it is ready to pass to the session factory below.
     */
    val flowListener = PageFlowListener(this)

    init {
        val listener = TransformTrigger(this)
        presenter = catalogListener.getComponentFactory().createCampaignSession(listener, flowListener)
        // Injection fills the lateinit properties; setUp on the next line reads
        // campaignDialogWrapper, which would throw UninitializedPropertyAccessException if it ran
        // before inject.
        presenter.inject(this)
        campaignDialogWrapper.setUp()
    }

    fun resetTransforms() {
        with(transformManager) {
            // An empty string clears the error on the current fields.
            fields.forEach { it.setError("") }
        }
    }

    fun buildCampaignViews() {
        val buttons = mutableListOf<ButtonFieldView>()
        val allFields = mutableListOf<FieldView>()
        campaignDialogWrapper.clearViews()

        campaignDialogWrapper.binding?.scrollView?.let { scrollView ->
            scrollView.fullScroll(View.FOCUS_UP)
            scrollView.smoothScrollTo(0, 0)
        }

        val wrapper = campaignDialogWrapper
        // Progress is one-based: with currentIndex 1 and five pages the label reads 2/5. When
        // progress is missing or disabled, the label is blanked instead.
        val pageNumber = campaignPages.currentIndex + 1
        val pageCount = campaignPages.pages.size
        wrapper.binding?.let { binding ->
            val progress = wrapper.campaign.progress
            if (progress != null && progress.enabled) {
                binding.progressText.text = "$pageNumber/$pageCount"
            } else {
                binding.progressText.text = ""
            }
            binding.contentContainer.removeAllViews()
        }

        campaignPages.currentPage().fields.forEach { field ->
            val fieldWidget = when (field.type) {
                FieldType.SMILES -> SmilesFormField(field, presenter)
                FieldType.COMMENT -> CommentFieldView(field, presenter)
                FieldType.EMAIL -> EditTextFieldView(field, presenter)
                FieldType.IMAGE -> ImageFieldView(field, presenter)
                FieldType.TEXT -> TextFieldView(field, presenter)
                FieldType.RADIO_BUTTONS -> RadioFieldView(field, presenter)
                FieldType.CHECK_BOXES -> CheckBoxFieldView(field, presenter)
                FieldType.NPS -> NpsFormField(field, presenter)
                FieldType.SCREENSHOT -> ScreenshotField(field, presenter)
                FieldType.HEADER -> TextFieldView(field, presenter)
                FieldType.RATING -> RatingFieldView(field, presenter)
            }
            // addField returns the view it attached, and that returned view is what
            // transformManager later receives and what gets restored below.
            allFields.add(campaignDialogWrapper.addField(fieldWidget))
        }

        campaignPages.currentPage().buttons.forEach {
            when (it.type) {
                ButtonType.BUTTON -> {
                    val dialogWrapper = campaignDialogWrapper
                    val buttonView = ButtonFieldView(it, presenter)
                    val activity = dialogWrapper.activityHelper.activity
                    if (activity != null) {
                        val inflater = LayoutInflater.from(activity)
                        // The inflated layout resource depends on the campaign type: popups use
                        // the button view's textColorRes, bottom sheets its textColor.
                        val layoutRes = when (dialogWrapper.campaign.type) {
                            CampaignType.POPUP -> buttonView.textColorRes
                            CampaignType.BOTTOM_SHEET -> buttonView.textColor
                        }
                        val view = inflater.inflate(layoutRes, null)
                        buttonView.bindView(view)
                        dialogWrapper.binding?.contentContainer?.addView(view)
                    }
                    // The button is collected even when no activity is available and nothing was
                    // inflated, so transformManager still gets every BUTTON entry.
                    buttons.add(buttonView)
                }
            }
        }

        currentCampaign.privacy?.let { privacy ->
            if (privacy.enabled) {
                // The privacy widget is built and attached to privacyContainer only once, then
                // reused across pages; later calls only toggle its visibility.
                if (privacyWidget == null) {
                    val widget = PrivacyFieldView2(privacy, presenter)
                    val dialogWrapper = campaignDialogWrapper
                    val activity = dialogWrapper.activityHelper.activity
                    if (activity != null) {
                        dialogWrapper.binding?.privacyContainer
                            ?.addView(widget.createLayout(LayoutInflater.from(activity)))
                    }
                    privacyWidget = widget
                }
                privacyWidget?.let { widget ->
                    val visible = widget.privacy.privacyPages.contains(campaignPages.currentPage().id)
                    widget.binding.root.visibility = if (visible) View.VISIBLE else View.GONE
                    // A stored privacyId is applied and then removed, so a saved choice is
                    // restored once rather than on every page rebuild.
                    if (widget.sharedPrefApi.preferences.contains("privacyId")) {
                        val value = widget.sharedPrefApi.preferences.getString("privacyId", "")
                            ?: throw NullPointerException("value not found")
                        widget.setValue(value)
                        widget.sharedPrefApi.remove("privacyId")
                    }
                }
            }
        }

        // The page controller always receives a list of zero or one privacy widgets.
        val widgets: List<PrivacyFieldView2> = if (privacyWidget == null) emptyList() else listOf(privacyWidget!!)
        transformManager.updateContent(ArrayList(allFields), ArrayList(buttons), widgets)

        // Saved field values, keyed by field id, are restored after updateContent and then
        // deleted, so each saved value is applied only once.
        allFields.forEach {
            if (it.settingsStore.preferences.contains(it.field.id)) {
                val value = it.settingsStore.preferences.getString(it.field.id, "")
                    ?: throw NullPointerException("value not found")
                it.restoreValue(value)
                it.settingsStore.remove(it.field.id)
            }
        }
        // Showing the page is the last step, after views, content and restored values are in
        // place.
        campaignDialogWrapper.showPage()
    }
}
