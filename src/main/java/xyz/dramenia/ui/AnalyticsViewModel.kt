package xyz.dramenia.ui

import feedback.shared.sdk.api.network.entities.Campaign
import feedback.ui.CampaignController
import feedback.ui.CurrentActivityHelper
import feedback.ui.FeedbackSettings
import java.lang.ref.WeakReference

/**
 * The campaign on screen: it opens a session of the campaign over the activity, shows the first
 * page and reports the showing; it hides, shows again and closes the campaign's window as the
 * activity goes and comes.
 */
class AnalyticsViewModel(activity: WeakReference<*>, val campaign: Campaign, settings: FeedbackSettings) {
    private val session = DiscussionAdapter.sdkComponent.sessionFactory.createSession(campaign, settings)
    private val activityHelper = session.sessionProvider.get() as CurrentActivityHelper
    private val controller: CampaignController

    init {
        activityHelper.setActivityRef(activity)
        controller = CampaignController(session)
        controller.buildCampaignViews()
        controller.campaignResultListener.onCampaignClosed(campaign)
    }

    fun hide() = controller.campaignDialogWrapper.hide()

    fun show(activity: WeakReference<*>) {
        activityHelper.setActivityRef(activity)
        controller.campaignDialogWrapper.show()
    }

    fun close() = controller.campaignDialogWrapper.dismiss()
}
