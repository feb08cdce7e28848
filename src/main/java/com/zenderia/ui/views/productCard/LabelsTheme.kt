/*
 * Two label display themes, light and dark.
 */
package com.zenderia.ui.views.productCard

enum class LabelsTheme {
    LIGHT,
    DARK
}
