/*
 * Kotlin view of the top-level functions that DialogSizes.java holds as Java statics (a decompiled
 * Kotlin facade): Kotlin callers import these names from the package, and each one hands on to
 * the static.
 */
package ru.cynetro.vseinstrumenti.ui.base

import android.content.Context

fun Context.widthFraction(percentage: Double = 0.38): Int = DialogSizes.widthFraction(this, percentage)

fun Context.widthFractionDefault(): Int = DialogSizes.widthFractionDefault(this, 0.0, 1, null)

@JvmName("widthFractionDefaultOf")
fun widthFractionDefault(context: Context): Int = DialogSizes.widthFractionDefault(context, 0.0, 1, null)
