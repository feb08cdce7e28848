/*
 * Kotlin view of the top-level functions that ButtonExtKt.java holds as Java statics (a decompiled
 * Kotlin facade): Kotlin callers import these names from the package, and each one hands on to
 * the static.
 */
package ru.cynetro.vseinstrumenti.extensions

import android.widget.Button

fun Button.disableWithText(textRes: Int?) = ButtonExtKt.disableWithText(this, textRes)
