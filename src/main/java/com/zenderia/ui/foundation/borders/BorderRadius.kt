/*
 * Maps named corner radii to fixed Dp values, declared in ascending size from 8dp to 32dp.
 */
package com.zenderia.ui.foundation.borders

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class BorderRadius(val value: Dp) {
    Small(8.dp),
    XMedium(12.dp),
    Medium(16.dp),
    Large(32.dp)
}
