package feedback.ui

import android.view.LayoutInflater
import android.view.View
import feedback.shared.sdk.api.network.entities.ButtonType
import feedback.shared.sdk.api.network.entities.Campaign
import feedback.shared.sdk.api.network.entities.CampaignPagesResult
import feedback.shared.sdk.api.network.entities.CampaignType
import feedback.shared.sdk.api.network.entities.FieldType
import xyz.dramenia.ui.ScreenshotField

/**
 * Builds and rebuilds the views of the current campaign page.
 */
class CampaignController(catalogListener: CatalogAdapterListener) {

    lateinit var transformManager: CampaignPageController
    lateinit var currentCampaign: Campaign
    lateinit var pagesResult: CampaignPagesResult
    lateinit var campaignPages: PageNavigator
    lateinit var campaignDialogWrapper: ScrollController
    lateinit var callbacks: CampaignListener

    var privacyWidget: PrivacyEvent? = null
    val presenter: ScreenComponent

    init {
        val listener = TransformTrigger(this)
        val campaignListener = PageFlowListener(this)
        presenter = catalogListener.getComponentFactory().create(listener, campaignListener)
        // inject fills the lateinit fields, so setUp below must come after it or
        // campaignDialogWrapper is uninitialized.
        presenter.inject(this)
        campaignDialogWrapper.setUp()
    }

    fun resetTransforms() {
        with(transformManager) {
            // An empty string clears the error on both current and previous fields.
            fields.forEach { it.setError("") }
            previousFields.forEach { it.setError("") }
        }
    }

    /**
     * Rebuilds the page from scratch: clears old views, adds fields, buttons and privacy, then
     * restores saved input.
     */
    fun buildCampaignViews() {
        val buttons = mutableListOf<ButtonFieldView>()
        val allFields = mutableListOf<FieldController>()
        campaignDialogWrapper.clearViews()

        campaignDialogWrapper.binding?.scrollView?.let { scrollView ->
            scrollView.w(View.FOCUS_UP)
            scrollView.W(0, 0)
        }

        val wrapper = campaignDialogWrapper
        // currentIndex is zero-based, so with index 1 of 5 pages the text reads "2/5".
        val pageNumber = campaignPages.currentIndex + 1
        val pageCount = campaignPages.pages.size
        wrapper.binding?.let { binding ->
            val progress = wrapper.campaign.getProgress()
            if (progress != null && progress.getEnabled()) {
                binding.progressText.text = "$pageNumber/$pageCount"
            } else {
                binding.progressText.text = ""
            }
            binding.contentContainer.removeAllViews()
        }

        campaignPages.currentPage().getFields().forEach { field ->
            val fieldWidget = when (field.getType()) {
                FieldType.SMILES -> SmilesFormField(field, presenter)
                FieldType.COMMENT -> CommentFieldView(field, presenter)
                FieldType.EMAIL -> EditTextFieldView(field, presenter)
                FieldType.IMAGE -> ImageFieldView(field, presenter)
                FieldType.TEXT -> TextFieldView(field, presenter)
                FieldType.RADIO_BUTTONS -> RadioFieldView(field, presenter)
                FieldType.CHECK_BOXES -> CheckBoxFieldView(field, presenter)
                FieldType.NPS -> NpsFormField(field, presenter)
                FieldType.SCREENSHOT -> ScreenshotField(field, presenter)
                // Headers reuse the plain text view.
                FieldType.HEADER -> TextFieldView(field, presenter)
                FieldType.RATING -> RatingFieldView(field, presenter)
            }
            allFields.add(campaignDialogWrapper.addField(fieldWidget))
        }

        campaignPages.currentPage().getButtons().forEach {
            when (it.getType()) {
                ButtonType.BUTTON -> {
                    val dialogWrapper = campaignDialogWrapper
                    val buttonView = ButtonFieldView(it, presenter)
                    val activity = dialogWrapper.activityProvider.getActivity()
                    // Without an activity nothing is inflated, yet the button is still added to
                    // the list passed to bind.
                    if (activity != null) {
                        val inflater = LayoutInflater.from(activity)
                        val layoutRes = when (dialogWrapper.campaign.getType()) {
                            CampaignType.POPUP -> buttonView.popupLayoutRes
                            CampaignType.BOTTOM_SHEET -> buttonView.bottomSheetLayoutRes
                        }
                        val view = inflater.inflate(layoutRes, null)
                        buttonView.bindView(view)
                        dialogWrapper.binding?.contentContainer?.addView(view)
                    }
                    buttons.add(buttonView)
                }
            }
        }

        currentCampaign.getPrivacy()?.let { privacy ->
            if (privacy.getEnabled()) {
                // The privacy widget is created once and reused on later pages; only its
                // visibility changes per page.
                if (privacyWidget == null) {
                    val widget = PrivacyEvent(privacy, presenter)
                    val dialogWrapper = campaignDialogWrapper
                    val activity = dialogWrapper.activityProvider.getActivity()
                    if (activity != null) {
                        dialogWrapper.binding?.privacyContainer
                            ?.addView(widget.createView(LayoutInflater.from(activity)))
                    }
                    privacyWidget = widget
                }
                privacyWidget?.let { widget ->
                    val visible = widget.privacy.getPrivacyPages().contains(campaignPages.currentPage().getId())
                    widget.binding.container.visibility = if (visible) View.VISIBLE else View.GONE
                    // A saved privacy value is applied once and then removed, so it is not applied
                    // again on the next page.
                    if (widget.sharedPrefApi.getPreferences().contains("privacyId")) {
                        val value = widget.sharedPrefApi.getPreferences().getString("privacyId", "")
                            ?: throw NullPointerException("value not found")
                        widget.restoreValue(value)
                        widget.sharedPrefApi.remove("privacyId")
                    }
                }
            }
        }

        val widgets: List<PrivacyEvent> = if (privacyWidget == null) emptyList() else listOf(privacyWidget!!)
        transformManager.bind(allFields, buttons, widgets)

        allFields.forEach {
            // Saved input is keyed by field id; each value is restored once and removed after use.
            if (it.sharedPrefApi.getPreferences().contains(it.field.getId())) {
                val value = it.sharedPrefApi.getPreferences().getString(it.field.getId(), "")
                    ?: throw NullPointerException("value not found")
                it.restoreValue(value)
                it.sharedPrefApi.remove(it.field.getId())
            }
        }
        // Runs last, after all views are added and values restored.
        campaignDialogWrapper.showPage()
    }
}
