package payment

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import ru.cynetro.vseinstrumenti.data.model.PaymentStatus

/**
 * The payment status line of an order card: the status text in the colour the server sends
 * (#RRGGBB); a missing or unreadable colour leaves the theme's text colour.
 */
@Composable
fun PaymentStatusBadge(modifier: Modifier = Modifier, status: PaymentStatus) {
    val color = status.color
        ?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() }
        ?: Color.Unspecified
    Text(text = status.text.orEmpty(), modifier = modifier, color = color, fontSize = 14.sp)
}
