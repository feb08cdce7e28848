package feedback.ui

import android.view.View
import feedback.shared.sdk.api.network.entities.Button

/**
 * A button of a campaign page: its view (set when bound) and the page controller it reports to.
 */
abstract class BaseButtonView(val button: Button) {
    var view: View? = null
    lateinit var onFieldsButtonsChangeListener: EventHandler
    lateinit var design: FeedbackSettings
}
