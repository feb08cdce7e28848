/*
 * Function object that forwards each BaseButtonView it receives to the controller's
 * updateButtonVisibility.
 */
package xyz.dramenia.ui

import feedback.ui.BaseButtonView
import feedback.ui.CampaignPageController

class ResponseEventHandler(val listener: CampaignPageController) :
    (BaseButtonView) -> Unit {
    override fun invoke(button: BaseButtonView) {
        listener.updateButtonVisibility(button)
    }
}
