/*
 * Maps named border thicknesses to Dp values; Zero gives a 0dp width.
 */
package com.zenderia.ui.foundation.borders

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class BorderWidth(val value: Dp) {
    Zero(0.dp),
    Small(1.dp),
    Normal(2.dp),
}
