/*
 * Maps named icon size steps to Compose Dp values, from 12 dp up to 40 dp.
 */
package com.zenderia.ui.controls

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class IconSize(val size: Dp) {
    XXSmall(12.dp),
    XSmall(16.dp),
    Small(20.dp),
    Normal(24.dp),
    Large(32.dp),
    XLarge(40.dp),
}
