/*
 * Spacing scale of thirteen named Dp steps, declared in ascending order from 0dp to 60dp, so
 * ordinal order matches size.
 */
package com.zenderia.ui.foundation.spacing

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class Spacing(val value: Dp) {
    zero(0.dp),
    xxxxSmall(2.dp),
    xxxSmall(4.dp),
    xxSmall(8.dp),
    xSmall(10.dp),
    small(12.dp),
    medium(14.dp),
    regular(16.dp),
    xMedium(20.dp),
    large(24.dp),
    xLarge(32.dp),
    xxLarge(44.dp),
    xxxLarge(60.dp)
}
