package feedback.ui

/**
 * Told when the user closed the campaign's window: the answers given so far go to the campaign
 * listener, as finished when the flow reached its end, else as closed early.
 */
class TransformTrigger(private val controller: CampaignController) : DismissCallback {
    override fun onDismiss() {
        controller.campaignResultListener.onPagesLoaded(
            controller.campaignPagesResult,
            controller.currentCampaign,
            controller.flowListener.campaignFinished
        )
    }
}
