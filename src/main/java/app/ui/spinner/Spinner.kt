package app.ui.spinner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The design kit's loading placeholder: a block in the style's colour, sized and clipped by the
 * caller's modifier (PostpayAgreementsScreen's empty card).
 */
object Spinner {
    @JvmStatic
    @Composable
    fun render(modifier: Modifier = Modifier, style: SpinnerStyle = SpinnerDefaults.style) {
        Box(modifier.background(style.color))
    }
}

class SpinnerStyle(val color: Color)

object SpinnerDefaults {
    val style = SpinnerStyle(Color(0xFFE3E7ED))
}
