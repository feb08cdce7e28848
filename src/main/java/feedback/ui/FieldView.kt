package feedback.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import feedback.shared.sdk.api.network.entities.BaseResult
import feedback.shared.sdk.api.network.entities.CampaignType
import feedback.shared.sdk.api.network.entities.Field
import xyz.dramenia.ui.SettingsStore

/**
 * One field of a campaign page: its view (made by createView, which also sets the members below),
 * its answer and its error state. pendingClear is set while the field shows its required-field
 * error; the answer's first change clears it.
 */
abstract class FieldView(val field: Field) {
    lateinit var fieldResult: BaseResult
    lateinit var transformListener: EventHandler
    lateinit var binding: ViewBinding
    lateinit var settingsStore: SettingsStore
    lateinit var design: FeedbackSettings
    var pendingClear = false

    abstract fun createView(type: CampaignType, inflater: LayoutInflater): LinearLayout

    /** Shows a saved answer (the text persistValue stored); a field that keeps none ignores it. */
    open fun onTextChanged(value: String) {}

    /** Shows the error message, or hides it when empty; a field that takes no answer has none. */
    open fun onValueChanged(message: String) {}

    open fun setVisible(visible: Boolean) {
        binding.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun isVisibleOnScreen(): Boolean = binding.root.visibility == View.VISIBLE

    /** Keeps the answer while the activity is recreated, under the field's id. */
    open fun persistValue(value: String) {
        settingsStore.putString(field.id, value)
    }

    fun restoreValue(value: String) = onTextChanged(value)

    fun clearPendingValue() {
        if (pendingClear) {
            pendingClear = false
            onValueChanged("")
        }
    }

    fun setError(message: String) {
        pendingClear = message.isNotEmpty()
        onValueChanged(message)
    }
}
