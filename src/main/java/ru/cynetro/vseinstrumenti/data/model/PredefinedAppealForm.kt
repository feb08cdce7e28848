/*
 * Pairs an appeal form type with Android string and drawable resource ids.
 */
package ru.cynetro.vseinstrumenti.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class PredefinedAppealForm(
    val id: AppealFormType,
    @StringRes val nameResId: Int,
    @DrawableRes val iconResId: Int
)
