/*
 * Kotlin view of the top-level functions that IconView.java holds as Java statics (a decompiled
 * Kotlin facade): Kotlin callers import these names from the package, and each one hands on to
 * the static.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.zenderia.ui.controls.icons.IconSize
import com.zenderia.ui.foundation.icons.Icons

/** A null argument stands for the parameter's default in IconView.renderIcon. */
@Composable
fun renderIcon(modifier: Modifier? = null, icon: Icons, size: IconSize? = null, tint: Color? = null) {
    val defaults = (if (modifier == null) 1 else 0) or (if (size == null) 4 else 0) or (if (tint == null) 8 else 0)
    IconView.renderIcon(modifier ?: Modifier, icon, size ?: IconSize.Normal, tint?.value?.toLong() ?: 0L, currentComposer, 0, defaults)
}
