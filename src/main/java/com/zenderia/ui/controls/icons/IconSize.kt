/*
 * Fixes each icon size to a Dp value, from 12.dp (XXSmall) to 40.dp (XLarge).
 */
package com.zenderia.ui.controls.icons

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

public enum class IconSize(@get:JvmName("getSize") public val size: Dp) {
    XXSmall(12.dp),
    XSmall(16.dp),
    Small(20.dp),
    Normal(24.dp),
    Large(32.dp),
    XLarge(40.dp),
}
