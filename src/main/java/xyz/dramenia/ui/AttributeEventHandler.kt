/*
 * Function object that forwards each FieldView it receives to the controller's
 * updateFieldVisibility.
 */
package xyz.dramenia.ui

import feedback.ui.CampaignPageController
import feedback.ui.FieldView

class AttributeEventHandler(val listener: CampaignPageController) :
    (FieldView) -> Unit {
    override fun invoke(field: FieldView) {
        listener.updateFieldVisibility(field)
    }
}
