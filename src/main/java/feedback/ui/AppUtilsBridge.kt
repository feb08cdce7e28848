package feedback.ui

import android.widget.TextView

// The extension form of AppUtils.setStyledText, as the dialogs call it.

fun TextView.setStyledText(textRes: Int, settings: FeedbackSettings) = AppUtils.setStyledText(this, textRes, settings)
