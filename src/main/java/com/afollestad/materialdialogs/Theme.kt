/*
 * Picks LIGHT or DARK for a Context by resolving its primary text color attribute, and each
 * constant carries the style resource to apply for that theme.
 */
package com.afollestad.materialdialogs

import android.content.Context
import androidx.annotation.StyleRes
import styles.ThemeStyles
import utils.ColorHelper

enum class Theme(@StyleRes val styleRes: Int) {
  LIGHT(ThemeStyles.light),
  DARK(ThemeStyles.dark);
  companion object {
    fun fromContext(context: Context): Theme {
      val primaryTextStyleColor = ColorHelper.resolveColor(context, attr = android.R.attr.textColorPrimary)
      // Dark primary text means the surrounding theme is light.
      return if (with(ColorHelper) { primaryTextStyleColor.isColorDark() }) Theme.LIGHT else Theme.DARK
    }
  }
}
