/*
 * Draws a full-width, 44 dp high, filled, medium, monochrome button whose label is read from a
 * string resource, so Content must run inside a composition.
 */
package ru.cynetro.vseinstrumenti.ui.product

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.button.Button
import app.ui.button.ButtonColorScheme
import com.zenderia.ui.controls.button.ButtonSize
import com.zenderia.ui.controls.button.ButtonStyle
import com.zenderia.ui.foundation.icons.Icons

internal class ButtonComposable(
    private val textRes: Int,
    private val withIcon: Boolean,
    private val icon: Icons?,
    private val onClick: () -> Unit
) {
    @Composable
    fun Content() {
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp),
            style = ButtonStyle.Fill,
            size = ButtonSize.Medium,
            colors = ButtonColorScheme.MonochromeScheme(),
            text = stringResource(textRes),
            icon = if (withIcon) icon else null,
            onClick = onClick
        )
    }
}
