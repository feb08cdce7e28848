/*
 * Resolves an input field's border, background and text colors from the AppColors palette. The
 * private constructor leaves the companion's defaultColors and colorsFor as the only ways to build
 * one, and colorsFor maps an InputState plus a focus flag to one color set.
 */
package com.zenderia.ui.controls.input

import androidx.compose.ui.graphics.Color
import theme.AppColors

/**
 * Цвета поля ввода.
 *
 * @property borderColor цвет границы
 * @property backgroundColor цвет фона
 * @property textColor цвет текста
 */
public data class ViInputColors private constructor(
    val borderColor: Color,
    val backgroundColor: Color,
    val textColor: Color,
) {
    public companion object {
        /**
         * Uses the secondary background for both border and fill, so the border shows no contrast
         * against the fill.
         */
        public fun defaultColors(): ViInputColors = ViInputColors(
            borderColor = AppColors.Background.secondary,
            backgroundColor = AppColors.Background.secondary,
            textColor = AppColors.Text.primary,
        )

        /**
         * Branches are checked in order: Disabled, then Error, then focus. For example, a focused
         * field in the Error state still gets the error border, and focus only matters for
         * Enabled.
         */
        public fun colorsFor(state: InputState, focused: Boolean): ViInputColors {
            return when {
                state is InputState.Disabled -> ViInputColors(
                    borderColor = AppColors.Border.primary,
                    backgroundColor = AppColors.Background.disabled,
                    textColor = AppColors.Text.disabled
                )
                state is InputState.Error -> ViInputColors(
                    borderColor = AppColors.Accent.error,
                    backgroundColor = AppColors.Background.primary,
                    textColor = AppColors.Text.primary
                )
                focused -> ViInputColors(
                    borderColor = AppColors.Accent.primary,
                    backgroundColor = AppColors.Background.secondary,
                    textColor = AppColors.Text.primary
                )
                else -> ViInputColors(
                    borderColor = AppColors.Border.primary,
                    backgroundColor = AppColors.Background.primary,
                    textColor = AppColors.Text.primary
                )
            }
        }
    }
}
